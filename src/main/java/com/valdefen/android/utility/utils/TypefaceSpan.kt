/*
 * A metric-affecting span that sets the paint's typeface from its mutable field for both drawing
 * and measuring. A null field clears the paint's typeface.
 */
package com.valdefen.android.utility.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan : MetricAffectingSpan() {

        var typeface: Typeface? = null

        override fun updateDrawState(paint: TextPaint) {
            paint.typeface = this.typeface
        }

        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = this.typeface
        }


    }
