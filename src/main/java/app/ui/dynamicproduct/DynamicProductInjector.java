package app.ui.dynamicproduct;

import com.valdefen.android.ui.dynamicproduct.DynamicProductActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface DynamicProductInjector {
  /**
   * Sets the activity's injected fields; onCreate calls it before super.onCreate.
   */
  void injectDynamicProductActivity(DynamicProductActivity activity);
}
