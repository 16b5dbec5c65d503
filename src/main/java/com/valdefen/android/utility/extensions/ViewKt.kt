package com.valdefen.android.utility.extensions

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt

// Gives the view a pill-shaped background once its height is known.
fun View.setRoundedBackground(@ColorInt color: Int) {
    // The listener removes itself after the first layout, so later size changes keep the old
    // radius.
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

inline fun View.waitForLayout(crossinline block: () -> Unit) {

    val observer = this.viewTreeObserver

    // A dead observer cannot take listeners, so then the block never runs.
    if (observer.isAlive) {
        observer.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    block()
                    // The observer is fetched again because the one captured earlier may no longer
                    // be alive.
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
