/*
 * Backs the country and language screen by exposing the user repository, a one-shot event for
 * shipment countries, and reads of the stored country and Facebook ids.
 */
package com.valdefen.android.ui.selectcountryandlang

import app.api.base.Resource
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import com.facebook.AccessToken
import com.valdefen.android.data.remote.model.ShipmentCountriesResponse
import com.valdefen.android.utility.event.SingleLiveEvent

class SelectCountryAndLangViewModel(
    val userRepositoryImpl: UserRepository
) :BaseScreen(){
    val countriesEvent = SingleLiveEvent<Resource<ShipmentCountriesResponse>>()

    fun getCountryId(): Int = userRepositoryImpl.preferenceHelper.getCountryId()

    fun getFacebookUserId(): String? {
        val token = AccessToken.getCurrentAccessToken()
        // The stored id is returned only while the current token is present and unexpired;
        // otherwise the result is null.
        return if (token != null && !token.isExpired) userRepositoryImpl.preferenceHelper.getFacebookId() else null
    }
}
