/*
 * Hook that the activity component is cast to so it can inject a SecurityBrowserActivity.
 */
package app.payment.securitybrowser;

import com.valdefen.android.ui.fennefen.securitybrowser.SecurityBrowserActivity;

public interface SecurityBrowserInjector {
  void injectSecurityBrowserActivity(SecurityBrowserActivity activity);
}
