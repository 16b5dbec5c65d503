/*
 * Makes a span of text on the registration screen open the clarification text in the in-app
 * browser, passing it the page address and the title to show.
 */
package app.register

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.register.RegisterActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class ClarificationTextSpan (val activity: RegisterActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Inside run the activity is the receiver, so the Intent context and both getString calls
        // resolve through it.
        activity.run {
            val intent = Intent(this, BrowserActivity::class.java)
            // The URL and the title are string resources, so changing the link needs no code
            // change.
            intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, getString(R.string.clarification_text_url))
            intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, getString(R.string.the_clarification_text))
            activity.startActivity(intent)
        }
    }
}
