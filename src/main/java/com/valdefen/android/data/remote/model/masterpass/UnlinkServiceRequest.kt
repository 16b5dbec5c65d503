/*
 * Carries a phone number, user GUID and country id, with no Parcelable support.
 */
package com.valdefen.android.data.remote.model.masterpass

data class UnlinkServiceRequest (
    val phoneNumber: String,
    var userGuid: String,
    var countryId: Int

)
