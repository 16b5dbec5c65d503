package app.di;

import com.valdefen.android.app.ValdefenApp;

/**
 * Implemented by the application-level component so ValdefenApp can be injected.
 */
public interface AppInjector {
  void inject(ValdefenApp valdefenApp);
}
