/*
 * Groups the values sent to commit a purchase, all of them required and non-null.
 */
package com.valdefen.android.data.remote.model.masterpass

data class CommitPurchaseRequest(
        val phoneNumber: String,
        val receiverId: Int,
        val basketId: Int,
        val giftCode: String,
        val token: String,
        val creditCardNumber: String)
