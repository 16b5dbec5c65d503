package com.valdefen.android.data.remote.repository.jet

import app.api.messages.ApiHelperImpl
import app.data.preference.PreferenceHelper
import app.session.Session
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.jet.AddressPlaceModel
import com.valdefen.android.utility.extensions.checkStatus
import retrofit2.Response

/**
 * The places of jet (same-day) delivery: cities, then a city's towns, then a town's hoods; the
 * picked address is kept in the preferences.
 */
class JetProductRepository(val apiHelper: ApiHelperImpl, val preferences: PreferenceHelper) {

    /**
     * Each level sends the session's language id; a null city or town id is passed on as it
     * stands.
     */
    suspend fun getCities(): ArrayList<AddressPlaceModel> =
        body(apiHelper.apiService.getJetCities(Session.getInstance().languageId)).cities

    suspend fun getTowns(cityId: Int?): ArrayList<AddressPlaceModel> =
        body(apiHelper.apiService.getJetTowns(cityId, Session.getInstance().languageId)).towns

    suspend fun getHoods(townId: Int?): ArrayList<AddressPlaceModel> =
        body(apiHelper.apiService.getJetHoods(townId, Session.getInstance().languageId)).hoods

    /**
     * The body of a call whose status is fine; else the server's message (or the HTTP one) is
     * thrown, for the callers' catch.
     */
    private fun <T : BaseResponse> body(response: Response<T>): T {
        val body = response.body()
        // A non-2xx reply or an empty body throws the HTTP status message.
        if (!response.isSuccessful || body == null) throw IllegalStateException(response.message())
        // A 2xx reply can still fail by its status field; errorText is used when errorMsg is null.
        if (!body.checkStatus()) throw IllegalStateException(body.errorMsg ?: body.errorText)
        return body
    }
}
