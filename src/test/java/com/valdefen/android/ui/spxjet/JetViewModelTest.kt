/*
 * Wires a JetViewModel to the ShopServer stub through the app's network providers. It fires three
 * listener callbacks, then drains everything the view model put on its events channel. The server
 * starts before each test, with its base URL placed in NetworkModule before the model's client is
 * built, and stops after. The expected list shows that the message-bar action adds no event while
 * the category and product clicks arrive in call order. The analytics helper is assembled by hand
 * around a Facebook helper made without its constructor.
 */
package com.valdefen.android.ui.spxjet

import android.os.Looper
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.data.preference.PreferenceHelperImpl
import app.module.NetworkModule
import com.valdefen.android.data.remote.repository.jet.JetProductRepository
import com.valdefen.android.ui.spxjet.JetViewModel.NavigationEvent
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.FacebookAnalyticsHelper
import com.valdefen.android.utility.analytics.FirebaseAnalyticsHelper
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.ShopServer

/**
 * The jet home's feed clicks: categories and products leave as navigation events, in order.
 */
@RunWith(RobolectricTestRunner::class)
class JetViewModelTest {

    private lateinit var server: ShopServer
    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.stop()
    }

    /** The Facebook logger needs an initialised Facebook SDK; an instance made without its constructor stands in. */
    private fun analytics(): MergeAnalyticsHelper {
        // Reads the Unsafe singleton from its private theUnsafe field by reflection.
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        // allocateInstance creates the object without running any constructor or field
        // initialiser, so its fields hold default values such as null, 0 and false.
        val facebook = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FacebookAnalyticsHelper::class.java) as FacebookAnalyticsHelper
        return MergeAnalyticsHelper(context, FirebaseAnalyticsHelper(context), facebook)
    }

    @Test
    fun feedClicksBecomeNavigationEvents() {
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        val model = JetViewModel(JetProductRepository(ApiHelperImpl(api), PreferenceHelperImpl(context, Constants.App.PREF_NAME)), analytics())

        model.listener.onCategoryClick(3, "Mugs")
        // Passes null. The expected list holds no event for this call.
        model.listener.onMessageBarActionClick(null)
        model.listener.onProductClick(106)
        // Runs whatever the listeners posted to the main looper before the channel is read.
        shadowOf(Looper.getMainLooper()).idle()

        // tryReceive gives a failed result once the channel is empty, and getOrNull turns that
        // into null. generateSequence stops at the first null, so this collects every queued event
        // without suspending.
        val events = generateSequence { model.events.tryReceive().getOrNull() }.toList()
        assertEquals(listOf(NavigationEvent.NavigateJetCategory(3, "Mugs"), NavigationEvent.NavigateProductDetail(106)), events)
    }
}
