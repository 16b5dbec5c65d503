/*
 * Runs the app's address-book, courier and place-lookup calls against a ShopServer that each test
 * starts in startServer and stops in stopServer. Every test builds its own ApiService through
 * NetworkModule, and it does so only after NetworkModule.baseUrl has been set to the server's
 * baseUrl. Calls are driven synchronously: body() blocks on the last emission of a
 * NetworkBoundRepository flow, and the use cases are read the same way with runBlocking and
 * last(). The first test must sign in, refresh the session and save two receivers, in that order,
 * before the address and courier lists have anything to return.
 */
package com.valdefen.android.data.remote.repository

import app.api.base.NetworkBoundRepository
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.data.preference.PreferenceHelperImpl
import app.module.NetworkModule
import app.remote.request.CredentialLoginRequest
import app.remote.request.SaveReceiverRequest
import com.valdefen.android.data.remote.model.CargoListResponse
import com.valdefen.android.data.remote.model.address.AddressListResponse
import com.valdefen.android.data.remote.repository.jet.JetProductRepository
import com.valdefen.android.data.remote.repository.product.ProductRepository
import com.valdefen.android.data.remote.repository.user.AddressListUseCase
import com.valdefen.android.data.remote.repository.user.CargoListUseCase
import com.valdefen.android.data.remote.result.JetProductResult
import com.valdefen.android.utility.Constants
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
 * The newer address screens' use cases and the jet places against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class AddressBookAndJetTest {

    private lateinit var server: ShopServer
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh ApiHelperImpl over a new Retrofit service on each call. Tests call it only
     * after startServer has set the base URL.
     */
    private fun apiHelper() = ApiHelperImpl(
        NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
    )

    /**
     * Takes the flow's final emission and casts it to Resource.Success, so a final Loading or
     * failure throws ClassCastException and fails the test. The !! also fails the test when the
     * response has no body.
     */
    private fun <T> body(request: NetworkBoundRepository<T, *>): T =
        (runBlocking { request.asFlow().last() } as Resource.Success).data.body()!!

    @Before
    fun startServer() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun addressBookSelectsTheGivenAddressAndOffersJetOnlyWhereACityCourierServes() {
        val users = NetworkModule().provideUserRepository(apiHelper(), context)
        // The login result goes through body(), so a refused sign-in stops the test here rather
        // than at a later call.
        body(CredentialLoginRequest(users, "demo@valdefen.test", "demo1234"))
        // Runs after the login and before any receiver is saved, so the saves below are made with
        // the new session.
        users.refreshSession()
        // The server assigns the saved receiver's id and returns it in the response. The !!
        // requires that id to be present.
        val istanbul = body(SaveReceiverRequest(users, 0, "Ada", "Moda Cd. 1", "Kadıköy", null, "5551112233", null, "34", "90", "1", null, "Moda")).id!!
        val izmir = body(SaveReceiverRequest(users, 0, "Ege", "Kordon 2", "Konak", null, "5554445566", null, "35", "90", "1", null, null)).id!!

        // Passing izmir makes that address the selected one: the book lists both addresses in the
        // order they were saved, and isSelected is true only for the second.
        val book = runBlocking { AddressListUseCase(users, izmir).execute().last() } as JetProductResult.Success
        val addresses = (book.data as AddressListResponse).addresses!!
        assertEquals(listOf(istanbul, izmir), addresses.map { it.id })
        assertEquals(listOf(false, true), addresses.map { it.isSelected })

        // With the third argument true, the Istanbul address gets a single courier. The Izmir
        // address comes back as ApiFail, not as an empty Success.
        val jet = runBlocking { CargoListUseCase(users, istanbul, true).execute().last() } as JetProductResult.Success
        assertEquals(listOf("Aras Kargo"), (jet.data as CargoListResponse).data!!.map { it.name })
        assertTrue(runBlocking { CargoListUseCase(users, izmir, true).execute().last() } is JetProductResult.ApiFail)
    }

    @Test
    fun jetPlacesGoFromCityToTownToHood() {
        // The repository reads and writes preferences under Constants.App.PREF_NAME, the same
        // store the app uses.
        val jet = JetProductRepository(apiHelper(), PreferenceHelperImpl(context, Constants.App.PREF_NAME))
        runBlocking {
            assertTrue(jet.getCities().any { it.id == 34 })
            assertEquals(listOf("Kadıköy", "Beşiktaş"), jet.getTowns(34).map { it.name })
            assertEquals(340102, jet.getHoods(3401).first { it.name == "Fenerbahçe" }.id)
        }
    }

    @Test
    fun sameDayDeliveryReachesOnlyTheCitiesOfACityCourier() {
        // Each entry has the form "district, city". The !! requires the sameDayDelivery list to be
        // present.
        val districts = runBlocking { ProductRepository(apiHelper()).getSameDeliveryDistricts() }.sameDayDelivery!!
        assertTrue(districts.contains("Kadıköy, İstanbul") && districts.contains("Çankaya, Ankara"))
        // No entry ends in İzmir, which agrees with the first test, where the Izmir address had no
        // courier.
        assertTrue(districts.none { it.endsWith("İzmir") })
    }
}
