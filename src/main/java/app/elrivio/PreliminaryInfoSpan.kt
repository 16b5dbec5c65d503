/*
 * A clickable span that opens BrowserActivity on the preliminary information form. Its URL is
 * built with String.format from a string resource template, filled first with the activity's
 * receiverId and then with the session's access token. The screen title comes from a separate
 * resource.
 */
package app.elrivio

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import app.session.Session
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.elrivio.ElriVioActivity
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

class PreliminaryInfoSpan(private val activity: ElriVioActivity): ClickableSpan(){
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity, BrowserActivity::class.java).apply {
            val text = String.format(
                activity.getString(R.string.preliminary_information_form_url),
                activity.receiverId.toString(),
                Session.instance.accessToken
            )
            putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, text)
            putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, activity.getString(R.string.preliminary_information_form))
        })
    }
}
