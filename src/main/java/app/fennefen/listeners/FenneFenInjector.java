/*
 * Hook that the activity component is cast to so it can inject a FenneFenActivity.
 */
package app.fennefen.listeners;

import com.valdefen.android.ui.fennefen.FenneFenActivity;

public interface FenneFenInjector {
  void injectFenneFenActivity(FenneFenActivity activity);
}
