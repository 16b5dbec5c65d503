package com.valdefen.android.ui.fennefen.model

import androidx.annotation.Keep

/**
 * Carries the gift code, card and receiver fields of a payment request, with 3-D Secure off by
 * default.
 */
@Keep
data class FenneFenRequest(
    var giftCode: String?,
    var creditCardNumber: String?,
    var expDate: String?,
    var cvc: String?,
    var receiverId: Int?,
    var is3DSecure: Boolean = false
)
