/*
 * Holds three providers (user repository, live session, analytics helper) and, in create, passes
 * their values in that order to a new ChooseAddressViewModel.
 */
package app.ui.chooseaddress;

import com.valdefen.android.ui.chooseaddress.ChooseAddressViewModel;

import app.remote.request.UserRepository;
import com.valdefen.android.data.session.LiveSession;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds ChooseAddressViewModel; handle is ignored.
 */
public final class ChooseAddressViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<UserRepository> userRepositoryProvider;

  public final javax.inject.Provider<LiveSession> liveSessionProvider;

  public final javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

  /**
   * Only stores the providers; nothing is fetched from them until create is called, so building
   * the factory builds no dependency.
   */
  public ChooseAddressViewModelFactory(javax.inject.Provider<UserRepository> userRepositoryProviderP, javax.inject.Provider<LiveSession> liveSessionProviderP, javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProviderP) {
    userRepositoryProvider = userRepositoryProviderP;
    liveSessionProvider = liveSessionProviderP;
    mergeAnalyticsHelperProvider = mergeAnalyticsHelperProviderP;
  }

  /**
   * Each call constructs a new view model instance.
   */
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new ChooseAddressViewModel(userRepositoryProvider.get(), liveSessionProvider.get(), mergeAnalyticsHelperProvider.get());
  }
}
