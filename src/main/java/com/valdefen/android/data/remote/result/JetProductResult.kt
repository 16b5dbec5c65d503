package com.valdefen.android.data.remote.result

import app.api.base.Resource
import com.valdefen.android.data.remote.model.base.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * State of one call of the newer screens' use cases: the request layer's Resource, with the
 * parsed body (data) on success and a cancelled call told apart from a failed one.
 */
sealed class JetProductResult {
    object Loading : JetProductResult()
    /**
     * data is the parsed body, null when the response had none.
     */
    data class Success(val data: BaseResponse?) : JetProductResult()
    data class ApiFail(val baseResponse: BaseResponse) : JetProductResult()
    data class Error(val throwable: Throwable) : JetProductResult()
    /**
     * Kept apart from Error so a cancelled call is not shown as a failure.
     */
    object Cancelled : JetProductResult()
}

fun <T : BaseResponse> Flow<Resource<T>>.asJetProductResult(): Flow<JetProductResult> = map {
    // Cancellation arrives as Resource.Failure and is split out here.
    when (it) {
        is Resource.Loading -> JetProductResult.Loading
        is Resource.Success -> JetProductResult.Success(it.data.body())
        is Resource.ApiFail -> JetProductResult.ApiFail(it.baseResponse)
        is Resource.Failure ->
            if (it.throwable is CancellationException) JetProductResult.Cancelled else JetProductResult.Error(it.throwable)
    }
}
