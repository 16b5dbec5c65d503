package com.valdefen.android.utility.deeplink.landing;

import com.valdefen.android.utility.provider.DeepLinkProvider;

import app.provider.a;

/**
 * Holds the provider used to inject the activity's DeepLinkProvider.
 */
public final class LandingPageActivity_MembersInjector {
    public a<DeepLinkProvider> deepLinkProvider;
}
