/*
 * Applies a given typeface for both drawing and measuring text. When the paint's current typeface
 * has bold or italic and the new typeface lacks it, the style is faked so the look is kept.
 */
package com.valdefen.android.utility.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

class CustomTypefaceSpan(family: String?, type: Typeface) : android.text.style.TypefaceSpan(family) {
        val newType: Typeface = type

        override fun updateDrawState(ds: TextPaint) {
            applyStyleToPaint(ds, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyStyleToPaint(paint, newType)
        }
        companion object{
            // Fakes the bold/italic style that the new typeface itself lacks
            private fun applyStyleToPaint(paint: Paint, typeface: Typeface) {
                // A paint with no typeface counts as NORMAL (0), so nothing is faked.
                val oldStyle = paint.typeface?.style ?: 0
                // This keeps style bits set in the old style but not the new one. An old
                // BOLD_ITALIC (3) with a new ITALIC (2) gives 3 and not 2, which is 1, so only
                // bold is faked.
                val fakeStyle = oldStyle and typeface.style.inv()
                if (fakeStyle and Typeface.BOLD != 0) {
                    paint.isFakeBoldText = true
                }

                if (fakeStyle and Typeface.ITALIC != 0) {
                    // A negative horizontal skew slants the glyphs to the right, imitating italic.
                    paint.textSkewX = -0.25f
                }
                paint.typeface = typeface
            }
        }
}
