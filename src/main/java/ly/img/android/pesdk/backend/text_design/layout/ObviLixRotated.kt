/*
 * Uppercases the text, lays each line out as a single-line layout with margin -0.1, and frames the
 * result with two shape patterns. layoutLines takes the base layouts and inserts one randomly
 * styled ShapePattern before the first line and one after the last, so three text lines yield five
 * layouts. The style picker is added to the inherited randomSources list.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import app.random.RandomElementPicker
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.SingleLineTextLayout
import text.design.layout.base.TextLayoutBase
import photo.editor.sdk.core.backend.obvilix.model.layout.shape.ShapePattern
import photo.editor.sdk.core.backend.obvilix.model.layout.shape.ShapePattern.ShapeType as PunctuationStyle

/**
 * A modified version of the [ObviLix] style that upper-cases the text and adds a
 * [PunctuatedTextLayout] before the first and after the last line. The punctuation styles
 * are selected randomly.
 */
class ObviLixRotated : ObviLix {

    constructor() : super(IDENTIFIER, FONTS)

    constructor(parcel: Parcel) : super(parcel)

    init {
        // Sets tight line spacing and keeps only a 0.1 top inset, with zero on the other three
        // sides.
        lineSpacing = 0.008333334f
        insets.setTopClamped(0.1f)
        insets.setLeftClamped(0f)
        insets.setBottomClamped(0f)
        insets.setRightClamped(0f)
    }

    private val punctuationStyles: RandomElementPicker<PunctuationStyle> = RandomElementPicker { arrayOf(PunctuationStyle.rect, PunctuationStyle.doubleRect, PunctuationStyle.doubleRectFirstPunctuated, PunctuationStyle.doubleRectSecondPunctuated) }.also { randomSources.add(it) }

    override fun layoutLines(lines: ArrayList<TextLine>, width: Float): List<TextLayoutBase> {
        val layouts = super.layoutLines(lines, width)

        // The two picks are independent, so the first and last shapes can share the same style.
        val firstLine = punctuationStyles.pick()
        val lastLine = punctuationStyles.pick()

        val firstLayout = ShapePattern(width, 30f, -0.1f, firstLine)
        // Each pattern refreshes its elements before it is placed in the list.
        firstLayout.refreshElements()
        val lastLayout = ShapePattern(width, 30f, -0.1f, lastLine)
        lastLayout.refreshElements()
        (layouts as ArrayList<TextLayoutBase>).add(0, firstLayout)
        layouts.add(lastLayout)

        return layouts
    }

    override fun normalizeText(inputText: String): String {
        return super.normalizeText(inputText).uppercase()
    }

    override fun createLine(words: TextLine, index: Int, width: Float, attributes: ObviLixAttributes): TextLayoutBase {
        val layout = SingleLineTextLayout(words, width, attributes)
        // This is the same -0.1 value that the shape patterns receive in layoutLines.
        layout.margin = -0.1f
        return layout
    }

    companion object {
        val IDENTIFIER = "imgly_text_design_rotated"
        val FONTS = listOf("imgly_font_campton_bold")

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixRotated> {
            override fun createFromParcel(source: Parcel) = ObviLixRotated(source)

            override fun newArray(size: Int) = arrayOfNulls<ObviLixRotated>(size)
        }
    }
}
