package app.ui.viewutils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.util.pool.RectPool
import com.bumptech.glide.Glide
import com.valdefen.android.utility.utils.CustomTypefaceSpan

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

    /** Shows the view when [visible] is true, else takes it out of the layout (null counts as false). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @JvmName("setVisibleExtension")
    fun View.setVisible(visible: Boolean?) = setVisible(this, visible)

    /** Shows the view when [visible] is true, else hides it but keeps its place. */
    @JvmStatic
    fun visibleIfTrueElseInvisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
    }

    /** Tints the view's background, so a shaped background (a badge) keeps its shape. */
    @JvmStatic
    fun View.setTint(color: Int) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    @JvmName("loadImageExtension")
    fun ImageView.loadImage(url: String?) = loadImage(this, url)

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The text in [typeface], at [sizeSp] when given. */
    @JvmStatic
    fun styledText(text: String, typeface: Typeface, sizeSp: Int? = null): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(CustomTypefaceSpan("", typeface), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (sizeSp != null)
            spannable.setSpan(AbsoluteSizeSpan(sizeSp, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun String.styledText(typeface: Typeface, sizeSp: Int): SpannableString = styledText(this, typeface, sizeSp)

    /** The text in [typeface] and [color], at [sizeSp]; named arguments as OrderDetailActivity passes them. */
    @JvmStatic
    fun applyPreviousStyleToText(text: String, font: Typeface, colorRes: Int, sizeInSp: Int): SpannableString {
        val spannable = styledText(text, font, sizeInSp)
        spannable.setSpan(ForegroundColorSpan(colorRes), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /** A link: the text in [typeface] and [color] (at [sizeSp] when given) that runs [span] when tapped. */
    @JvmStatic
    fun clickableText(text: String, typeface: Typeface, span: ClickableSpan, color: Int, sizeSp: Int? = null): SpannableString {
        val spannable = styledText(text, typeface, sizeSp)
        spannable.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // After the click span, so the given colour wins over the link colour.
        spannable.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun String.linkText(typeface: Typeface, span: ClickableSpan, color: Int, sizeSp: Int): SpannableString =
        clickableText(this, typeface, span, color, sizeSp)
}

