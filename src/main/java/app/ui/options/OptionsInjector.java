/*
 * Single-method contract that a component implements to inject the options activity.
 */
package app.ui.options;

import com.valdefen.android.ui.options.OptionsActivity;

public interface OptionsInjector {
  void injectOptionsActivity(OptionsActivity activity);
}
