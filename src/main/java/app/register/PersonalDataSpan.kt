/*
 * Makes a span of registration text open a page in the in-app browser titled for personal data
 * protection, passing its URL and title as extras.
 */
package app.register

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.register.RegisterActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class PersonalDataSpan (val activity: RegisterActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The activity is the receiver in run, so the Intent context and the string lookups both
        // use it.
        activity.run {
            val intent = Intent(this, BrowserActivity::class.java)
            // The page address is read from the clarification_text_url resource, while the title
            // comes from a separate resource.
            intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, getString(R.string.clarification_text_url))
            intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, getString(R.string.protection_of_my_personal_datas))
            activity.startActivity(intent)
        }
    }
}
