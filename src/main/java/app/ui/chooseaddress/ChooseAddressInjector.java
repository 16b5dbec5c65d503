package app.ui.chooseaddress;

import com.valdefen.android.ui.chooseaddress.ChooseAddressActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface ChooseAddressInjector {
  /**
   * Fills the activity's injected fields; called from onCreate before super.onCreate.
   */
  void injectChooseAddressActivity(ChooseAddressActivity activity);
}
