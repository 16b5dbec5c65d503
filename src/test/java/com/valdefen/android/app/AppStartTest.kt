/*
 * Runs the app under Robolectric against a ShopServer started fresh for each test, with
 * NetworkModule.baseUrl pointed at it before any screen or repository is built. Tests drive
 * screens through AppStart: launch, followToMain, start, runUntil, runFor and texts. They seed
 * backend state either through repositories made from NetworkModule's providers or through
 * ShopSettings. Order matters: @Before sets the URL, the test runs, and @After closes AppStart's
 * screens before the server stops.
 */
package com.valdefen.android.app

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.api.request.CartRepository
import app.api.request.PhotoUploadCall
import app.cart.CartFragment
import app.home.HomeFragment
import app.module.NetworkModule
import app.remote.request.CredentialLoginRequest
import app.remote.request.SaveReceiverRequest
import app.remote.request.UserRepository
import app.search.SearchFragment
import com.valdefen.android.ui.fennefen.FenneFenActivity
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity
import com.valdefen.android.utility.Constants.ArgumentsConstants
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.ShopServer
import stubs.backend.ShopSettings
import tr.com.drarenor.valdefen.R

/**
 * The app as it joins itself: the manifest's Application builds the injection graph, the launcher
 * is started as Android starts it, and the screens talk to the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private lateinit var server: ShopServer
    /**
     * A getter rather than a stored value, so each read returns the Application of the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        // Port 0 lets the server take any free port, so the URL is read back from the server
        // rather than assumed.
        server = ShopServer.start(0)
        // Set before anything builds a Retrofit client, so both the app's calls and the helpers'
        // calls reach this server.
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stopBackend() {
        // Screens are closed first, so none is still calling the server when it stops.
        AppStart.close()
        server.stop()
    }

    @Test
    fun startReachesMainWithTheHomeFeed() {
        // Confirms that Robolectric built the manifest's Application class, which sets up
        // injection for every screen below.
        assertTrue(app is ValdefenApp)
        val splash = AppStart.launch(app)
        val main = AppStart.followToMain(splash)
        assertTrue(main is MainActivity)

        val feed = AppStart.awaitHomeFeed(main as MainActivity)
        // The feed must hold at least one item from the server, not just have an adapter attached.
        assertTrue(feed.adapter!!.itemCount > 0)
        assertTrue(AppStart.texts(main.window.decorView).isNotEmpty())
    }

    @Test
    fun forcedUpdateOffersOnlyTheUpdate() {
        // With the server's minimum version raised, the splash must stop at a single AlertDialog
        // and not move on.
        ShopSettings.set(server, "minVersion", "9.0.0")
        val splash = AppStart.launch(app)
        AppStart.runUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }

        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        // Positive shown and negative hidden leave the update as the only choice the dialog
        // offers.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility)
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        // A second of looper time gives any delayed navigation a chance to run; none may start.
        AppStart.runFor(1_000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun firstRunStoresTheCountryThenOpensMain() {
        val users = users()
        // With the country id cleared to -1, firstRun() must be false before the start; afterwards
        // it must be true and the stored id must equal the server's default.
        users.setCurrentCountryId(-1)
        assertTrue(!users.firstRun())
        AppStart.followToMain(AppStart.launch(app))

        assertTrue(users.firstRun())
        assertEquals(ShopSettings.defaultCountryId(server), users.preferenceHelper.getCountryId())
    }

    @Test
    fun storedLoginRefreshesTheSessionThenOpensMain() {
        val users = users()
        signIn(users)
        users.setFirstRunFinish()
        // The key is saved and then blanked, so the assertion can only pass if the start path
        // fetches the same key again from the stored login.
        val key = users.preferenceHelper.getAccessKey()
        users.preferenceHelper.setAccessKey("")

        AppStart.followToMain(AppStart.launch(app))

        assertEquals(key, users.preferenceHelper.getAccessKey())
    }

    @Test
    fun basketTabListsTheServersBasket() {
        val users = users()
        signIn(users)
        // last() blocks until the flow ends, so the server's basket holds the uploaded item before
        // the screen asks for it.
        runBlocking { PhotoUploadCall(carts(), 302).asFlow().last() }

        // The tabPosition extra of 3 must open Main on the basket tab, as the CartFragment
        // assertion checks.
        val main = AppStart.start(Intent(app, MainActivity::class.java).putExtra("tabPosition", 3)) as MainActivity
        val list = main.findViewById<RecyclerView>(R.id.cartRcv)
        // The list or its adapter may not exist yet; waiting on the adapter avoids a null at the
        // count below.
        AppStart.runUntil { list?.adapter != null }

        assertTrue(main.tabManager!!.currentFragment is CartFragment)
        // Exactly one row, matching the one upload above.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(main.findViewById<TextView>(R.id.totalPrice).text.isNotBlank())
    }

    @Test
    fun backAtTheRootWalksTheTabHistoryThenLeaves() {
        val main = AppStart.start(Intent(app, MainActivity::class.java)) as MainActivity
        // Tab history is Home, Search, Cart: back goes to Search, then to Home, and only a third
        // back finishes the activity.
        main.bottomNav!!.selectedItemId = R.id.search
        main.bottomNav!!.selectedItemId = R.id.cart
        AppStart.runFor(100)

        main.onBackPressed()
        assertTrue(main.tabManager!!.currentFragment is SearchFragment)
        main.onBackPressed()
        assertTrue(main.tabManager!!.currentFragment is HomeFragment)
        assertTrue(!main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun checkoutPaysWithTheTestCardAndReachesPaymentComplete() {
        val users = users()
        signIn(users)
        val carts = carts()
        runBlocking { PhotoUploadCall(carts, 302).asFlow().last() }
        // The cast to Success throws if the save failed, which fails the test at this step.
        val receiverId = runBlocking {
            val saved = SaveReceiverRequest(
                users, 0, "Ann Lee", "Moda Cad. 1", "Kadıköy", "İstanbul", "5551234567", null,
                "34", "90", "1", "34710", "Moda"
            ).asFlow().last()
            (saved as app.api.base.Resource.Success).data.body()!!.id!!
        }

        // The receiver id lets the payment screen pay to the address saved above.
        val pay = AppStart.start(Intent(app, FenneFenActivity::class.java)
            .putExtra(ArgumentsConstants.ARG_RECEIVER_ID, receiverId)) as FenneFenActivity
        AppStart.runFor(500)
        // Card number, expiry, CVC and the ticked checkbox make up the form that continue submits.
        pay.fenneFenBinding.creditCardEt.setText("4111111111111111")
        pay.fenneFenBinding.expiryDateEt.setText("12/39")
        pay.fenneFenBinding.cvcEt.setText("123")
        pay.fenneFenBinding.checkoutSC.isChecked = true
        pay.fenneFenBinding.continueBtn.performClick()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        AppStart.runUntil { shadowOf(pay).peekNextStartedActivity() != null }

        val next = shadowOf(pay).nextStartedActivity
        assertEquals(PaymentCompleteActivity::class.java.name, next.component!!.className)
        // -1 is the default when the extra is missing, so a positive id proves one was passed.
        val transactionId = next.getIntExtra(ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID, -1)
        assertTrue(transactionId > 0)
        val done = AppStart.start(next)
        AppStart.runFor(500)
        // Spaces around the id stop a partial match: id 7 matches " 7 " but not the " 17 " of
        // another number.
        assertTrue(AppStart.texts(done.window.decorView).any { it.contains(" $transactionId ") })
    }

    /**
     * A fresh repository per call, built from NetworkModule's providers over a new ApiService.
     */
    private fun users(): UserRepository =
        NetworkModule().provideUserRepository(ApiHelperImpl(api()), app)

    private fun carts(): CartRepository =
        NetworkModule().provideCartRepository(ApiHelperImpl(api()), app)

    private fun api() = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(app)).create(ApiService::class.java)

    /**
     * Awaits the login flow to its end, then refreshSession, so later calls and screens run as the
     * signed-in user.
     */
    private fun signIn(users: UserRepository) {
        runBlocking { CredentialLoginRequest(users, "demo@valdefen.test", "demo1234").asFlow().last() }
        users.refreshSession()
    }
}
