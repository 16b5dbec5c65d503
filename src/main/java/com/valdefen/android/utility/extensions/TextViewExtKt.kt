/*
 * Styles text view contents with spans. One helper splits a slash-separated count, drawing the
 * first part in the medium font and text colour and the rest in the regular font and count colour;
 * it builds each part with styledText. The other helper strikes text through and colours it silver
 * sand.
 */
package com.valdefen.android.utility.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valdefen.android.utility.utils.CustomTypefaceSpan
import tr.com.drarenor.valdefen.R

fun TextView.setCustomCountText(text: String) {
    // The text must contain a slash, or index 1 throws. For "3/10" the result is "3" in medium,
    // then "/" and "10" in regular. Anything after a second slash is dropped, so "1/2/3" shows
    // "1/2".
    val firstString = text.split("/")[0]
    val lastString = text.split("/")[1]

    val result = SpannableStringBuilder()

    val regular =
        ResourcesCompat.getFont(context,
            R.font.graphik_regular
        )
    val bold =
        ResourcesCompat.getFont(context,
            R.font.graphik_medium
        )

    // Both getFont results must be non-null, or the !! calls throw.
    val coloredText =
        styledText(
            firstString,
            bold!!,
            ContextCompat.getColor(context,
                R.color.text
            )
        )
    result.append(coloredText)

    val s = styledText(
        "/",
        regular!!,
        ContextCompat.getColor(context,
            R.color.count_text
        )
    )
    result.append(s)

    result.append(styledText(
        lastString,
        regular,
        ContextCompat.getColor(context,
            R.color.count_text
        )
    ))

    setText(result)
}

fun TextView?.setStrikethroughText(text: String?) {
    text?.let {
        val spannable = SpannableString(text)
        spannable.setSpan(StrikethroughSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // With non-null text the receiver must not be null, because its context is read with !!.
        val colorSilverSand = ContextCompat.getColor(this?.context!!,
            R.color.silver_sand
        )
        spannable.setSpan(
            ForegroundColorSpan(colorSilverSand),
            0,
            text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        this?.text = spannable
    }
}

/**
 * The text in the given typeface and colour.
 */
private fun styledText(text: String, typeface: Typeface, color: Int): SpannableString {
    val spannable = SpannableString(text)
    spannable.setSpan(CustomTypefaceSpan("", typeface), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(ForegroundColorSpan(color), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
