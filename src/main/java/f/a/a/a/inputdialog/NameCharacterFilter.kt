package f.a.a.a.inputdialog

import android.text.InputFilter
import android.text.Spanned

object NameCharacterFilter : InputFilter {

    /**
     * Rejects the whole inserted chunk if any character matches; returning null keeps the input
     * unchanged.
     */
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var i = start
        while (i < end) {
            val type = Character.getType(source[i])
            // i + 1 < end keeps the lookahead inside the inserted range, so a mark typed
            // separately is not paired with a letter already in dest.
            if (type == Character.LOWERCASE_LETTER.toInt() && i + 1 < end && Character.getType(
                    source[i + 1]
                ) == Character.NON_SPACING_MARK.toInt()
            ) { // lowercase letter followed by a combining mark
                return ""
            } else if (type == Character.DECIMAL_DIGIT_NUMBER.toInt() && i + 2 < end && Character.getType(
                    source[i + 1]
                ) == Character.NON_SPACING_MARK.toInt() && Character.getType(source[i + 2]) == Character.ENCLOSING_MARK.toInt()
            ) { // digit followed by a combining and an enclosing mark (keycap sequences)
                return ""
            } else if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt() || type == 42) { // surrogate halves and other symbols such as emoji
                return ""
            } else if (type == Character.OTHER_PUNCTUATION.toInt() && i + 1 < end && Character.getType(
                    source[i + 1]
                ) == Character.NON_SPACING_MARK.toInt()
            ) { // punctuation followed by a combining mark
                return ""
            } else if (type == Character.MATH_SYMBOL.toInt() && i + 1 < end && Character.getType(
                    source[i + 1]
                ) == Character.NON_SPACING_MARK.toInt()
            ) { // math symbol followed by a combining mark
                return ""
            }
            i++
        }
        // Reached also for an empty insertion, such as a deletion where start equals end.
        return null
    }

}
