/*
 * Writes values into the app's preferences, builds a repository and reads Session.instance,
 * checking that the repository constructors copy the stored values into the process-wide session.
 * No request is sent; the ApiHelper only satisfies the constructors.
 */
package app.remote.request

import org.robolectric.RuntimeEnvironment
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.api.request.CartRepository
import app.data.preference.PreferenceHelperImpl
import app.session.Session
import com.valdefen.android.utility.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class SessionFromPreferencesTest {

    private val preferences = PreferenceHelperImpl(RuntimeEnvironment.getApplication(), Constants.App.PREF_NAME)
    private val apiHelper = ApiHelperImpl(Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ApiService::class.java))

    @Test
    fun userRepositoryFillsTheSessionFromStoredValues() {
        preferences.setLanguage("tr")
        preferences.setDeviceId("device-7")
        preferences.setCountryId(1)
        preferences.setAccessKey("stored-key")

        UserRepository(apiHelper, preferences)

        // The stored "tr" arrives in the session as language 1.
        assertEquals(1, Session.instance.language)
        assertEquals("device-7", Session.instance.userGuid)
        // Country id 1 is expected to arrive as sessionType.
        assertEquals(1, Session.instance.sessionType)
        assertEquals("stored-key", Session.instance.accessToken)
    }

    @Test
    fun anyLanguageButTurkishIsSentAsTwo() {
        preferences.setLanguage("en")
        CartRepository(apiHelper, preferences)
        // CartRepository applies the same mapping as UserRepository. "en" and an unknown value
        // like "--" both give 2.
        assertEquals(2, Session.instance.language)

        preferences.setLanguage("--")
        UserRepository(apiHelper, preferences)
        assertEquals(2, Session.instance.language)
    }

    @Test
    fun logoutForgetsTheToken() {
        preferences.setAccessKey("stored-key")
        val repository = UserRepository(apiHelper, preferences)

        repository.logout()

        assertEquals("", Session.instance.accessToken)
        // logout both empties the session token and stores the logged-out mode in the preferences.
        assertEquals(Constants.App.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type, preferences.getLoggedInMode())
    }
}
