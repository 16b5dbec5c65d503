package app.ui.savephone;

import com.valdefen.android.ui.savephone.SavePhoneActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface SavePhoneInjector {
  /**
   * Fills the activity's injected fields from the component.
   */
  void injectSavePhoneActivity(SavePhoneActivity activity);
}
