/*
 * Runs the app's request classes against a ShopServer that each test starts and stops.
 * NetworkModule.baseUrl is pointed at the server before Retrofit is built, and every request's
 * flow is collected to its last Resource. body() requires that Resource to be Success and unwraps
 * the response body. last() is used directly where a failure type is expected instead.
 */
package app.module

import app.api.base.NetworkBoundRepository
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.api.request.FetchCartRequest
import app.api.request.FetchHomeFeedRequest
import app.api.request.FetchProductDetailRequest
import app.api.request.PaymentInfoCall
import app.api.request.PhotoUploadCall
import app.remote.request.CargoListRequest
import app.remote.request.CredentialLoginRequest
import app.remote.request.OrderListRequest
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
 * The request layer against the backend replacement, through the app's own network module,
 * repositories and request classes.
 */
@RunWith(RobolectricTestRunner::class)
class BackendRequestsTest {

    private lateinit var server: ShopServer
    private val module = NetworkModule()
    private val context get() = RuntimeEnvironment.getApplication()

    private fun apiHelper() = ApiHelperImpl(
        NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
    )

    /**
     * runBlocking collects the whole flow and keeps only its final emission, ignoring anything
     * emitted before it.
     */
    private fun <T> last(request: NetworkBoundRepository<T, *>) = runBlocking { request.asFlow().last() }

    private fun <T> body(request: NetworkBoundRepository<T, *>): T {
        val result = last(request)
        assertTrue("$result", result is Resource.Success)
        // The non-null assertion on body() also fails the test on a successful response that has
        // an empty body.
        return (result as Resource.Success).data.body()!!
    }

    @Before
    fun startServer() {
        server = ShopServer.start(0)
        // Set before a test calls apiHelper(), so the Retrofit built there targets this server's
        // address.
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun catalogueAccountBasketAddressPaymentAndOrders() {
        val helper = apiHelper()
        val users = module.provideUserRepository(helper, context)
        val carts = module.provideCartRepository(helper, context)

        assertTrue(body(FetchHomeFeedRequest(carts, null)).homeFeed.isNotEmpty())
        assertEquals("Photo Mug", body(FetchProductDetailRequest(carts, 102)).productDetailModel.name)

        body(CredentialLoginRequest(users, "demo@valdefen.test", "demo1234"))
        users.refreshSession()
        body(PhotoUploadCall(carts, 302))
        // Item quantities are summed, with a missing quantity counted as zero, so after one upload
        // the basket must hold exactly one unit.
        assertEquals(1, body(FetchCartRequest(carts)).basketModel!!.items!!.sumOf { it.quantity ?: 0 })

        assertTrue(body(CargoListRequest(users, 34, 1, null, null)).data!!.isNotEmpty())
        assertTrue(body(PaymentInfoCall(carts, "", null, "credit-card")).paymentInfoModel != null)
        assertTrue(body(OrderListRequest(users)).transactions != null)
    }

    @Test
    fun refusedLoginArrivesAsApiFail() {
        val users = module.provideUserRepository(apiHelper(), context)

        val result = last(CredentialLoginRequest(users, "demo@valdefen.test", "wrong"))

        // A server that answers and refuses the login yields ApiFail, as opposed to Failure when
        // no answer arrives at all.
        assertTrue("$result", result is Resource.ApiFail)
    }

    @Test
    fun unreachableServerArrivesAsFailure() {
        // The server is stopped before the repository is built, so the request cannot connect and
        // is expected to end as Resource.Failure.
        server.stop()
        val carts = module.provideCartRepository(apiHelper(), context)

        assertTrue(last(FetchHomeFeedRequest(carts, null)) is Resource.Failure)
    }
}
