package app.myaccount;

import com.valdefen.android.ui.myaccount.MyAccountActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface MyAccountActivityInjector {
  void injectMyAccountActivity(MyAccountActivity activity);
}
