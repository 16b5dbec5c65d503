package app.photo.facebook;

import com.valdefen.android.ui.photoselection.facebook.FacebookAlbumViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import app.remote.request.UserRepository;
import app.session.AuthEvents;

import q2.r.a0;
import q2.r.c0;

public final class FacebookAlbumViewModelFactory implements q2.o.a.b {

	public final u2.a.a<UserRepository> albumRepositoryProvider;
	public final u2.a.a<AuthEvents> analyticsProvider;
	public final u2.a.a<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

	public FacebookAlbumViewModelFactory(u2.a.a<UserRepository> albumRepositoryProvider,
										 u2.a.a<AuthEvents> analyticsProvider,
										 u2.a.a<MergeAnalyticsHelper> mergeAnalyticsHelperProvider) {
		this.albumRepositoryProvider = albumRepositoryProvider;
		this.analyticsProvider = analyticsProvider;
		this.mergeAnalyticsHelperProvider = mergeAnalyticsHelperProvider;
	}

	/**
	 * All three dependencies are drawn from their providers on every call, in constructor order:
	 * repository, auth events, merge analytics helper.
	 */
	@Override
	public c0 a(a0 owner) {
		return new FacebookAlbumViewModel(albumRepositoryProvider.get(), analyticsProvider.get(), mergeAnalyticsHelperProvider.get());
	}
}
