/*
 * Holds the provider of the DeepLinkProvider dependency for LandingPageActivity member injection.
 */
package com.valdefen.android.utility.deeplink.landing;

import com.valdefen.android.utility.provider.DeepLinkProvider;

import javax.inject.Provider;

public final class LandingPageActivity_MembersInjector {
    public Provider<DeepLinkProvider> deepLinkProvider;
}
