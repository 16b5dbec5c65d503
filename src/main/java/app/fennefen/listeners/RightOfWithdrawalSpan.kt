/*
 * Clickable text span that opens the in-app browser on the right of withdrawal page. Unlike the
 * other two document spans, it uses the URL resource as is, with no receiver id or token, and
 * never touches the session.
 */
package app.fennefen.listeners

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.fennefen.FenneFenActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class RightOfWithdrawalSpan(
        private val activity: FenneFenActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, activity.getString(R.string.right_of_withdrawal_url))
        intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, activity.getString(R.string.right_of_withdrawal_title))
        activity.startActivity(intent)
    }
}
