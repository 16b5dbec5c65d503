/*
 * Holds the shared HTTP client and the Instagram authorization address, each built once on the
 * first read of its value and reused after that. The client has a logging interceptor attached
 * with logging switched off. The address asks for a code response with profile and media scopes.
 */
package app.instagram.auth

import android.net.Uri
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object InstagramConfig {
    
    val httpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder()
        
        val logging = HttpLoggingInterceptor()
        // Requests and responses carry access tokens, so nothing is written to the log
        logging.level = HttpLoggingInterceptor.Level.NONE
        
        builder.addInterceptor(logging).build()
    }

    val authUrl: Lazy<String> = lazy {
        val uri = Uri.Builder()
            .scheme("https")
            .authority("api.instagram.com")
            .appendPath("oauth")
            .appendPath("authorize")
            .appendQueryParameter("client_id", "YOUR_INSTAGRAM_APP_ID")
            .appendQueryParameter("redirect_uri", "https://www.photoprints.example/instagramAuth/")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", "user_profile,user_media")

        uri.build().toString()
    }

}
