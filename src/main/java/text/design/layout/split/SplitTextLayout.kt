/*
 * Splits the words into three chunks and lays them out as two lines stacked in one column and one
 * larger text in the other, together filling the layout width. Orientation left stacks chunks 0
 * and 1 on the left; right puts chunk 0 alone on the left and stacks chunks 1 and 2 on the right.
 * Each size is chosen so every text keeps its measured aspect ratio, and buildElements sets
 * size.height from the result.
 */
package text.design.layout.split

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import app.obvilix.model.ObviLixElement
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.TextLayoutBase
import photo.editor.sdk.core.backend.obvilix.text.FontMeasurer
import photo.editor.sdk.core.backend.obvilix.text.TextLine

internal class SplitTextLayout(words: TextLine, width: Float, attributes: ObviLixAttributes, var orientation: Orientation) :
        TextLayoutBase(words, width, attributes) {

    enum class Orientation { right, left }

    override fun buildElements(): List<ObviLixElement> {

        // Returns no elements for an empty word list; otherwise the indexing below reads three
        // chunks.
        if (words.size <= 0) {
            return mutableListOf()
        }

        val strings = words.splitIntoChunks(3)

        val texts = when (orientation) {
            Orientation.left -> arrayOf(
                    strings[0],
                    strings[1],
                    strings[2])
            Orientation.right -> arrayOf(
                    strings[1],
                    strings[2],
                    strings[0])
        }

        val fontMeasurer = FontMeasurer(attributes.font)

        val measures = Array(texts.size) {
            fontMeasurer.measure(texts[it], 1000f)
        }

        val r = measures[0]
        val cw = r.width()
        val ch = r.height()

        val s = measures[1]
        val sw = s.width()
        val sh = s.height()

        // The first two texts are stacked with a common width and a total height of 950.
        val cs = ch * sw
        val tw = sh * cw + cs
        // Both stacked texts keep their aspect at this width; e.g. measures 400x100 and 200x100
        // give cs 20000, tw 60000, width 1266.67 and heights 316.67 and 633.33, whose ratios are 4
        // and 2.
        val stackedWidth = cw * sw * 950f / tw
        val firstHeight = cs * 950f / tw
        val swS = floatArrayOf(
                stackedWidth,
                firstHeight,
                stackedWidth,
                950f - firstHeight
        )

        // The stacked pair and the third text share one height and fill the width minus a 2% gap.
        val space = size.width - size.width * 0.02f

        val w = measures[2]
        val ww = w.width()
        val wh = w.height()

        val ws = swS[0] * wh
        val tw2 = ww * 1000f + ws
        // stackedShare/commonHeight equals swS[0]/1000, and the remaining width over commonHeight
        // keeps the third text's aspect ww/wh.
        val stackedShare = ws * space / tw2
        val commonHeight = 1000f * wh * space / tw2
        val wsS = floatArrayOf(
                stackedShare,
                commonHeight,
                space - stackedShare,
                commonHeight
        )

        // Scales the stack so its width matches stackedShare; its total height then becomes 0.95
        // of commonHeight.
        val _scaleR = wsS[0] / swS[0]

        for (variable in swS.indices) {
            swS[variable] *= _scaleR
        }

        val wP: Float
        val sP: Float

        when (orientation) {
            Orientation.left -> {
                sP = 0f
                // The 2% gap lies between the stack and the third text in both orientations.
                wP = sP + wsS[0] + size.width * 0.02f
            }
            Orientation.right -> {
                wP = 0f
                sP = wP + wsS[2] + size.width * 0.02f
            }
        }

        val cRect = MultiRect.obtain().also {
            it.left = sP
            it.top = 0f
            it.right = it.left + swS[0]
            it.bottom = it.top + swS[1]
        }

        val sRect = MultiRect.obtain().also {
            it.left = sP
            // The second stacked line starts 5% of commonHeight below the first.
            it.top = swS[1] + wsS[1] * 0.05f
            it.right = it.left + swS[2]
            it.bottom = it.top + swS[3]
        }

        val wRect = MultiRect.obtain().also {
            it.left = wP
            it.top = 0f
            it.right = it.left + wsS[2]
            it.bottom = it.top + wsS[3]
        }

        val rects = arrayOf(cRect, sRect, wRect)

        // The stack ends exactly at commonHeight (0.95 of text plus the 5% gap), so this height
        // leaves another 5% below both columns.
        size.height = wsS[1] + wsS[1] * 0.05f

        return texts.mapIndexed { i, text ->
            ObviLixElement(text, rects[i], attributes.font, fixOffset = true)
        }
    }
}
