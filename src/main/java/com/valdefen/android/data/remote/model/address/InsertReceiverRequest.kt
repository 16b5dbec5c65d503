/*
 * Holds an address id, gift note, cargo company id and optional user email.
 */
package com.valdefen.android.data.remote.model.address

data class InsertReceiverRequest(
    val addressId: Int,
    val giftNote: String,
    val cargoCompanyId: Int,
    val userEmail: String?
)
