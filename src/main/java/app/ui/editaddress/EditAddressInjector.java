package app.ui.editaddress;

import com.valdefen.android.ui.editaddress.EditAddressActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface EditAddressInjector {
  /**
   * Fills the activity's injected fields; runs in onCreate before super.onCreate.
   */
  void injectEditAddressActivity(EditAddressActivity activity);
}
