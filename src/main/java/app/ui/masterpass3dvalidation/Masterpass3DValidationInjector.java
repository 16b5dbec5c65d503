package app.ui.masterpass3dvalidation;

import com.valdefen.android.ui.masterpass3dvalidation.Masterpass3DValidationActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface Masterpass3DValidationInjector {
  /**
   * Sets the activity's injected fields; onCreate calls it before super.onCreate.
   */
  void injectMasterpass3DValidationActivity(Masterpass3DValidationActivity activity);
}
