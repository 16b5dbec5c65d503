/*
 * Watches page loads in the Instagram authorization WebView. When a navigation reaches the
 * redirect host with a code parameter, it passes that code to the activity's exchangeCodeForToken
 * and returns true, so the WebView does not load the redirect page. The request-based overload and
 * the older string-based overload both use the same extraction, so either platform callback gives
 * the same result.
 */
package app.instagram.auth

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valdefen.android.ui.photoselection.instagram.InstagramAuthorizationActivity

class InstagramRedirectClient(private val activity: InstagramAuthorizationActivity) : WebViewClient() {

    // Returns the "code" parameter when the URL is the OAuth redirect, otherwise an empty string
    private fun extractAuthCode(url: String): String {
        try {
            val redirect = Uri.parse(url)
            val base = Uri.parse("https://www.photoprints.example/instagramAuth/")
            
            // Only the host is compared, ignoring case, so any path or scheme on that host counts;
            // a URL with no host never matches.
            if (base?.host?.equals(redirect.host, ignoreCase = true) == true) {
                val code = redirect.getQueryParameter("code")
                
                if (code.isNullOrEmpty()) {
                    return ""
                }
                
                return code
            }
        } catch (ignored: Exception) {
        }
        
        return ""
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        val code = extractAuthCode(url)
        
        if (code.isNotEmpty()) {
            activity.exchangeCodeForToken(code)
            return true
        }
        
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val redirectUrl = url ?: ""
        val code = extractAuthCode(redirectUrl)
        
        if (code.isNotEmpty()) {
            activity.exchangeCodeForToken(code)
            return true
        }
        
        return false
    }

}
