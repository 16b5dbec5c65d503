package app.module

import android.content.Context
import app.api.messages.ApiHelperImpl
import app.api.request.CartRepository
import app.data.preference.PreferenceHelperImpl
import app.remote.request.UserRepository
import app.session.init.SessionInitializer
import com.valdefen.android.data.remote.repository.jet.JetProductRepository
import com.valdefen.android.data.remote.repository.product.ProductRepository
import com.valdefen.android.utility.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The HTTP client, Retrofit and the repositories built on the shared ApiHelperImpl.
 */
class NetworkModule {

    fun provideCartRepository(apiHelper: ApiHelperImpl, context: Context) =
        CartRepository(apiHelper, PreferenceHelperImpl(context, Constants.App.PREF_NAME))

    fun provideUserRepository(apiHelper: ApiHelperImpl, context: Context) =
        UserRepository(apiHelper, PreferenceHelperImpl(context, Constants.App.PREF_NAME))

    fun provideSessionInitializer(apiHelper: ApiHelperImpl, context: Context) =
        SessionInitializer(apiHelper, PreferenceHelperImpl(context, Constants.App.PREF_NAME))

    fun provideProductRepository(apiHelper: ApiHelperImpl) = ProductRepository(apiHelper)

    fun provideJetProductRepository(apiHelper: ApiHelperImpl, context: Context) =
        JetProductRepository(apiHelper, PreferenceHelperImpl(context, Constants.App.PREF_NAME))

    companion object {
        /**
         * The shop's server; the start and the tests point it at the server they run.
         */
        @JvmStatic
        var baseUrl = "http://127.0.0.1:8080/"

        /**
         * Where the photo upload puts its photos (S3 PutObject, path-style, bucket
         * photo-uploads-bucket): the shop's server unless set, without the base URL's closing "/",
         * since the bucket's path is put after it.
         */
        @JvmStatic
        var uploadEndpoint: String? = null
            get() = field ?: baseUrl.removeSuffix("/")

        /**
         * The photo upload's credentials: the backend replacement takes any; null signs in with the
         * Cognito pool of R.string.AMAZONUPLOADKEY.
         */
        @JvmStatic
        var uploadCredentials: com.amazonaws.auth.AWSCredentialsProvider? =
            com.amazonaws.internal.StaticCredentialsProvider(com.amazonaws.auth.BasicAWSCredentials("valdefen", "valdefen"))

        @JvmStatic
        fun provideOkHttpClient(context: Context): OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        @JvmStatic
        fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
