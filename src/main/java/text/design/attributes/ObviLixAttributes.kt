/*
 * Holds the font, colors, alignment and line spacing a layout draws with; textColor starts equal
 * to tintColor, which defaults to white.
 */
package text.design.attributes

import android.graphics.Color
import android.graphics.Paint
import ly.img.android.pesdk.backend.model.config.FontAsset

data class ObviLixAttributes(
        var font: FontAsset,
        var tintColor: Int = Color.WHITE,
        var textColor: Int = tintColor,
        var alignment: Paint.Align = Paint.Align.LEFT,
        var lineSpacing: Float = 1.0f
) {
    companion object {
        val DEFAULT = ObviLixAttributes(FontAsset("", ""))
    }
}
