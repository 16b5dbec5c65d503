/*
 * Pairs a phone number with a user guid for a phone-saving request.
 */
package com.valdefen.android.data.remote.model.masterpass

data class SavePhoneRequest(
        val phoneNumber: String,
        val userGuid: String
)
