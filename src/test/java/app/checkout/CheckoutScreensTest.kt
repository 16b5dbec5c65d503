/*
 * Runs the basket, card payment, pay-at-door, order, address and photo-to-basket view models
 * against a local ShopServer. Each test starts with a fresh server and a signed-in session. The
 * setup's PhotoUploadCall leaves one item in the basket. Results are read from LiveData by running
 * the main looper until a non-Loading value appears. body() then insists it is a Success and
 * unwraps the response body.
 */
package app.checkout

import android.os.Looper
import androidx.lifecycle.LiveData
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.api.request.CartRepository
import app.api.request.PhotoUploadCall
import app.cart.getCartJob
import app.cart.minCartItemJob
import app.cart.removeCartItemJob
import app.cart.upCartItemJob
import app.module.NetworkModule
import app.myorders.OrderListLoader
import app.order.detail.DeleteOrderCoroutine
import app.remote.request.CredentialLoginRequest
import app.remote.request.SaveReceiverRequest
import app.remote.request.TransactionRequest
import app.remote.request.UserRepository
import com.valdefen.android.data.remote.model.insertproduct.InsertProductPhotoModel
import com.valdefen.android.ui.address.AddressViewModel
import com.valdefen.android.ui.cart.CartViewModel
import com.valdefen.android.ui.photoupload.PhotoUploadViewModel
import com.valdefen.android.ui.elrivio.ElriVioViewModel
import com.valdefen.android.ui.fennefen.FenneFenViewModel
import com.valdefen.android.ui.fennefen.securitybrowser.SecurityBrowserViewModel
import com.valdefen.android.ui.myorders.MyOrdersViewModel
import com.valdefen.android.ui.orderdetail.OrderDetailViewModel
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.ShopServer

