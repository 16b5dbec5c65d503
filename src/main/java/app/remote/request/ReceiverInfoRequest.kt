/*
 * Fetches one receiver's info by receiverId. The session's languageId and accessToken go directly
 * as call arguments rather than in a built parameter object. Nothing from the response is
 * persisted.
 */
package app.remote.request

import app.api.base.NetworkBoundRepository
import com.valdefen.android.data.remote.model.GetReceiverInfoResponse
import app.session.Session

class ReceiverInfoRequest(
    private val owner: UserRepository,
    private val receiverId: Int,
) : NetworkBoundRepository<GetReceiverInfoResponse, Unit>() {

    override suspend fun fetchFromRemote() =
        owner.apiHelper.apiService.getReceiverInfo(
            receiverId,
            Session.getInstance().languageId,
            Session.getInstance().accessToken
        )

    override suspend fun saveRemoteResult(data: GetReceiverInfoResponse) = Unit
}
