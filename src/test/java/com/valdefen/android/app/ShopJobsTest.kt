/*
 * Runs each shop task through the app's real screens against a ShopServer started fresh for every
 * test, with NetworkModule.baseUrl pointed at it first. Backend state is seeded in one of two
 * ways: through repositories built from NetworkModule's providers, or by setting values on
 * ShopSettings. Screens are driven through AppStart and Robolectric shadows, and started intents
 * are read back to check navigation. DevicePhotos serves a fixed photo list to the storage picker.
 */
package com.valdefen.android.app

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.api.request.CartRepository
import app.api.request.CreditCardPaymentAltCall
import app.api.request.PayAtDoorCall
import app.api.request.PhotoUploadCall
import app.dialog.info.InfoDialogFragment
import app.myaccount.MyAccountFragment
import app.module.NetworkModule
import app.remote.request.CredentialLoginRequest
import app.remote.request.SaveReceiverRequest
import app.remote.request.UserRepository
import app.session.Session
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.campaigndetail.CampaignDetailActivity
import com.valdefen.android.ui.campaigns.CampaignsActivity
import com.valdefen.android.ui.category.CategoryActivity
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.infosetchat.InfosetChatActivity
import com.valdefen.android.ui.login.LoginActivity
import com.valdefen.android.ui.mergeaccount.MergeAccountActivity
import com.valdefen.android.ui.myaccount.MyAccountActivity
import com.valdefen.android.ui.myorders.MyOrdersActivity
import com.valdefen.android.ui.orderdetail.OrderDetailActivity
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.storage.picker.StoragePickerActivity
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.ui.profile.ProfileActivity
import com.valdefen.android.utility.Constants.ArgumentsConstants
import com.valdefen.android.utility.deeplink.landing.LandingPageActivity
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.ShopServer
import stubs.backend.ShopSettings
import kotlinx.android.synthetic.main.fragment_my_account.*
import tr.com.drarenor.valdefen.R

