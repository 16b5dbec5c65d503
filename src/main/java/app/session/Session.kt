package app.session

import com.valdefen.android.utility.Constants

class Session {

    var accessToken : String = ""
    var userGuid : String = ""
    /**
     * These defaults stand until refreshSession copies the stored preferences in.
     */
    var sessionType : Int = Constants.CountryId.TURKEY
    var language : Int = Constants.LangId.TURKISHCODE
    // The signed-in user's name and phone, from the login answer (LoginResponse).
    var userName : String = ""
    var phoneNumber : String? = null
    // The Masterpass wallet token, once the user's wallet is linked (the choose-address screen
    // goes straight to the card list with one).
    var masterpassToken : String? = null

    // The same values under the names the request classes read them by.
    val languageId : Int get() = language
    val countryId : Int get() = sessionType
    val deviceId : String get() = userGuid
    val platformId : Int get() = Constants.PlatformId.ANDROID

    companion object {
        /**
         * The JvmName annotations give Java callers instance() instead of getInstance().
         */
        @get:JvmName("instance")
        @set:JvmName("instance")
        var instance : Session = Session()

        var Instance : Session?
            @JvmName("nullableInstance") get() = instance
            /**
             * Setting this to null installs a fresh Session, so instance is never null.
             */
            @JvmName("nullableInstance") set(value) { instance = value ?: Session() }

        fun getInstance() : Session = instance
    }
}
