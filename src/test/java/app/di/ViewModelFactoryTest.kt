/*
 * Builds the view-model factory chain by hand and checks it works. Classes named in a map of
 * providers are built by their assisted factories. Anything else goes to a
 * SavedStateViewModelFactory. Asking a ViewModelProvider for HomeViewModel must therefore produce
 * one holding the exact cart repository handed to its factory. That model must then load a
 * non-empty home feed from the local ShopServer.
 */
package app.di

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.hilt.lifecycle.HiltViewModelFactory
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.home.HomeViewModelFactory
import app.module.NetworkModule
import com.valdefen.android.ui.home.fragment.HomeViewModel
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.ShopServer

/**
 * The default view-model factory the screens' bases get from the activity component (the
 * factory over the map of view-model class names to their factories): `by viewModels()` of the
 * home tab gets a HomeViewModel on the network module's cart repository, which loads the home
 * feed from the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {

    private lateinit var server: ShopServer

    @Before
    fun start() {
        server = ShopServer.start(0)
        // Set before each test, so the Retrofit built inside the test points at this server.
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun homeViewModelGetsItsRepositoryAndLoadsTheFeed() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val context = activity.application
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        val carts = NetworkModule().provideCartRepository(ApiHelperImpl(api), context)
        // The key is the class's full name, which is how HiltViewModelFactory looks up the
        // assisted factory for a requested class.
        val factories = mapOf<String, Provider<ViewModelAssistedFactory<out ViewModel>>>(
            HomeViewModel::class.java.name to Provider { HomeViewModelFactory(Provider { carts }) })
        // The saved-state factory is the fallback used for classes that are not in the map.
        val factory = HiltViewModelFactory(activity, activity.intent.extras,
            SavedStateViewModelFactory(context, activity, activity.intent.extras), factories)

        val model = ViewModelProvider(activity, factory).get(HomeViewModel::class.java)
        // Checks that the factory passed on the same instance rather than building another
        // repository.
        assertSame(carts, model.productRepository)

        model.getHomeFeed(null)
        val end = System.currentTimeMillis() + 10_000
        // Runs the main looper for up to ten seconds until the feed arrives. A timeout falls
        // through to the assertion, which then prints whatever value was last posted.
        while (model.homeFeedEvent.value !is Resource.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val feed = model.homeFeedEvent.value
        assertTrue("$feed", feed is Resource.Success && feed.data.body()!!.homeFeed.isNotEmpty())
    }
}
