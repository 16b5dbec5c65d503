/*
 * Builds masked text designs, where every line of text is a TextBlock drawn over a row image.
 * Input lines are first merged into one newline-separated block, and the text is lowercased. Each
 * RowType preset gives an image, fixed pixel cap insets and text insets that are relative to the
 * width; createLine scales those insets by the layout width. Alignment and mirroring come from
 * random sources that are added to randomSources at construction. Height is set in createLine and
 * then set again for the first layout in layoutLines when usesFixedHeight returns true, so
 * subclasses that override either method must keep both in step.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.graphics.Rect

import app.random.RandomBooleanSource
import app.random.RandomElementPicker
import app.obvilix.DrawableResources
import app.render.TextBlock
import app.obvilix.layout.WordJoiner
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.TextLayoutBase

import java.util.Locale

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect

/**
 * Base class for TextDesigns using [MaskedTextLayout] - main difference between
 * different subclasses are the supported fonts and row types which are used
 * to render each line of text
 */
open class ObviLixMasked : ObviLix {

    /**
     * Holds the Parcelable creator, the design identifier, its single font, and the three
     * alignments this base design picks from.
     */
    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<ObviLixMasked> {
            override fun createFromParcel(parcel: android.os.Parcel) = ObviLixMasked(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ObviLixMasked>(size)
        }

        val IDENTIFIER = "imgly_text_design_masked"
        val FONTS = listOf("imgly_font_galano_grotesque_bold")
        private val ALIGNMENTS = arrayOf(
                Paint.Align.LEFT,
                Paint.Align.CENTER,
                Paint.Align.RIGHT
        )
    }

    /**
     * Picks one of LEFT, CENTER or RIGHT for each line. It is added to randomSources so that the
     * inherited random handling covers it along with flip.
     */
    val alignments = RandomElementPicker({ ALIGNMENTS }).also { randomSources.add(it) }
    /**
     * Decides whether each line's TextBlock is drawn mirrored; createLine draws one value per
     * line.
     */
    val flip = RandomBooleanSource().also { randomSources.add(it) }

