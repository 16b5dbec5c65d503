/*
 * Shows the bank's 3-D Secure page in a WebView and polls the server until the payment is settled.
 * setupViews reads the page markup, transaction id and title from the launching intent and loads
 * the markup. It then posts checkCompleteRunnable after five seconds. The runnable asks
 * SecurityBrowserViewModel for the payment state, and the observer on checkCompleteResult either
 * re-posts the runnable, opens PaymentCompleteActivity, or shows a warning or error whose action
 * goes back. setupViews relies on the binding that createContentView inflates.
 */
package com.valdefen.android.ui.fennefen.securitybrowser

import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.api.base.Resource
import app.payment.securitybrowser.SecurityBrowserActivityBase
import com.valdefen.android.ui.paymentcomplete.PaymentCompleteActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil
import tr.com.drarenor.valdefen.databinding.ActivitySecurityBrowserBinding

class SecurityBrowserActivity : SecurityBrowserActivityBase() {

    private var webUrl: String = ""
    private var transactionId: Int? = null

    private lateinit var securityBrowserBinding: ActivitySecurityBrowserBinding

    private val viewModel by viewModels<SecurityBrowserViewModel>()

    private val webClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            showProgress()
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideProgress()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            handler.cancel()
        }
    }

    override fun setupViews() {
        try {
            intent.apply {
                // The value under ARG_WEB_URL is loaded below as HTML markup, not as an address,
                // and a missing extra gives an empty page.
                webUrl = getStringExtra(Constants.ArgumentsConstants.ARG_WEB_URL) ?: ""
                // getIntExtra never returns null, so a missing extra yields -1, and the null check
                // in checkCompleteRunnable still lets a check go out.
                transactionId = getIntExtra(Constants.ArgumentsConstants.ARG_TRANSACTION_ID, -1)
                securityBrowserBinding.titleTV.text = getStringExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE) ?: ""
            }
            securityBrowserBinding.browserWV.settings.javaScriptEnabled = true
            // A null base URL loads the markup without an origin. JavaScript is switched on just
            // before, so scripts in the markup can run.
            securityBrowserBinding.browserWV.loadDataWithBaseURL(null, webUrl, "text/html", "utf-8", null)
            securityBrowserBinding.browserWV.webViewClient = WebViewClient()
            securityBrowserBinding.browserWV.settings.useWideViewPort = true
            securityBrowserBinding.browserWV.settings.loadWithOverviewMode = true
            securityBrowserBinding.browserWV.settings.builtInZoomControls = false
        } catch (ex: Exception) {
            CrashlyticsUtil.reportException(ex)
        }

        // The first completion check runs five seconds after setup. Handler() uses the looper of
        // the thread that runs setupViews.
        Handler().postDelayed(checkCompleteRunnable, 5000)

        viewModel.checkCompleteResult.observe(this) {
            when (it) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    // A resultCode of 0 means still pending and schedules another check in five
                    // seconds, so polling repeats every five seconds until some other code or a
                    // failure arrives. A code of 1 opens the completion screen with transId. Any
                    // other code, including a null body, shows a warning that prefers errorDesc
                    // over errorText.
                    it.data.body().let {
                        when (it?.resultCode) {
                            0 -> Handler().postDelayed(checkCompleteRunnable, 5000)

                            1 -> {
                                Intent(this, PaymentCompleteActivity::class.java)
                                        .apply {
                                            putExtra(Constants.ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID, it?.transId)
                                            // This activity is not finished here, so it stays on
                                            // the back stack beneath the completion screen.
                                            startActivity(this)
                                        }
                            }

                            else -> showWarning(
                                    description = it?.errorDesc ?: it?.errorText,
                                    block = { onBackPressed() }

                            )
                        }
                    }
                }
                is Resource.ApiFail -> showError(it.baseResponse, null, { onBackPressed() })
                is Resource.Failure -> showError(null, it.throwable, { onBackPressed() })
            }
        }
    }

    // Asks whether the payment has completed; re-posted while the result is still pending
    private val checkCompleteRunnable = Runnable {
        // transactionId is only null before setupViews assigns it, and in that case no check is
        // sent.
        if (transactionId != null)
            viewModel.checkComplete(transactionId)
    }

    /**
     * Inflates the binding that setupViews uses, then sets its root as the content view and also
     * returns it to the caller.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        securityBrowserBinding = ActivitySecurityBrowserBinding.inflate(layoutInflater)
        setContentView(securityBrowserBinding.root)
        return securityBrowserBinding.root
    }
}
