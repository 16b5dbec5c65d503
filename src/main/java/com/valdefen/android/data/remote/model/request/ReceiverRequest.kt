/*
 * A mutable data class that carries a receiver's id, name, address parts, phone, gift note, postal
 * code and location and cargo ids.
 */
package com.valdefen.android.data.remote.model.request

data class ReceiverRequest(
    var id: Int,
    var name: String?,
    var address: String?,
    var town: String?,
    var city: String?,
    var phone: String?,
    var giftNote: String?,
    var cityId: Int?,
    var countryId: Int?,
    var cargoCompanyId: Int?,
    var postalCode: String?,
    var hoodName: String?
)
