/*
 * Drives JetProductDetailViewModel over a JetProductRepository and a ShopServer, and checks what
 * the model asks for after loading product 102, which depends on the hood stored in preferences.
 * The tests write to the same PreferenceHelperImpl that start gives the repository, using
 * pickHood, so a hood must be saved before getJetProductDetail runs. next() polls the eventChannel
 * while idling the main looper and skips loading events. Each call therefore returns the next
 * event that matters: first the product detail, then the address request, the invalid-hood event
 * or the date picker. The last test picks a delivery slot and expects a navigation event carrying
 * the picked hood.
 */
package com.valdefen.android.ui.jetproductdetail

import android.os.Looper
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.data.preference.PreferenceHelperImpl
import app.module.NetworkModule
import com.google.gson.Gson
import com.valdefen.android.data.remote.model.jet.AddressPlaceModel
import com.valdefen.android.data.remote.model.jet.SelectedJetAddressModel
import com.valdefen.android.data.remote.repository.jet.JetProductRepository
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.FacebookAnalyticsHelper
import com.valdefen.android.utility.analytics.FirebaseAnalyticsHelper
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.ui.jetproductdetail.JetProductDetailViewModel.JetProductDetailEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.ShopServer

/**
 * The jet product detail against the backend replacement: with no picked hood it asks for an
 * address, in a hood no city courier serves it says so, else it offers delivery times and goes on
 * with the one picked.
 */
@RunWith(RobolectricTestRunner::class)
class JetProductDetailViewModelTest {

    private lateinit var server: ShopServer
    private lateinit var preferences: PreferenceHelperImpl
    private lateinit var model: JetProductDetailViewModel
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        preferences = PreferenceHelperImpl(context, Constants.App.PREF_NAME)
        model = JetProductDetailViewModel(JetProductRepository(ApiHelperImpl(api), preferences), analytics())
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * The paths under test log to Firebase only; the Facebook logger needs an initialised Facebook
     * SDK (which would call out), so an instance made without its constructor stands in.
     */
    private fun analytics(): MergeAnalyticsHelper {
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        val facebook = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FacebookAnalyticsHelper::class.java) as FacebookAnalyticsHelper
        return MergeAnalyticsHelper(context, FirebaseAnalyticsHelper(context), facebook)
    }

    /**
     * Stores the choice as Gson JSON of SelectedJetAddressModel with a null first part. Only the
     * town and hood ids feed the assertions below.
     */
    private fun pickHood(townId: Int, hoodId: Int) = preferences.saveSelectedAddress(
        Gson().toJson(SelectedJetAddressModel(null, AddressPlaceModel(townId, "Town", true), AddressPlaceModel(hoodId, "Hood", true)))
    )

    /** Runs the main looper until an event other than the loading ones arrives. */
    private fun next(): JetProductDetailEvent {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val event = model.eventChannel.tryReceive().getOrNull()
            // The two loading events are dropped here; any other event ends the wait, including an
            // unexpected one, which the caller's assertion then reports.
            if (event != null && event != JetProductDetailEvent.LoadingEvent && event != JetProductDetailEvent.AddressLoadingEvent) return event
            // The loop sleeps only when the channel was empty, so loading events that are already
            // buffered are skipped without delay.
            if (event == null) Thread.sleep(10)
        }
        throw AssertionError("no event")
    }

    @Test
    fun noPickedHoodAsksForAnAddress() {
        // Called without runBlocking. Its events are collected by next(), which also runs the main
        // looper.
        model.getJetProductDetail(102)
        assertEquals(102, (next() as JetProductDetailEvent.SuccessProductDetail).productDetailResponse!!.productDetailModel.id)
        assertEquals(JetProductDetailEvent.OpenAddressEvent, next())
    }

    @Test
    fun hoodWithoutACityCourierIsInvalid() {
        // No city courier serves this hood, so after the detail the model reports InvalidHoodEvent
        // instead of asking for a delivery time.
        pickHood(3501, 350101)
        model.getJetProductDetail(102)
        assertTrue(next() is JetProductDetailEvent.SuccessProductDetail)
        assertEquals(JetProductDetailEvent.InvalidHoodEvent, next())
    }

    @Test
    fun pickedDeliveryTimeGoesOnWithTheSellerProductAndHood() {
        pickHood(3401, 340101)
        // With delivery times enabled, the event after the detail is OpenDatePickerDialog,
        // carrying the days offered.
        model.isDeliveryTimeEnabled = true
        model.getJetProductDetail(102)
        assertTrue(next() is JetProductDetailEvent.SuccessProductDetail)
        val days = (next() as JetProductDetailEvent.OpenDatePickerDialog).deliveryTimes!!
        assertEquals(listOf("Today", "Tomorrow"), days.map { it.displayTitle })

        // Picks the second slot of the second day ("Tomorrow"). The model writes that slot's text
        // to deliveryTimeText and then emits the navigation event with 102, 114 and hood 340101.
        model.deliveryTimeListener.onClick(days[1].childDeliveryTimes!![1])
        assertEquals("14:00-16:00", model.deliveryTimeText.get())
        assertEquals(JetProductDetailEvent.NavigateProductFlow(102, 114, 340101), next())
    }
}
