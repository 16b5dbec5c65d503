/*
 * Declares the method that injects dependencies into a RegisterActivity.
 */
package app.register;

import com.valdefen.android.ui.register.RegisterActivity;

public interface RegisterComponent {
   void injectRegisterActivity(RegisterActivity activity);
}
