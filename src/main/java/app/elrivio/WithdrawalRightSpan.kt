/*
 * A clickable span that opens BrowserActivity on the right of withdrawal page. Unlike the other
 * contract spans, its URL is a fixed string resource with no receiver id or access token filled
 * in.
 */
package app.elrivio

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.elrivio.ElriVioActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class WithdrawalRightSpan(private val activity: ElriVioActivity): ClickableSpan(){
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity, BrowserActivity::class.java).apply {
            putExtra(Constants.ArgumentsConstants.ARG_WEB_URL,  activity.getString(R.string.right_of_withdrawal_url))
            putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, activity.getString(R.string.right_of_withdrawal_title))
        })
    }
}
