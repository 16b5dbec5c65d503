/*
 * Stores the PreferenceHelper values in a private SharedPreferences file named by prefFileName.
 * Each setter opens an editor, writes one key and calls apply, which updates memory at once and
 * writes to disk in the background without reporting failure. Getters return a fixed default when
 * a key is missing: an empty string for most text, "--" for the language, TURKEY for the country,
 * the logged-out type for the mode, and null for the jet address.
 */
package app.data.preference

import android.content.Context
import android.content.SharedPreferences
import com.valdefen.android.utility.Constants

/**
 * Instances built with the same prefFileName read and write the same underlying data.
 */
class PreferenceHelperImpl(context: Context, val prefFileName: String) : PreferenceHelper {

    /**
     * These strings are the on-disk key names; renaming one leaves values saved under the old name
     * unreadable by this class.
     */
    private val PREF_KEY_USER_PASSWORD = "PREF_KEY_USER_PASSWORD"
    private val PREF_KEY_IS_OPEN_TUTORIAL = "PREF_KEY_IS_OPEN_TUTORIAL"
    private val PREF_KEY_ACCESS_KEY = "PREF_KEY_ACCESS_KEY"
    private val PREF_KEY_LANGUAGE = "PREF_KEY_LANGUAGE"
    private val PREF_KEY_FACEBOOK_ID = "PREF_KEY_FACEBOOK_ID"
    private val PREF_KEY_FIREBASE_PUSH_TOKEN = "PREF_KEY_FIREBASE_PUSH_TOKEN"
    private val PREF_KEY_FIRST_RUN_FINISHED = "PREF_KEY_FIRST_RUN_FINISHED"
    private val PREF_KEY_DEVICE_ID = "PREF_KEY_DEVICE_ID"
    private val PREF_KEY_USER_MAIL = "PREF_KEY_USER_MAIL"
    private val PREF_KEY_COUNTRY_ID = "PREF_KEY_COUNTRY_ID"
    private val PREF_KEY_USER_GUID = "PREF_KEY_USER_GUID"
    private val PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE"
    private val PREF_KEY_JET_SELECTED_ADDRESS = "PREF_KEY_JET_SELECTED_ADDRESS"

    val preferences: SharedPreferences = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE) // 0 - for private mode

    override fun setAccessKey(accessKey: String) {
        val editor = preferences.edit()
        editor.putString(PREF_KEY_ACCESS_KEY, accessKey)
        editor.apply()
    }

    /**
     * With a non-null default, getString returns that default for an absent key, so a never-set
     * key reads as "" here.
     */
    override fun getAccessKey(): String = preferences.getString(PREF_KEY_ACCESS_KEY, "")!!

    override fun setLanguage(languageCode: String) {
        val editor = preferences.edit()
        editor.putString(PREF_KEY_LANGUAGE, languageCode)
        editor.apply()
    }

    override fun getLanguage(): String = preferences.getString(PREF_KEY_LANGUAGE, "--")!!

    override fun getFacebookId(): String = preferences.getString(PREF_KEY_FACEBOOK_ID, "")!!

    /**
     * Passing null removes the key, since SharedPreferences treats putString(key, null) as remove,
     * so getFacebookId then reads "".
     */
    override fun setFacebookId(facebookId: String?) {
        val editor = preferences.edit()
        editor.putString(PREF_KEY_FACEBOOK_ID, facebookId)
        editor.apply()
    }

    override fun getUserPassword(): String = preferences.getString(PREF_KEY_USER_PASSWORD, "")!!

    override fun setUserPassword(userPassword: String) {
        val editor = preferences.edit()
        editor.putString(PREF_KEY_USER_PASSWORD, userPassword)
        editor.apply()
    }

    override fun isOpenTutorial(): Boolean = preferences.getBoolean(PREF_KEY_IS_OPEN_TUTORIAL, false)

    override fun setOpenTutorial(isOpenTutorial: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(PREF_KEY_IS_OPEN_TUTORIAL, isOpenTutorial)
        editor.apply()
    }

    override fun getUserMail(): String = preferences.getString(PREF_KEY_USER_MAIL, "")!!

    override fun setUserMail(userMail: String) {
        val editor = preferences.edit()
        editor.putString(PREF_KEY_USER_MAIL, userMail)
        editor.apply()
    }

    override fun getDeviceId(): String = preferences.getString(PREF_KEY_DEVICE_ID, "")!!

    override fun setDeviceId(deviceId: String) {
        val editor = preferences.edit()
        editor.putString(PREF_KEY_DEVICE_ID, deviceId)
        editor.apply()
    }

    override fun getCountryId(): Int = preferences.getInt(PREF_KEY_COUNTRY_ID, Constants.CountryId.TURKEY)

    override fun setCountryId(countryId: Int) {
        val editor = preferences.edit()
        editor.putInt(PREF_KEY_COUNTRY_ID, countryId)
        editor.apply()
    }

    override fun getFirebasePushToken(): String = preferences.getString(PREF_KEY_FIREBASE_PUSH_TOKEN, "")!!

    override fun isFirstRunFinished(): Boolean = preferences.getBoolean(PREF_KEY_FIRST_RUN_FINISHED, false)

    /**
     * Only ever writes true, and this class offers no way to clear the flag again.
     */
    override fun setFirstRunFinished() {
        val editor = preferences.edit()
        editor.putBoolean(PREF_KEY_FIRST_RUN_FINISHED, true)
        editor.apply()
    }

    override fun setFirebasePushToken(token: String) {
        val editor = preferences.edit()
        editor.putString(PREF_KEY_FIREBASE_PUSH_TOKEN, token)
        editor.apply()
    }

    override fun getUserGuid(): String = preferences.getString(PREF_KEY_USER_GUID, "")!!

    override fun setUserGuid(userGuid: String) {
        val editor = preferences.edit()
        editor.putString(PREF_KEY_USER_GUID, userGuid)
        editor.apply()
    }

    override fun getLoggedInMode(): Int = preferences.getInt(PREF_KEY_USER_LOGGED_IN_MODE, Constants.App.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type)

    /**
     * Persists mode.type rather than the enum. getLoggedInMode returns that Int, or
     * LOGGED_IN_MODE_LOGGED_OUT.type when nothing is stored.
     */
    override fun setLoggedInMode(mode: Constants.App.LoggedInMode) {
        val editor = preferences.edit()
        editor.putInt(PREF_KEY_USER_LOGGED_IN_MODE, mode.type)
        editor.apply()
    }

    override fun saveSelectedAddress(selectedAddress: String) {
        preferences.edit().putString(PREF_KEY_JET_SELECTED_ADDRESS, selectedAddress).apply()
    }

    /**
     * Reads the key that saveSelectedAddress writes, despite the different name; null means
     * nothing has been saved.
     */
    override fun getJetSellingAddress(): String? = preferences.getString(PREF_KEY_JET_SELECTED_ADDRESS, null)
}
