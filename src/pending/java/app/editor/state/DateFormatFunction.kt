package app.editor.state

import ly.img.android.pesdk.backend.model.state.SaveSettings
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Formats the current date with the pattern from the match's first group; empty if there is none.
 */
object DateFormatFunction : (MatchResult) -> String {
    override fun invoke(match: MatchResult): String {
        // Group 1 is the date pattern, read with the locale from SaveSettings; an invalid pattern
        // makes SimpleDateFormat throw.
        return if (match.groupValues.size > 1) SimpleDateFormat(match.groupValues[1], SaveSettings.defaultLocale).format(Date()) else ""
    }
}
