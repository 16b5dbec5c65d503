/*
 * Injection hook that the splash base activity casts its generated component to.
 */
package app.di.splash;

import com.valdefen.android.ui.splash.SplashActivity;

public interface SplashInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
