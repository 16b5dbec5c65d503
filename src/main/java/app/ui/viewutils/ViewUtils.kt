package app.ui.viewutils

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import com.valdefen.android.utility.utils.CustomTypefaceSpan
import android.view.View
import android.view.ViewGroup
import app.util.pool.RectPool

/**
 * location is one shared buffer, so these helpers are not safe to call from several threads at
 * once.
 */
object ViewUtils {
    @JvmField
    val location = IntArray(2)

    /**
     * apply the function for every child of this view group. If [recursive] then the function apply the block recursive to all of his children.
     */
    fun View.eachChild(recursive: Boolean = true, block: (View) -> Unit) {
        // A non-group view has no children, so the block is never called for it.
        if (this !is ViewGroup) return
        (0 until childCount).forEach {
            val child = getChildAt(it)
            block(child)
            if (recursive)
                // The recursive call uses the default recursive = true, visiting children before
                // later siblings.
                child.eachChild(block = block)
        }
    }


    /**
     * Get the Y position on screen of this view ignoring all his and the parent views animations.
     */
    @JvmStatic
    fun getScreenY(view: View?): Float {
        if (view != null) {
            view.getLocationOnScreen(location)
            // Subtracting translationY removes only this view's own translation; for example a
            // screen Y of 300 with translationY 40 gives 260.
            return location[1] - view.translationY
        }
        // A null view yields 0.
        return 0f
    }


    /**
     * Get the visible rect of an view it takes the top activity into account also the
     * status bar and bottom bar
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun getVisibleRect(view: View): Rect {
        view.getLocationOnScreen(location)
        // The rect comes from the pool; the caller owns it and should release it.
        val rect = RectPool.obtainWithBounds(location[0], location[1], location[0] + view.width, location[1] + view.height)
        val temp = RectPool.obtainEmpty()
        view.getWindowVisibleDisplayFrame(temp)
        // If the view lies outside the visible frame, intersect returns false and rect keeps its
        // full bounds.
        rect.intersect(temp)
        RectPool.release(temp)
        return rect
    }

    /**
     * The text in the given typeface.
     */
    fun createStyledText(text: String, typeface: Typeface): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(CustomTypefaceSpan("", typeface), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The text in the given typeface and colour, answering clicks with [span].
     */
    fun createClickableText(text: String, typeface: Typeface, span: ClickableSpan, color: Int): SpannableString {
        val spannable = createStyledText(text, typeface)
        spannable.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(color), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
