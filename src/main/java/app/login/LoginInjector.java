/*
 * Cast target for the component; injects a LoginActivity's members during onCreate.
 */
package app.login;

import com.valdefen.android.ui.login.LoginActivity;

public interface LoginInjector {
  void injectLoginActivity(LoginActivity activity);
}
