package com.valdefen.android.utility.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import f.h.d.d.d
import p2.a.b.a.a
import tr.com.drarenor.valdefen.R

/**
 * Expects exactly one "/" in the text; without it, indexing the split result throws. "3/10"
 * renders "3" in the text colour and "/10" in the count colour.
 */
fun TextView.setCustomCountText(text: String) {
    val firstString = text.split("/")[0]
    val lastString = text.split("/")[1]

    val result = SpannableStringBuilder()

    val regular =
        a.C(context,
            R.font.graphik_regular
        )
    val bold =
        a.C(context,
            R.font.graphik_medium
        )

    // The part before the slash uses the medium font; the slash and the rest use the regular font.
    val coloredText =
        d.x1(
            firstString,
            bold!!,
            q2.j.f.a.c(context,
                R.color.text
            )
        )
    result.append(coloredText)

    val s = d.x1(
        "/",
        regular!!,
        q2.j.f.a.c(context,
            R.color.count_text
        )
    )
    result.append(s)

    result.append(d.x1(
        lastString,
        regular,
        q2.j.f.a.c(context,
            R.color.count_text
        )
    ))

    setText(result)
}

/**
 * A null text does nothing; a non-null text on a null view throws at the context lookup.
 */
fun TextView?.setStrikethroughText(text: String?) {
    text?.let {
        val spannable = SpannableString(text)
        spannable.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSilverSand = q2.j.f.a.c(this?.context!!,
            R.color.silver_sand
        )
        // Both spans cover the whole text, e.g. 0 to 5 for "12,99".
        spannable.setSpan(
            ForegroundColorSpan(colorSilverSand),
            0,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        this?.text = spannable
    }
}
