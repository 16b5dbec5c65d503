/*
 * Tests MergeAccountViewModel.logInCoroutini against a ShopServer. Setup first makes a Facebook
 * profile request, which the server answers by asking for a merge with the demo mail account. Both
 * tests use the UserRepository from that setup, so the merge always follows the Facebook step.
 * awaitDone polls a LiveData value while idling the main looper until the value is neither null
 * nor Loading, or until 10 s pass. A correct password gives Success, publishes the response to
 * AuthEvents.loginResponse and sets loggedOut to true. A wrong password gives ApiFail and
 * publishes nothing.
 */
package com.valdefen.android.ui.mergeaccount

import android.os.Looper
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.module.NetworkModule
import app.remote.request.UserRepository
import app.session.AuthEvents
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
import stubs.backend.ShopServer

/**
 * MergeAccountViewModel against the backend replacement: after a Facebook sign-in that needs a
 * merge, the mail account's e-mail and password link the two; a wrong password is an ApiFail.
 */
@RunWith(RobolectricTestRunner::class)
class MergeAccountViewModelTest {

    private lateinit var server: ShopServer
    private lateinit var users: UserRepository

    @Before
    fun signInWithFacebook() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
        val context = RuntimeEnvironment.getApplication()
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        users = NetworkModule().provideUserRepository(ApiHelperImpl(api), context)
        // The last emission is cast to Success inside the assertion, so any other result fails the
        // setup before a test runs.
        val facebook = runBlocking { users.getUserProfile("facebook-token-of-demo").last() }
        assertTrue("$facebook", (facebook as Resource.Success).data.body()!!.isMergeAccount)
        // The e-mail reported for the Facebook sign-in is the demo mail account's address, which
        // the tests then log in with.
        assertEquals("demo@valdefen.test", facebook.data.body()!!.email)
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * read is called up to three times per round, so it has to be a plain getter with no side
     * effects.
     */
    private fun <T> awaitDone(read: () -> Resource<T>?): Resource<T>? {
        val end = System.currentTimeMillis() + 10_000
        while ((read() == null || read() is Resource.Loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return read()
    }

    @Test
    fun mailAccountTakesTheFacebookSignIn() {
        val events = AuthEvents()
        val model = MergeAccountViewModel(users, events)
        model.logInCoroutini("demo@valdefen.test", "demo1234")
        val merged = awaitDone { model.loginResultEvent.value }
        assertTrue("$merged", merged is Resource.Success)
        val response = (merged as Resource.Success).data.body()!!
        assertEquals("demo@valdefen.test", response.email)
        // The response in the Success is the very object published to AuthEvents, not just an
        // equal e-mail.
        assertEquals(response, events.loginResponse.value)
        assertEquals(true, events.loggedOut.value)
    }

    @Test
    fun wrongPasswordIsAnApiFailAndSignsNobodyIn() {
        val events = AuthEvents()
        val model = MergeAccountViewModel(users, events)
        model.logInCoroutini("demo@valdefen.test", "wrong")
        val result = awaitDone { model.loginResultEvent.value }
        assertTrue("$result", result is Resource.ApiFail)
        assertNull(events.loginResponse.value)
    }
}
