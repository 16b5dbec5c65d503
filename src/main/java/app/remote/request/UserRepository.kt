/*
 * Connects the request classes to the API helper and stored preferences, and copies stored values
 * into the shared Session singleton. Construction calls refreshSession, so Session.instance holds
 * the stored language, device id, country and access key as soon as a repository exists. Each flow
 * method builds a request object around this repository and runs it on Dispatchers.IO. The setters
 * write to preferences only.
 */
package app.remote.request

import app.api.messages.ApiHelperImpl
import app.data.preference.PreferenceHelper
import app.session.Session
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.provider.AppLanguageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class UserRepository(val apiHelperImpl: ApiHelperImpl, val preferenceHelper: PreferenceHelper) {

    /**
     * Another name for apiHelperImpl; both return the same object.
     */
    val apiHelper: ApiHelperImpl get() = apiHelperImpl

    init {
        refreshSession()
    }

    /**
     * flowOn moves the upstream work of the request's flow to Dispatchers.IO, so that work does
     * not run on the collector's own dispatcher.
     */
    fun getUserProfile(id: String) =
        FacebookLoginRequest(this, id).asFlow().flowOn(Dispatchers.IO)

    fun submitForm(
        purchaseType: Int,
        productId: String?,
        productName: String?,
        productMessage: String?,
        sendTo: String?,
        sendToCode: String?,
        sendToPhone: String?,
        transactionType: String?,
        providerType: String?,
        language: String?,
        conversionType: String?,
        paymentMethod: String?
    ) =
        SaveReceiverRequest(
            this,
            purchaseType,
            productId,
            productName,
            productMessage,
            sendTo,
            sendToCode,
            sendToPhone,
            transactionType,
            providerType,
            language,
            conversionType,
            paymentMethod
        ).asFlow().flowOn(Dispatchers.IO)

    fun fetchItems(
        languageType: Int?,
        sessionType: Int?,
        offset: Int?,
        limit: Int?
    ) =
        CargoListRequest(this, languageType, sessionType, offset, limit).asFlow().flowOn(Dispatchers.IO)

    fun getLoggedInMode(): Constants.App.LoggedInMode {
        val loggedInType = preferenceHelper.getLoggedInMode()
        // Only the server type maps to LOGGED_IN_MODE_SERVER. Any other stored value, including
        // the one logout stores, comes back as LOGGED_IN_MODE_FB. getCurrentUserLoggedInMode
        // returns the raw stored value instead.
        return if (loggedInType == Constants.App.LoggedInMode.LOGGED_IN_MODE_SERVER.type) {
            Constants.App.LoggedInMode.LOGGED_IN_MODE_SERVER
        } else {
            Constants.App.LoggedInMode.LOGGED_IN_MODE_FB
        }
    }

    fun getAccessToken(): String {
        // Returns the stored user GUID, not the access key that Session.accessToken holds.
        return preferenceHelper.getUserGuid()
    }

    fun logout() {
        preferenceHelper.setLoggedInMode(Constants.App.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT)
        // The stored key too, or refreshSession (the session reset after a logout) reads it back.
        preferenceHelper.setAccessKey("")
        Session.instance.accessToken = ""
    }

    fun setUserGuid(userGuid: String) {
        preferenceHelper.setUserGuid(userGuid)
    }

    fun refreshSession() {
        // 1 for Turkish, 2 for any other language
        Session.instance.language =
            if (preferenceHelper.getLanguage() == AppLanguageProvider.LanguageType.TURKISH.value) 1 else 2
        // The stored device id goes into Session.userGuid and the country id into sessionType, the
        // fields that Session.deviceId and countryId read back.
        Session.instance.userGuid = preferenceHelper.getDeviceId()
        Session.instance.sessionType = preferenceHelper.getCountryId()
        Session.instance.accessToken = preferenceHelper.getAccessKey()
    }

    fun getCurrentUserLoggedInMode() = preferenceHelper.getLoggedInMode()

    /**
     * These setters change preferences only. Session keeps its old country, device id and language
     * until refreshSession runs again.
     */
    fun setCurrentCountryId(countryId: Int) = preferenceHelper.setCountryId(countryId)

    /** True once the first run has picked the country (see SplashActivity). */
    fun firstRun() = preferenceHelper.isFirstRunFinished()

    fun setFirstRunFinish() = preferenceHelper.setFirstRunFinished()

    fun setUserDeviceId(deviceId: String) = preferenceHelper.setDeviceId(deviceId)

    fun setCurrentLanguage(language: String) = preferenceHelper.setLanguage(language)
}
