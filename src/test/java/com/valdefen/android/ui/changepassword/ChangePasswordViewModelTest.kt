/*
 * Tests ChangePasswordViewModel's postChangePassword extension against a ShopServer. signIn starts
 * the server, points NetworkModule at it, logs the demo account in, refreshes the session and then
 * builds the model; stop shuts the server down. change() launches the call in viewModelScope and
 * polls baseResult while idling the Robolectric main looper, so queued main-thread work can run.
 * Each test then checks the outcome with new logins through the same UserRepository.
 */
package com.valdefen.android.ui.changepassword

import android.os.Looper
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.changepassword.coroutines.postChangePassword
import app.module.NetworkModule
import app.remote.request.CredentialLoginRequest
import app.remote.request.UserRepository
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.ShopServer

/**
 * The change-password body against the backend replacement: the current password is checked
 * (ApiFail when wrong), and after a change the new password signs in.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordViewModelTest {

    private lateinit var server: ShopServer
    private lateinit var users: UserRepository
    private lateinit var model: ChangePasswordViewModel

    @Before
    fun signIn() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
        val context = RuntimeEnvironment.getApplication()
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(context)).create(ApiService::class.java)
        users = NetworkModule().provideUserRepository(ApiHelperImpl(api), context)
        // The setup fails right away if the demo login is refused, so a failure in a test points
        // at the password change and not at the sign-in.
        assertTrue(login("demo1234") is Resource.Success)
        users.refreshSession()
        model = ChangePasswordViewModel(users)
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Each call runs a new CredentialLoginRequest and returns its last Resource without checking
     * it.
     */
    private fun login(password: String) =
        runBlocking { CredentialLoginRequest(users, "demo@valdefen.test", password).asFlow().last() }

    private fun change(current: String, new: String, repeat: String): Resource<*>? {
        // The launch is not awaited. The loop below is the only thing that waits for its result.
        model.viewModelScope.launch { model.postChangePassword(current, new, repeat) }
        val end = System.currentTimeMillis() + 10_000
        // The loop waits until a non-Loading value appears or 10 000 ms pass. On timeout the
        // returned value is null or Loading, and the caller's type check fails.
        while ((model.baseResult.value == null || model.baseResult.value is Resource.Loading) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return model.baseResult.value
    }

    @Test
    fun wrongCurrentPasswordIsAnApiFail() {
        assertTrue(change("wrong-one", "newpass1", "newpass1") is Resource.ApiFail)
        // The old password still signs in, which shows that the refused change altered nothing.
        assertTrue(login("demo1234") is Resource.Success)
    }

    @Test
    fun changedPasswordSignsIn() {
        assertTrue(change("demo1234", "newpass1", "newpass1") is Resource.Success)
        assertTrue(login("newpass1") is Resource.Success)
        assertTrue(login("demo1234") is Resource.ApiFail)
    }
}
