package com.valdefen.android.ui.login

import android.os.Looper
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.module.NetworkModule
import app.session.AuthEvents
import app.session.Session
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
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
import stubs.backend.ShopServer

/**
 * The mail login started by the login screen (LoginViewModel.loginWithMail) against the backend
 * replacement: a wrong password comes back as an ApiFail and opens no session.
 */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private lateinit var server: ShopServer

    @Before
    fun start() {
        // Port 0 takes any free port. The base URL is set before the test builds Retrofit from
        // NetworkModule.
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        server.stop()
    }

    // The failure path logs nothing; the helper's Facebook logger needs an initialised Facebook
    // SDK (which would call out), so an instance made without its constructor stands in.
    private fun analytics(): MergeAnalyticsHelper {
        // allocateInstance builds the helper without running any constructor or initialiser, so
        // all its fields are null or zero. That holds only while the failure path calls nothing on
        // it.
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, MergeAnalyticsHelper::class.java) as MergeAnalyticsHelper
    }

    @Test
    fun wrongPasswordIsAnApiFailAndOpensNoSession() {
        val context = RuntimeEnvironment.getApplication()
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        val users = NetworkModule().provideUserRepository(ApiHelperImpl(api), context)
        val events = AuthEvents()
        // Read before the login, so the check below compares against whatever the Session
        // singleton already held.
        val keyBefore = Session.getInstance().accessToken
        val model = LoginViewModel(users, events, analytics())
        model.loginWithMail("demo@valdefen.test", "wrong")
        val end = System.currentTimeMillis() + 10_000
        // The result is posted to the main looper, so it is idled every 10 ms until a value other
        // than Loading arrives. After 10 s the assert reports whatever is there.
        while ((model.loginResultEvent.value == null || model.loginResultEvent.value is Resource.Loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("${model.loginResultEvent.value}", model.loginResultEvent.value is Resource.ApiFail)
        assertNull(events.loginResponse.value)
        assertEquals(keyBefore, Session.getInstance().accessToken)
    }
}
