/*
 * Clickable text span that opens the in-app browser on the distance selling contract page. It
 * passes the page URL and a fixed title as intent extras.
 */
package app.fennefen.listeners

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.session.Session
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.fennefen.FenneFenActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class DistanceSellingContractSpan(
        private val activity: FenneFenActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, BrowserActivity::class.java)
        // Lazily creates the shared session before reading its token
        if (Session.instance == null) {
            Session.instance = Session()
        }
        val session = Session.instance
        // The URL resource is a format string that takes two arguments in order: the activity's
        // receiverId as text, then the shared session's access token.
        intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, java.lang.String.format(activity.getString(R.string.distance_selling_contract_url), activity.receiverId.toString(), session.accessToken))
        intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, activity.getString(R.string.distance_selling_contract))
        activity.startActivity(intent)
    }
}