/**
 * The basket, payment and order screens' view models and coroutine bodies against the backend
 * replacement, without the injection root.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutScreensTest {

    private lateinit var server: ShopServer
    private lateinit var users: UserRepository
    private lateinit var carts: CartRepository
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // The repositories read NetworkModule.baseUrl when their Retrofit is built, so it is set
        // to this server's URL before either is made.
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
        val helper = ApiHelperImpl(
            NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        )
        users = NetworkModule().provideUserRepository(helper, context)
        carts = NetworkModule().provideCartRepository(helper, context)
        // The session is refreshed after sign-in. The PhotoUploadCall for 302 then puts the single
        // item of quantity 1 into the basket, which basketPlusMinusAndRemove expects to find
        // there.
        runBlocking { CredentialLoginRequest(users, "demo@valdefen.test", "demo1234").asFlow().last() }
        users.refreshSession()
        runBlocking { PhotoUploadCall(carts, 302).asFlow().last() }
    }

    @After
    fun stop() {
        server.stop()
    }

    /** Runs the main looper until the live data holds a finished result. */
    private fun <T> await(data: LiveData<Resource<T>>): Resource<T> {
        // Polls for up to ten seconds. A null value means nothing has been posted yet, so the loop
        // keeps going. The AssertionError is thrown only when no finished result arrives within
        // that time.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = data.value
            if (value != null && value !is Resource.Loading) return value
            Thread.sleep(10)
        }
        throw AssertionError("no result")
    }

    private fun <T> body(data: LiveData<Resource<T>>): T {
        val result = await(data)
        // The failing result is put into the assertion message, so an ApiFail or Failure shows
        // what came back.
        assertTrue("$result", result is Resource.Success)
        return (result as Resource.Success).data.body()!!
    }

    /**
     * Saves a receiver and returns its server id. Any result other than Success fails the cast and
     * aborts the calling test.
     */
    private fun receiverInIstanbul(): Int = runBlocking {
        val saved = SaveReceiverRequest(
            users, 0, "Ann Lee", "Moda Cad. 1", "Kadıköy", "İstanbul", "5551234567", null,
            "34", "90", "1", "34710", "Moda"
        ).asFlow().last()
        (saved as Resource.Success).data.body()!!.id!!
    }

    /**
     * The payment paths under test log nothing; the helper's Facebook logger needs an initialised
     * Facebook SDK (which would call out), so an instance made without its constructor stands in.
     */
    private fun analytics(): MergeAnalyticsHelper {
        // Reads the Unsafe singleton by reflection and calls allocateInstance. This creates the
        // helper without running any constructor, so all its fields stay at their default values.
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, MergeAnalyticsHelper::class.java) as MergeAnalyticsHelper
    }

    @Test
    fun basketPlusMinusAndRemove() {
        val viewModel = CartViewModel(carts)
        runBlocking { getCartJob(viewModel) }
        // single() fails unless the basket holds exactly one item.
        val item = body(viewModel.cartEvent).basketModel!!.items!!.single()
        assertEquals(1, item.quantity)

        // The quantity goes from 1 to 2 on plus, back to 1 on minus, and the basket is empty after
        // remove. Each step reloads the cart event read by body().
        runBlocking { upCartItemJob(viewModel, item.id!!) }
        assertEquals(2, body(viewModel.cartEvent).basketModel!!.items!!.single().quantity)

        runBlocking { minCartItemJob(viewModel, item.id!!) }
        assertEquals(1, body(viewModel.cartEvent).basketModel!!.items!!.single().quantity)

        runBlocking { removeCartItemJob(viewModel, item.id!!) }
        assertTrue(body(viewModel.cartEvent).basketModel?.items.isNullOrEmpty())
    }

    @Test
    fun cardPaymentIn2DCompletesAndIsListedInMyOrders() {
        val viewModel = FenneFenViewModel(carts, analytics())
        // In the 2D path, resultCode 1 marks a completed payment. The order then shows as the one
        // transaction in My Orders.
        viewModel.fenneFen("4111 1111 1111 1111", "12/39", "123", receiverInIstanbul(), "")

        val paid = body(viewModel.creditCardPaymentResult).data!!
        assertEquals(1, paid.resultCode)

        val orders = MyOrdersViewModel(users)
        runBlocking { orders.OrderListLoader() }
        assertEquals(1, body(orders.ordersEvent).transactions!!.size)
    }

    @Test
    fun cardPaymentWith3DSecureWaitsForTheBankPage() {
        val viewModel = FenneFenViewModel(carts, analytics())
        // In the 3D path, resultCode 0 plus HTML content means the bank page still has to be
        // shown. checkComplete on the returned transaction id is then expected to answer 0 as
        // well.
        viewModel.pay3dSecure("4111111111111111", "12/39", "123", receiverInIstanbul(), "")

        val pending = body(viewModel.creditCardPaymentState).data!!
        assertEquals(0, pending.resultCode)
        assertNotNull(pending.htmlContent)

        val browser = SecurityBrowserViewModel(carts)
        browser.checkComplete(pending.transId)
        assertEquals(0, body(browser.checkCompleteResult).resultCode)
    }

    @Test
    fun declinedCardArrivesAsApiFail() {
        val viewModel = FenneFenViewModel(carts, analytics())
        viewModel.fenneFen("4000000000000002", "12/39", "123", receiverInIstanbul(), "")

        assertTrue(await(viewModel.creditCardPaymentResult) is Resource.ApiFail)
    }

    @Test
    fun payAtDoorPlacesTheOrderThatCannotBeDeletedUntilCancelled() {
        val viewModel = ElriVioViewModel(carts, analytics())
        val receiverId = receiverInIstanbul()
        viewModel.getPaymentInfo("payAtDoor", receiverId, "")
        assertNotNull(body(viewModel.paymentInfoEvent).paymentInfoModel)

        viewModel.payAtDoor(receiverId, "")
        val transId = body(viewModel.payAtDoorEvent).transId
        assertTrue(transId > 0)

        val detail = OrderDetailViewModel(users)
        // Deleting an open pay-at-door order is refused as ApiFail. The same delete succeeds only
        // after TransactionRequest has cancelled the order.
        runBlocking { DeleteOrderCoroutine(detail, transId.toString()).invoke(this) }
        assertTrue(await(detail.returnResult) is Resource.ApiFail)

        // The order detail's cancel (the request its confirm dialog sends) closes it; then it can go.
        assertTrue(runBlocking { TransactionRequest(users, transId.toString()).asFlow().last() } is Resource.Success)
        runBlocking { DeleteOrderCoroutine(detail, transId.toString()).invoke(this) }
        assertTrue(await(detail.returnResult) is Resource.Success)
    }

    @Test
    fun addressFormSavesAReceiverWithTheCargoOfItsCity() {
        val viewModel = AddressViewModel(users)
        viewModel.loadLocations(34, 90, null)
        // The cargo companies loaded for city 34 in country 90 must include id 2. The form below
        // then sends "2" among its fields.
        val cargo = body(viewModel.cargoCompaniesResult).data!!.map { it.id }
        assertTrue(cargo.contains(2))

        viewModel.sendAddressInformation(
            "Ann Lee", "Moda Cad. 1", "Kadıköy", "İstanbul", "5551234567", "", "34", "90", "2", "34710", "Moda"
        )
        val saved = body(viewModel.addReceiverResult)
        assertTrue(saved.id!! > 0)
        // The saved receiver must come back with a positive id and list payAtDoor among its active
        // payment types.
        assertTrue(saved.activePaymentTypes!!.contains("payAtDoor"))
    }

    @Test
    fun addressFormRefusesAHoodOutsideTheTown() {
        val viewModel = AddressViewModel(users)
        // Same form as above with only the hood changed, and the server answers it with ApiFail.
        viewModel.sendAddressInformation(
            "Ann Lee", "Moda Cad. 1", "Kadıköy", "İstanbul", "5551234567", "", "34", "90", "2", "34710", "Çankaya"
        )
        assertTrue(await(viewModel.addReceiverResult) is Resource.ApiFail)
    }

    @Test
    fun uploadedPhotosAreHandedOnToAddToBasketInOrder() {
        val viewModel = PhotoUploadViewModel(carts)
        val photos = arrayListOf(
            InsertProductPhotoModel("${server.baseUrl}photo-uploads-bucket/1.jpg", 2, null, false),
            InsertProductPhotoModel("${server.baseUrl}photo-uploads-bucket/2.jpg", 1, "caption", true)
        )
        // The photos carry counts 2 and 1 and point at the server's upload bucket. The test
        // expects two basket items, the last one with item count 3.
        viewModel.insertProduct(1001, 101, photos, null, null)

        val items = body(viewModel.insertProductResponse).basketModel!!.items!!
        assertEquals(2, items.size)
        assertEquals(3, items.last().itemCount)
    }
}
