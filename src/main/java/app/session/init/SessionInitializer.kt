/*
 * Fills the shared Session from stored preferences once, at construction, creating the Session if
 * none exists.
 */
package app.session.init

import com.valdefen.android.utility.Constants
import app.api.messages.ApiHelperImpl
import app.data.preference.PreferenceHelper
import app.session.Session
import com.valdefen.android.utility.provider.AppLanguageProvider

class SessionInitializer(apiHelperImpl: ApiHelperImpl, val preferenceHelper: PreferenceHelper) {

    init {
        // Initialize Session Model
        if (Session.Instance == null) {
            Session.Instance = Session()
        }
        // Only an exact match with the Turkish value gives TURKISHCODE; any other stored code,
        // such as "--", gives 2.
        Session.Instance!!.language = if (preferenceHelper.getLanguage() == AppLanguageProvider.LanguageType.TURKISH.value) Constants.LangId.TURKISHCODE else 2
        if (Session.Instance == null) {
            Session.Instance = Session()
        }
        Session.Instance!!.userGuid = preferenceHelper.getDeviceId()
    }
}
