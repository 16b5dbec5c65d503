package app.ui.addnewaddress;

import com.valdefen.android.ui.addnewaddress.AddNewAddressActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface AddNewAddressInjector {
  /**
   * Fills the activity's injected fields. onCreate calls it before super.onCreate.
   */
  void injectAddNewAddressActivity(AddNewAddressActivity activity);
}
