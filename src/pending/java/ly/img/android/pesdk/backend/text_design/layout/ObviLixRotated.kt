package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import app.inapp.util.v0.addTo
import app.random.RandomElementPicker
import sdk.editor.kit.core.backend.textdesign.line.TextLine
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.SingleLineTextLayout
import text.design.layout.base.TextLayoutBase
import sdk.editor.kit.core.backend.textdesign.render.layout.punctuation.PunctuatedTextLayout
import sdk.editor.kit.core.backend.textdesign.render.layout.punctuation.PunctuatedTextLayout.PunctuationStyle

/**
 * A modified version of the [ObviLix] style that upper-cases the text and adds a
 * [PunctuatedTextLayout] before the first and after the last line. The punctuation styles
 * are selected randomly.
 */
class ObviLixRotated : ObviLix {

    constructor() : super(IDENTIFIER, FONTS)

    constructor(parcel: Parcel) : super(parcel)

    init {
        // A very small line spacing keeps the upper-cased lines packed tightly together.
        lineSpacing = 0.008333334f
        // Only the top inset is non-zero; the other sides are zero so the lines reach the edges.
        insets.setTopClamped(0.1f)
        insets.setLeftClamped(0f)
        insets.setBottomClamped(0f)
        insets.setRightClamped(0f)
    }

    private val punctuationStyles: RandomElementPicker<PunctuationStyle> = RandomElementPicker { arrayOf(PunctuationStyle.rect, PunctuationStyle.doubleRect, PunctuationStyle.doubleRectFirstPunctuated, PunctuationStyle.doubleRectSecondPunctuated) }.addTo(observables)

    override fun layoutLines(lines: ArrayList<TextLine>, width: Float): List<TextLayoutBase> {
        // Assumes super returns a mutable ArrayList, because the cast below would fail on any
        // other List type.
        val layouts = super.layoutLines(lines, width)

        // Each call picks separately, so the top and bottom punctuation can use different styles.
        val firstLine = punctuationStyles.pick()
        val lastLine = punctuationStyles.pick()

        val firstLayout = PunctuatedTextLayout(width, sideMargin = 30f, proportionalMargin = -0.1f, punctuationStyle = firstLine)
        // Elements are refreshed right after building, before the layout is added to the list.
        firstLayout.refreshElements()
        val lastLayout = PunctuatedTextLayout(width, sideMargin = 30f, proportionalMargin = -0.1f, punctuationStyle = lastLine)
        lastLayout.refreshElements()
        (layouts as ArrayList<TextLayoutBase>).add(0, firstLayout)
        layouts.add(lastLayout)

        return layouts
    }

    override fun normalizeText(inputText: String): String {
        return super.normalizeText(inputText).toUpperCase()
    }

    override fun createLine(words: TextLine, index: Int, width: Float, attributes: ObviLixAttributes): TextLayoutBase {
        val layout = SingleLineTextLayout(words, maxWidth = width, attributes = attributes)
        // The negative margin matches the -0.1 proportionalMargin of the punctuation layouts, so
        // text and punctuation rows line up.
        layout.proportionalMargin = -0.1f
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
