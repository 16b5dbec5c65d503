/*
 * Injection hook that the change password base activity casts its generated component to.
 */
package app.changepassword.coroutines;

import com.valdefen.android.ui.changepassword.ChangePasswordActivity;

public interface ChangePasswordInjector {
    void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
