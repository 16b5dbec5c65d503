package app.ui.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import tr.com.drarenor.valdefen.R

/**
 * A dialog that reports through an [ErrorDialog.Callback] when it is closed
 */
class ErrorDialog @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * One listener serves both the button and the background, so every close reports the same
     * result.
     */
    val clickListener = ErrorClickListener(dialog = this)

    // A parent view of the [ErrorDialog] witch is in the same tree as it self
    var parentView: ViewGroup? = null

    // The [Callback] which will be trigged on result
    var callback: Callback? = null

    /**
     * To get a result from this [ErrorDialog] you have to implement this interface. It
     * will be used as callback. @see ErrorClickListener
     */
    interface Callback {
        /**
         * Triggers when the result is delivered
         *
         * @param result Always true
         */
        fun onResult(result: Boolean)
    }

    /**
     * The layout is inflated into this view, so agreeButton and notificationBackground must exist
     * in it or findViewById returns null and setOnClickListener throws.
     */
    init {
        val view = inflate(context, R.layout.imgly_popup_error_dialog, this)
        view.findViewById<View>(R.id.agreeButton).setOnClickListener(clickListener)
        view.findViewById<View>(R.id.notificationBackground).setOnClickListener(clickListener)
    }
}
