package app.core.main.ui.phone

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import app.ui.savephone.SavePhoneActivityBase
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.utility.Constants

/**
 * Base of the save-phone screen: its content and views under the names the screen uses, and the
 * pages it leaves for.
 */
abstract class SavePhoneBaseActivity : SavePhoneActivityBase() {

    protected abstract fun inflateView(savedInstanceSate: Bundle?): ViewGroup

    protected abstract fun bindView()

    /**
     * The base's content hook is passed on to inflateView, under the name the screen uses.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup = inflateView(savedInstanceState)

    /**
     * The base's view setup is passed on to bindView.
     */
    override fun setupViews() = bindView()

    fun dismiss() {
        finish()
    }

    /** Masterpass's terms, in the in-app browser. */
    fun openPage() {
        startActivity(Intent(this, BrowserActivity::class.java).apply {
            // The browser screen reads the page address and its title from these two extras.
            putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, "https://www.masterpassturkiye.com/TermsAndConditions.aspx")
            putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, "Masterpass")
        })
    }
}
