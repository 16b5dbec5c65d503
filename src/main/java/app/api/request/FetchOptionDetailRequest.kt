package app.api.request

import app.api.base.NetworkBoundRepository
import retrofit2.Response
import com.valdefen.android.data.remote.model.options.OptionDetailResponse

/**
 * Fetches an option's detail from the remote API.
 *
 * Only [subOptionId] is sent; [optionId] is kept but not used in the call.
 */
class FetchOptionDetailRequest(
    private val context: CartRepository,
    private val optionId: Int?,
    private val subOptionId: Int?
) : NetworkBoundRepository<OptionDetailResponse, Any>() {

    /**
     * A null subOptionId is forwarded as null and is not checked here.
     */
    override suspend fun fetchFromRemote(): Response<OptionDetailResponse> {
        // optionId takes no part in the call, so changing it does not change the response.
        return context.apiHelper.apiService.getOptionDetail(subOptionId)
    }

    /**
     * Nothing is stored.
     */
    override suspend fun saveRemoteResult(response: OptionDetailResponse) {
        // Nothing is stored for this response.
    }
}
