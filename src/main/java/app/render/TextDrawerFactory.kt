/*
 * Creates each block's text layout with auto width on and word wrapping off.
 */
package app.render

import app.text.layout.TextLayout

object TextDrawerFactory : () -> TextLayout {
    override fun invoke() = TextLayout().apply {
        autoWidth = true
        wrapWords = false
    }
}
