package app.ui.masterpassotp;

import com.valdefen.android.ui.masterpassotp.MasterpassOtpActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface MasterpassOtpInjector {
  /**
   * Sets the activity's injected fields; onCreate calls it before super.onCreate.
   */
  void injectMasterpassOtpActivity(MasterpassOtpActivity activity);
}
