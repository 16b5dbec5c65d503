/*
 * Implemented by the component; fills the given activity's injected members.
 */
package app.forgotpassword;

import com.valdefen.android.ui.forgotpassword.ForgotPasswordActivity;

public interface ForgotPasswordInjector {
  void injectForgotPasswordActivity(ForgotPasswordActivity activity);
}
