/*
 * Drives AddNewAddressViewModel against a ShopServer started in start and stopped in stop, and
 * reads results both from model state and from the events left in its eventChannel. The first test
 * signs in, saves one receiver and loads countries and cities. It then places that receiver in the
 * model's _addressList by hand and deletes it, checking the emitted events and that the address
 * book is empty afterwards. The second test loads the hoods of one town without signing in.
 * events() drains the channel and consumes what it returns, so each call only sees events emitted
 * since the previous one.
 */
package com.valdefen.android.ui.addnewaddress

import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.module.NetworkModule
import app.remote.request.CredentialLoginRequest
import app.remote.request.SaveReceiverRequest
import com.valdefen.android.data.remote.model.address.AddressListModel
import com.valdefen.android.data.remote.model.address.AddressListResponse
import com.valdefen.android.data.remote.repository.user.AddressListUseCase
import com.valdefen.android.data.remote.result.JetProductResult
import com.valdefen.android.data.session.LiveSession
import com.valdefen.android.ui.addnewaddress.AddNewAddressViewModel.UiEvent
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.FacebookAnalyticsHelper
import com.valdefen.android.utility.analytics.FirebaseAnalyticsHelper
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import app.api.base.Resource
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.ShopServer

/**
 * The address form against the backend replacement: it starts on Türkiye with its cities, and
 * deletes the address it was opened with.
 */
@RunWith(RobolectricTestRunner::class)
class AddNewAddressViewModelTest {

    private lateinit var server: ShopServer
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
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        val facebook = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, FacebookAnalyticsHelper::class.java) as FacebookAnalyticsHelper
        // Only the Facebook part is built without its constructor; the Firebase helper and the
        // merge helper are constructed normally with the application context.
        return MergeAnalyticsHelper(context, FirebaseAnalyticsHelper(context), facebook)
    }

    /**
     * tryReceive gives a failed result once the channel is empty, and getOrNull turns that into
     * null. generateSequence stops at the first null, so the list holds, in order, every event
     * buffered so far, without suspending.
     */
    private fun events(model: AddNewAddressViewModel) =
        generateSequence { model.eventChannel.tryReceive().getOrNull() }.toList()

    @Test
    fun startsOnTurkeyWithItsCitiesAndDeletesTheOpenedAddress() {
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        val users = NetworkModule().provideUserRepository(ApiHelperImpl(api), context)
        // The login result is not checked here. A refused login would show up at the save below,
        // whose result is cast to Success.
        runBlocking { CredentialLoginRequest(users, "demo@valdefen.test", "demo1234").asFlow().last() }
        users.refreshSession()
        // The cast to Resource.Success is needed so the saved receiver's id can be read from the
        // body further down.
        val saved = runBlocking {
            SaveReceiverRequest(users, 0, "Ada", "Moda Cd. 1", "Kadıköy", null, "5551112233", null, "34", "90", "1", null, "Moda").asFlow().last()
        } as Resource.Success
        val model = AddNewAddressViewModel(users, LiveSession(), analytics())

        runBlocking { model.loadCountries() }
        assertEquals(Constants.CountryId.TURKEY, model.selectedCountry?.id)
        // This drain consumes the country events. Whatever loadCities emits stays buffered until
        // the drain after the delete.
        assertTrue(events(model).any { it is UiEvent.SetupCountryListDialog && it.countryList.size == 4 })
        runBlocking { model.loadCities() }
        assertTrue(model.cities.any { it.id == 34 })

        // Fills the model's address slot with the saved receiver's id and the values 90 and 34
        // that were sent when saving, with isSelected false and every other field null, so that
        // deleteAddress acts on that receiver.
        model._addressList.set(AddressListModel(saved.data.body()!!.id, null, null, null, null, null, null, null, 90,
            null, 34, null, null, null, null, null, false))
        runBlocking { model.deleteAddress() }
        // drop(3) discards the first three events buffered since the last drain. The assertion
        // fixes the tail to exactly Loading, Reset, Finished, in that order.
        assertEquals(listOf(UiEvent.Loading, UiEvent.Reset, UiEvent.Finished), events(model).drop(3))
        // Passing null selects no address. Only the list's contents matter here.
        val book = runBlocking { AddressListUseCase(users, null).execute().last() } as JetProductResult.Success
        // orEmpty makes both a null list and an empty list pass.
        assertEquals(emptyList<AddressListModel>(), (book.data as AddressListResponse).addresses.orEmpty())
    }

    @Test
    fun aTownsHoodsSetUpTheHoodList() {
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        val users = NetworkModule().provideUserRepository(ApiHelperImpl(api), context)
        val model = AddNewAddressViewModel(users, LiveSession(), analytics())

        runBlocking { model.loadHoods(3401) }
        // single() requires exactly one hood-list event. The hood names must arrive in the
        // server's order.
        val hoods = events(model).filterIsInstance<UiEvent.SetupHoodListDialog>().single().hoodList
        assertEquals(listOf("Moda", "Fenerbahçe", "Göztepe"), hoods.map { it.hoodName })
    }
}
