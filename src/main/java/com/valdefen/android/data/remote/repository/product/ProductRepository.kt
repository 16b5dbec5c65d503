package com.valdefen.android.data.remote.repository.product

import app.api.base.NetworkBoundRepository
import app.api.messages.ApiHelperImpl
import app.session.Session
import com.valdefen.android.data.remote.model.PaymentInfoResponse
import com.valdefen.android.data.remote.model.SameDeliveryDistrictResponse
import com.valdefen.android.data.remote.model.dynamicproduct.DynamicProductResponse
import com.valdefen.android.data.remote.result.asJetProductResult
import com.valdefen.android.utility.extensions.checkStatus
import retrofit2.Response

/**
 * Product calls of the newer screens (same-day districts, dynamic products, the card payment
 * summary).
 */
class ProductRepository(val apiHelper: ApiHelperImpl) {

    /**
     * The same-day delivery districts; a failed call throws the server's message (or the HTTP
     * one).
     */
    suspend fun getSameDeliveryDistricts(): SameDeliveryDistrictResponse {
        // The language and session type are read from the session each time the call is made.
        val response = apiHelper.apiService.getSameDeliveryDistricts(Session.getInstance().languageId, Session.getInstance().sessionType)
        val body = response.body()
        if (!response.isSuccessful || body == null) throw IllegalStateException(response.message())
        // A 2xx reply can still fail by its status; errorText is used when errorMsg is null.
        if (!body.checkStatus()) throw IllegalStateException(body.errorMsg ?: body.errorText)
        return body
    }

    /**
     * The customization form of a dynamic product; a failed call throws like the districts call.
     */
    suspend fun getDynamicProduct(productId: Int?): DynamicProductResponse {
        val response = apiHelper.apiService.getDynamicProduct(productId, Session.getInstance().languageId)
        val body = response.body()
        if (!response.isSuccessful || body == null) throw IllegalStateException(response.message())
        if (!body.checkStatus()) throw IllegalStateException(body.errorMsg ?: body.errorText)
        return body
    }

    /**
     * The payment's amounts for a payment method, receiver and gift code (the basket's payment
     * info request, as `PaymentInfoCall2` sends it).
     */
    fun getPaymentInfo(paymentMethod: String, receiverId: Int?, giftCode: String) =
        object : NetworkBoundRepository<PaymentInfoResponse, Any>() {
            override suspend fun fetchFromRemote(): Response<PaymentInfoResponse> {
                // The shared request params for RequestCode110; the payment fields are added to
                // them.
                val json = apiHelper.buildRequestParams(apiHelper.RequestCode110)
                json.addProperty("paymentMethod", paymentMethod)
                json.addProperty("receiverId", receiverId)
                json.addProperty("giftCode", giftCode)
                // The user guid is read when the flow fetches, not when getPaymentInfo is called.
                json.addProperty("userGuid", Session.getInstance().userGuid)
                return apiHelper.apiService.getPaymentInfoDetails(json.toString())
            }

            // Nothing is cached; the response only reaches the flow.
            override suspend fun saveRemoteResult(result: PaymentInfoResponse) = Unit
        }.asFlow().asJetProductResult()
}
