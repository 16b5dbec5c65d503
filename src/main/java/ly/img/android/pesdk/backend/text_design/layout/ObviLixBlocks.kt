/*
 * Block-style design that uppercases the text and, for each line, chooses at random between a
 * split layout, a plain single line, or a banderole line drawn as a BitmapBlock over a picked
 * banderole image with its own centred font. Lines of fewer than three words draw from maskRandom,
 * and longer lines draw from layoutRandom. banderoleUsed is reset at the start of each layoutText
 * and set by the first masked line, after which createBanderoleLine falls back to plain lines, so
 * this class places at most one banderole per layout. The banderole list is parcelled after the
 * base font list.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import app.random.RandomIntRangePicker
import app.random.RandomListElement
import app.obvilix.model.ObviLixBlock
import text.design.attributes.ObviLixAttributes
import app.obvilix.particle.Decoration
import app.render.BitmapBlock
import text.design.layout.base.SingleLineTextLayout
import text.design.layout.base.TextLayoutBase
import text.design.layout.split.SplitTextLayout
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import java.util.Locale
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.text_design.model.ObviLixBanderole

open class ObviLixBlocks : ObviLix {

    protected var banderoleUsed = false

    private val maskRandom = RandomIntRangePicker { 0..2 }.also { randomSources.add(it) }
    private val layoutRandom = RandomIntRangePicker { 0..3 }.also { randomSources.add(it) }

    /**
     * The list is supplied through a lambda because banderoles is assigned only in the constructor
     * bodies, which run after this initializer.
     */
    private val banderolePicker = RandomListElement<ObviLixBanderole> { banderoles }.also { randomSources.add(it) }
    private lateinit var banderoles : List<ObviLixBanderole>
    enum class MaskType{
        noMask, masked
    }


    internal constructor(identifier: String, fonts: List<String>, banderoles : List<ObviLixBanderole>) : super(identifier, fonts) {
        this.banderoles = banderoles
    }

    /**
     * Reads the banderoles after the base data, matching the order in writeToParcel.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        banderoles = parcel.createTypedArrayList(ObviLixBanderole.CREATOR)!!
    }

    override fun layoutText(text: String, width: Float): ObviLixBlock {
        banderoleUsed = false
        return super.layoutText(text, width)
    }

    /**
     * Case mapping uses the device's default locale, so the same text can uppercase differently
     * under different locales.
     */
    override fun normalizeText(inputText: String): String {
        return super.normalizeText(inputText).uppercase(Locale.getDefault())
    }

    override fun createLine(words: TextLine, lineIndex: Int, width: Float, attributes: ObviLixAttributes): TextLayoutBase {

        // In maskRandom's range 0..2, only 0 asks for a banderole, while 1 and 2 give a plain
        // line. The else branches are reached only if a picker returns a value outside its range.
        return if (words.size < 3) {
            val type = when (maskRandom.pick()){
                0 -> {
                    ObviLixBlocks.MaskType.masked
                }
                1, 2 -> {
                    ObviLixBlocks.MaskType.noMask
                }
                else -> {
                    throw RuntimeException("Random out of range")
                }
            }
            createBanderoleLine(words, type, width, attributes)
        } else {
            // 0 and 1 split the line toward the left or right, 2 asks for a banderole, and 3 keeps
            // a single line.
            when (layoutRandom.pick()){
                0 -> {
                    SplitTextLayout(words, width, attributes, SplitTextLayout.Orientation.left)
                } 1 -> {
                    SplitTextLayout(words, width, attributes, SplitTextLayout.Orientation.right)
                } 2 -> {
                    createBanderoleLine(words, MaskType.masked, width, attributes)
                }
                3 -> {
                    SingleLineTextLayout(words, width, attributes)
                }
                else -> {
                    throw RuntimeException("Random out of range")
                }
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedList(banderoles)
    }

    /**
     * Both branches of createLine route their banderole requests through here, so an override
     * changes them all.
     */
    open fun createBanderoleLine(words: TextLine, type: MaskType, width: Float, attributes: ObviLixAttributes): TextLayoutBase {
        // Once one banderole has been placed in the current layout, later requests become plain
        // lines.
        val maskType = if (banderoleUsed) MaskType.noMask else type
        return when (maskType) {
            MaskType.noMask -> SingleLineTextLayout(words, width, attributes)
            MaskType.masked -> {
                banderoleUsed = true
                val banderole = banderolePicker.pick()

                // The passed-in attributes are ignored here, and the banderole's own font with
                // centred alignment replaces them.
                val attr = ObviLixAttributes(
                    font = assetConfig.requireAsset(FontAsset::class.java, banderole.fontId),
                    alignment = Paint.Align.CENTER
                )

                val relative = MultiRect.obtainCopy(banderole.relativeInsets)
                relative.scale(width)
                BitmapBlock(words, width, attr, banderole.image, relative, null, -1)
            }
        }
    }

    override fun getBackground(): Decoration? = null

    companion object {

        const val IDENTIFIER = "imgly_text_design_blocks"
        val FONTS = listOf("imgly_font_campton_bold")
        /**
         * Shared with the condensed and light variants, which pass it to this class's constructor.
         */
        val BANDEROLES = listOf(ObviLixBanderole.blackBackground, ObviLixBanderole.smallBanderole)

        @JvmField
        val CREATOR: Parcelable.Creator<ObviLixBlocks> = object : Parcelable.Creator<ObviLixBlocks> {
            override fun createFromParcel(source: Parcel): ObviLixBlocks {
                return ObviLixBlocks(source)
            }

            override fun newArray(size: Int): Array<ObviLixBlocks?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Runs before the constructor bodies, including parcel creation and subclass construction.
     * 5/600 is about 0.0083.
     */
    init {
        insets.set(0.0f, 0.0f, 0.0f, 0.0f)
        lineSpacing = 5.0f / 600.0f
    }
}
