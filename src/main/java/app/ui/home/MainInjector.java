/*
 * The activity's component is cast to this to inject MainActivity.
 */
package app.ui.home;

import com.valdefen.android.ui.home.MainActivity;

public interface MainInjector {
  void injectMainActivity(MainActivity activity);
}
