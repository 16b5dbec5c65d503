/*
 * Tests ProfileViewModel's profile update and profile read against a ShopServer. signIn logs the
 * demo account in and refreshes the session before building the model. awaitDone polls a LiveData
 * getter while idling the main looper, and returns once the value is neither null nor Loading, or
 * after 10 s. The first test updates the profile and reads it back to find each field where it was
 * sent, and checks that the new e-mail reached the preference helper. The second sends a
 * slash-separated date and a different e-mail, which the server refuses, so the stored e-mail must
 * stay as it was.
 */
package com.valdefen.android.ui.profile

import android.os.Looper
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.module.NetworkModule
import app.remote.request.CredentialLoginRequest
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
import stubs.backend.ShopServer

/**
 * ProfileViewModel against the backend replacement: an update sends name, e-mail, birthday and
 * gender in their places and stores the new e-mail; a refused update comes back as ApiFail and
 * stores nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    private lateinit var server: ShopServer
    private lateinit var model: ProfileViewModel

    @Before
    fun signIn() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
        val context = RuntimeEnvironment.getApplication()
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        val users = NetworkModule().provideUserRepository(ApiHelperImpl(api), context)
        val login = runBlocking { CredentialLoginRequest(users, "demo@valdefen.test", "demo1234").asFlow().last() }
        // The setup fails right away if the demo login is refused, so the tests below run only
        // with a signed-in session.
        assertTrue("$login", login is Resource.Success)
        users.refreshSession()
        model = ProfileViewModel(users)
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
    fun updateSendsEachFieldInItsPlace() {
        // The birthday is sent as "01-02-1990" with dashes, and the same text has to come back in
        // profile.birthday below.
        model.updateProfileInfoResponse("Deniz Demo", "deniz@valdefen.test", "01-02-1990", "F")
        assertTrue("${model.updateEvent.value}", awaitDone { model.updateEvent.value } is Resource.Success)
        // A successful update also writes the new e-mail to the user repository's preference
        // helper.
        assertEquals("deniz@valdefen.test", model.userRepositoryImpl.preferenceHelper.getUserMail())

        // The profile is read back from the server, not from the model, so the checks below test
        // what the server stored from the update.
        model.getProfileInfoResponse()
        val profile = (awaitDone { model.profileEvent.value } as Resource.Success).data.body()!!
        assertEquals("Deniz Demo", profile.name)
        assertEquals("deniz@valdefen.test", profile.email)
        assertEquals("01-02-1990", profile.birthday)
        assertEquals("F", profile.gender)
    }

    @Test
    fun refusedUpdateIsAnApiFailAndStoresNothing() {
        // The stored e-mail is captured before the call, so the check after it shows that the
        // refused update wrote nothing.
        val before = model.userRepositoryImpl.preferenceHelper.getUserMail()
        // Differs from the first test's update in the e-mail and in the birthday "1990/02/01",
        // written with slashes; the server refuses this request.
        model.updateProfileInfoResponse("Deniz Demo", "other@valdefen.test", "1990/02/01", "F")
        val result = awaitDone { model.updateEvent.value }
        assertTrue("$result", result is Resource.ApiFail)
        assertEquals(before, model.userRepositoryImpl.preferenceHelper.getUserMail())
    }
}
