/*
 * Vetoes an entire edit when any inserted character matches one of the type patterns below;
 * otherwise the edit passes unchanged.
 */
package app.address.handlers

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects the whole input when it contains surrogates, other symbols or a letter,
 * punctuation, math symbol or digit that is followed by combining marks.
 */
internal object MarkSequenceFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            val type = Character.getType(source[i])
            // The first three types match only when the next inserted character is a non-spacing
            // mark. For example, "e" followed by U+0301 rejects the edit. The look-ahead stops at
            // end, so a mark typed in a later edit is not seen.
            val isMarkSequence = when (type) {
                Character.LOWERCASE_LETTER.toInt(),
                Character.OTHER_PUNCTUATION.toInt(),
                Character.MATH_SYMBOL.toInt(),
                -> (i + 1 < end && Character.getType(source[i + 1]) == Character.NON_SPACING_MARK.toInt())
                Character.DECIMAL_DIGIT_NUMBER.toInt() -> (i + 1 < end && i + 2 < end && Character.getType(source[i + 1]) == Character.NON_SPACING_MARK.toInt() && Character.getType(source[i + 2]) == Character.ENCLOSING_MARK.toInt())
                Character.SURROGATE.toInt(),
                Character.OTHER_SYMBOL.toInt(),
                42,
                -> true
                else -> false
            }
            if (isMarkSequence) {
                // An empty result discards the whole inserted source, while null keeps it as
                // typed.
                return ""
            }
        }
        return null
    }
}
