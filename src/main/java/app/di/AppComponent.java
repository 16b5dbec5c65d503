/*
 * Wires the app's objects together by hand in the shape of a Hilt component tree: AppComponent
 * holds application-wide singletons, an activity-retained component creates activity components,
 * and each activity component creates fragment components. Shared singletons sit in volatile
 * fields that start as a MemoizedSentinel and are built once under double-checked locking, and the
 * network chain runs okHttpClient, retrofit, apiService, apiRepository, then each repository.
 * Screens get their fields set by inject methods, and their view models come from a
 * HiltViewModelFactory whose map links view model class names to ViewModelFactoryProvider ids.
 * Those factories receive ComponentProvider wrappers rather than values, so a repository is built
 * only when a factory first calls get() on its wrapper.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.appevents.AppEventsLogger;
import com.valdefen.android.app.ValdefenApp;
import com.valdefen.android.ui.addonproductlist.AddOnProductsActivity;
import com.valdefen.android.ui.address.AddressActivity;
import com.valdefen.android.ui.addnewaddress.AddNewAddressActivity;
import com.valdefen.android.ui.dynamicproduct.DynamicProductActivity;
import com.valdefen.android.ui.jetaddressselection.JetAddressSelectionActivity;
import com.valdefen.android.ui.masterpassotp.MasterpassOtpActivity;
import com.valdefen.android.ui.samedeliverydistrict.SameDeliveryDistrictActivity;
import com.valdefen.android.ui.chooseaddress.ChooseAddressActivity;
import com.valdefen.android.ui.editaddress.EditAddressActivity;
import com.valdefen.android.ui.savephone.SavePhoneActivity;
import com.valdefen.android.ui.masterpasscardlist.MasterpassCardListActivity;
import com.valdefen.android.ui.masterpassaddnewcard.MasterpassAddNewCardActivity;
import com.valdefen.android.ui.masterpass3dvalidation.Masterpass3DValidationActivity;
import com.valdefen.android.ui.paymentsummary.PaymentSummaryActivity;
import com.valdefen.android.ui.jetproductdetail.JetProductDetailActivity;
import com.valdefen.android.data.remote.repository.jet.JetProductRepository;
import com.valdefen.android.data.remote.repository.product.ProductRepository;
import com.valdefen.android.utility.masterpass.MasterpassProvider;
import com.valdefen.android.data.session.LiveSession;
import com.valdefen.android.ui.browser.BrowserActivity;
import com.valdefen.android.ui.campaigndetail.CampaignDetailActivity;
import com.valdefen.android.ui.campaigns.CampaignsActivity;
import com.valdefen.android.ui.category.CategoryActivity;
import com.valdefen.android.ui.changepassword.ChangePasswordActivity;
import com.valdefen.android.ui.forgotpassword.ForgotPasswordActivity;
import com.valdefen.android.ui.home.MainActivity;
import com.valdefen.android.ui.imagedetail.ImageDetailActivity;
import com.valdefen.android.ui.infosetchat.InfosetChatActivity;
import com.valdefen.android.ui.login.LoginActivity;
import com.valdefen.android.ui.mergeaccount.MergeAccountActivity;
import com.valdefen.android.ui.myorders.MyOrdersActivity;
import com.valdefen.android.ui.notification.NotificationActivity;
import com.valdefen.android.ui.options.OptionsActivity;
import com.valdefen.android.ui.orderdetail.OrderDetailActivity;
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity;
import com.valdefen.android.ui.elrivio.ElriVioActivity;
import com.valdefen.android.ui.fennefen.FenneFenActivity;
import com.valdefen.android.ui.fennefen.securitybrowser.SecurityBrowserActivity;
import com.valdefen.android.ui.photolistpreview.PhotoListPreviewActivity;
import com.valdefen.android.ui.photoselection.PhotoSelectionActivity;
import com.valdefen.android.ui.photosortpreview.ObvaVanPreviewActivity;
import com.valdefen.android.ui.photoupload.PhotoUploadActivity;
import com.valdefen.android.ui.photoupload.util.PhotoUtils;
import com.valdefen.android.ui.printtype.PrintTypeActivity;
import com.valdefen.android.ui.productdetail.ProductDetailActivity;
import com.valdefen.android.ui.productwithtext.ProductWithTextActivity;
import com.valdefen.android.ui.profile.ProfileActivity;
import com.valdefen.android.ui.register.RegisterActivity;
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity;
import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangActivity;
import com.valdefen.android.ui.splash.SplashActivity;
import com.valdefen.android.ui.tutorial.TutorialActivity;
import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity;
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper;
import com.valdefen.android.utility.deeplink.landing.LandingPageActivity;
import com.valdefen.android.utility.module.AppUtilModule;
import com.valdefen.android.utility.module.AppUtilModule_ProvideMergeAnalyticsHelper$app_liveFlavorReleaseFactory;
import com.valdefen.android.utility.provider.DeepLinkProvider;

import app.session.AuthEvents;
import com.valdefen.android.ui.myaccount.MyAccountActivity;
import app.data.local.LocalDataModule;
import app.api.messages.ApiHelperImpl;
import app.api.messages.ApiService;
import app.api.request.CartRepository;
import app.remote.request.UserRepository;
import app.session.init.SessionInitializer;
import app.module.NetworkModule;
import app.module.PhotoModule;
import app.ui.addonproducts.AddOnProductsViewModelFactory;
import app.ui.addnewaddress.AddNewAddressViewModelFactory;
import app.ui.dynamicproduct.DynamicProductViewModelFactory;
import app.ui.jetaddressselection.JetAddressSelectionViewModelFactory;
import app.ui.masterpassotp.MasterpassOtpViewModelFactory;
import app.ui.samedeliverydistrict.SameDeliveryDistrictViewModelFactory;
import app.ui.chooseaddress.ChooseAddressViewModelFactory;
import app.ui.editaddress.EditAddressViewModelFactory;
import app.ui.savephone.SavePhoneViewModelFactory;
import app.ui.masterpasscardlist.MasterpassCardListViewModelFactory;
import app.ui.masterpassaddnewcard.MasterpassAddNewCardViewModelFactory;
import app.ui.masterpass3dvalidation.Masterpass3DValidationViewModelFactory;
import app.ui.paymentsummary.PaymentSummaryViewModelFactory;
import app.ui.jetproductdetail.JetProductDetailViewModelFactory;
import app.address.handlers.AddressViewModelFactory;
import app.campaigndetail.CampaignDetailViewModelFactory;
import app.campaigns.CampaignsViewModelFactory;
import app.cart.CartFragment;
import app.cart.CartViewModelFactory;
import app.category.feed.CategoryViewModelFactory;
import app.changepassword.coroutines.ChangePasswordViewModelFactory;
import app.forgotpassword.ForgotPasswordViewModelFactory;
import app.ui.home.MainViewModelFactory;
import app.home.HomeFragment;
import app.home.HomeViewModelFactory;
import app.login.LoginViewModelFactory;
import app.callbacks.MergeAccountViewModelFactory;
import app.myaccount.MyAccountFragment;
import app.myaccount.MyAccountViewModelFactory;
import app.myorders.MyOrdersViewModelFactory;
import app.notification.NotificationViewModelFactory;
import app.ui.options.OptionsViewModelFactory;
import app.order.detail.OrderDetailViewModelFactory;
import app.payment.PaymentCompleteViewModelFactory;
import app.elrivio.ElriVioViewModelFactory;
import app.fennefen.listeners.FenneFenViewModelFactory;
import app.payment.securitybrowser.SecurityBrowserViewModelFactory;
import app.photo.PhotoSelectionViewModelFactory;
import app.photo.facebook.FacebookAlbumFragment;
import app.photo.facebook.FacebookAlbumViewModelFactory;
import app.photoupload.PhotoUploadViewModelFactory;
import app.printtype.PrintTypeViewModelFactory;
import app.productdetail.ProductDetailViewModelFactory;
import app.ui.productwithtext.ProductWithTextViewModelFactory;
import app.profile.tasks.ProfileViewModelFactory;
import app.register.RegisterViewModelFactory;
import app.relatedproduct.RelatedProductViewModelFactory;
import app.search.SearchFragment;
import app.search.SearchViewModelFactory;
import app.di.selectcountry.SelectCountryAndLangViewModelFactory;
import app.di.splash.SplashViewModelFactory;
import app.ui.tutorial.TutorialViewModelFactory;
import app.ui.updatereceiver.UpdateReceiverViewModelFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Application-level component: it keeps the modules passed in, the lazily built singletons and the
 * cached Provider wrappers, and it creates the activity-retained builder. Inner classes reach all
 * of this through AppComponent.this, so every activity and fragment component made from one
 * AppComponent sees the same singletons, and a value built for one screen is reused by the next.
 */
public final class AppComponent extends ViewComponentBase {
    /** Marks a binding not built yet (dagger's runtime no longer has a class for it). */
    static final class MemoizedSentinel {
    }

