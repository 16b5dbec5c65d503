package app.order.detail

import android.text.InputFilter
import android.text.Spanned

// Rejects the whole input when it holds surrogates, other symbols or
// certain characters followed by combining marks.
object SafeTextFilter : InputFilter {
    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned?,
        dstart: Int, dend: Int
    ): CharSequence? {
        // Scans only the inserted range; returning "" drops the entire insertion, not just the
        // offending char.
        for (i in start until end) {
            val type = Character.getType(source[i])
            when {
                type == Character.LOWERCASE_LETTER.toInt() -> {
                    // lowercase letter followed by a combining mark
                    if (i + 1 < end && Character.getType(source[i + 1]) == Character.NON_SPACING_MARK.toInt()) {
                        return ""
                    }
                }
                type == Character.DECIMAL_DIGIT_NUMBER.toInt() -> {
                    // digit followed by a combining mark and an enclosing mark
                    if (i + 1 < end && i + 2 < end &&
                        Character.getType(source[i + 1]) == Character.NON_SPACING_MARK.toInt() &&
                        Character.getType(source[i + 2]) == Character.ENCLOSING_MARK.toInt()) {
                        return ""
                    }
                }
                // Any surrogate half rejects, so every character outside the Basic Multilingual
                // Plane is refused.
                type == Character.SURROGATE.toInt() || // surrogate code unit
                        type == Character.OTHER_SYMBOL.toInt() ||
                        type == 42 -> {
                    return ""
                }
                // Punctuation and math symbols are only rejected when a combining mark follows
                // within the same insertion.
                type == Character.OTHER_PUNCTUATION.toInt() -> {
                    if (i + 1 < end && Character.getType(source[i + 1]) == Character.NON_SPACING_MARK.toInt()) {
                        return ""
                    }
                }
                type == Character.MATH_SYMBOL.toInt() -> {
                    if (i + 1 < end && Character.getType(source[i + 1]) == Character.NON_SPACING_MARK.toInt()) {
                        return ""
                    }
                }
            }
        }
        // nothing rejected, keep the input as typed
        return null
    }
}
