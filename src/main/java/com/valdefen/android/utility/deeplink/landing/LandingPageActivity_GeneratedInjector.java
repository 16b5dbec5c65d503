/*
 * Injection entry point that the activity's component is cast to in onCreate.
 */
package com.valdefen.android.utility.deeplink.landing;

public interface LandingPageActivity_GeneratedInjector {
  void injectLandingPageActivity(LandingPageActivity unsafeCastedInstance);
}
