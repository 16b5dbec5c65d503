/*
 * Keeps one Instagram long-lived token in memory and in private preferences, and exposes the Graph
 * API service that runs on the shared HTTP client. getInstance hands out a single manager built on
 * the application context. getToken falls back to the stored JSON when the in-memory copy is null,
 * and saveToken writes or removes both copies together. logout clears the token and then the
 * WebView cookies, so the next sign-in page starts without the old web session.
 */
package app.instagram.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.google.gson.GsonBuilder
import com.valdefen.android.ui.photoselection.instagram.service.IGLongTokenResponse
import com.valdefen.android.ui.photoselection.instagram.service.InstaService
import app.ui.viewutils.ViewUtils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class InstagramSessionManager(private val context: Context) {
    
    val service = Retrofit.Builder()
        .client(InstagramConfig.httpClient.value)
        .baseUrl("https://graph.instagram.com/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(InstaService::class.java)
    
    private val gson = GsonBuilder()
        .create()

    /**
     * gson and preferences are declared above token because its initializer calls getToken, which
     * needs both; at that point token still reads null, so the stored copy is always consulted.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("sosyo_insta", Context.MODE_PRIVATE)
    // Restored from the preferences as soon as the manager is created
    private var token: IGLongTokenResponse? = getToken()

    fun getToken(): IGLongTokenResponse? {
        var value = token
        
        if (value == null) {
            try {
                val json = preferences.getString("token_object", "")
                value = gson.fromJson(json, IGLongTokenResponse::class.java)
                token = value
            } catch (e: Exception) {
                value = null
            }
        }
        
        return value
    }

    fun isLoggedIn(): Boolean {
        return (getToken() != null)
    }

    fun logout() {
        saveToken(null)

        // API 22 and later remove the cookies asynchronously and then flush them; older versions
        // go through CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }

    fun saveToken(tokenValue: IGLongTokenResponse?) {
        if (tokenValue !=null) {
            token = tokenValue
            preferences.edit().putString("token_object", gson.toJson(token)).apply()
        } else {
            token = null
            preferences.edit().remove("token_object").apply()
        }
    }

    companion object InstanceProvider {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: InstagramSessionManager? = null

        fun getInstance(context: Context): InstagramSessionManager {
            // The volatile field is read without the lock, and the second check inside
            // synchronized stops two threads from creating two managers. Only the application
            // context is kept, so no activity is held.
            return instance ?: synchronized(InstagramSessionManager) {
                instance ?: InstagramSessionManager(context.applicationContext).also { instance = it }
            }
        }

    }

}
