/*
 * Drives the app's product-preparation screens under Robolectric against a stub shop backend, then
 * checks the lines that land in the basket. Before each test, signIn starts the stub, points
 * NetworkModule at it, logs the demo user in and keeps a CartRepository. After each test,
 * stopBackend closes the started screens, empties the shared selected-photo list and stops the
 * server. Each test starts a screen through AppStart and drives its views or adapter. It follows
 * the screen's next intent with nextStarted, then compares the basket() lines read back from the
 * server: product id, quantity, option, parent and photo URLs.
 */
package com.valdefen.android.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.api.request.CartRepository
import app.api.request.FetchCartRequest
import app.api.request.UploadPhotoWithOptionsCall
import app.module.NetworkModule
import app.remote.request.CredentialLoginRequest
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.valdefen.android.data.remote.model.insertproduct.InsertProductPhotoModel
import com.valdefen.android.ui.addonproductlist.AddOnProductsActivity
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.options.OptionsActivity
import com.valdefen.android.ui.photolistpreview.PhotoListPreviewActivity
import com.valdefen.android.ui.photoupload.PhotoUploadActivity
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.ui.photoselection.storage.util.AlbumFile
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.ui.productwithtext.ProductWithTextActivity
import com.valdefen.android.utility.Constants.ArgumentsConstants
import java.io.File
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.ShopBaskets
import stubs.backend.ShopServer
import tr.com.drarenor.valdefen.R

/** Each kind of add to the basket, through the screens that make it, as the backend's basket line. */
@RunWith(RobolectricTestRunner::class)
class BasketAddsTest {