    constructor(parcel: android.os.Parcel) : super(parcel)
    constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)

    /**
     * Describes how a row image frames its text. relativeInsets are multiplied by the layout
     * width, so 0.10 at a width of 500 leaves 50 on each side, while capInsets are passed through
     * unchanged as imageBounds.
     */
    data class RowType(
            val image: ImageSource,
            // the height of the resulting layout is at least this much times its width
            val minimumHeightRatio: Float = 0f,
            val sizeToFitContent: Boolean = true,
            // not scaled with the layout width, unlike relativeInsets
            val capInsets: Rect = Rect(),
            // insets relative to the layout width that define the text area inside the [MaskedTextLayout]
            val relativeInsets: MultiRect,
    ) {
        // Shared presets, used by this class and by subclasses. Only SPEECH_BUBBLE3 and
        // SPEECH_BUBBLE_SMALL2 set capInsets, and every preset that sets sizeToFitContent to false
        // also sets minimumHeightRatio to 0.7.
        companion object {
            val BADGE1 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_badge1),
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.30f
                        left = 0.18f
                        right = 0.18f
                        bottom = 0.20f
                    })
            val BADGE2 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_badge2),
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.30f
                        left = 0.18f
                        right = 0.18f
                        bottom = 0.20f
                    })
            val BADGE3 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_badge3),
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.30f
                        left = 0.18f
                        right = 0.18f
                        bottom = 0.20f
                    })
            val BADGE4 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_badge4),
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.30f
                        left = 0.18f
                        right = 0.18f
                        bottom = 0.20f
                    })
            val SPEECH_BUBBLE3 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_speech_bubble3),
                    capInsets = Rect().apply {
                        top = 6
                        left = 105
                        right = 15
                        bottom = 87
                    },
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.04f
                        left = 0.07f
                        right = 0.07f
                        bottom = 0.12f
                    })
            val SPEECH_BUBBLE4 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_speech_bubble4),
                    minimumHeightRatio = 0.7f,
                    sizeToFitContent = false,
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.12480023f
                        left = 0.20f
                        right = 0.20f
                        bottom = 0.291200523f
                    })
            val SPEECH_BUBBLE5 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_speech_bubble5),
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.28f
                        left = 0.27f
                        right = 0.27f
                        bottom = 0.45f
                    })
            val WATERCOLOR_01 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_watercolor_01),
                    minimumHeightRatio = 0.7f,
                    sizeToFitContent = false,
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.20f
                        left = 0.25f
                        right = 0.25f
                        bottom = 0.20f
                    })
            val WATERCOLOR_02 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_watercolor_02),
                    minimumHeightRatio = 0.7f,
                    sizeToFitContent = false,
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.08f
                        left = 0.25f
                        right = 0.25f
                        bottom = 0.30f
                    })
            val WATERCOLOR_03 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_watercolor_03),
                    minimumHeightRatio = 0.7f,
                    sizeToFitContent = false,
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.10f
                        left = 0.20f
                        right = 0.20f
                        bottom = 0.15f
                    })
            val BLACK_BACKGROUND = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_black_background),
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.10f
                        left = 0.10f
                        right = 0.10f
                        bottom = 0.10f
                    })
            val SPEECH_BUBBLE_SMALL = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_speech_bubble_small),
                    minimumHeightRatio = 0.7f,
                    sizeToFitContent = false,
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.168f
                        left = 0.164f
                        right = 0.164f
                        bottom = 0.227f
                    })

            val SPEECH_BUBBLE_SMALL2 = RowType(
                    image = ImageSource.create(DrawableResources.imgly_text_design_asset_speech_bubble_small2),
                    capInsets = Rect().apply {
                        top = 57
                        left = 171
                        right = 51
                        bottom = 123
                    },
                    relativeInsets = MultiRect.obtain().apply {
                        top = 0.04f
                        left = 0.07f
                        right = 0.07f
                        bottom = 0.12f
                    })
        }
    }

    /**
     * Runs the base layout, then forces only the first resulting layout to a square when
     * usesFixedHeight is true. With a width of 400 its height becomes 400. An empty result is
     * returned as is, because firstOrNull yields null.
     */
    override fun layoutLines(lines: ArrayList<TextLine>, width: Float): List<TextLayoutBase> =
            super.layoutLines(lines, width).also {
                it.firstOrNull()?.run {
                    if (usesFixedHeight()) {
                        size.height = size.width
                    }
                }
            }

    // by default rows use a fixed height equal to their width
    open fun usesFixedHeight() = true


    /**
     * Returns a list with exactly one TextLine. For example, the input lines "hello" and "world"
     * become one entry whose text reads "hello", a line break, then "world", with each line turned
     * into text by WordJoiner. Later steps see a single line whatever the input count.
     */
    override fun processLines(inputLines: ArrayList<TextLine>): ArrayList<TextLine> {
        // join all lines into a single line, separated by newlines
        return arrayListOf(TextLine(1) { inputLines.joinToString("\n", transform = WordJoiner) })
    }

    /**
     * Lowercases after the base normalization, using the device's default locale, so the result
     * can differ between locales.
     */
    override fun normalizeText(inputText: String): String =
            super.normalizeText(inputText).lowercase(Locale.getDefault())

    /**
     * Uses the BLACK_BACKGROUND preset for every line and a randomly picked alignment, and renders
     * the text at 0.7 font scale.
     */
    override fun createLine(words: TextLine, index: Int, width: Float, attributes: ObviLixAttributes): TextLayoutBase {
        // pick an alignment for the line
        val rowType = RowType.BLACK_BACKGROUND
        // The alignment is written into the attributes object passed in, so the caller sees it
        // after this returns.
        attributes.alignment = alignments.pick()
        // The insets are scaled on the object returned by obtainCopy, not on the preset's
        // relativeInsets, so the shared RowType values stay as declared.
        return TextBlock(
                words,
                width,
                attributes,
                imageSource = rowType.image,
                imageInsets = MultiRect.obtainCopy(rowType.relativeInsets).also { it.scale(width) },
                imageBounds = rowType.capInsets,
                -1,
                0f,
                fontScale = 0.7f
        ).apply {
            // A fixed height makes the block square. Otherwise the measured height is kept unless
            // it is below width times minimumHeightRatio: width 400, ratio 0.7 and a measured
            // height of 200 give max(200, 280) = 280. With BLACK_BACKGROUND the ratio is 0, so the
            // measured height stands.
            size.height = when {
                usesFixedHeight() -> size.width
                else -> kotlin.math.max(size.height, size.width * rowType.minimumHeightRatio)
            }
            // Draws one value from flip for each created line.
            flipped = flip.nextBoolean()
        }
    }
}
