/*
 * View helpers for visibility, background tint and shape, keyboard hiding, and running code after
 * layout. The two listener-based helpers each register a listener that removes itself after its
 * first call, so they react to one layout only.
 */
package com.valdefen.android.utility.extensions

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.inputmethod.InputMethodManager
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt

// Gives the view a pill-shaped background once its height is known.
fun View.setRoundedBackground(@ColorInt color: Int) {
    // The radius is half the measured height, so a view 40 px tall gets 20 px corners and fully
    // round ends. The listener then removes itself, so later size changes keep the first radius.
    addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                val drawable =
                    GradientDrawable().also { d ->
                        d.cornerRadius = this@setRoundedBackground.measuredHeight / 2f
                        d.setColor(color)
                    }
                this@setRoundedBackground.background = drawable
                this@setRoundedBackground.removeOnLayoutChangeListener(this)
            }
        }
    )
}

/**
 * The block is crossinline so it can be called from inside the listener object. If the observer is
 * no longer alive, the block never runs.
 */
inline fun View.waitForLayout(crossinline block: () -> Unit) {

    val observer = this.viewTreeObserver

    if (observer.isAlive) {
        observer.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    block()
                    // The observer is fetched again here because the one captured earlier may no
                    // longer be alive.
                    val obj = this@waitForLayout.viewTreeObserver
                    obj.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }

}

// Shown when true, else gone (takes no space).
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

// Tints the view's background with the colour.
fun View.setBackgroundTint(@ColorInt color: Int) {
    backgroundTintList = android.content.res.ColorStateList.valueOf(color)
}

// Hides the soft keyboard that the view's window shows.
fun hideKeyboard(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
