/*
 * Hook that the activity component is cast to so it can inject a PrintTypeActivity.
 */
package app.printtype;

import com.valdefen.android.ui.printtype.PrintTypeActivity;

public interface PrintTypeInjector {
  void injectPrintTypeActivity(PrintTypeActivity activity);
}
