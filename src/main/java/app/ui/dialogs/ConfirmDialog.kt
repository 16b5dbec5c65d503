package app.ui.dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import tr.com.drarenor.valdefen.R

/**
 * A dialog to get a YES NO callback through a [ConfirmDialog.Callback]
 */
class ConfirmDialog(context: Context) : RelativeLayout(context) {

    /**
     * Kind 1 reports false, so a background tap and the disagree button give the same result; the
     * dialog passes itself so the listener can detach it.
     */
    val clickDisagree = ConfirmClickListener(kind = 1, dialog = this)
    /**
     * Kind 0 reports true; any kind other than 0 or 1 makes the listener throw on click.
     */
    val clickAgree = ConfirmClickListener(kind = 0, dialog = this)

    // A parent view of the [ConfirmDialog] witch is in the same tree as it self
    var parentView: ViewGroup? = null

    // The [Callback] which will be trigged on result
    var callback: Callback? = null

    /**
     * To get a result from this [ConfirmDialog] you have to implement this interface. It
     * will be used as callback. @see ConfirmClickListener
     */
    interface Callback {
        /**
         * Triggers when the result is delivered
         *
         * @param result Gets true when the Agree button has been pressed
         */
        fun onResult(result: Boolean)
    }

    /**
     * Buttons are wired once at construction, so callback and parentView may be set or replaced
     * later before a click.
     */
    init {
        // Passing this as root attaches the inflated layout to the dialog, so the lookups below
        // search its children.
        val view = inflate(context, R.layout.imgly_popup_confirm_dialog, this)
        view.findViewById<View>(R.id.agreeButton).setOnClickListener(clickAgree)
        view.findViewById<View>(R.id.disagreeButton).setOnClickListener(clickDisagree)

        // A click on the background counts as disagree
        view.findViewById<View>(R.id.notificationBackground).setOnClickListener(clickDisagree)
    }
}
