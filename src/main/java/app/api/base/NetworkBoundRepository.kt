package app.api.base

import com.valdefen.android.utility.extensions.checkStatus
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * [Execution order of a network call]
 * 1 = Collecting the flow returned by asFlow starts the execution
 * 2 = Then Loading Resource State is emitted
 * 3 = Fetching happens in the try block
 * 4 = If the response failed or has no body, ApiFail is emitted with the response message
 * 5 = Otherwise the body is passed to the saveRemoteResult suspended abstract method
 * 6 = Then the status of the body decides between Success and ApiFail
 * 7 = A throwable is delegated to crashlytics unless it is an UnknownHostException,
 *     then Error is emitted
 */
abstract class NetworkBoundRepository<RESULT, REQUEST>() {
    /**
     * Each collection runs the call again; nothing is cached between collectors.
     */
    fun asFlow() = flow<Resource<RESULT>> {
        //Loading state emit
        emit(Resource.Loading())

        var emitting = false
        try {
            //network call
            val apiResponse = fetchFromRemote()

            //check error in response
            val remotePosts = apiResponse.body()
            // An HTTP error and a missing body are treated alike, so ApiFail carries only the HTTP
            // message and empty fields.
            if (!apiResponse.isSuccessful() || remotePosts == null) {
                emitting = true
                emit(Resource.ApiFail(BaseResponse(apiResponse.message(), null, 0, 0, null)))

            } else {

                //handing the result to the subclass
                saveRemoteResult(remotePosts)

                //success emit
                if ((apiResponse.body() as BaseResponse).checkStatus()) {
                    // Success wraps the whole Response, so collectors read headers and body from
                    // it.
                    emitting = true
                    emit(Resource.Success(apiResponse))
                } else {
                    val failResponse = apiResponse.body() as BaseResponse
                    emitting = true
                    emit(Resource.ApiFail(failResponse))

                }
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException || emitting) throw throwable
            // Offline failures are expected, so they are not sent to crash reporting but still
            // emit Error.
            if (throwable !is UnknownHostException) {
                CrashlyticsUtil.reportException(throwable)
            }
            // Cancellation and failures thrown by the collector are rethrown above, not emitted.
            emit(Resource.Failure(throwable))
            throwable.printStackTrace()
        }
    }

    abstract suspend fun fetchFromRemote(): Response<RESULT>


    /**
     * Called with the body of a successful response before its status is checked
     * @param result body of the response
     */
    abstract suspend fun saveRemoteResult(result: RESULT)
}
