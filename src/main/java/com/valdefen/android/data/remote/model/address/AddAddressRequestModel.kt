/*
 * Holds the fields for adding an address; id, city, town, hood and postal code may be null, the
 * rest are required.
 */
package com.valdefen.android.data.remote.model.address

data class AddAddressRequestModel(
    val id: Int?,
    val name: String,
    val countryId: Int,
    val cityId: Int?,
    val townId: Int?,
    val hoodId: Int?,
    val postalCode: String?,
    val description: String,
    val phone: String,
    val title: String,
    val dialCode: String,
    val foreignCityName: String,
    val phoneCountryCode: String
)
