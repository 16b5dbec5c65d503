/*
 * Makes a span of registration text open the membership contract page in the in-app browser,
 * sending its URL and title as intent extras.
 */
package app.register

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.register.RegisterActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class MembershipContractSpan (val activity: RegisterActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The activity is the receiver inside run, so this is the context of the Intent and
        // getString reads the activity's resources.
        activity.run {
            val intent = Intent(this, BrowserActivity::class.java)
            // The contract address comes from a string resource, which keeps it editable without
            // touching the span.
            intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, getString(R.string.membership_contract_url))
            intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, getString(R.string.membership_contract))
            activity.startActivity(intent)
        }
    }
}
