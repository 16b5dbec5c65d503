package app.ui.jetproductdetail;

import com.valdefen.android.ui.jetproductdetail.JetProductDetailActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface JetProductDetailInjector {
  /**
   * Sets the activity's injected fields; onCreate calls it before super.onCreate.
   */
  void injectJetProductDetailActivity(JetProductDetailActivity activity);
}
