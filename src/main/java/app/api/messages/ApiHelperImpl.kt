/*
 * Builds the shared parameter object for the server's request-code calls and performs the
 * credential login through ApiService. Every caller-identifying value (access token, user guid,
 * session type, language) is read from the Session singleton at the moment of the call, after
 * creating an empty Session if none exists. The results therefore depend on whatever earlier code,
 * such as SessionInitializer, stored there.
 */
package app.api.messages

import com.valdefen.android.utility.Constants
import app.session.Session
import com.google.gson.JsonObject
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.data.remote.model.request.LoginRequest
import com.valdefen.android.utility.utils.ServiceUtil
import retrofit2.Response

class ApiHelperImpl(val apiService: ApiService) {

    /**
     * The names only restate each number; code elsewhere reads them through the aliases further
     * down.
     */
    val RequestCode7: Int = 7
    val RequestCode15: Int = 15
    val RequestCode17: Int = 17
    val RequestCode28: Int = 28
    val RequestCode29: Int = 29
    val RequestCode31: Int = 31
    val RequestCode1: Int = 1
    val RequestCode2: Int = 2
    val RequestCode3: Int = 3
    val RequestCode43: Int = 43
    val RequestCode39: Int = 39
    val RequestCode40: Int = 40
    val RequestCode35 = 35
    val RequestCode36 = 36
    val RequestCode37 = 37
    val RequestCode100 = 100
    val RequestCode101 = 101
    val RequestCode102 = 102
    val RequestCode103 = 103
    val RequestCode104 = 104
    val RequestCode106 = 106
    val RequestCode110 = 110
    val RequestCode107 = 107
    val RequestCode112 = 112
    val RequestCode113 = 113
    val RequestCode114 = 114
    val RequestCode115 = 115
    val RequestCode116 = 116
    val RequestCode119 = 119
    val RequestCode120 = 120
    val RequestCode121 = 121

    // The request codes under the names the request classes use.
    val cargoListMethod = RequestCode107
    val currentCountryMethod = RequestCode113
    /**
     * This is 28, not the 29 of changePasswordRequestCode, so the two names are not
     * interchangeable.
     */
    val changePasswordMethod = RequestCode28
    val emailMethod = RequestCode35
    val notificationsMethod = RequestCode36
    val orderDetailMethod = RequestCode40
    val orderListMethod = RequestCode39
    val profileInfoMethod = RequestCode7
    val saveReceiverMethod = RequestCode106
    val shipmentCountriesMethod = RequestCode103
    val transactionMethod = RequestCode43
    val transactionQueryMethod = RequestCode100
    val turkeyCitiesMethod = RequestCode104
    val updateCheckMethod = RequestCode115
    val emailPermissionRequestCode = RequestCode37
    val sendGiftRequestCode = RequestCode101
    val updateProfileRequestCode = RequestCode17
    val getCartRequestCode = RequestCode116
    val productDetailRequestCode = RequestCode119
    val printTypeRequestCode = RequestCode121
    val relatedProductsRequestCode = RequestCode114
    /**
     * Shares 102 with addPhotoRequestCode, so a request built with either name carries the same T.
     */
    val photoUploadRequestCode = RequestCode102
    val addPhotoRequestCode = RequestCode102
    val changePasswordRequestCode = RequestCode29

    /**
     * Writes T first, then key (access token), deviceId (Session.userGuid), countryId
     * (Session.sessionType) and langId (Session.language), next to the fixed source and appId
     * numbers and a session_key from createSessionHash computed anew on each call. For example,
     * buildRequestParams(orderListMethod) gives T = 39 plus those fields. Each call returns a new
     * object, and one built before login keeps the old token.
     */
    fun buildRequestParams(requestCode: Int): JsonObject {
        val objectBuilder = JsonObject()
        objectBuilder.addProperty("T", requestCode)
        if (Session.Instance == null) {
            Session.Instance = Session()
        }
        objectBuilder.addProperty("key", Session.Instance!!.accessToken)
        objectBuilder.addProperty("source", 3)
        if (Session.Instance == null) {
            Session.Instance = Session()
        }
        objectBuilder.addProperty("deviceId", Session.Instance!!.userGuid)
        objectBuilder.addProperty("session_key", ServiceUtil.createSessionHash())
        objectBuilder.addProperty("appId", 102)
        if (Session.Instance == null) {
            Session.Instance = Session()
        }
        objectBuilder.addProperty("countryId", Session.Instance!!.sessionType)
        if (Session.Instance == null) {
            Session.Instance = Session()
        }
        objectBuilder.addProperty("langId", Session.Instance!!.language)
        return objectBuilder
    }

    /**
     * Reads language, country, token and device id from Session, makes a new session hash, then
     * posts LoginRequest(userMail, userPassword, null). The userGuid argument goes out as the
     * userGuid query, while Session.userGuid goes out as deviceId. The Response is returned
     * unchecked.
     */
    suspend fun loginWithCredentials(userMail: String?, userPassword: String?, pushToken: String?, userGuid: String?): Response<LoginResponse> {
        if (Session.Instance == null) {
            Session.Instance = Session()
        }
        val languageId = Session.Instance!!.language
        if (Session.Instance == null) {
            Session.Instance = Session()
        }
        val countryId = Session.Instance!!.sessionType
        val platform = Constants.PlatformId.ANDROID
        if (Session.Instance == null) {
            Session.Instance = Session()
        }
        val accessKey = Session.Instance!!.accessToken
        val sessionKey = ServiceUtil.createSessionHash()
        if (Session.Instance == null) {
            Session.Instance = Session()
        }
        val deviceId = Session.Instance!!.userGuid
        return apiService.login(LoginRequest(userMail, userPassword, null), languageId, countryId, platform, userGuid, accessKey, sessionKey, deviceId, pushToken)
    }
}
