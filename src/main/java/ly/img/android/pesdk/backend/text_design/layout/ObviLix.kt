/*
 * Turns a string into a randomized multi-line text design. layoutText normalizes the text, splits
 * it into words and estimates a line count. It then scatters the words over lines at random,
 * merges lines whose totalLength is below 3 into a neighbour, and hands the lines to layoutLines,
 * which builds one TextLayoutBase per line through createLine. Subclasses reshape the result
 * through the open hooks, and the random pickers register themselves in randomSources. Fonts are
 * resolved through AssetConfig, so stateHandler must be set before the first layout that reads a
 * font.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import app.random.LcgRandom
import app.random.RandomElementPicker
import app.random.RandomSeedable
import app.obvilix.model.ObviLixBlock
import text.design.attributes.ObviLixAttributes
import app.obvilix.particle.Decoration
import text.design.layout.base.SingleLineTextLayout
import text.design.layout.base.TextLayoutBase
import photo.editor.sdk.core.backend.obvilix.text.TextLine
import kotlin.LazyThreadSafetyMode
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class ObviLix : AbstractAsset, Parcelable {

    /**
     * Resolved once, on first access, in the order of fontIdentifiers. Reading it goes through
     * assetConfig, so it throws while stateHandler is null, and later changes to fontIdentifiers
     * do not change the array.
     */
    val fonts by lazy { Array<FontAsset>(fontIdentifiers.size) { index -> assetConfig.requireAsset(FontAsset::class.java, fontIdentifiers[index]) } }
    var fontIdentifiers: List<String> = emptyList()

    // All random sources of this design, registered so they can be seeded together
    val randomSources = HashSet<RandomSeedable>()

    val defaultFont = RandomElementPicker<FontAsset> { fonts }.also { randomSources.add(it) }

    /**
     * Draws the extra lines added on top of the estimate in layoutText.
     */
    val lineCountRandom = LcgRandom().also { randomSources.add(it) }

    /**
     * Chooses which line receives each word beyond the first word of every line.
     */
    val lineIndexRandom = LcgRandom().also { randomSources.add(it) }

    /**
     * Can be used to adjust the line space in text
     */
    var lineSpacing: Float = 0.0f

    /**
     * Left and right are fractions of the layout width, because layoutText subtracts insets.left *
     * width and insets.right * width before calling layoutLines.
     */
    val insets: MultiRect = MultiRect.obtainPermanentCoords(0.0f, 0.0f, 0.0f, 0.0f)

    override fun getAssetClass(): Class<out AbstractAsset> = ObviLix::class.java

    constructor(identifier: String, fontIdentifiers: List<String>) : super(identifier) {
        this.fontIdentifiers = fontIdentifiers
    }

    /**
     * Must read in the same order writeToParcel writes: superclass data first, then the font
     * identifier list.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        fontIdentifiers = parcel.createStringArrayList()!!
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeStringList(fontIdentifiers)
    }

    var stateHandler: StateHandler? = null

    /**
     * NONE mode takes no lock, so the first access must not race across threads. After a
     * successful first access, later changes to stateHandler are not seen.
     */
    val assetConfig: AssetConfig by lazy(LazyThreadSafetyMode.NONE) {
        if (stateHandler == null) {
            throw RuntimeException("You have to call bindStateHandler before you can render the layout")
        }
        stateHandler!!.findState(AssetConfig::class.java)
    }

    /**
     * Each call advances lineCountRandom, lineIndexRandom and any pickers used by the hooks, so
     * the same text can come out differently on repeated calls.
     */
    open fun layoutText(text: String, width: Float): ObviLixBlock {
        val words = normalizeText(text)
        val wordsToUse = TextLine().apply {
            // Splitting on single spaces yields empty strings for runs of spaces and for leading
            // or trailing spaces, and the filter drops them.
            addAll(words.split(" ").filter { it != " " && it != "" })
        }
        // Example: 10 words give ceil(sqrt(10)) = 4 lines.
        var numberOfLines = getLineCountEstimate(wordsToUse)

        if(wordsToUse.size >= 4) {
            // With 4 lines the range is 0..max(1.6, 1), which truncates to 0..1. With fewer than 4
            // words no extra line is drawn.
            numberOfLines += lineCountRandom.nextIntInRange(0..max((numberOfLines * 0.4f), 1f).toInt())
        }

        numberOfLines = min(numberOfLines, getWordCount(wordsToUse))

        // Empty input passes this check, because zero words give ceil(sqrt(0)) = 0 lines and the
        // block ends up with no lines.
        if(numberOfLines == 0 && wordsToUse.size > 0)
            throw IllegalArgumentException("zero lines by more then zero words")

        // Every line starts with one word, and each remaining word adds one to a random line, so
        // the counts sum to the word count. For example, 10 words on 4 lines hand out 6 extra
        // words.
        val lineIndexes = IntArray(numberOfLines) { 1 }.apply {
            for (i in numberOfLines until wordsToUse.size) {
                this[lineIndexRandom.nextInt(numberOfLines)]++
            }
        }

        var currentStart = 0
        val lines = ArrayList<TextLine>()
        // Consumes the words in order, so the text order is kept across lines, and the min keeps
        // the end index inside the list.
        for (i in 0 until numberOfLines) {
            val nextStart = currentStart + lineIndexes[i]
            val lineWords = wordsToUse.subList(currentStart, min(nextStart, wordsToUse.size))
            lines += TextLine(lineWords)
            currentStart = nextStart
        }

        // Merge short lines into the shorter neighbour line
        var indexToFix: Int
        // Each round removes one short line and appends it to the line above or prepends it to the
        // line below, whichever is shorter. A missing neighbour counts as Int.MAX_VALUE, so edge
        // lines merge inward, and ties go to the line below. The loop stops when no line is short
        // or only one line remains, and that last line may itself still be short.
        do {
            indexToFix = lines.indexOfFirst { it.totalLength() < 3 }
            if (indexToFix > -1) {
                val upperLine = lines.getOrNull(indexToFix - 1)
                val downerLine = lines.getOrNull(indexToFix + 1)

                val upperSize = upperLine?.totalLength() ?: Int.MAX_VALUE
                val downerSize = downerLine?.totalLength() ?: Int.MAX_VALUE
                if (upperSize < downerSize) {
                    upperLine?.addAll(lines.removeAt(indexToFix))
                } else {
                    downerLine?.addAll(0, lines.removeAt(indexToFix))
                }
            }
        } while (indexToFix > -1 && lines.size > 1)

        val processedLines = processLines(lines)

        // Example: width 600 with insets of 0.1 on the left and right leaves 600 - 60 - 60 = 480.
        val availableSize = width - insets.left * width - insets.right * width
        val textLines = layoutLines(processedLines, availableSize)

        // Passes the normalized text, not the filtered word list.
        return ObviLixBlock(words, processedLines, insets, lineSpacing, textLines, getBackground(), width)
    }

    /**
     * Lines are created in order with their index, and refreshElements is called on each one right
     * after it is created.
     */
    open fun layoutLines(lineElements: ArrayList<TextLine>, width: Float): List<TextLayoutBase> {
        val textLines = ArrayList<TextLayoutBase>(lineElements.size)

        for (lineIndex in 0 until lineElements.size) {
            val word = lineElements[lineIndex]
            val line = createLine(word, lineIndex, width,
                    ObviLixAttributes(font = getFontAsset(lineIndex, lineElements[lineIndex]))
                    )
            line.refreshElements()
            textLines.add(line)
        }
        return textLines
    }

    /**
     * The default draws a new random font for each line, so the lines of one layout may use
     * different fonts.
     */
    open fun getFontAsset(index: Int, words: TextLine): FontAsset {
       return defaultFont.pick()
    }

    open fun processLines(inputLines: ArrayList<TextLine>): ArrayList<TextLine> {
        return inputLines
    }

    open fun getWordCount(words: TextLine): Int {
        return words.size
    }

    open fun getLineCountEstimate(words: TextLine): Int {
        return ceil(sqrt(words.size.toDouble())).toInt()
    }

    /**
     * Only newlines and tabs become spaces, so carriage returns and other whitespace stay inside
     * words.
     */
    open fun normalizeText(inputText: String): String {
        return inputText.replace('\n', ' ').replace('\t', ' ')
    }


    open fun createLine(words: TextLine, lineIndex: Int, width: Float, attributes: ObviLixAttributes): TextLayoutBase {
        return SingleLineTextLayout(words, width, attributes)
    }

    open fun getBackground(): Decoration? = null

}
