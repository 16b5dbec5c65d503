/*
 * Uppercases the normalized text and builds each line as a TextBlock whose alignment is drawn at
 * random from left, center and right. The alignment is written into the attributes object passed
 * to createLine just before the block is built, so each line can get a different one.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import app.random.RandomElementPicker
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.TextLayoutBase
import app.render.TextBlock

/**
 * Text Design renders the input text into a multi-line layout.
 * The layout is aligned randomly (left, center or right).
 */
class ObviLixMultiline : ObviLixMasked {

    constructor() : super(IDENTIFIER, FONTS)

    constructor(parcel: Parcel) : super(parcel)

    override fun normalizeText(inputText: String): String {
        return super.normalizeText(inputText).uppercase()
    }

    override fun createLine(words: TextLine, index: Int, width: Float, attributes: ObviLixAttributes): TextLayoutBase {
        // Overwrites the alignment on the attributes object on every call, so the value in force
        // is whichever one was picked for the line being created.
        attributes.alignment = alignments.pick()

        val maxDimension = MultiRect.obtainFromCoords(0f, 0f, 0f, 0f)
        val layout = TextBlock(
            words, width, attributes, null, maxDimension,
            tintColor = -1, alignFactor = 0f, fitHeight = true)
        // Turning off word wrapping keeps each TextLine on one row of the block.
        layout.textDrawer.wrapWords = false
        return layout
    }

    override fun usesFixedHeight(): Boolean {
        return false
    }

    companion object {
        /**
         * Held in the companion, so one picker serves every instance of this design.
         */
        private val alignments = RandomElementPicker { arrayOf(Paint.Align.LEFT, Paint.Align.CENTER, Paint.Align.RIGHT) }

        val IDENTIFIER = "imgly_text_design_multiline"
        val FONTS = listOf("imgly_font_abril_fatface_regular")

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixMultiline> {
            override fun createFromParcel(source: Parcel) = ObviLixMultiline(source)

            override fun newArray(size: Int) = arrayOfNulls<ObviLixMultiline>(size)
        }
    }
}
