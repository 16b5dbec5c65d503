package app.ui.samedeliverydistrict;

import com.valdefen.android.ui.samedeliverydistrict.SameDeliveryDistrictActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface SameDeliveryDistrictInjector {
  /**
   * Sets the activity's injected fields; onCreate calls it before super.onCreate.
   */
  void injectSameDeliveryDistrictActivity(SameDeliveryDistrictActivity activity);
}