    /**
     * The check dagger's DoubleCheck makes (private there): a binding that, while being built,
     * asked for itself and stored another instance fails instead of keeping two.
     */
    static Object reentrantCheck(Object currentInstance, Object newInstance) {
        // Two cases pass: the field still holds a sentinel, which is a first build, or it already
        // holds the very instance just built. Example: if building the merge analytics helper led
        // back into getMergeAnalyticsHelper on the same thread, the inner call gets through the
        // reentrant monitor, stores instance A and returns; the outer call then builds B, finds A
        // in the field and throws here instead of replacing A with B.
        if (!(currentInstance instanceof MemoizedSentinel) && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentInstance + " & " + newInstance);
        }
        // The new instance comes back unchanged, but every caller ignores this return value and
        // stores the instance it passed in.
        return newInstance;
    }

    /**
     * Each lazy field gets its own sentinel object, and that object is also the lock for the first
     * build, so two different bindings never wait on each other. volatile makes a stored instance
     * visible to threads that later read the field without taking any lock, which is what the fast
     * path in each getter depends on.
     */
    public volatile Object okHttpClient = new MemoizedSentinel();

    /**
     * Built only inside getApiService, under the apiService lock, from the shared OkHttpClient; no
     * getter returns it on its own.
     */
    public volatile Object retrofit = new MemoizedSentinel();

    /**
     * Retrofit proxy for ApiService, built and returned by getApiService.
     */
    public volatile Object apiService = new MemoizedSentinel();

    /**
     * ApiHelperImpl wrapping the single ApiService; every repository binding in ComponentProvider
     * is built from this one instance through getApiRepository.
     */
    public volatile Object apiRepository = new MemoizedSentinel();

    /**
     * Holds the single AuthEvents that getLocalDataSource builds and that every liveSession field
     * set through getLocalDataSource receives.
     */
    public volatile Object localDataSource = new MemoizedSentinel();

    /**
     * Cached wrapper for ComponentProvider id 1, the UserRepository; null until
     * getUserRepositoryProvider first runs.
     */
    public volatile Provider<UserRepository> userRepositoryProvider;

    /**
     * Cached wrapper for ComponentProvider id 0, which yields the CartRepository held in
     * cartRepository, despite the field name.
     */
    public volatile Provider<CartRepository> productRepositoryProvider;

    /**
     * Cached wrapper for ComponentProvider id 4, the SessionInitializer; no getter fills it, only
     * ViewModelFactoryProvider cases 11 and 33 do.
     */
    public volatile Provider<SessionInitializer> remoteDataSourceProvider;

    /**
     * CartRepository made by NetworkModule from the API repository and the application context,
     * through ComponentProvider id 0.
     */
    public volatile Object cartRepository = new MemoizedSentinel();

    /**
     * UserRepository made the same way, through ComponentProvider id 1.
     */
    public volatile Object userRepository = new MemoizedSentinel();

    /**
     * SessionInitializer made the same way, through ComponentProvider id 4.
     */
    public volatile Object sessionInitializer = new MemoizedSentinel();

    /** The newer screens' product calls (ProductRepository) and jet places (JetProductRepository). */
    public volatile Object newProductRepository = new MemoizedSentinel();

    /**
     * Built through ComponentProvider id 6 from the API repository and the application context;
     * the jet address selection and jet product detail factories read it.
     */
    public volatile Object jetProductRepository = new MemoizedSentinel();

    /**
     * Cached wrapper for ComponentProvider id 5, handed to the payment, card, district and dynamic
     * product factories.
     */
    public volatile Provider<ProductRepository> newProductRepositoryProvider;

    /**
     * Cached wrapper for ComponentProvider id 6.
     */
    public volatile Provider<JetProductRepository> jetProductRepositoryProvider;

    /**
     * Built once by getAppEventsLogger; it must exist before the merge analytics helper can be
     * built, since that helper takes it as an argument.
     */
    public volatile Object appEventsLogger = new MemoizedSentinel();

    /**
     * Built by getMergeAnalyticsHelper and shared by the analytics fields of several activities
     * and fragments and by every factory given the id 3 wrapper.
     */
    public volatile Object mergeAnalyticsHelper = new MemoizedSentinel();

    /**
     * Built by getPhotoUtils and set on the photo list preview, upload and sort preview screens.
     */
    public volatile Object photoUtils = new MemoizedSentinel();

    /**
     * Cached wrapper for ComponentProvider id 3, which resolves to getMergeAnalyticsHelper.
     */
    public volatile Provider<MergeAnalyticsHelper> mergeAnalyticsHelperProvider;

    /**
     * Cached wrapper for ComponentProvider id 2, which resolves to the AuthEvents from
     * getLocalDataSource.
     */
    public volatile Provider<AuthEvents> localDataSourceProvider;

    /**
     * Only checked for null in getLocalDataSource; the AuthEvents is made without calling it.
     */
    public final LocalDataModule localDataModule;

    /**
     * Supplies the Context for every binding that needs one, through
     * ApplicationContextModule_ProvideContextFactory.provideContext, including the Application
     * used by the view model factories.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Only checked for null: getPhotoUtils and getAppEventsLogger throw a NullPointerException on
     * first use when it is missing.
     */
    public final PhotoModule photoModule;

    /**
     * Passed to the merge analytics helper's provide call and checked for null before a
     * DeepLinkProvider is made for the landing page.
     */
    public final AppUtilModule appUtilModule;

    /**
     * Its instance methods build the repositories and the session initializer, while the OkHttp
     * client and Retrofit come from its static methods.
     */
    public final NetworkModule networkModule;

    /**
     * Only stores the modules and ignores the last argument. Nothing is built here; each singleton
     * is built on its first request, so the null checks on modules run at that point, not during
     * construction.
     */
    public AppComponent(AppUtilModule appUtilModule, ApplicationContextModule applicationContextModule,
        PhotoModule photoModule, LocalDataModule localDataModule, NetworkModule networkModule,
        ApplicationModuleHolder placeholder) {
        this.localDataModule = localDataModule;
        this.applicationContextModule = applicationContextModule;
        this.photoModule = photoModule;
        this.appUtilModule = appUtilModule;
        this.networkModule = networkModule;
    }

    /**
     * Does nothing: this component sets no fields on the application object.
     */
    @Override
    public void inject(ValdefenApp valdefenApp) {
    }

    /**
     * Each call returns a new builder, and each build of it yields a new
     * ActivityRetainedComponentImpl with its own retained lifecycle, while all of them share this
     * AppComponent's singletons.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ApplicationComponentBuilder(null);
    }

    /**
     * Double-checked lazy singleton. The unlocked read is the fast path once the AuthEvents
     * exists; otherwise the method locks the sentinel it read and reads the field again, since
     * another thread may have stored an instance while this one waited. Example: threads A and B
     * both read sentinel S; A locks S, builds X and stores it; B then locks S, reads X, skips the
     * build and returns X.
     */
    public static AuthEvents getLocalDataSource(AppComponent appComponentImpl) {
        Object localDataSource = appComponentImpl.localDataSource;
        if (localDataSource instanceof MemoizedSentinel) {
            synchronized (localDataSource) {
                Object current = appComponentImpl.localDataSource;
                if (current instanceof MemoizedSentinel) {
                    // A missing LocalDataModule fails here with a NullPointerException. It happens
                    // on the first request, not at construction.
                    if (appComponentImpl.localDataModule == null) {
                        throw null;
                    }
                    // The instance is made directly with new; the module is checked for null but
                    // never called.
                    current = new AuthEvents();
                    Preconditions.checkNotNull(current, "Cannot return null from a non-@Nullable @Provides method");
                    // Fails if a build that reentered this getter already stored a different
                    // AuthEvents; see reentrantCheck.
                    reentrantCheck(appComponentImpl.localDataSource, current);
                    // The volatile write comes after construction, so a thread on the fast path
                    // sees either the sentinel or a fully built instance.
                    appComponentImpl.localDataSource = current;
                }
                // Takes the value read inside the lock, whether it was built here or by the thread
                // that held the lock first.
                localDataSource = current;
            }
        }
        return (AuthEvents) localDataSource;
    }

    /**
     * Same double-checked build as getLocalDataSource, for the single PhotoUtils shared by the
     * photo screens.
     */
    public static PhotoUtils getPhotoUtils(AppComponent appComponentImpl) {
        Object photoUtils = appComponentImpl.photoUtils;
        if (photoUtils instanceof MemoizedSentinel) {
            synchronized (photoUtils) {
                Object current = appComponentImpl.photoUtils;
                if (current instanceof MemoizedSentinel) {
                    // Fails with a NullPointerException on first request when no PhotoModule was
                    // supplied; the module is not used otherwise.
                    if (appComponentImpl.photoModule == null) {
                        throw null;
                    }
                    // Made directly with new rather than through the module.
                    current = new PhotoUtils();
                    Preconditions.checkNotNull(current, "Cannot return null from a non-@Nullable @Provides method");
                    reentrantCheck(appComponentImpl.photoUtils, current);
                    appComponentImpl.photoUtils = current;
                }
                photoUtils = current;
            }
        }
        return (PhotoUtils) photoUtils;
    }

    /**
     * Builds the helper once from appUtilModule, the application context and the AppEventsLogger.
     * getAppEventsLogger takes its own sentinel lock while this one is held, so the lock order is
     * always helper first, then logger, and no code path takes them the other way round.
     */
    public static MergeAnalyticsHelper getMergeAnalyticsHelper(AppComponent appComponentImpl) {
        Object mergeAnalyticsHelper = appComponentImpl.mergeAnalyticsHelper;
        if (mergeAnalyticsHelper instanceof MemoizedSentinel) {
            synchronized (mergeAnalyticsHelper) {
                Object current = appComponentImpl.mergeAnalyticsHelper;
                if (current instanceof MemoizedSentinel) {
                    // The logger argument is evaluated before the provide call, so the first
                    // request for the helper also builds the logger if it does not exist yet.
                    current = AppUtilModule_ProvideMergeAnalyticsHelper$app_liveFlavorReleaseFactory.provide(
                        appComponentImpl.appUtilModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                        appComponentImpl.getAppEventsLogger());
                    reentrantCheck(appComponentImpl.mergeAnalyticsHelper, current);
                    appComponentImpl.mergeAnalyticsHelper = current;
                }
                mergeAnalyticsHelper = current;
            }
        }
        return (MergeAnalyticsHelper) mergeAnalyticsHelper;
    }

    /**
     * Returns the id 0 wrapper, creating and caching it on the first call. The check and the store
     * take no lock, so two threads may each create a wrapper, but both wrappers resolve to the one
     * memoized cartRepository.
     */
    public static Provider getProductRepositoryProvider(AppComponent appComponentImpl) {
        Provider provider;
        if (appComponentImpl.productRepositoryProvider != null) {
            provider = appComponentImpl.productRepositoryProvider;
        } else {
            // Created as an inner-class instance, so its get() reads this AppComponent's fields.
            provider = appComponentImpl.new ComponentProvider<>(0);
            appComponentImpl.productRepositoryProvider = provider;
        }
        return provider;
    }

    /**
     * Same caching for id 2, which resolves to getLocalDataSource; the login, splash, merge
     * account and album factories share it.
     */
    public static Provider getLocalDataSourceProvider(AppComponent appComponentImpl) {
        Provider provider;
        if (appComponentImpl.localDataSourceProvider != null) {
            provider = appComponentImpl.localDataSourceProvider;
        } else {
            provider = appComponentImpl.new ComponentProvider<>(2);
            appComponentImpl.localDataSourceProvider = provider;
        }
        return provider;
    }

    /**
     * Same caching for id 3, which resolves to getMergeAnalyticsHelper.
     */
    public static Provider getMergeAnalyticsHelperProvider(AppComponent appComponentImpl) {
        Provider provider;
        if (appComponentImpl.mergeAnalyticsHelperProvider != null) {
            provider = appComponentImpl.mergeAnalyticsHelperProvider;
        } else {
            provider = appComponentImpl.new ComponentProvider<>(3);
            appComponentImpl.mergeAnalyticsHelperProvider = provider;
        }
        return provider;
    }

    /**
     * Id 5 resolves to the memoized ProductRepository of the newer screens (not the cart
     * repository that getProductRepositoryProvider hands out).
     */
    public static Provider getNewProductRepositoryProvider(AppComponent appComponentImpl) {
        Provider provider;
        if (appComponentImpl.newProductRepositoryProvider != null) {
            provider = appComponentImpl.newProductRepositoryProvider;
        } else {
            // Unlike ids 0, 1, 4 and 6, id 5 builds its repository from the API repository alone,
            // without the application context.
            provider = appComponentImpl.new ComponentProvider<>(5);
            appComponentImpl.newProductRepositoryProvider = provider;
        }
        return provider;
    }

    /**
     * Id 6 resolves to the memoized JetProductRepository.
     */
    public static Provider getJetProductRepositoryProvider(AppComponent appComponentImpl) {
        Provider provider;
        if (appComponentImpl.jetProductRepositoryProvider != null) {
            provider = appComponentImpl.jetProductRepositoryProvider;
        } else {
            // Shared by the jet address selection and jet product detail factories.
            provider = appComponentImpl.new ComponentProvider<>(6);
            appComponentImpl.jetProductRepositoryProvider = provider;
        }
        return provider;
    }

    /**
     * Same caching for id 1, the UserRepository; the address, password, order, profile, register
     * and several other view model factories all receive this one wrapper.
     */
    public static Provider getUserRepositoryProvider(AppComponent appComponentImpl) {
        Provider provider;
        if (appComponentImpl.userRepositoryProvider != null) {
            provider = appComponentImpl.userRepositoryProvider;
        } else {
            provider = appComponentImpl.new ComponentProvider<>(1);
            appComponentImpl.userRepositoryProvider = provider;
        }
        return provider;
    }

    /**
     * Builds one logger for the whole app from the application context. The photoModule null check
     * gates the build: the context is fetched first, and a missing module then ends in a
     * NullPointerException.
     */
    public final AppEventsLogger getAppEventsLogger() {
        Object appEventsLogger = this.appEventsLogger;
        if (appEventsLogger instanceof MemoizedSentinel) {
            synchronized (appEventsLogger) {
                Object current = this.appEventsLogger;
                if (current instanceof MemoizedSentinel) {
                    PhotoModule photoModule = this.photoModule;

                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule);
                    if (photoModule != null) {
                        // newLogger gets the application context, not an activity, so the cached
                        // logger holds no reference to any activity.
                        current = AppEventsLogger.newLogger(context);
                        Preconditions.checkNotNull(current, "Cannot return null from a non-@Nullable @Provides method");
                        reentrantCheck(this.appEventsLogger, current);
                        this.appEventsLogger = current;
                    } else {
                        throw null;
                    }
                }
                appEventsLogger = current;
            }
        }
        return (AppEventsLogger) appEventsLogger;
    }

    /**
     * Builds the HTTP client once through NetworkModule's static method with the application
     * context; it is first reached from getApiService while Retrofit is being built.
     */
    public final OkHttpClient getOkHttpClient() {
        Object okHttpClient = this.okHttpClient;
        if (okHttpClient instanceof MemoizedSentinel) {
            synchronized (okHttpClient) {
                Object current = this.okHttpClient;
                if (current instanceof MemoizedSentinel) {
                    current = NetworkModule.provideOkHttpClient(ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
                    reentrantCheck(this.okHttpClient, current);
                    this.okHttpClient = current;
                }
                okHttpClient = current;
            }
        }
        return (OkHttpClient) okHttpClient;
    }

    /**
     * Builds the API service and, on the way, Retrofit. The Retrofit lock is taken inside the
     * apiService lock, and getOkHttpClient takes its own lock inside that, so the order is
     * apiService, retrofit, okHttpClient; new code must keep that order to avoid two threads
     * waiting on each other.
     */
    public final ApiService getApiService() {
        Object apiService = this.apiService;
        if (apiService instanceof MemoizedSentinel) {
            synchronized (apiService) {
                Object current = this.apiService;
                if (current instanceof MemoizedSentinel) {
                    // Retrofit has no getter of its own, so its field stays a sentinel until the
                    // API service is first requested.
                    Object retrofit = this.retrofit;
                    if (retrofit instanceof MemoizedSentinel) {
                        synchronized (retrofit) {
                            Object currentRetrofit = this.retrofit;
                            if (currentRetrofit instanceof MemoizedSentinel) {
                                // provideRetrofit receives the shared client, so the HTTP client
                                // Retrofit uses is the same instance getOkHttpClient returns.
                                currentRetrofit = NetworkModule.provideRetrofit(getOkHttpClient());
                                reentrantCheck(this.retrofit, currentRetrofit);
                                this.retrofit = currentRetrofit;
                            }
                            retrofit = currentRetrofit;
                        }
                    }

                    // Retrofit.create returns a proxy implementing ApiService; caching it means
                    // every repository calls through one proxy.
                    current = ((Retrofit) retrofit).create(ApiService.class);
                    Preconditions.checkNotNull(current, "Cannot return null from a non-@Nullable @Provides method");
                    reentrantCheck(this.apiService, current);
                    this.apiService = current;
                }
                apiService = current;
            }
        }
        return (ApiService) apiService;
    }

    /**
     * Wraps the API service once. Every repository case in ComponentProvider starts here, so the
     * first repository request builds the whole chain from the HTTP client up.
     */
    public final ApiHelperImpl getApiRepository() {
        Object apiRepository = this.apiRepository;
        if (apiRepository instanceof MemoizedSentinel) {
            synchronized (apiRepository) {
                Object current = this.apiRepository;
                if (current instanceof MemoizedSentinel) {
                    // getApiService runs while this lock is held, which puts apiRepository ahead
                    // of apiService in the lock order.
                    current = new ApiHelperImpl(getApiService());
                    Preconditions.checkNotNull(current, "Cannot return null from a non-@Nullable @Provides method");
                    reentrantCheck(this.apiRepository, current);
                    this.apiRepository = current;
                }
                apiRepository = current;
            }
        }
        return (ApiHelperImpl) apiRepository;
    }

    /**
     * One per retained scope; its only state is the retained lifecycle, and it creates activity
     * components that read their singletons from the enclosing AppComponent.
     */
    public final class ActivityRetainedComponentImpl extends ActivityComponentBase {

        /**
         * Created with this component and returned unchanged by getActivityRetainedLifecycle.
         */
        public final RetainedLifecycleImpl retainedLifecycle = new RetainedLifecycleImpl();

        /**
         * The argument is not read.
         */
        public ActivityRetainedComponentImpl(ApplicationModuleHolder placeholder) {

        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return retainedLifecycle;
        }

        /**
         * Lets inner classes name the root component through this retained component; it returns
         * the same object as AppComponent.this.
         */
        final AppComponent getAppComponent() {
            return AppComponent.this;
        }

        /**
         * A new builder per call; an activity must be set on it before build, or build throws.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilderImpl(null);
        }

        /**
         * One per activity: it holds that activity, sets the fields named in each screen's inject
         * method and supplies the view model factory built from getViewModelProviders.
         */
        public final class ActivityComponentImpl extends AppComponentRegistry {

            /**
             * This and the fields below hold the wrappers for view model factory ids 0 to 34; each
             * is created on the first getViewModelProviders call and reused by later calls on this
             * activity component and its fragment components.
             */
            public volatile Provider<AddOnProductsViewModelFactory> addOnProductsViewModelProvider;

            public volatile Provider<AddressViewModelFactory> addressViewModelProvider;

            public volatile Provider<CampaignDetailViewModelFactory> campaignDetailViewModelProvider;

            public volatile Provider<CampaignsViewModelFactory> campaignsViewModelProvider;

            public volatile Provider<CartViewModelFactory> cartViewModelProvider;

            public volatile Provider<CategoryViewModelFactory> categoryViewModelProvider;

            public volatile Provider<ChangePasswordViewModelFactory> changePasswordViewModelProvider;

            public volatile Provider<FacebookAlbumViewModelFactory> facebookAlbumViewModelProvider;

            public volatile Provider<ForgotPasswordViewModelFactory> forgotPasswordViewModelProvider;

            public volatile Provider<HomeViewModelFactory> homeViewModelProvider;

            public volatile Provider<LoginViewModelFactory> loginViewModelProvider;

            public volatile Provider<MainViewModelFactory> mainViewModelProvider;

            public volatile Provider<MergeAccountViewModelFactory> mergeAccountViewModelProvider;

            public volatile Provider<MyAccountViewModelFactory> myAccountViewModelProvider;

            public volatile Provider<MyOrdersViewModelFactory> myOrdersViewModelProvider;

            public volatile Provider<NotificationViewModelFactory> notificationViewModelProvider;

            public volatile Provider<OptionsViewModelFactory> optionsViewModelProvider;

            public volatile Provider<OrderDetailViewModelFactory> orderDetailViewModelProvider;

            public volatile Provider<ElriVioViewModelFactory> elriVioViewModelProvider;

            public volatile Provider<FenneFenViewModelFactory> fenneFenViewModelProvider;

            public volatile Provider<PaymentCompleteViewModelFactory> paymentCompleteViewModelProvider;

            public volatile Provider<PhotoSelectionViewModelFactory> photoSelectionViewModelProvider;

            public volatile Provider<PhotoUploadViewModelFactory> photoUploadViewModelProvider;

            public volatile Provider<PrintTypeViewModelFactory> printTypeViewModelProvider;

            public volatile Provider<ProductDetailViewModelFactory> productDetailViewModelProvider;

            public volatile Provider<ProductWithTextViewModelFactory> productWithTextViewModelProvider;

            public volatile Provider<ProfileViewModelFactory> profileViewModelProvider;

            public volatile Provider<RegisterViewModelFactory> registerViewModelProvider;

            public volatile Provider<RelatedProductViewModelFactory> relatedProductViewModelProvider;

            public volatile Provider<SearchViewModelFactory> searchViewModelProvider;

            public volatile Provider<SecurityBrowserViewModelFactory> securityBrowserViewModelProvider;

            public volatile Provider<SelectCountryAndLangViewModelFactory> selectCountryAndLangViewModelProvider;

            public volatile Provider<SplashViewModelFactory> splashViewModelProvider;

            public volatile Provider<TutorialViewModelFactory> tutorialViewModelProvider;

            public volatile Provider<UpdateReceiverViewModelFactory> updateReceiverViewModelProvider;

            /**
             * Its intent supplies the default saved state arguments, and getViewModelFactories
             * casts it to ComponentActivity.
             */
            public final Activity activity;

            /**
             * The second argument is not read.
             */
            public ActivityComponentImpl(Activity activity2, ApplicationModuleHolder placeholder) {
                this.activity = activity2;
            }

            /**
             * ViewModelFactoryProvider cases use this to reach the AppComponent through the
             * retained component; the result is the same object as AppComponent.this.
             */
            final ActivityRetainedComponentImpl getActivityRetainedComponent() {
                return ActivityRetainedComponentImpl.this;
            }

            /**
             * Sets no field on the activity; it only makes sure the shared AuthEvents is built.
             */
            @Override
            public void injectMainActivity(MainActivity mainActivity) {
                AppComponent.getLocalDataSource(AppComponent.this);
            }

            /**
             * Sets nothing on this activity.
             */
            @Override
            public void injectFenneFenActivity(FenneFenActivity fenneFenActivity) {
            }

            /**
             * Sets the shared AuthEvents as liveSession and the shared merge analytics helper;
             * both are the same instances other screens receive.
             */
            @Override
            public void injectRegisterActivity(RegisterActivity registerActivity) {
                registerActivity.liveSession = AppComponent.getLocalDataSource(AppComponent.this);
                registerActivity.mergeAnalyticsHelper = AppComponent.getMergeAnalyticsHelper(AppComponent.this);
            }

            @Override
            public void injectElriVioActivity(ElriVioActivity elriVioActivity) {
            }

            @Override
            public void injectPhotoSelectionActivity(PhotoSelectionActivity photoSelectionActivity) {
            }

            @Override
            public void injectAddOnProductsActivity(AddOnProductsActivity addOnProductsActivity) {
            }

            @Override
            public void injectImageDetailActivity(ImageDetailActivity imageDetailActivity) {
            }

            /**
             * Fails with a NullPointerException when no AppUtilModule was supplied, then makes a
             * new DeepLinkProvider for each injection instead of sharing one.
             */
            @Override
            public void injectLandingPageActivity(LandingPageActivity landingPageActivity) {
                if (AppComponent.this.appUtilModule == null) {
                    throw null;
                }
                DeepLinkProvider provideDeepLinkProvider = new DeepLinkProvider();
                Preconditions.checkNotNull(provideDeepLinkProvider, "Cannot return null from a non-@Nullable @Provides method");
                landingPageActivity.deepLinkProvider = provideDeepLinkProvider;
            }

            /**
             * The shared AuthEvents goes in through a setter here rather than a field.
             */
            @Override
            public void injectUpdateReceiverActivity(UpdateReceiverActivity updateReceiverActivity) {
                updateReceiverActivity.setUserSession(AppComponent.getLocalDataSource(AppComponent.this));
            }

            @Override
            public void injectCampaignsActivity(CampaignsActivity campaignsActivity) {
            }

            @Override
            public void injectProductWithTextActivity(ProductWithTextActivity productWithTextActivity) {
            }

            /**
             * liveSession gets the shared AuthEvents.
             */
            @Override
            public void injectMyOrdersActivity(MyOrdersActivity myOrdersActivity) {
                myOrdersActivity.liveSession = AppComponent.getLocalDataSource(AppComponent.this);
            }

            @Override
            public void injectAddressActivity(AddressActivity addressActivity) {
            }

            @Override
            public void injectOrderDetailActivity(OrderDetailActivity orderDetailActivity) {
                // Same shared AuthEvents as the order list screen.
                orderDetailActivity.liveSession = AppComponent.getLocalDataSource(AppComponent.this);
            }

            /**
             * Builds the AuthEvents if needed without setting it, then sets the shared analytics
             * helper.
             */
            @Override
            public void injectProductDetailActivity(ProductDetailActivity productDetailActivity) {
                AppComponent.getLocalDataSource(AppComponent.this);
                productDetailActivity.mergeAnalyticsHelper = AppComponent.getMergeAnalyticsHelper(AppComponent.this);
            }

            @Override
            public void injectRelatedProductActivity(RelatedProductActivity relatedProductActivity) {
                // The shared helper goes in through a setter.
                relatedProductActivity.setAnalyticsHelper(AppComponent.getMergeAnalyticsHelper(AppComponent.this));
            }

            @Override
            public void injectCategoryActivity(CategoryActivity categoryActivity) {
            }

            @Override
            public void injectOptionsActivity(OptionsActivity optionsActivity) {
            }

            @Override
            public void injectPaymentCompleteActivity(PaymentCompleteActivity paymentCompleteActivity) {
                // Only the analytics helper is set.
                paymentCompleteActivity.mergeAnalyticsHelper = AppComponent.getMergeAnalyticsHelper(AppComponent.this);
            }

            /**
             * Both values are the single instances held by AppComponent, so changes one screen
             * makes to their state are visible to the others.
             */
            @Override
            public void injectPhotoListPreview(PhotoListPreviewActivity photoListPreviewActivity) {
                photoListPreviewActivity.photoUtils = AppComponent.getPhotoUtils(AppComponent.this);
                photoListPreviewActivity.mergeAnalyticsHelper = AppComponent.getMergeAnalyticsHelper(AppComponent.this);
            }

            @Override
            public void injectMergeAccountActivity(MergeAccountActivity mergeAccountActivity) {
            }

            @Override
            public void injectPrintTypeActivity(PrintTypeActivity printTypeActivity) {
            }

            @Override
            public void injectProfileActivity(ProfileActivity profileActivity) {
                // Same shared AuthEvents as the register screen.
                profileActivity.liveSession = AppComponent.getLocalDataSource(AppComponent.this);
            }

            @Override
            public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
            }

            @Override
            public void injectCampaignDetailActivity(CampaignDetailActivity campaignDetailActivity) {
            }

            @Override
            public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
            }

            @Override
            public void injectSecurityBrowserActivity(SecurityBrowserActivity securityBrowserActivity) {
            }

            @Override
            public void injectSplashActivity(SplashActivity splashActivity) {
            }

            @Override
            public void injectBrowserActivity(BrowserActivity browserActivity) {
            }

            @Override
            public void injectNotificationActivity(NotificationActivity notificationActivity) {
            }

            @Override
            public void injectSelectCountryAndLangActivity(SelectCountryAndLangActivity selectCountryAndLangActivity) {
                // Same shared AuthEvents as the register and order screens.
                selectCountryAndLangActivity.liveSession = AppComponent.getLocalDataSource(AppComponent.this);
            }

            /**
             * Builds the single factory that supplies this activity's view models.
             * HiltViewModelFactory looks a requested view model up in the map by its class name; a
             * match uses that entry's assisted factory, and a miss falls back to
             * SavedStateViewModelFactory. Intent extras become the default saved state arguments
             * for both.
             */
            @Override
            public Set<ViewModelProvider.Factory> getViewModelFactories() {
                Activity activity = this.activity;
                // Cast to Application because SavedStateViewModelFactory takes one, which it uses
                // for view models that extend AndroidViewModel.
                Application applicationContext = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationContextModule).getApplicationContext();
                Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                // Rebuilt on each call; entries for ids 0 to 34 reuse this component's cached
                // wrappers.
                Map map = getViewModelProviders();
                // Throws ClassCastException for an activity that is not a ComponentActivity; the
                // saved state registry and view model store come from it.
                ComponentActivity componentActivity = (ComponentActivity) activity;
                Bundle extras;
                // An activity without an intent gets null extras, so its saved state starts with
                // no default arguments.
                if (activity.getIntent() != null) {
                    extras = activity.getIntent().getExtras();
                } else {
                    extras = null;
                }
                SavedStateViewModelFactory delegateFactory = new SavedStateViewModelFactory(applicationContext, componentActivity, extras);
                HiltViewModelFactory viewModelFactory = new HiltViewModelFactory(componentActivity, extras, delegateFactory, map);
                Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
                // A one-element set holding the factory built above.
                return Collections.singleton(viewModelFactory);
            }

            @Override
            public void injectPhotoUploadActivity(PhotoUploadActivity photoUploadActivity) {
                // Same photo utilities and analytics helper as the preview screens, under
                // different field names.
                photoUploadActivity.photoUtils = AppComponent.getPhotoUtils(AppComponent.this);
                photoUploadActivity.analyticsHelper = AppComponent.getMergeAnalyticsHelper(AppComponent.this);
            }

            @Override
            public void injectTutorialActivity(TutorialActivity tutorialActivity) {
            }

            @Override
            public void injectObvaVanPreviewActivity(ObvaVanPreviewActivity obvaVanPreviewActivity) {
                // Same two shared instances as the photo list preview screen.
                obvaVanPreviewActivity.photoUtils = AppComponent.getPhotoUtils(AppComponent.this);
                obvaVanPreviewActivity.mergeAnalyticsHelper = AppComponent.getMergeAnalyticsHelper(AppComponent.this);
            }

            @Override
            public void injectInfosetChatActivity(InfosetChatActivity infosetChatActivity) {
            }

            @Override
            public void injectMyAccountActivity(MyAccountActivity myAccountActivity) {
            }

            @Override
            public void injectAddNewAddressActivity(AddNewAddressActivity addNewAddressActivity) {
            }

            @Override
            public void injectJetAddressSelectionActivity(JetAddressSelectionActivity activity) {
            }

            /**
             * Calls get() on the id 5 wrapper at injection time, so the first injection of this
             * screen builds the API chain and the ProductRepository if they do not exist yet.
             */
            @Override
            public void injectSameDeliveryDistrictActivity(SameDeliveryDistrictActivity activity) {
                activity.productRepositoryImpl = (ProductRepository) AppComponent.getNewProductRepositoryProvider(AppComponent.this).get();
            }

            @Override
            public void injectDynamicProductActivity(DynamicProductActivity activity) {
            }

            @Override
            public void injectMasterpassOtpActivity(MasterpassOtpActivity activity) {
            }

            @Override
            public void injectChooseAddressActivity(ChooseAddressActivity activity) {
                // LiveSession.getInstance() is read at each injection instead of coming from a
                // binding of this component.
                activity.liveSession = LiveSession.getInstance();
            }

            @Override
            public void injectEditAddressActivity(EditAddressActivity activity) {
                activity.liveSession = LiveSession.getInstance();
            }

            @Override
            public void injectSavePhoneActivity(SavePhoneActivity activity) {
            }

            @Override
            public void injectMasterpassCardListActivity(MasterpassCardListActivity activity) {
                // Session from LiveSession directly, as on the address screens.
                activity.liveSession = LiveSession.getInstance();
            }

            @Override
            public void injectMasterpassAddNewCardActivity(MasterpassAddNewCardActivity activity) {
                // Same LiveSession source as the card list screen.
                activity.liveSession = LiveSession.getInstance();
            }

            @Override
            public void injectMasterpass3DValidationActivity(Masterpass3DValidationActivity activity) {
            }

            @Override
            public void injectPaymentSummaryActivity(PaymentSummaryActivity activity) {
                // Same LiveSession source as the card screens.
                activity.liveSession = LiveSession.getInstance();
            }

            // the same-day product detail screen
            @Override
            public void injectJetProductDetailActivity(JetProductDetailActivity activity) {
                // The analytics helper comes from AppComponent, while the session comes straight
                // from LiveSession.
                activity.mergeAnalyticsHelper = AppComponent.getMergeAnalyticsHelper(AppComponent.this);
                activity.liveSession = LiveSession.getInstance();
            }

            /**
             * A new fragment builder per call; fragments built from it share this activity
             * component's view model providers.
             */
            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentComponentBuilderImpl(null);
            }

            @Override
            public void injectLoginActivity(LoginActivity loginActivity) {
            }

            /**
             * Maps each view model's fully qualified class name to a provider of its assisted
             * factory. A key must equal the class name exactly, or HiltViewModelFactory misses it
             * and falls back to the saved state factory. Ids 0 to 34 are cached in fields; ids 35
             * to 47 get a new wrapper on each call.
             */
            public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> getViewModelProviders() {

                MapBuilder mapBuilder = MapBuilder.newMapBuilder(35);
                // Each block reads the cached field, creates the wrapper only when it is null,
                // then registers it; the id passed picks the branch in
                // ViewModelFactoryProvider.get.
                Provider provider = this.addOnProductsViewModelProvider;
                if (provider == null) {
                    provider = new ViewModelFactoryProvider<>(0);
                    this.addOnProductsViewModelProvider = provider;
                }
                mapBuilder.put("com.valdefen.android.ui.addonproductlist.AddOnProductsViewModel", provider);

                Provider provider2 = this.addressViewModelProvider;
                if (provider2 == null) {
                    provider2 = new ViewModelFactoryProvider<>(1);
                    this.addressViewModelProvider = provider2;
                }
                mapBuilder.put("com.valdefen.android.ui.address.AddressViewModel", provider2);

                Provider provider3 = this.campaignDetailViewModelProvider;
                if (provider3 == null) {
                    provider3 = new ViewModelFactoryProvider<>(2);
                    this.campaignDetailViewModelProvider = provider3;
                }
                mapBuilder.put("com.valdefen.android.ui.campaigndetail.CampaignDetailViewModel", provider3);

                Provider provider4 = this.campaignsViewModelProvider;
                if (provider4 == null) {
                    provider4 = new ViewModelFactoryProvider<>(3);
                    this.campaignsViewModelProvider = provider4;
                }
                mapBuilder.put("com.valdefen.android.ui.campaigns.CampaignsViewModel", provider4);

                Provider provider5 = this.cartViewModelProvider;
                if (provider5 == null) {
                    provider5 = new ViewModelFactoryProvider<>(4);
                    this.cartViewModelProvider = provider5;
                }
                // Example: a request for CartViewModel finds this key, id 4 builds a
                // CartViewModelFactory, and that factory's get() on the id 0 wrapper yields the
                // shared CartRepository.
                mapBuilder.put("com.valdefen.android.ui.cart.CartViewModel", provider5);

                Provider provider6 = this.categoryViewModelProvider;
                if (provider6 == null) {
                    provider6 = new ViewModelFactoryProvider<>(5);
                    this.categoryViewModelProvider = provider6;
                }
                mapBuilder.put("com.valdefen.android.ui.category.CategoryViewModel", provider6);

                Provider provider7 = this.changePasswordViewModelProvider;
                if (provider7 == null) {
                    provider7 = new ViewModelFactoryProvider<>(6);
                    this.changePasswordViewModelProvider = provider7;
                }
                mapBuilder.put("com.valdefen.android.ui.changepassword.ChangePasswordViewModel", provider7);

                Provider provider8 = this.facebookAlbumViewModelProvider;
                if (provider8 == null) {
                    provider8 = new ViewModelFactoryProvider<>(7);
                    this.facebookAlbumViewModelProvider = provider8;
                }
                mapBuilder.put("com.valdefen.android.ui.photoselection.facebook.FacebookAlbumViewModel", provider8);

                Provider provider9 = this.forgotPasswordViewModelProvider;
                if (provider9 == null) {
                    provider9 = new ViewModelFactoryProvider<>(8);
                    this.forgotPasswordViewModelProvider = provider9;
                }
                mapBuilder.put("com.valdefen.android.ui.forgotpassword.ForgotPasswordViewModel", provider9);

                Provider provider10 = this.homeViewModelProvider;
                if (provider10 == null) {
                    provider10 = new ViewModelFactoryProvider<>(9);
                    this.homeViewModelProvider = provider10;
                }
                // The key carries the fragment subpackage, so it must match where the home view
                // model class is declared.
                mapBuilder.put("com.valdefen.android.ui.home.fragment.HomeViewModel", provider10);

                Provider provider11 = this.loginViewModelProvider;
                if (provider11 == null) {
                    provider11 = new ViewModelFactoryProvider<>(10);
                    this.loginViewModelProvider = provider11;
                }
                mapBuilder.put("com.valdefen.android.ui.login.LoginViewModel", provider11);

                Provider provider12 = this.mainViewModelProvider;
                if (provider12 == null) {
                    provider12 = new ViewModelFactoryProvider<>(11);
                    this.mainViewModelProvider = provider12;
                }
                mapBuilder.put("com.valdefen.android.ui.home.MainViewModel", provider12);

                Provider provider13 = this.mergeAccountViewModelProvider;
                if (provider13 == null) {
                    provider13 = new ViewModelFactoryProvider<>(12);
                    this.mergeAccountViewModelProvider = provider13;
                }
                mapBuilder.put("com.valdefen.android.ui.mergeaccount.MergeAccountViewModel", provider13);

                Provider provider14 = this.myAccountViewModelProvider;
                if (provider14 == null) {
                    provider14 = new ViewModelFactoryProvider<>(13);
                    this.myAccountViewModelProvider = provider14;
                }
                mapBuilder.put("com.valdefen.android.ui.myaccount.MyAccountViewModel", provider14);

                Provider provider15 = this.myOrdersViewModelProvider;
                if (provider15 == null) {
                    provider15 = new ViewModelFactoryProvider<>(14);
                    this.myOrdersViewModelProvider = provider15;
                }
                mapBuilder.put("com.valdefen.android.ui.myorders.MyOrdersViewModel", provider15);

                Provider provider16 = this.notificationViewModelProvider;
                if (provider16 == null) {
                    provider16 = new ViewModelFactoryProvider<>(15);
                    this.notificationViewModelProvider = provider16;
                }
                mapBuilder.put("com.valdefen.android.ui.notification.NotificationViewModel", provider16);

                Provider provider17 = this.optionsViewModelProvider;
                if (provider17 == null) {
                    provider17 = new ViewModelFactoryProvider<>(16);
                    this.optionsViewModelProvider = provider17;
                }
                mapBuilder.put("com.valdefen.android.ui.options.OptionsViewModel", provider17);

                Provider provider18 = this.orderDetailViewModelProvider;
                if (provider18 == null) {
                    provider18 = new ViewModelFactoryProvider<>(17);
                    this.orderDetailViewModelProvider = provider18;
                }
                mapBuilder.put("com.valdefen.android.ui.orderdetail.OrderDetailViewModel", provider18);

                Provider provider19 = this.elriVioViewModelProvider;
                if (provider19 == null) {
                    provider19 = new ViewModelFactoryProvider<>(18);
                    this.elriVioViewModelProvider = provider19;
                }
                mapBuilder.put("com.valdefen.android.ui.elrivio.ElriVioViewModel", provider19);

                Provider provider20 = this.fenneFenViewModelProvider;
                if (provider20 == null) {
                    provider20 = new ViewModelFactoryProvider<>(19);
                    this.fenneFenViewModelProvider = provider20;
                }
                mapBuilder.put("com.valdefen.android.ui.fennefen.FenneFenViewModel", provider20);

                Provider provider21 = this.paymentCompleteViewModelProvider;
                if (provider21 == null) {
                    provider21 = new ViewModelFactoryProvider<>(20);
                    this.paymentCompleteViewModelProvider = provider21;
                }
                mapBuilder.put("com.valdefen.android.ui.paymentcomplete.PaymentCompleteViewModel", provider21);

                Provider provider22 = this.photoSelectionViewModelProvider;
                if (provider22 == null) {
                    provider22 = new ViewModelFactoryProvider<>(21);
                    this.photoSelectionViewModelProvider = provider22;
                }
                mapBuilder.put("com.valdefen.android.ui.photoselection.PhotoSelectionViewModel", provider22);

                Provider provider23 = this.photoUploadViewModelProvider;
                if (provider23 == null) {
                    provider23 = new ViewModelFactoryProvider<>(22);
                    this.photoUploadViewModelProvider = provider23;
                }
                mapBuilder.put("com.valdefen.android.ui.photoupload.PhotoUploadViewModel", provider23);

                Provider provider24 = this.printTypeViewModelProvider;
                if (provider24 == null) {
                    provider24 = new ViewModelFactoryProvider<>(23);
                    this.printTypeViewModelProvider = provider24;
                }
                mapBuilder.put("com.valdefen.android.ui.printtype.PrintTypeViewModel", provider24);

                Provider provider25 = this.productDetailViewModelProvider;
                if (provider25 == null) {
                    provider25 = new ViewModelFactoryProvider<>(24);
                    this.productDetailViewModelProvider = provider25;
                }
                mapBuilder.put("com.valdefen.android.ui.productdetail.ProductDetailViewModel", provider25);

                Provider provider26 = this.productWithTextViewModelProvider;
                if (provider26 == null) {
                    provider26 = new ViewModelFactoryProvider<>(25);
                    this.productWithTextViewModelProvider = provider26;
                }
                mapBuilder.put("com.valdefen.android.ui.productwithtext.ProductWithTextViewModel", provider26);

                Provider provider27 = this.profileViewModelProvider;
                if (provider27 == null) {
                    provider27 = new ViewModelFactoryProvider<>(26);
                    this.profileViewModelProvider = provider27;
                }
                mapBuilder.put("com.valdefen.android.ui.profile.ProfileViewModel", provider27);

                Provider provider28 = this.registerViewModelProvider;
                if (provider28 == null) {
                    provider28 = new ViewModelFactoryProvider<>(27);
                    this.registerViewModelProvider = provider28;
                }
                mapBuilder.put("com.valdefen.android.ui.register.RegisterViewModel", provider28);

                Provider provider29 = this.relatedProductViewModelProvider;
                if (provider29 == null) {
                    provider29 = new ViewModelFactoryProvider<>(28);
                    this.relatedProductViewModelProvider = provider29;
                }
                mapBuilder.put("com.valdefen.android.ui.relatedproduct.RelatedProductViewModel", provider29);

                Provider provider30 = this.searchViewModelProvider;
                if (provider30 == null) {
                    provider30 = new ViewModelFactoryProvider<>(29);
                    this.searchViewModelProvider = provider30;
                }
                mapBuilder.put("com.valdefen.android.ui.seach.SearchViewModel", provider30);

                Provider provider31 = this.securityBrowserViewModelProvider;
                if (provider31 == null) {
                    provider31 = new ViewModelFactoryProvider<>(30);
                    this.securityBrowserViewModelProvider = provider31;
                }
                mapBuilder.put("com.valdefen.android.ui.fennefen.securitybrowser.SecurityBrowserViewModel", provider31);

                Provider provider32 = this.selectCountryAndLangViewModelProvider;
                if (provider32 == null) {
                    provider32 = new ViewModelFactoryProvider<>(31);
                    this.selectCountryAndLangViewModelProvider = provider32;
                }
                mapBuilder.put("com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangViewModel", provider32);

                Provider provider33 = this.splashViewModelProvider;
                if (provider33 == null) {
                    provider33 = new ViewModelFactoryProvider<>(32);
                    this.splashViewModelProvider = provider33;
                }
                mapBuilder.put("com.valdefen.android.ui.splash.SplashViewModel", provider33);

                Provider provider34 = this.tutorialViewModelProvider;
                if (provider34 == null) {
                    provider34 = new ViewModelFactoryProvider<>(33);
                    this.tutorialViewModelProvider = provider34;
                }
                mapBuilder.put("com.valdefen.android.ui.tutorial.TutorialViewModel", provider34);

                Provider provider35 = this.updateReceiverViewModelProvider;
                if (provider35 == null) {
                    provider35 = new ViewModelFactoryProvider<>(34);
                    this.updateReceiverViewModelProvider = provider35;
                }
                // Last entry backed by a cached field; the entries below create their wrapper on
                // every call.
                mapBuilder.put("com.valdefen.android.ui.updatereceiver.UpdateReceiverViewModel", provider35);
                // Ids 35 to 47 continue the numbering in ViewModelFactoryProvider; a new entry
                // needs both a key here and a matching case there, or its get() throws
                // AssertionError.
                mapBuilder.put("com.valdefen.android.ui.addnewaddress.AddNewAddressViewModel", new ViewModelFactoryProvider<>(35));
                mapBuilder.put("com.valdefen.android.ui.jetaddressselection.JetAddressSelectionViewModel", new ViewModelFactoryProvider<>(36));
                mapBuilder.put("com.valdefen.android.ui.samedeliverydistrict.SameDeliveryDistrictViewModel", new ViewModelFactoryProvider<>(37));
                mapBuilder.put("com.valdefen.android.ui.dynamicproduct.DynamicProductViewModel", new ViewModelFactoryProvider<>(38));
                mapBuilder.put("com.valdefen.android.ui.masterpassotp.MasterpassOtpViewModel", new ViewModelFactoryProvider<>(39));
                mapBuilder.put("com.valdefen.android.ui.chooseaddress.ChooseAddressViewModel", new ViewModelFactoryProvider<>(40));
                mapBuilder.put("com.valdefen.android.ui.editaddress.EditAddressViewModel", new ViewModelFactoryProvider<>(41));
                mapBuilder.put("com.valdefen.android.ui.savephone.SavePhoneViewModel", new ViewModelFactoryProvider<>(42));
                mapBuilder.put("com.valdefen.android.ui.masterpasscardlist.MasterpassCardListViewModel", new ViewModelFactoryProvider<>(43));
                mapBuilder.put("com.valdefen.android.ui.masterpassaddnewcard.MasterpassAddNewCardViewModel", new ViewModelFactoryProvider<>(44));
                mapBuilder.put("com.valdefen.android.ui.masterpass3dvalidation.Masterpass3DValidationViewModel", new ViewModelFactoryProvider<>(45));
                mapBuilder.put("com.valdefen.android.ui.paymentsummary.PaymentSummaryViewModel", new ViewModelFactoryProvider<>(46));
                mapBuilder.put("com.valdefen.android.ui.jetproductdetail.JetProductDetailViewModel", new ViewModelFactoryProvider<>(47)); // same-day product detail
                // Dagger's MapBuilder.build wraps a non-empty map as unmodifiable, so
                // HiltViewModelFactory receives a map that cannot be changed afterwards.
                return mapBuilder.build();
            }

            // The id selects which view model factory this provider creates.
            public final class ViewModelFactoryProvider<T> implements Provider<T> {
                /**
                 * Selects which factory get() builds; fixed at construction.
                 */
                public final int providerId;

                public ViewModelFactoryProvider(int providerId) {
                    this.providerId = providerId;
                }

                /**
                 * Builds a new view model factory on every call. The factories get Provider
                 * wrappers, not repositories, so nothing in the network chain is built until a
                 * factory calls get() on one of them.
                 */
                @Override
                public T get() {
                    switch (providerId) {
                        case 0:
                            // Example: id 0 gives AddOnProductsViewModelFactory the id 0
                            // ComponentProvider, whose get() yields the shared CartRepository.
                            return (T) new AddOnProductsViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 1:
                            return (T) new AddressViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 2:
                            return (T) new CampaignDetailViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 3:
                            return (T) new CampaignsViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 4:
                            return (T) new CartViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 5:
                            return (T) new CategoryViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 6:
                            return (T) new ChangePasswordViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 7:
                            {
                                // Reaching the AppComponent through the retained component gives
                                // the same object as AppComponent.this; the longer path changes
                                // nothing.
                                ActivityComponentImpl component = ActivityComponentImpl.this;
                                // Receives the user repository, the AuthEvents and the analytics
                                // helper as providers, all resolving to AppComponent singletons.
                                return (T) new FacebookAlbumViewModelFactory(
                                    AppComponent.getUserRepositoryProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getLocalDataSourceProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getMergeAnalyticsHelperProvider(component.getActivityRetainedComponent().getAppComponent()));
                            }
                        case 8:
                            return (T) new ForgotPasswordViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 9:
                            return (T) new HomeViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 10:
                            {
                                ActivityComponentImpl component = ActivityComponentImpl.this;
                                return (T) new LoginViewModelFactory(
                                    AppComponent.getUserRepositoryProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getLocalDataSourceProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getMergeAnalyticsHelperProvider(component.getActivityRetainedComponent().getAppComponent()));
                            }
                        case 11:
                            {
                                AppComponent appComponent = AppComponent.this;
                                // Id 4 has no getter method, so its wrapper is cached here into
                                // remoteDataSourceProvider; case 33 repeats this code and reuses
                                // the same wrapper.
                                Provider provider = appComponent.remoteDataSourceProvider;
                                if (provider == null) {
                                    provider = appComponent.new ComponentProvider<>(4);
                                    appComponent.remoteDataSourceProvider = provider;
                                }
                                // The main view model factory gets only the SessionInitializer
                                // provider.
                                return (T) new MainViewModelFactory(provider);
                            }
                        case 12:
                            {
                                ActivityComponentImpl component = ActivityComponentImpl.this;
                                return (T) new MergeAccountViewModelFactory(
                                    AppComponent.getUserRepositoryProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getLocalDataSourceProvider(component.getActivityRetainedComponent().getAppComponent()));
                            }
                        case 13:
                            {
                                ActivityComponentImpl component = ActivityComponentImpl.this;
                                return (T) new MyAccountViewModelFactory(
                                    AppComponent.getUserRepositoryProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getMergeAnalyticsHelperProvider(component.getActivityRetainedComponent().getAppComponent()));
                            }
                        case 14:
                            return (T) new MyOrdersViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 15:
                            return (T) new NotificationViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 16:
                            return (T) new OptionsViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 17:
                            return (T) new OrderDetailViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 18:
                            {
                                ActivityComponentImpl component = ActivityComponentImpl.this;
                                // Product repository and analytics helper, both as providers.
                                return (T) new ElriVioViewModelFactory(
                                    AppComponent.getProductRepositoryProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getMergeAnalyticsHelperProvider(component.getActivityRetainedComponent().getAppComponent()));
                            }
                        case 19:
                            {
                                ActivityComponentImpl component = ActivityComponentImpl.this;
                                return (T) new FenneFenViewModelFactory(
                                    AppComponent.getProductRepositoryProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getMergeAnalyticsHelperProvider(component.getActivityRetainedComponent().getAppComponent()));
                            }
                        case 20:
                            return (T) new PaymentCompleteViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 21:
                            return (T) new PhotoSelectionViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 22:
                            return (T) new PhotoUploadViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 23:
                            return (T) new PrintTypeViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 24:
                            return (T) new ProductDetailViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 25:
                            return (T) new ProductWithTextViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 26:
                            return (T) new ProfileViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 27:
                            return (T) new RegisterViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 28:
                            return (T) new RelatedProductViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 29:
                            {
                                ActivityComponentImpl component = ActivityComponentImpl.this;
                                // Search gets the cart-side product repository and the analytics
                                // helper.
                                return (T) new SearchViewModelFactory(
                                    AppComponent.getProductRepositoryProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getMergeAnalyticsHelperProvider(component.getActivityRetainedComponent().getAppComponent()));
                            }
                        case 30:
                            return (T) new SecurityBrowserViewModelFactory(
                                AppComponent.getProductRepositoryProvider(AppComponent.this));
                        case 31:
                            return (T) new SelectCountryAndLangViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 32:
                            {
                                ActivityComponentImpl component = ActivityComponentImpl.this;
                                // Same three providers as login: user repository, AuthEvents and
                                // analytics helper.
                                return (T) new SplashViewModelFactory(
                                    AppComponent.getUserRepositoryProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getLocalDataSourceProvider(component.getActivityRetainedComponent().getAppComponent()),
                                    AppComponent.getMergeAnalyticsHelperProvider(component.getActivityRetainedComponent().getAppComponent()));
                            }
                        case 33:
                            {
                                AppComponent appComponent = AppComponent.this;
                                Provider provider = appComponent.remoteDataSourceProvider;
                                if (provider == null) {
                                    provider = appComponent.new ComponentProvider<>(4);
                                    appComponent.remoteDataSourceProvider = provider;
                                }
                                // Same SessionInitializer wrapper as MainViewModelFactory.
                                return (T) new TutorialViewModelFactory(provider);
                            }
                        case 34:
                            return (T) new UpdateReceiverViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 35:
                            // LiveSession::getInstance serves as the Provider, so each get() asks
                            // LiveSession for its instance instead of caching one in this
                            // component.
                            return (T) new AddNewAddressViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this),
                                LiveSession::getInstance,
                                AppComponent.getMergeAnalyticsHelperProvider(AppComponent.this));
                        case 36:
                            // Takes the jet repository (id 6), not the newer product repository
                            // (id 5).
                            return (T) new JetAddressSelectionViewModelFactory(
                                AppComponent.getJetProductRepositoryProvider(AppComponent.this),
                                LiveSession::getInstance,
                                AppComponent.getMergeAnalyticsHelperProvider(AppComponent.this));
                        case 37:
                            // Receives the id 5 wrapper, the same ProductRepository that
                            // injectSameDeliveryDistrictActivity sets on the activity.
                            return (T) new SameDeliveryDistrictViewModelFactory(
                                AppComponent.getNewProductRepositoryProvider(AppComponent.this));
                        case 38:
                            return (T) new DynamicProductViewModelFactory(
                                AppComponent.getNewProductRepositoryProvider(AppComponent.this));
                        case 39:
                            // A new wallet provider per view model: it keeps the session token
                            // it was built with.
                            return (T) new MasterpassOtpViewModelFactory(
                                AppComponent.getNewProductRepositoryProvider(AppComponent.this),
                                () -> new MasterpassProvider(ApplicationContextModule_ProvideContextFactory
                                    .provideContext(AppComponent.this.applicationContextModule)),
                                LiveSession::getInstance,
                                AppComponent.getMergeAnalyticsHelperProvider(AppComponent.this));
                        case 40:
                            // User repository, LiveSession and analytics helper, as on the add
                            // address screen.
                            return (T) new ChooseAddressViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this),
                                LiveSession::getInstance,
                                AppComponent.getMergeAnalyticsHelperProvider(AppComponent.this));
                        case 41:
                            // No analytics helper here, only the user repository and LiveSession.
                            return (T) new EditAddressViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this),
                                LiveSession::getInstance);
                        case 42:
                            return (T) new SavePhoneViewModelFactory(
                                AppComponent.getUserRepositoryProvider(AppComponent.this));
                        case 43:
                            // As in case 39, each call of the supplier lambda builds a new
                            // MasterpassProvider on the application context.
                            return (T) new MasterpassCardListViewModelFactory(
                                AppComponent.getNewProductRepositoryProvider(AppComponent.this),
                                () -> new MasterpassProvider(ApplicationContextModule_ProvideContextFactory
                                    .provideContext(AppComponent.this.applicationContextModule)),
                                AppComponent.getMergeAnalyticsHelperProvider(AppComponent.this));
                        case 44:
                            // Same supplier of new wallet providers, plus LiveSession and the
                            // analytics helper.
                            return (T) new MasterpassAddNewCardViewModelFactory(
                                AppComponent.getNewProductRepositoryProvider(AppComponent.this),
                                () -> new MasterpassProvider(ApplicationContextModule_ProvideContextFactory
                                    .provideContext(AppComponent.this.applicationContextModule)),
                                LiveSession::getInstance,
                                AppComponent.getMergeAnalyticsHelperProvider(AppComponent.this));
                        case 45:
                            // Same four providers as the add card factory.
                            return (T) new Masterpass3DValidationViewModelFactory(
                                AppComponent.getNewProductRepositoryProvider(AppComponent.this),
                                () -> new MasterpassProvider(ApplicationContextModule_ProvideContextFactory
                                    .provideContext(AppComponent.this.applicationContextModule)),
                                LiveSession::getInstance,
                                AppComponent.getMergeAnalyticsHelperProvider(AppComponent.this));
                        case 46:
                            // Same wallet provider supplier, without a session provider.
                            return (T) new PaymentSummaryViewModelFactory(
                                AppComponent.getNewProductRepositoryProvider(AppComponent.this),
                                () -> new MasterpassProvider(ApplicationContextModule_ProvideContextFactory
                                    .provideContext(AppComponent.this.applicationContextModule)),
                                AppComponent.getMergeAnalyticsHelperProvider(AppComponent.this));
                        case 47: // same-day product detail
                            // Same jet repository wrapper as address selection, plus the analytics
                            // helper.
                            return (T) new JetProductDetailViewModelFactory(
                                AppComponent.getJetProductRepositoryProvider(AppComponent.this),
                                AppComponent.getMergeAnalyticsHelperProvider(AppComponent.this));
                        default:
                            // An id outside 0 to 47 means a map entry and this switch are out of
                            // step.
                            throw new AssertionError(providerId);
                    }
                }
            }

            /**
             * One per fragment; its view model providers come from the enclosing activity
             * component, so a fragment and its activity map each key to the same cached wrapper
             * objects.
             */
            public final class FragmentComponentImpl extends FragmentComponentBase {
                /**
                 * The fragment whose arguments seed the saved state of its view models.
                 */
                public final Fragment fragment;

                /**
                 * The second argument is not read.
                 */
                public FragmentComponentImpl(Fragment fragment2, ApplicationModuleHolder placeholder) {
                    this.fragment = fragment2;
                }

                @Override
                public void injectMyAccountFragment(MyAccountFragment myAccountFragment) {
                    // Same shared AuthEvents as the activity screens.
                    myAccountFragment.liveSession = AppComponent.getLocalDataSource(AppComponent.this);
                }

                /**
                 * Same scheme as the activity version, with the fragment as owner and its
                 * arguments as default saved state arguments.
                 */
                @Override
                public Set<ViewModelProvider.Factory> getViewModelFactories() {
                    Fragment fragment = this.fragment;
                    Application applicationContext = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(AppComponent.this.applicationContextModule).getApplicationContext();
                    Preconditions.checkNotNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
                    // Uses the enclosing activity component's map, so ids 0 to 34 reuse the
                    // wrappers cached there.
                    Map map = ActivityComponentImpl.this.getViewModelProviders();
                    // Fragment arguments may be null; the fragment itself supplies the saved state
                    // registry and view model store.
                    Bundle arguments = fragment.getArguments();
                    SavedStateViewModelFactory delegateFactory = new SavedStateViewModelFactory(applicationContext, fragment, arguments);
                    HiltViewModelFactory viewModelFactory = new HiltViewModelFactory(fragment, arguments, delegateFactory, map);
                    Preconditions.checkNotNull(viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
                    return Collections.singleton(viewModelFactory);
                }

                @Override
                public void injectCartFragment(CartFragment cartFragment) {
                    // Shared session and shared analytics helper, as on the activity screens.
                    cartFragment.liveSession = AppComponent.getLocalDataSource(AppComponent.this);
                    cartFragment.mergeAnalyticsHelper = AppComponent.getMergeAnalyticsHelper(AppComponent.this);
                }

                @Override
                public void injectHomeFragment(HomeFragment homeFragment) {
                    // Sets the session only.
                    homeFragment.liveSession = AppComponent.getLocalDataSource(AppComponent.this);
                }

                @Override
                public void injectSearchFragment(SearchFragment searchFragment) {
                }

                @Override
                public void injectFacebookAlbumFragment(FacebookAlbumFragment facebookAlbumFragment) {
                }
            }

            /**
             * Collects the fragment before build; a new instance is made for each
             * fragmentComponentBuilder call.
             */
            public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
                public Fragment fragment;

                public FragmentComponentBuilderImpl(ApplicationModuleHolder placeholder) {
                }

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    // Rejects null at once with a NullPointerException, so build only has to check
                    // that the setter was called.
                    this.fragment = Preconditions.checkNotNull(fragment);
                    return this;
                }

                @Override
                public FragmentComponentImpl build() {
                    // Throws IllegalStateException when fragment(...) was never called.
                    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    // Each build makes a new fragment component; the second argument is null and
                    // not read.
                    return new FragmentComponentImpl(fragment, null);
                }
            }
        }

        /**
         * Collects the activity before build; a new instance comes from each
         * activityComponentBuilder call.
         */
        public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
            public Activity activity;

            public ActivityComponentBuilderImpl(ApplicationModuleHolder placeholder) {
            }

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // Rejects null at once, as the fragment builder does.
                this.activity = Preconditions.checkNotNull(activity);
                return this;
            }

            @Override
            public ActivityComponentImpl build() {
                // Throws IllegalStateException when activity(...) was never called.
                Preconditions.checkBuilderRequirement(activity, Activity.class);
                return new ActivityComponentImpl(activity, null);
            }
        }
    }

    /**
     * Builds an activity-retained component with no inputs; each build makes a new one.
     */
    public final class ApplicationComponentBuilder implements ActivityRetainedComponentBuilder {
        public ApplicationComponentBuilder(ApplicationModuleHolder placeholder) {
        }

        @Override
        public ActivityRetainedComponentImpl build() {
            // The argument is null and not read by the constructor.
            return new ActivityRetainedComponentImpl(null);
        }
    }

    // The id selects which application-level binding this provider returns.
    public final class ComponentProvider<T> implements Provider<T> {

        /**
         * Selects the binding get() returns: 0 CartRepository, 1 UserRepository, 2 AuthEvents, 3
         * merge analytics helper, 4 SessionInitializer, 5 ProductRepository, 6
         * JetProductRepository.
         */
        public final int providerId;

        public ComponentProvider(int providerId) {
            this.providerId = providerId;
        }

        /**
         * Every case returns a memoized instance, so repeated get() calls on one wrapper, or on
         * two wrappers with the same id, give the same object.
         */
        @Override
        public T get() {
            switch (providerId) {
                case 0:
                    {
                        AppComponent appComponent = AppComponent.this;
                        // Same double-checked build as the static getters, written inline; the
                        // sentinel read before locking is the lock.
                        Object cartRepository = appComponent.cartRepository;
                        if (cartRepository instanceof MemoizedSentinel) {
                            synchronized (cartRepository) {
                                Object current = appComponent.cartRepository;
                                if (current instanceof MemoizedSentinel) {
                                    // getApiRepository runs inside this lock and on first use
                                    // takes the apiRepository, apiService, retrofit and
                                    // okHttpClient locks in turn.
                                    current = appComponent.networkModule.provideCartRepository(appComponent.getApiRepository(),
                                            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
                                    reentrantCheck(appComponent.cartRepository, current);
                                    appComponent.cartRepository = current;
                                }
                                cartRepository = current;
                            }
                        }
                        return (T) cartRepository;
                    }
                case 1:
                    {
                        AppComponent appComponent = AppComponent.this;
                        Object userRepository = appComponent.userRepository;
                        if (userRepository instanceof MemoizedSentinel) {
                            synchronized (userRepository) {
                                Object current = appComponent.userRepository;
                                if (current instanceof MemoizedSentinel) {
                                    // Built like the cart repository, from the shared API
                                    // repository and the application context.
                                    current = appComponent.networkModule.provideUserRepository(appComponent.getApiRepository(),
                                            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
                                    reentrantCheck(appComponent.userRepository, current);
                                    appComponent.userRepository = current;
                                }
                                userRepository = current;
                            }
                        }
                        return (T) userRepository;
                    }
                case 2:
                    // Delegates to the static getter, so id 2 and direct field injection share one
                    // AuthEvents.
                    return (T) AppComponent.getLocalDataSource(AppComponent.this);
                case 3:
                    // Delegates likewise, so factories and screens share one analytics helper.
                    return (T) AppComponent.getMergeAnalyticsHelper(AppComponent.this);
                case 4:
                    {
                        AppComponent appComponent = AppComponent.this;
                        Object sessionInitializer = appComponent.sessionInitializer;
                        if (sessionInitializer instanceof MemoizedSentinel) {
                            synchronized (sessionInitializer) {
                                Object current = appComponent.sessionInitializer;
                                if (current instanceof MemoizedSentinel) {
                                    // Built from the shared API repository and context, like ids 0
                                    // and 1.
                                    current = appComponent.networkModule.provideSessionInitializer(appComponent.getApiRepository(),
                                            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
                                    reentrantCheck(appComponent.sessionInitializer, current);
                                    appComponent.sessionInitializer = current;
                                }
                                sessionInitializer = current;
                            }
                        }
                        return (T) sessionInitializer;
                    }
                case 5:
                    {
                        AppComponent appComponent = AppComponent.this;
                        Object repository = appComponent.newProductRepository;
                        if (repository instanceof MemoizedSentinel) {
                            synchronized (repository) {
                                Object current = appComponent.newProductRepository;
                                if (current instanceof MemoizedSentinel) {
                                    // Only the API repository is passed, no context.
                                    current = appComponent.networkModule.provideProductRepository(appComponent.getApiRepository());
                                    reentrantCheck(appComponent.newProductRepository, current);
                                    appComponent.newProductRepository = current;
                                }
                                repository = current;
                            }
                        }
                        return (T) repository;
                    }
                case 6:
                    {
                        AppComponent appComponent = AppComponent.this;
                        Object repository = appComponent.jetProductRepository;
                        if (repository instanceof MemoizedSentinel) {
                            synchronized (repository) {
                                Object current = appComponent.jetProductRepository;
                                if (current instanceof MemoizedSentinel) {
                                    // Built from the shared API repository and the application
                                    // context.
                                    current = appComponent.networkModule.provideJetProductRepository(appComponent.getApiRepository(),
                                            ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule));
                                    reentrantCheck(appComponent.jetProductRepository, current);
                                    appComponent.jetProductRepository = current;
                                }
                                repository = current;
                            }
                        }
                        return (T) repository;
                    }
                default:
                    // Only ids 0 to 6 are handed out by the getters and by cases 11 and 33 above.
                    throw new AssertionError(this.providerId);
            }
        }
    }
}