    /**
     * Set anew in signIn before every test; basket() and the photo URL checks read from it.
     */
    private lateinit var server: ShopServer
    /**
     * Built after login, so its preference helper holds the signed-in session's keys.
     */
    private lateinit var carts: CartRepository
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        server = ShopServer.start(0)
        // Must be set before provideRetrofit builds the client, or the API would not target this
        // test's stub.
        NetworkModule.baseUrl = server.baseUrl
        val api = ApiHelperImpl(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(app)).create(ApiService::class.java))
        val users = NetworkModule().provideUserRepository(api, app)
        // last() waits for the login flow to finish, so refreshSession and the cart repository
        // below see the logged-in state.
        runBlocking { CredentialLoginRequest(users, "demo@valdefen.test", "demo1234").asFlow().last() }
        users.refreshSession()
        carts = NetworkModule().provideCartRepository(api, app)
    }

    @After
    fun stopBackend() {
        AppStart.close()
        // SelectedPhotos is a process-wide instance, so photos added by one test would otherwise
        // stay selected in the next.
        SelectedPhotos.getInstance().selectedPhotoList.clear()
        server.stop()
    }

    /**
     * Reads the access key and device id at call time, so each call asks the server for the
     * current session's basket as it stands.
     */
    private fun basket(): List<ShopBaskets.Line> = carts.preferenceHelper.run {
        ShopBaskets.lines(server, getAccessKey(), getDeviceId())
    }

    private fun detail(productId: Int): ProductDetailActivity {
        val detail = AppStart.start(Intent(app, ProductDetailActivity::class.java)
            .putExtra(ArgumentsConstants.ARG_PRODUCT_ID, productId)) as ProductDetailActivity
        // Clicking prepare before the title is filled would act on a product that has not loaded
        // yet.
        AppStart.runUntil { detail.productDetailBinding.contentTitleTV.text.isNotEmpty() }
        detail.productDetailBinding.prepareBTN.performClick()
        return detail
    }

    /** The next screen the activity starts, past its permission requests. */
    private fun nextStarted(from: Activity): Intent {
        // The while loop has an empty body: its condition pops, through nextStartedActivity, every
        // queued intent that has no component. For a queue of [permission request, screen intent],
        // the first check pops the request and the second stops at the screen. An empty queue ends
        // the loop because the second pop returns null.
        AppStart.runUntil {
            while (shadowOf(from).peekNextStartedActivity()?.component == null && shadowOf(from).nextStartedActivity != null) Unit
            shadowOf(from).peekNextStartedActivity() != null
        }
        // Pops the intent that was only peeked above, so the next call sees the intent after it.
        return shadowOf(from).nextStartedActivity
    }

    /** Confirms the dialog the screen shows last. */
    private fun confirm(screen: FragmentActivity) {
        // Lets the dialog appear before it is looked up; the wait after the click lets the action
        // it triggers run.
        AppStart.runFor(200)
        // Layouts use either okBtn or okBTN as the button id, so both are tried.
        val window = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView
        (window.findViewById<View>(R.id.okBtn) ?: window.findViewById(R.id.okBTN)).performClick()
        AppStart.runFor(200)
    }

    @Test
    fun productWithNothingToPrepareIsAddedFromItsDetailScreen() {
        val detail = detail(302)
        // No preparation screen comes between: the detail screen goes straight to MainActivity.
        assertEquals(MainActivity::class.java.name, nextStarted(detail).component!!.className)

        // Exactly one line: quantity 1 and no parent.
        assertEquals(listOf(Triple(302, 1, null)), basket().map { Triple(it.productId, it.quantity, it.parentId) })
    }

    @Test
    fun bundleIsAddedAndItsLineGoesToTheAddOnProducts() {
        val next = nextStarted(detail(107))

        val line = basket().single()
        assertEquals(107, line.productId)
        assertEquals(AddOnProductsActivity::class.java.name, next.component!!.className)
        // A default of -1 makes a missing extra fail the comparison instead of matching a real id.
        assertEquals(line.id, next.getIntExtra(ArgumentsConstants.ARG_ADD_ON_ORDER_ID, -1))
    }

    /** A bundle's canvas: a photo edited, reset, then uploaded; its URL, option and parent arrive, priced in the bundle. */
    @Test
    fun uploadedPhotoProductArrivesWithItsOptionPhotosAndParent() {
        // Creates the bundle's line directly through the repository. Its createdBasketItemId
        // becomes the parent the canvas line must point to.
        val setId = (runBlocking { carts.uploadPhoto(107).last() } as Resource.Success).data.body()!!.createdBasketItemId!!
        val file = File(app.cacheDir, "photo.jpg")
        // Writes a real 600×800 JPEG so the upload path has a readable image to compress.
        file.outputStream().use { Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val photo = SelectionPhotoModel("STORAGE", albumFile = AlbumFile(file.path, isChecked = true), cropperUri = Uri.fromFile(File(app.cacheDir, "edited.jpg")))
        SelectedPhotos.getInstance().selectedPhotoList.add(photo)
        // addOnOrderId carries the bundle's line id into the preparation screens.
        val args = ArgProductPreparingModel(105, "Canvas Print", optionId = 1040, hasRelatedProducts = false, addOnOrderId = setId)
        val preview = AppStart.start(Intent(app, PhotoListPreviewActivity::class.java)
            .putExtra(ArgumentsConstants.ARG_PRODUCT_PREPARING, args)) as PhotoListPreviewActivity

        // Each confirm accepts the latest dialog raised by the action just before it: the rotate,
        // then continue.
        preview.adapter.listener!!.onRotatePhoto(0)
        confirm(preview)
        preview.findViewById<View>(R.id.continueBtn).performClick()
        confirm(preview)
        // The intent preview starts is run through AppStart, so the upload screen actually runs
        // and uploads.
        val upload = AppStart.start(nextStarted(preview))
        assertEquals(MainActivity::class.java.name, nextStarted(upload).component!!.className)

        val canvas = basket().single { it.productId == 105 }
        assertEquals(1040, canvas.optionId)
        assertEquals(setId, canvas.parentId)
        // The URL is the assertion message, so a failure prints what was uploaded.
        assertTrue(canvas.photoUrls.single(), canvas.photoUrls.single().startsWith(server.baseUrl + "photo-uploads-bucket/"))
        val cart = (runBlocking { FetchCartRequest(carts).asFlow().last() } as Resource.Success).data.body()!!
        // The 0.001 delta absorbs floating-point error in the double total.
        assertEquals(259.9, cart.basketModel!!.cartPriceModel!!.totalAmount!!, 0.001)
    }

    /** A photo whose file is gone can't be compressed: its row shows the upload failed, and nothing is added. */
    @Test
    fun photoThatCannotBeCompressedShowsItsUploadFailed() {
        // gone.jpg is never written, so the selected file does not exist.
        val gone = SelectionPhotoModel("STORAGE", albumFile = AlbumFile(File(app.cacheDir, "gone.jpg").path, isChecked = true), cropperUri = Uri.EMPTY)
        SelectedPhotos.getInstance().selectedPhotoList.add(gone)
        val upload = AppStart.start(Intent(app, PhotoUploadActivity::class.java)
            .putExtra(ArgumentsConstants.ARG_PRODUCT_PREPARING, ArgProductPreparingModel(105, "Canvas Print", optionId = 1040))) as PhotoUploadActivity

        // Waits on the first row's transfer state; the basket is then checked to show no line was
        // added.
        AppStart.runUntil { upload.uploadModels[0].state == TransferState.FAILED }
        assertTrue(basket().isEmpty())
    }

    @Test
    fun giftBoxAddedOnABasketLineGoesUnderItAndLeavesItsAddButton() {
        val photos = arrayListOf(InsertProductPhotoModel(server.baseUrl + "photo-uploads-bucket/mug.jpg", 1, null, false))
        // Seeds a line for product 102, with one photo URL under the stub's bucket path, straight
        // through the repository.
        runBlocking { UploadPhotoWithOptionsCall(carts, 1010, 102, photos, null, null).asFlow().last() }
        // The tabPosition extra selects the tab holding cartRcv.
        val main = AppStart.start(Intent(app, MainActivity::class.java).putExtra("tabPosition", 3))
        val list = main.findViewById<RecyclerView>(R.id.cartRcv)
        AppStart.runUntil { list.childCount > 0 }

        list.getChildAt(0).findViewById<View>(R.id.addGiftWrapRl).performClick()
        // basket() queries the server on every poll. The wait ends only when the box is stored and
        // the first row has hidden its add button.
        AppStart.runUntil { basket().size == 2 && list.getChildAt(0)?.findViewById<View>(R.id.addGiftWrapRl)?.visibility == View.GONE }

        // Destructuring relies on the server listing the mug before the box.
        val (mug, box) = basket()
        assertEquals(listOf(102, 301), listOf(mug.productId, box.productId))
        assertEquals(mug.id, box.parentId)
        assertEquals(1, box.quantity)
    }

    @Test
    fun productWithTextArrivesWithTheChosenColourAndText() {
        val args = ArgProductPreparingModel(106, "Named Keychain", customizationTypes = arrayListOf("WithText", "WithColor", "WithLeatherTextColor"))
        val screen = AppStart.start(Intent(app, ProductWithTextActivity::class.java)
            .putExtra(ArgumentsConstants.ARG_PRODUCT_PREPARING, args)) as ProductWithTextActivity
        // Both colour lists must be bound before their items can be clicked.
        AppStart.runUntil { screen.colorAdapter.itemCount == 2 && screen.binding.textColorsRcv.childCount > 0 }

        // findViewHolderForAdapterPosition returns null for positions not laid out, so position 1
        // is scrolled in and laid out first.
        screen.binding.productColorRcv.scrollToPosition(1)
        AppStart.runFor(100)
        screen.binding.productColorRcv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.binding.textColorsRcv.getChildAt(0).performClick()
        screen.binding.textInput.setText("ANN")
        screen.binding.continueBtn.performClick()
        // Waiting for the next screen ensures the add request has completed before the basket is
        // read.
        nextStarted(screen)

        val line = basket().single()
        // 1051 is the option id the stub gives the second colour.
        assertEquals(Pair(106, 1051), Pair(line.productId, line.optionId))
        // customization is a JSON string; the text field is matched as raw JSON.
        assertTrue(line.customization!!, line.customization!!.contains("\"text\":\"ANN\""))
    }

    @Test
    fun calendarOptionsFollowTheChosenMonthAndLanguage() {
        val screen = AppStart.start(Intent(app, OptionsActivity::class.java)
            .putExtra(ArgumentsConstants.ARG_PRODUCT_PREPARING, ArgProductPreparingModel(103, "Wall Calendar"))) as OptionsActivity
        AppStart.runUntil { screen.adapter.itemCount == 2 }

        // Item 1 of the language list and item 2 of the month list; the description asserted below
        // shows these are English and March.
        screen.binding.calendarLangLl.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        screen.binding.calendarStartMonth.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        // The option descriptions reload after each choice, so the first option is selected only
        // once March shows up.
        AppStart.runUntil { screen.adapter.options.firstOrNull()?.description?.contains("March") == true }
        screen.adapter.onItemClick(0)
        screen.binding.continueBtn.performClick()

        assertEquals("A4 portrait · March · English", screen.adapter.options[0].description)
        val chosen = nextStarted(screen).getParcelableExtra<ArgProductPreparingModel>(ArgumentsConstants.ARG_PRODUCT_PREPARING)!!
        // 1020032 is the option id the stub gives this size, month and language.
        assertEquals(1020032, chosen.optionId)
    }
}
