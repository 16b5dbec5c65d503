package app.ui.jetaddressselection;

import com.valdefen.android.ui.jetaddressselection.JetAddressSelectionActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface JetAddressSelectionInjector {
  /**
   * Sets the activity's injected fields; onCreate calls this before super.onCreate.
   */
  void injectJetAddressSelectionActivity(JetAddressSelectionActivity activity);
}
