/*
 * Lays out text as upper-case lines, choosing each line's fonts by how many words it holds and
 * framing the block with a randomly picked decorative row above and below. At most one text line
 * per layout gets a pair of decorative images beside it, tracked by decorationsAdded, which
 * layoutText clears before each run. processLines records the line count so createLine can spot
 * the first and last lines when edge decorations are enabled. Every random choice comes from
 * pickers registered in the inherited randomSources list.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

import app.random.RandomBooleanSource
import app.random.RandomIntRangePicker
import app.random.RandomListElement

import photo.editor.sdk.core.backend.obvilix.text.TextLine
import app.obvilix.model.ObviLixBlock
import text.design.layout.base.SingleLineTextLayout
import text.design.layout.base.TextLayoutBase
import text.design.layout.image.DecorativeTextLayout
import text.design.layout.image.ImageTextLayout
import text.design.attributes.ObviLixAttributes

import ly.img.android.pesdk.backend.decoder.ImageSource

import app.obvilix.DrawableResources

open class ObviLixSunshine : ObviLix {
  constructor(identifier: String, fonts: List<String>) : super(identifier, fonts)
  constructor(parcel: Parcel) : super(parcel)

  /**
   * Set once a line has received image decorations, so later lines in the same layout stay plain.
   */
  private var decorationsAdded = false
  /**
   * Line count from the most recent processLines call; createLine uses it to find the last line.
   */
  private var lineCount = 0

  init {
    // Zero insets on all sides; subclasses may replace them in their own init blocks.
    lineSpacing = 2f / 60f
    insets.setTopClamped(0.0f)
    insets.setLeftClamped(0.0f)
    insets.setBottomClamped(0.0f)
    insets.setRightClamped(0.0f)
  }

  /**
   * Fraction of the block width given to each decorative row, e.g. 4/64 at width 640 gives 40.
   */
  var spacing = DEFAULT_SPACING

  private val pickCounter = RandomBooleanSource().also { randomSources.add(it) }
  private val sourcePicker = RandomListElement { DECORATIONS }.also { randomSources.add(it) }
  private val rangePicker = RandomIntRangePicker { 0..1 }.also { randomSources.add(it) }

  override fun normalizeText(inputText: String) = super.normalizeText(inputText).uppercase(Locale.getDefault())

  /**
   * Returns the lines unchanged and only stores their number.
   */
  override fun processLines(inputLines: ArrayList<TextLine>) =
    inputLines.also {
      lineCount = it.size
    }

  /**
   * Lines of zero to three words draw from MIXED_FONTS, four words from LIGHT_FONTS, longer lines
   * from all fonts. The index cycles through the filtered list in order, repeats included: with
   * two matches, i = 0, 2, 4 get the first and i = 1, 3 the second.
   */
  override fun getFontAsset(i: Int, words: TextLine) =
    when (words.size) {
      in 0..3 -> fonts.filter { it.versionedId in MIXED_FONTS }
      4 -> fonts.filter { it.versionedId in LIGHT_FONTS }
      else -> fonts.toList()
    }.let { it[i % it.size] }

  /**
   * Resets the decoration flag so each new text can again get one decorated line.
   */
  override fun layoutText(text: String, lineWidth: Float): ObviLixBlock {
    decorationsAdded = false
    return super.layoutText(text, lineWidth)
  }

  /**
   * When decorations are on, the base layout's list is cast to ArrayList and gets one decorative
   * row inserted at the front and one appended, each picked separately, so the same row type can
   * appear twice.
   */
  override fun layoutLines(lines: ArrayList<TextLine>, width: Float): List<TextLayoutBase> =
    super.layoutLines(lines, width)
      .let {
        if (!hasDecorations()) return@let it

        val firstRowType = sourcePicker.pick()
        val lastRowType = sourcePicker.pick()
        val decoration1 = DecorativeTextLayout(width, spacing * width, firstRowType, false)
        // Elements are refreshed before the row is inserted into the list.
        decoration1.refreshElements()
        val decoration2 = DecorativeTextLayout(width, spacing * width, lastRowType, false)
        decoration2.refreshElements()
        (it as ArrayList<TextLayoutBase>).also { list ->
          list.add(0, decoration1)
          list.add(decoration2)
        }
      }

  override fun createLine(words: TextLine, i: Int, lineWidth: Float, attributes: ObviLixAttributes): TextLayoutBase {
    // Some fonts use an adjusted variant of the line
    val processedWords =
      when (attributes.font.versionedId) {
        "imgly_font_wolesbro" -> words.toLowerCase()
        "imgly_font_permanent_marker" -> words.toUpperCase()
        else -> words
      }
    // Only true when edge decorations are enabled, keeping the first and last lines free of
    // images.
    val isEdge = usesEdgeDecorations() && (i == 0 || i == lineCount - 1)

    // Drawn for every line before the other conditions are checked, so each line uses exactly one
    // draw.
    val mixInDecorations = pickCounter.nextBoolean()
    return if (mixInDecorations || decorationsAdded || isEdge) {
      SingleLineTextLayout(processedWords, lineWidth, attributes)
    } else {
      decorationsAdded = true
      val sources = createDecorativeSources()
      ImageTextLayout(processedWords, lineWidth, attributes, sources[0], sources[1])
    }
  }

  /**
   * Picks one of two image pairs by a random 0 or 1; the first image goes before the text and the
   * second after it in ImageTextLayout.
   */
  open fun createDecorativeSources(): Array<ImageSource> {
    return when (rangePicker.pick()) {
      0 -> arrayOf(
        ImageSource.create(DrawableResources.imgly_text_design_asset_decorative_03),
        ImageSource.create(DrawableResources.imgly_text_design_asset_decorative_04),
      )
      1 -> arrayOf(
        ImageSource.create(DrawableResources.imgly_text_design_asset_decorative_07),
        ImageSource.create(DrawableResources.imgly_text_design_asset_decorative_08),
      )
      else -> throw RuntimeException("RandomOutOfRange")
    }
  }

  /**
   * Hooks for subclasses: by default the framing rows are added and the first and last lines may
   * receive images.
   */
  open fun hasDecorations(): Boolean = true
  open fun usesEdgeDecorations(): Boolean = false

  companion object {
    const val IDENTIFIER = "imgly_text_design_sunshine"
    val FONTS = listOf(
      "imgly_font_permanent_marker",
      "imgly_font_wolesbro",
      "imgly_font_wolesbro",
      "imgly_font_montserrat_light",
    )
    val LIGHT_FONTS = listOf(
      "imgly_font_montserrat_light",
    )
    val MIXED_FONTS = listOf(
      "imgly_font_montserrat_light",
      "imgly_font_wolesbro",
    )
    val DECORATIONS = listOf(
      DecorativeTextLayout.DECORATIVE_01,
      DecorativeTextLayout.DECORATIVE_02,
      DecorativeTextLayout.DECORATIVE_05,
      DecorativeTextLayout.DECORATIVE_06,
    )
    const val DEFAULT_SPACING = 4f / 64f

    @JvmField
    val CREATOR: Parcelable.Creator<ObviLixSunshine> = object : Parcelable.Creator<ObviLixSunshine> {
      override fun createFromParcel(source: Parcel) = ObviLixSunshine(source)
      override fun newArray(size: Int): Array<ObviLixSunshine?> = arrayOfNulls(size)
    }
  }
}
