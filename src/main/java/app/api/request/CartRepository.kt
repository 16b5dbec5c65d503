/*
 * Entry point for cart calls: each method builds a NetworkBoundRepository subclass that uses this
 * repository for apiHelper and preferences, then returns its asFlow. Construction copies language,
 * device id and country id from preferences into the shared Session, which the call classes read.
 */
package app.api.request

import app.api.messages.ApiHelperImpl
import app.data.preference.PreferenceHelper
import app.session.Session
import com.valdefen.android.utility.provider.AppLanguageProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class CartRepository(
    val apiHelper: ApiHelperImpl,
    val preferenceHelper: PreferenceHelper
) {

    /**
     * flowOn(Dispatchers.IO) moves the network call off the collector's thread.
     */
    fun uploadPhoto(photoId: Int) =
        PhotoUploadCall(this, photoId).asFlow().flowOn(Dispatchers.IO)

    fun addItemToCart(
        parentId: Int?,
        categoryId: Int,
        productId: String?,
        runId: Int?
    ) =
        FetchOptionsRequest(
            this,
            parentId,
            categoryId,
            productId,
            runId
        ).asFlow().flowOn(Dispatchers.IO)

    fun getUserGuid() = preferenceHelper.getUserGuid()

    /**
     * Payment info for the chosen payment type and receiver, with the gift code applied (pay at door).
     */
    fun getPaymentInfo(paymentType: String?, receiverId: Int?, giftCode: String?) =
        PaymentInfoCall2(this, paymentType ?: "", receiverId, giftCode ?: "").asFlow()

    /**
     * The same payment info with a newly entered gift code.
     */
    fun applyGifCode(giftCode: String?, receiverId: Int?, paymentType: String?) =
        PaymentInfoCall(this, giftCode ?: "", receiverId, paymentType ?: "").asFlow()

    init {
        if (Session.instance == null) {
            Session.instance = Session()
        }
        val session = Session.instance!!
        // Language id is 1 when the stored language is Turkish, 2 for any other value.
        session.language =
            if (preferenceHelper.getLanguage() == AppLanguageProvider.LanguageType.TURKISH.value) 1 else 2
        // Session.userGuid is set from the device id, unlike getUserGuid, which reads the stored
        // user guid.
        session.userGuid = preferenceHelper.getDeviceId()
        session.sessionType = preferenceHelper.getCountryId()
    }
}
