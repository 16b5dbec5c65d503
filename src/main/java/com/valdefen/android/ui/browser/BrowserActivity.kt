package com.valdefen.android.ui.browser

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebViewClient
import app.ui.browser.BrowserBaseActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.databinding.ActivityBrowserBinding

/**
 * In-app browser: shows the page at the ARG_WEB_URL extra under the ARG_WEB_TITLE extra; links
 * open inside the screen.
 */
class BrowserActivity : BrowserBaseActivity() {

    lateinit var binding: ActivityBrowserBinding

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        // The root is both set as content and returned to the base class.
        setContentView(binding.root)
        return binding.root
    }

    override fun setupViews() {
        binding.titleTV.text = intent.getStringExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE) ?: ""
        // Pages that need scripts would not work without it.
        binding.browserWV.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps taps on links inside this WebView rather than an outside
        // browser.
        binding.browserWV.webViewClient = WebViewClient()
        // With no URL extra the page stays blank.
        intent.getStringExtra(Constants.ArgumentsConstants.ARG_WEB_URL)?.let { binding.browserWV.loadUrl(it) }
        binding.backBtn.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // Steps back through the pages visited here before leaving the screen.
        if (binding.browserWV.canGoBack()) {
            binding.browserWV.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
