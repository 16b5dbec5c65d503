/*
 * Fetches hoods for the given hoodId straight through apiService.getHoods, with no parameter
 * object built. Nothing from the response is persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.HoodResponse

class HoodRequest(
    private val owner: UserRepository,
    private val hoodId: Int,
) : NetworkBoundRepository<HoodResponse, Unit>() {

    override suspend fun fetchFromRemote() =
        owner.apiHelper.apiService.getHoods(hoodId)

    override suspend fun saveRemoteResult(data: HoodResponse) = Unit
}
