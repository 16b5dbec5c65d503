/*
 * Builds a real SplashViewModel on the app's Retrofit stack and points NetworkModule.baseUrl at a
 * local backend. That backend is either the ShopServer stub or a bare JDK HttpServer that returns
 * one fixed JSON body. Each test sets the base URL before viewModel() builds the network objects,
 * seeds a country id, calls the view model, then pumps the Robolectric main looper until a
 * LiveData field gets a value. The shared hits counter shows how many requests reached the plain
 * server, so a test can prove a call went out once or not at all. stop() closes whichever server
 * the test set.
 */
package com.valdefen.android.ui.splash

import android.os.Looper
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.module.NetworkModule
import app.remote.request.UserRepository
import app.session.AuthEvents
import com.sun.net.httpserver.HttpServer
import com.facebook.appevents.AppEventsLogger
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.module.AppUtilModule
import com.valdefen.android.utility.module.`AppUtilModule_ProvideMergeAnalyticsHelper$app_liveFlavorReleaseFactory`
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.ShopServer

/**
 * SplashViewModel.getCurrentCountry: the country the backend names is stored (90 when it names
 * none), Success and Failure reach the screen, an ApiFail is dropped. refreshSession: a Facebook
 * sign-in with no current Facebook token starts no login.
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    /**
     * Set only by the test that uses the stub backend; it stays null otherwise, so stop() skips
     * it.
     */
    private var shopServer: ShopServer? = null
    /**
     * Set by answering(). It is set back to null once a test stops it midway, so stop() finds
     * nothing left to close.
     */
    private var plainServer: HttpServer? = null
    /**
     * AtomicInteger because the HttpServer handler runs on the server's own thread while the test
     * thread reads the count.
     */
    private val hits = AtomicInteger()

    @After
    fun stop() {
        shopServer?.stop()
        // A delay of 0 closes the server at once instead of waiting for open exchanges to finish.
        plainServer?.stop(0)
    }

    private fun viewModel(): SplashViewModel {
        val context = RuntimeEnvironment.getApplication()
        // Uses NetworkModule's own providers, so the client is configured as in the app and
        // targets whatever base URL is set now.
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        val users = NetworkModule().provideUserRepository(ApiHelperImpl(api), context)
        return SplashViewModel(users, AuthEvents(), analyticsHelper())
    }

    // The analytics helper as the injection graph makes it (Facebook's logger is the stand-in).
    private fun analyticsHelper(): MergeAnalyticsHelper {
        val context = RuntimeEnvironment.getApplication()
        // Calls the module's provide method through its generated factory, passing a fresh
        // AppUtilModule and a Facebook logger for the test application.
        return `AppUtilModule_ProvideMergeAnalyticsHelper$app_liveFlavorReleaseFactory`
            .provide(AppUtilModule(), context, AppEventsLogger.newLogger(context))
    }

    /** A backend that answers every request with the same JSON. */
    private fun answering(json: String) {
        // Port 0 lets the OS choose a free port, and backlog 0 takes the system default. The
        // chosen port is read back below to form the base URL.
        plainServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                hits.incrementAndGet()
                val bytes = json.toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                // The exact byte length is sent, so the client reads a fixed-length body rather
                // than a chunked one.
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                // Closing the body through use ends the exchange. Without it the client would wait
                // for more data.
                exchange.responseBody.use { it.write(bytes) }
            }
            // With no executor set, requests are handled on the server's own dispatcher thread
            // from here on.
            start()
        }
        // Retrofit requires a base URL that ends in a slash.
        NetworkModule.baseUrl = "http://127.0.0.1:${plainServer!!.address.port}/"
    }

    /**
     * Polls done until it holds or timeoutMs passes. Each round drains the paused main looper so
     * values posted from background threads arrive, then sleeps 10 ms to let the network thread
     * progress. The final idle() runs anything queued after the last check. With done = { false }
     * it waits the whole timeout; for example, 2_000 gives at most about 200 rounds, which lets a
     * call finish before a test asserts that nothing was posted.
     */
    private fun runMainUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the country id straight from the repository's preferences, where getCurrentCountry
     * keeps what it stores.
     */
    private fun storedCountry(model: SplashViewModel) = model.userRepository.preferenceHelper.getCountryId()

    @Test
    fun storesTheCountryTheBackendNames() {
        shopServer = ShopServer.start(0)
        NetworkModule.baseUrl = shopServer!!.baseUrl
        val model = viewModel()
        // Seeds 1 so that a later read shows whether the response replaced it.
        model.userRepository.setCurrentCountryId(1)

        model.getCurrentCountry()
        runMainUntil { model.currentCountryEvent.value != null }

        val event = model.currentCountryEvent.value
        assertTrue("$event", event is Resource.Success)
        // The id the stub backend sent, taken from the Retrofit Response body; the !! fails the
        // test if the body is null.
        val named = (event as Resource.Success).data.body()!!.countryModel.id
        assertEquals(named, storedCountry(model))
    }

    @Test
    fun fallsBackTo90WhenNoCountryIsNamed() {
        // A success that carries no country object, so the fallback value applies.
        answering("""{"error":0}""")
        val model = viewModel()
        // Seeds 1, so the expected 90 can only come from the fallback.
        model.userRepository.setCurrentCountryId(1)

        model.getCurrentCountry()
        runMainUntil { model.currentCountryEvent.value != null }

        assertTrue(model.currentCountryEvent.value is Resource.Success)
        assertEquals(90, storedCountry(model))
    }

    @Test
    fun dropsAnApiFailAndForwardsAFailure() {
        // An error body: hits must reach 1, yet no event is posted and the seeded id stays 1.
        answering("""{"error":1,"errorText":"closed"}""")
        val model = viewModel()
        model.userRepository.setCurrentCountryId(1)
        model.getCurrentCountry()
        // The condition is never true, so this simply waits 2 s for the call to settle.
        runMainUntil(2_000) { false }
        assertEquals(1, hits.get())
        assertNull(model.currentCountryEvent.value)
        assertEquals(1, storedCountry(model))

        // With the server gone the request fails to connect, and the assertions below expect
        // Resource.Failure to reach the screen while the stored id stays unchanged.
        plainServer!!.stop(0)
        plainServer = null
        model.getCurrentCountry()
        runMainUntil { model.currentCountryEvent.value != null }
        assertTrue(model.currentCountryEvent.value is Resource.Failure)
        assertEquals(1, storedCountry(model))
    }

    @Test
    fun facebookModeWithoutAFacebookTokenStartsNoLogin() {
        answering("""{"error":0}""")
        val model = viewModel()
        // Facebook mode while the test runtime holds no Facebook access token.
        model.userRepository.preferenceHelper.setLoggedInMode(Constants.App.LoggedInMode.LOGGED_IN_MODE_FB)

        model.refreshSession()
        runMainUntil(1_000) { false }

        // Zero hits means no request was made at all, not just that one failed.
        assertEquals(0, hits.get())
        assertNull(model.loginEvent.value)
    }
}
