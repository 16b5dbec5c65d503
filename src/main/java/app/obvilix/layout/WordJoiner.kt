/*
 * Joins the elements of a TextLine into one string, separated by single spaces.
 */
package app.obvilix.layout

import photo.editor.sdk.core.backend.obvilix.text.TextLine

public object WordJoiner : Function1<TextLine, String> {
    override fun invoke(words: TextLine): String {
        return words.joinToString(separator = " ")
    }
}
