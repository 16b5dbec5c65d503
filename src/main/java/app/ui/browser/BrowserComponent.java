/*
 * Declares the method that injects dependencies into a BrowserActivity.
 */
package app.ui.browser;

import com.valdefen.android.ui.browser.BrowserActivity;

public interface BrowserComponent {
   void injectBrowserActivity(BrowserActivity activity);
}
