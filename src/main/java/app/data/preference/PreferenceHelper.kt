/*
 * Declares the values the app keeps across launches as getter and setter pairs.
 * PreferenceHelperImpl backs them with one SharedPreferences file.
 */
package app.data.preference

import com.valdefen.android.utility.Constants

interface PreferenceHelper {

    fun getLanguage(): String

    fun setLanguage(languageCode: String)

    fun getFacebookId(): String

    fun setFacebookId(facebookId: String?)

    fun getUserPassword(): String

    fun setUserPassword(userPassword: String)

    fun isOpenTutorial(): Boolean

    fun setOpenTutorial(isOpenTutorial: Boolean)

    fun getUserMail(): String

    fun setUserMail(userMail: String)

    fun getAccessKey(): String

    fun setAccessKey(accessKey: String)

    fun getDeviceId(): String

    fun setDeviceId(deviceId: String)

    fun getCountryId(): Int

    fun setCountryId(countryId: Int)

    fun getFirebasePushToken(): String

    fun setFirebasePushToken(token: String)

    fun isFirstRunFinished(): Boolean

    fun setFirstRunFinished()

    fun getUserGuid(): String

    fun setUserGuid(userGuid: String)

    /**
     * Returns the stored Int code while setLoggedInMode takes the enum, so compare the result
     * against the enum's type.
     */
    fun getLoggedInMode(): Int

    fun setLoggedInMode(mode: Constants.App.LoggedInMode)

    /** The jet (same-day delivery) address the user picked, as JSON of SelectedJetAddressModel. */
    fun saveSelectedAddress(selectedAddress: String)

    fun getJetSellingAddress(): String?
}
