/*
 * Draws one tinted image instead of text, in a box of a given width and height. The layout starts
 * with an empty TextLine and the shared DEFAULT attributes, so the tint is that object's textColor
 * unless attributes is replaced. The one element it builds carries no text and only records the
 * frame; draw does not read it.
 */
package text.design.layout.image

import android.graphics.Canvas
import android.graphics.Paint
import app.util.drawImage
import app.util.tintColor
import intent.ScaleMode
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import app.obvilix.DrawableResources
import app.obvilix.model.ObviLixElement
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.TextLayoutBase
import photo.editor.sdk.core.backend.obvilix.text.TextLine

internal open class DecorativeTextLayout(width: Float, height: Float, var image: ImageSource, var centered: Boolean)
    : TextLayoutBase(TextLine(), width, ObviLixAttributes.DEFAULT) {

    init {
        // Height is fixed here at construction, unlike the text layouts that derive it in
        // buildElements.
        size.height = height
    }

    override fun buildElements(): List<ObviLixElement> {
        return mutableListOf(
                ObviLixElement(
                        "",
                        MultiRect.obtainCopy(textFrame),
                        attributes.font
                )
        )
    }

    override fun draw(canvas: Canvas) {
        val rect = textFrame

        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            tintColor = attributes.textColor
        }

        // centered selects ScaleMode.CENTER, otherwise FIT, and the image fills the whole text
        // frame.
        canvas.drawImage(image, rect, paint, if (centered) ScaleMode.CENTER else ScaleMode.FIT)
    }

    /**
     * Shared image sources for the decorative and celebrate assets, created once with the class.
     */
    companion object {
        val DECORATIVE_01 = ImageSource.create(DrawableResources.imgly_text_design_asset_decorative_01)
        val DECORATIVE_02 = ImageSource.create(DrawableResources.imgly_text_design_asset_decorative_02)
        val DECORATIVE_05 = ImageSource.create(DrawableResources.imgly_text_design_asset_decorative_05)
        val DECORATIVE_06 = ImageSource.create(DrawableResources.imgly_text_design_asset_decorative_06)
        val CELEBRATE_03 = ImageSource.create(DrawableResources.imgly_text_design_asset_celebrate_03)
        val CELEBRATE_04 = ImageSource.create(DrawableResources.imgly_text_design_asset_celebrate_04)
        val CELEBRATE_05 = ImageSource.create(DrawableResources.imgly_text_design_asset_celebrate_05)
    }
}
