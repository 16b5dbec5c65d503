/*
 * Creates PaymentSummaryViewModel from a ProductRepository, a MasterpassProvider and a
 * MergeAnalyticsHelper. Each is held as a Provider and resolved only when create runs. No
 * LiveSession is needed here. The SavedStateHandle argument is not passed on, so the ViewModel
 * gets no saved-state values through this factory.
 */
package app.ui.paymentsummary;

import com.valdefen.android.ui.paymentsummary.PaymentSummaryViewModel;

import com.valdefen.android.data.remote.repository.product.ProductRepository;
import com.valdefen.android.utility.masterpass.MasterpassProvider;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds PaymentSummaryViewModel; handle is ignored.
 */
public final class PaymentSummaryViewModelFactory implements androidx.hilt.lifecycle.ViewModelAssistedFactory<ViewModel> {

  public final javax.inject.Provider<ProductRepository> productRepositoryProvider;

  public final javax.inject.Provider<MasterpassProvider> masterpassProviderProvider;

  public final javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

  /**
   * Only keeps the three providers; no dependency is constructed until create.
   */
  public PaymentSummaryViewModelFactory(javax.inject.Provider<ProductRepository> productRepositoryProviderP, javax.inject.Provider<MasterpassProvider> masterpassProviderProviderP, javax.inject.Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProviderP) {
    productRepositoryProvider = productRepositoryProviderP;
    masterpassProviderProvider = masterpassProviderProviderP;
    mergeAnalyticsHelperProvider = mergeAnalyticsHelperProviderP;
  }

  /**
   * The arguments keep the constructor's order: repository, Masterpass provider, analytics helper.
   */
  @Override
  public ViewModel create(SavedStateHandle handle) {
    // Takes each dependency from its provider on each call.
    return new PaymentSummaryViewModel(productRepositoryProvider.get(), masterpassProviderProvider.get(), mergeAnalyticsHelperProvider.get());
  }
}
