/*
 * Checks the request layer in two parts. The first is the JSON envelope ApiHelperImpl builds from
 * the current Session. The second is the sequence of Resource states NetworkBoundRepository emits
 * for a successful body, a refused body, an HTTP error and a thrown exception. call() wraps a
 * canned Response, or a throw, in a repository that records what it saves, so the flows run
 * without a server.
 */
package app.api

import app.api.base.NetworkBoundRepository
import app.api.base.Resource
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.session.Session
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.utility.utils.ServiceUtil
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class RequestLayerTest {

    /**
     * The anonymous repository returns whatever the lambda gives, or rethrows what it throws. It
     * keeps the saved body in saved, so a test can check both what was emitted and what was
     * stored.
     */
    private fun call(result: () -> Response<BaseResponse>) = object : NetworkBoundRepository<BaseResponse, Any>() {
        var saved: BaseResponse? = null
        override suspend fun fetchFromRemote() = result()
        override suspend fun saveRemoteResult(result: BaseResponse) {
            saved = result
        }
    }

    @Test
    fun envelopeCarriesRequestCodeAndSessionWithAFreshHash() {
        Session.instance = Session().apply {
            accessToken = "key-1"; userGuid = "device-1"; sessionType = 90; language = 2
        }
        // No request is sent, so the loopback base URL only satisfies the builder.
        val apiService = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(ApiService::class.java)
        val helper = ApiHelperImpl(apiService)

        val json = helper.buildRequestParams(helper.cargoListMethod)

        assertEquals(107, json.get("T").asInt)
        assertEquals("key-1", json.get("key").asString)
        assertEquals("device-1", json.get("deviceId").asString)
        assertEquals(90, json.get("countryId").asInt)
        assertEquals(2, json.get("langId").asInt)
        assertEquals(102, json.get("appId").asInt)
        // The expected session key is the MD5 of access token, user GUID and the API secret joined
        // in that order, written as lowercase hex. %032x pads to 32 digits, because BigInteger
        // drops leading zero bytes.
        val md5 = MessageDigest.getInstance("MD5").digest("key-1device-1${ServiceUtil.kApiSecret}".toByteArray())
        assertEquals(String.format("%032x", BigInteger(1, md5)), json.get("session_key").asString)

        Session.instance.accessToken = "key-2"
        // The hash is worked out from the session when called, so after the token changes to
        // "key-2" a fresh hash no longer matches the one already in the envelope.
        assertNotEquals(json.get("session_key").asString, ServiceUtil.createSessionHash())
    }

    @Test
    fun successfulBodyIsSavedThenEmittedAfterLoading() = runBlocking {
        val repository = call { Response.success(BaseResponse(error = 0)) }

        val states = repository.asFlow().toList()

        // The flow's first state is Loading and the second is the outcome; the body is saved
        // before Success is emitted.
        assertTrue(states[0] is Resource.Loading)
        assertTrue(states[1] is Resource.Success)
        assertEquals(0, repository.saved!!.error)
    }

    @Test
    fun failedStatusAndHttpErrorArriveAsApiFail() = runBlocking {
        val refused = call { Response.success(BaseResponse(errorMsg = "refused", error = 1)) }.asFlow().toList()
        assertEquals("refused", (refused[1] as Resource.ApiFail).baseResponse.errorMsg)

        // A 500 status with an empty body also ends as ApiFail, just like a body whose error field
        // is 1.
        val httpError = call { Response.error(500, "".toResponseBody()) }.asFlow().toList()
        assertTrue(httpError[1] is Resource.ApiFail)
    }

    @Test
    fun thrownErrorArrivesAsFailure() = runBlocking {
        val states = call { throw IOException("offline") }.asFlow().toList()

        // The thrown exception comes through inside Failure, with its message unchanged.
        assertEquals("offline", (states[1] as Resource.Failure).throwable.message)
    }
}
