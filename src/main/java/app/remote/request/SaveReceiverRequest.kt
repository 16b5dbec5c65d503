/*
 * Saves a receiver by sending the base parameters for saveReceiverMethod plus every receiver
 * field, serialized to a string, to saveReceiver. Nothing from the response is persisted here.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.ReceiverResponse

/**
 * Every field except receiverId is nullable and goes to addProperty unchanged, so a null is passed
 * on rather than left out. cityId, countryId and cargoCompanyId are strings here, not numbers.
 */
class SaveReceiverRequest(
    private val owner: UserRepository,
    private val receiverId: Int,
    private val name: String?,
    private val address: String?,
    private val town: String?,
    private val city: String?,
    private val phone: String?,
    private val giftNote: String?,
    private val cityId: String?,
    private val countryId: String?,
    private val cargoCompanyId: String?,
    private val postalCode: String?,
    private val hoodName: String?,
) : NetworkBoundRepository<ReceiverResponse, Unit>() {

    override suspend fun fetchFromRemote(): Response<ReceiverResponse> {
        val apiHelper = owner.apiHelper
        val json = apiHelper.buildRequestParams(apiHelper.saveReceiverMethod)
        json.addProperty("name", name)
        json.addProperty("address", address)
        json.addProperty("town", town)
        json.addProperty("city", city)
        json.addProperty("phone", phone)
        json.addProperty("giftNote", giftNote)
        json.addProperty("cityId", cityId)
        json.addProperty("countryId", countryId)
        json.addProperty("cargoCompanyId", cargoCompanyId)
        // The receiverId goes out under the key "id", not "receiverId".
        json.addProperty("id", receiverId)
        json.addProperty("postalCode", postalCode)
        json.addProperty("hoodName", hoodName)
        return apiHelper.apiService.saveReceiver(json.toString())
    }

    override suspend fun saveRemoteResult(data: ReceiverResponse) = Unit
}
