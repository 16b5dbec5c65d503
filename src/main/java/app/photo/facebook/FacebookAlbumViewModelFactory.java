/*
 * Builds FacebookAlbumViewModel instances for Hilt's assisted view model factories from a user
 * repository, auth events and a merge analytics helper.
 */
package app.photo.facebook;

import com.valdefen.android.ui.photoselection.facebook.FacebookAlbumViewModel;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import app.remote.request.UserRepository;
import app.session.AuthEvents;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class FacebookAlbumViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

	/**
	 * Field names differ from the types provided: albumRepositoryProvider yields a UserRepository,
	 * and analyticsProvider yields AuthEvents.
	 */
	public final javax.inject.Provider<UserRepository> albumRepositoryProvider;
	public final javax.inject.Provider<AuthEvents> analyticsProvider;
	public final javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

	public FacebookAlbumViewModelFactory(javax.inject.Provider<UserRepository> albumRepositoryProvider,
										 javax.inject.Provider<AuthEvents> analyticsProvider,
										 javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider) {
		this.albumRepositoryProvider = albumRepositoryProvider;
		this.analyticsProvider = analyticsProvider;
		this.mergeAnalyticsHelperProvider = mergeAnalyticsHelperProvider;
	}

	/**
	 * The arguments follow the constructor order of FacebookAlbumViewModel, and each provider is
	 * resolved per call. The SavedStateHandle is not used.
	 */
	@Override
	public ViewModel create(SavedStateHandle owner) {
		return new FacebookAlbumViewModel(albumRepositoryProvider.get(), analyticsProvider.get(), mergeAnalyticsHelperProvider.get());
	}
}