/** One test per job of JOBS.md, each run through the app against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ShopJobsTest {

    private lateinit var server: ShopServer
    /**
     * A getter, so each read returns the Application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        // Port 0 lets the server take a free port, so the URL comes from the server.
        server = ShopServer.start(0)
        // Set before any Retrofit client is built, so every call in the test reaches this server.
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stopBackend() {
        // Screens close before the server stops, so none is still calling it.
        AppStart.close()
        server.stop()
    }

    /** Job 2: a product link opens the landing page, then splash, then Main opens the product. */
    @Test
    fun productLinkRoutesThroughSplashAndMainToProductDetail() {
        // The category and package limit resolution to this app's browsable activities; single()
        // fails unless exactly one matches.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.valdefen.com/photo-mug-p-102"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        assertEquals(LandingPageActivity::class.java.name, info.name)
        // Started by explicit class, because Robolectric does not route implicit intents by
        // itself.
        val landing = AppStart.start(Intent(link).setClassName(info.packageName, info.name))
        AppStart.runUntil { shadowOf(landing).peekNextStartedActivity() != null }

        // Landing hands on to splash, and splash on to Main, which must then open the product.
        val main = AppStart.followToMain(AppStart.start(shadowOf(landing).nextStartedActivity))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, next.component!!.className)
        // The product id must be 102, the number at the end of the link's path.
        assertEquals(102, next.getIntExtra(ArgumentsConstants.ARG_PRODUCT_ID, -1))
    }

    /** Job 11: e-mail login stores the session and closes the login screen. */
    @Test
    fun mailLoginStoresTheSessionAndGoesBack() {
        val users = users()
        // -1 is the value with nothing stored; after login it must differ.
        assertEquals(-1, users.preferenceHelper.getLoggedInMode())
        val login = AppStart.start(Intent(app, LoginActivity::class.java)) as LoginActivity
        login.activityLoginBinding.emailEt.setText("demo@valdefen.test")
        login.activityLoginBinding.passwordEt.setText("demo1234")
        login.activityLoginBinding.loginBtn.performClick()
        // The login screen closing itself marks the end of the login.
        AppStart.runUntil { login.isFinishing }

        assertTrue(users.preferenceHelper.getLoggedInMode() != -1)
        assertTrue(users.preferenceHelper.getAccessKey().isNotEmpty())
    }

    /** Job 13: the Facebook button, signed in by the stand-in with the seed account's token, reaches the merge screen. */
    @Test
    fun facebookLoginOfTheSeedAccountReachesTheMergeScreen() {
        // The property is set only for this test; finally clears it so later tests in the same JVM
        // do not see it.
        System.setProperty("facebook.token", "facebook-token-of-demo")
        try {
            val login = AppStart.start(Intent(app, LoginActivity::class.java)) as LoginActivity
            login.activityLoginBinding.facebookBtn.performClick()
            // peek leaves the intent queued for nextStartedActivity below.
            AppStart.runUntil { shadowOf(login).peekNextStartedActivity() != null }

            val merge = shadowOf(login).nextStartedActivity
            assertEquals(MergeAccountActivity::class.java.name, merge.component!!.className)
            // The merge screen must name the account that the token maps to on the server.
            assertTrue(AppStart.texts(AppStart.start(merge).window.decorView).any { it.contains("demo@valdefen.test") })
        } finally {
            System.clearProperty("facebook.token")
        }
    }

    /** Job 18: log-out on the my account tab leaves a guest: the tab's guest menu, the guest's basket. */
    @Test
    fun logOutShowsTheGuestMenuAndTheGuestBasket() {
        val users = users()
        // Signs in and fills the server's basket, so log-out has both a session and a basket to
        // leave behind.
        runBlocking { CredentialLoginRequest(users, "demo@valdefen.test", "demo1234").asFlow().last() }
        users.refreshSession()
        runBlocking { PhotoUploadCall(carts(), 302).asFlow().last() }
        val main = AppStart.start(Intent(app, MainActivity::class.java)) as MainActivity
        // The profile item opens the account tab, cast to MyAccountFragment below.
        main.bottomNav!!.selectedItemId = R.id.profile
        AppStart.runFor(100)

        val tab = main.tabManager!!.currentFragment as MyAccountFragment
        // While signed in, this button starts log-out through an InfoDialogFragment tagged
        // "ProfileFragment"; its OK confirms it.
        tab.loginBtn.performClick()
        AppStart.runFor(500)
        (tab.childFragmentManager.findFragmentByTag("ProfileFragment") as InfoDialogFragment)
            .fragmentInfoDialogBinding.okBtn.performClick()
        AppStart.runFor(500)

        // After log-out the token is empty and the tab shows its guest texts with profile info
        // hidden.
        assertEquals("", Session.instance.accessToken)
        assertEquals(app.getString(R.string.login_text), tab.loginBtn.text.toString())
        assertEquals(app.getString(R.string.hello_text), tab.nameTv.text.toString())
        assertEquals(View.GONE, tab.profileInfo.visibility)
        main.bottomNav!!.selectedItemId = R.id.cart
        // The basket tab must show the empty view rather than the signed-in user's basket.
        AppStart.runUntil { main.findViewById<View>(R.id.cartRcv)?.visibility == View.GONE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.emptyView).visibility)
    }

    /** Job 18: MyAccountActivity, started by its intent, shows the account tab (its data binding, its injection). */
    @Test
    fun myAccountActivityShowsTheAccountTab() {
        val account = AppStart.start(Intent(app, MyAccountActivity::class.java))
        // Gives the account tab time to attach inside the activity.
        AppStart.runFor(100)
        // A guest sees the login text, so the tab was bound.
        assertTrue(AppStart.texts(account.window.decorView).contains(app.getString(R.string.login_text)))
    }

    /** Job 7: a campaign picked from the campaigns list shows its title and its products. */
    @Test
    fun campaignFromTheListShowsItsTitleAndProducts() {
        val campaigns = AppStart.start(Intent(app, CampaignsActivity::class.java))
        val list = campaigns.findViewById<RecyclerView>(R.id.campaignRv)
        // Waits for laid-out rows, since the click needs a real child view.
        AppStart.runUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()

        // The clicked row must have started CampaignDetailActivity, or the cast fails.
        val detail = AppStart.start(shadowOf(campaigns).nextStartedActivity) as CampaignDetailActivity
        // More than one child is required before the row texts are read below.
        AppStart.runUntil { detail.binding.campaignRcv.childCount > 1 }
        assertEquals("Summer Sale", detail.binding.campaignTitle.text.toString())
        val rows = AppStart.texts(detail.binding.campaignRcv)
        // rows.toString() is the failure message, so a failing run prints what was shown.
        assertTrue(rows.toString(), rows.any { it.contains("Photo Mug") } && rows.any { it.contains("Canvas Print") })
    }

    /** Job 20: product detail shows the backend's name and price. */
    @Test
    fun productDetailShowsTheProductFromTheBackend() {
        val detail = AppStart.start(Intent(app, ProductDetailActivity::class.java)
            .putExtra(ArgumentsConstants.ARG_PRODUCT_ID, 104)) as ProductDetailActivity
        // The title fills only after the server answers, so the test waits for it.
        AppStart.runUntil { detail.productDetailBinding.contentTitleTV.text.isNotEmpty() }

        assertEquals("Photo Book", detail.productDetailBinding.contentTitleTV.text.toString())
        // The price is checked with a comma as the decimal mark.
        assertTrue(detail.productDetailBinding.priceTV.text.contains("249,90"))
    }

    /** Signs the demo user in, fills the basket and saves a receiver in İstanbul (cargo: Yurtiçi); the receiver's id. */
    private fun basketAndReceiver(): Int {
        val users = users()
        runBlocking { CredentialLoginRequest(users, "demo@valdefen.test", "demo1234").asFlow().last() }
        users.refreshSession()
        // The upload and the save run in one blocking block, so both are done before the id
        // returns; the cast throws if the save failed.
        return runBlocking {
            PhotoUploadCall(carts(), 302).asFlow().last()
            val saved = SaveReceiverRequest(
                users, 0, "Ann Lee", "Moda Cad. 1", "Kadıköy", "İstanbul", "5551234567", null,
                "34", "90", "1", "34710", "Moda"
            ).asFlow().last()
            (saved as Resource.Success).data.body()!!.id!!
        }
    }

    /** Job 37: my orders lists the order the logged-in user placed. */
    @Test
    fun myOrdersListsThePlacedOrder() {
        val receiverId = basketAndReceiver()
        // Places the order by paying at the door, with an empty string as the third argument.
        runBlocking { PayAtDoorCall(carts(), receiverId, "").asFlow().last() }

        val orders = AppStart.start(Intent(app, MyOrdersActivity::class.java)) as MyOrdersActivity
        // Waits for both the item count and laid-out children, so the texts read below exist.
        AppStart.runUntil { orders.adapter.itemCount > 0 && orders.binding.myOrdersRcv.childCount > 0 }

        assertEquals(1, orders.adapter.itemCount)
        assertTrue(AppStart.texts(orders.binding.myOrdersRcv).isNotEmpty())
    }

    /** Job 16: the gender picked on the profile screen is saved and comes back checked. */
    @Test
    fun profileSavesThePickedGender() {
        val users = users()
        runBlocking { CredentialLoginRequest(users, "demo@valdefen.test", "demo1234").asFlow().last() }
        users.refreshSession()
        val profile = AppStart.start(Intent(app, ProfileActivity::class.java))
        // A filled name field shows the profile has loaded from the server before the gender is
        // picked.
        AppStart.runUntil { profile.findViewById<EditText>(R.id.nameEt).text.isNotEmpty() }
        profile.findViewById<RadioButton>(R.id.maleRB).performClick()
        profile.findViewById<View>(R.id.okBtn).performClick()
        // The screen closing itself marks the save as done.
        AppStart.runUntil { profile.isFinishing }

        val again = AppStart.start(Intent(app, ProfileActivity::class.java))
        // A new screen reloads the profile, so the checked button must come from the saved data.
        AppStart.runUntil { again.findViewById<EditText>(R.id.nameEt).text.isNotEmpty() }
        assertTrue(again.findViewById<RadioButton>(R.id.maleRB).isChecked)
    }

    /** Job 38: once the shop has shipped a paid order, its detail opens the cargo company's tracking page. */
    @Test
    fun shippedOrderOpensTheCargoTrackingPage() {
        // A value of 0 makes the shop ship a paid order at once, so tracking is ready as soon as
        // the order is paid.
        ShopSettings.set(server, "shipAfterMinutes", "0")
        val receiverId = basketAndReceiver()
        val paid = runBlocking { CreditCardPaymentAltCall(carts(), "", "4111111111111111", "12/39", receiverId, "123").asFlow().last() }
        // transId from the payment response is the order's id; the cast throws if the payment
        // failed.
        val orderId = (paid as Resource.Success).data.body()!!.data!!.transId!!

        val detail = AppStart.start(Intent(app, OrderDetailActivity::class.java)
            .putExtra(ArgumentsConstants.ARG_ORDER_TRANSCATION_ID, orderId))
        val tracking = detail.findViewById<View>(R.id.whereIsCargoBtn)
        // The tracking button becomes visible only once the order's shipping data has loaded.
        AppStart.runUntil { tracking.visibility == View.VISIBLE }
        tracking.performClick()

        // The cargo number on screen must also appear in the web URL extra of the browser intent.
        val code = detail.findViewById<TextView>(R.id.cargoNoTv).text.toString()
        assertTrue(code.isNotEmpty())
        val browser = shadowOf(detail).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component!!.className)
        assertEquals("https://cargo.invalid/yurtici?code=$code", browser.getStringExtra(ArgumentsConstants.ARG_WEB_URL))
    }

    /** Job 40: back leaves the live chat, which has no page to go back to. */
    @Test
    fun backLeavesTheLiveChat() {
        val chat = AppStart.start(Intent(app, InfosetChatActivity::class.java))
        AppStart.runFor(100)
        chat.onBackPressed()
        // Runs one queued main-looper task, so work queued by the back press runs before the
        // check.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertTrue(chat.isFinishing)
    }

    /** Job 6: a category shows its title and its products. */
    @Test
    fun categoryListsItsProducts() {
        val category = AppStart.start(Intent(app, CategoryActivity::class.java)
            .putExtra(ArgumentsConstants.ARG_CATEGORY_ID, 2)) as CategoryActivity
        val list = category.findViewById<RecyclerView>(R.id.categoryRcv)
        // Needs more than one adapter item and more than one laid-out child before the texts are
        // read.
        AppStart.runUntil { (list.adapter?.itemCount ?: 0) > 1 && list.childCount > 1 }

        val texts = AppStart.texts(category.window.decorView)
        // The category's title and one of its products must both be on screen.
        assertTrue(texts.contains("Gifts"))
        assertTrue(texts.any { it.contains("Photo Mug") })
    }

    /** Job 5: typing in the search tab shows the matching products and the field's clear button. */
    @Test
    fun searchTabShowsTheMatchingProducts() {
        val main = AppStart.start(Intent(app, MainActivity::class.java)) as MainActivity
        main.bottomNav!!.selectedItemId = R.id.search
        AppStart.runFor(100)
        // Typing alone starts the search; no button is pressed.
        main.findViewById<EditText>(R.id.searchInputEt).setText("mug")
        val results = main.findViewById<RecyclerView>(R.id.searchRv)
        // Waits for results to be both in the adapter and laid out.
        AppStart.runUntil { (results.adapter?.itemCount ?: 0) > 0 && results.childCount > 0 }

        assertTrue(AppStart.texts(results).any { it.contains("Photo Mug") })
        // The clear button shows, with its word, while there is text.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.clearLabel).visibility)
    }

    /** The device's photos as MediaStore lists them: three files of one album. */
    class DevicePhotos : ContentProvider() {
        /**
         * Reports a successful start so Robolectric keeps the provider.
         */
        override fun onCreate() = true
        /**
         * Returns three rows in whatever projection was asked for: the _data column holds
         * /photos/1.jpg to /photos/3.jpg and every other column holds "1". A null projection
         * throws.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(projection).apply {
                for (i in 1..3) addRow(projection!!.map { if (it == "_data") "/photos/$i.jpg" else "1" }.toTypedArray())
            }
        /**
         * Type, insert, delete and update answer with null or 0; only query is served.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** Job 27: in a device album, continue can be tapped once the product's minimum is picked. */
    @Test
    fun storagePickerEnablesContinueAtTheMinimum() {
        // Registered under the "media" authority, so the picker's MediaStore queries are answered
        // by DevicePhotos.
        Robolectric.setupContentProvider(DevicePhotos::class.java, "media")
        // The shared selection may hold photos from earlier tests, which would change the count
        // checked below.
        SelectedPhotos.getInstance().selectedPhotoList.clear()
        val picker = AppStart.start(Intent(app, StoragePickerActivity::class.java)
            .putExtra(ArgumentsConstants.ARG_MIN_PHOTO_COUNT, 2)
            .putExtra(ArgumentsConstants.ARG_MAX_PHOTO_COUNT, 3)) as StoragePickerActivity
        val grid = picker.storagePickerBinding.recyclerPickerList
        // Waits until all three photos are laid out as cells.
        AppStart.runUntil { grid.childCount == 3 }

        // With a minimum of 2, one pick leaves continue disabled and a second pick enables it.
        grid.getChildAt(0).performClick()
        assertFalse(picker.storagePickerBinding.continueBtn.isEnabled)
        grid.getChildAt(1).performClick()
        assertTrue(picker.storagePickerBinding.continueBtn.isEnabled)
        // Both picks land in the shared selection list.
        assertEquals(2, SelectedPhotos.getInstance().selectedPhotoList.size)
    }

    /**
     * A fresh repository per call, built from NetworkModule's providers over a new ApiService.
     */
    private fun users(): UserRepository =
        NetworkModule().provideUserRepository(ApiHelperImpl(api()), app)

    private fun carts(): CartRepository =
        NetworkModule().provideCartRepository(ApiHelperImpl(api()), app)

    private fun api() = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(app)).create(ApiService::class.java)
}
