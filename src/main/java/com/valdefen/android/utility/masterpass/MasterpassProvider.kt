/*
 * Sets the Masterpass SDK's shared settings and builds its service object when an instance is
 * created, with the language taken from the session.
 */
package com.valdefen.android.utility.masterpass

import com.valdefen.android.utility.Constants
import android.content.Context
import cardtek.masterpass.MasterPassServices
import cardtek.masterpass.util.MasterPassInfo
import app.session.Session

class MasterpassProvider(context: Context) {

    var masterPassServices: MasterPassServices

    init {

        // set language
        val activeLanguage =
                if (Session.getInstance().languageId == Constants.LangId.TURKISHCODE) "tur" else "eng"
        // Any language id other than the Turkish one falls back to "eng".
        MasterPassInfo.setLanguage(activeLanguage)

        // These setters are called on MasterPassInfo itself, so each new provider overwrites
        // settings shared by all providers.
        MasterPassInfo.setClientID("YOUR_MASTERPASS_CLIENT_ID")
        MasterPassInfo.setMacroMerchantId("YOUR_MASTERPASS_MACRO_MERCHANT_ID")
        MasterPassInfo.setUrl("https://ui.masterpassturkiye.com/v2")
        MasterPassInfo.setResultUrl3D("https://www.app.example/gizlilik-guvenlik")
        // Built last, after every setting is in place, with the access token read at this moment;
        // a later token change needs a new provider.
        masterPassServices = MasterPassServices(
                context,
                Session.getInstance().accessToken
        )
    }
}
