/*
 * States emitted by NetworkBoundRepository flows: Loading first, then Success, Failure for a
 * thrown error, or ApiFail.
 */
package app.api.base

import com.valdefen.android.data.remote.model.base.BaseResponse
import retrofit2.Response

sealed class Resource<T> {
    class Loading<T> : Resource<T>()
    data class Success<T>(val data: Response<T>) : Resource<T>()
    data class Failure<T>(val throwable: Throwable) : Resource<T>()
    data class ApiFail<T>(val baseResponse: BaseResponse): Resource<T>()
}
