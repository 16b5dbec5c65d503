/*
 * Checks the text-design layouts that LayoutRenderer builds from an ObviLix design, a text and a
 * seed: which words land on which rows, which rows are images, bars or masks, which fonts and
 * letter cases they use, and whether the same seed repeats a result. Helpers build each layout
 * with a fresh renderer, either from a directly constructed ObviLixParticles or from a design
 * looked up by id in the handler's AssetConfig. One test overrides Canvas.drawBitmap to record
 * where the particle decoration lands. Another draws into a real bitmap to look for text pixels.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.core.AppContext
import app.core.Product
import app.obvilix.model.ObviLixBlock
import app.obvilix.model.SizeValue
import app.random.LcgRandom
import app.render.BitmapBlock
import app.render.TextBlock
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import photo.editor.sdk.core.backend.obvilix.model.layout.shape.ShapePattern
import photo.editor.sdk.core.backend.obvilix.render.LayoutRenderer
import text.design.layout.base.SingleLineTextLayout
import text.design.layout.image.ImageTextLayout

/**
 * Native graphics mode makes Bitmap, Canvas and getPixels do real drawing, which the pixel check
 * in the masked test relies on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ObviLixLayoutTest {

    /**
     * Twelve words; the row counts and the 15-word bubble limit below are worked from this count.
     */
    private val text = "a summer of long days by the sea and one more trip"

    @Before
    fun setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
    }

    /** The particles design's layout of text, as the layer's renderer makes it for seed. */
    private fun particles(seed: Long, text: String = this.text): ObviLixBlock {
        // Each call builds its own StateHandler and renderer, so no layout can carry over into the
        // next.
        val renderer = LayoutRenderer(StateHandler(RuntimeEnvironment.getApplication(), Product.PESDK, SettingsList(Product.PESDK)))
        renderer.setLayout(ObviLixParticles(), text, seed)
        // layout is expected after setLayout; !! fails the test if it is still null.
        return renderer.layout!!
    }

    /**
     * Each row becomes its words joined by spaces, so two seeds can be compared as plain lists of
     * strings.
     */
    private fun lines(seed: Long) = particles(seed).rows.map { row -> row.words.joinToString(" ") }

    @Test
    fun linesKeepEveryWordInOrderAndNoneIsShorterThanThreeLetters() {
        val block = particles(11)
        val words = block.rows.flatMap { it.words }

        // Upper-casing both sides lets a design change letter case while still requiring every
        // word, in order, with none added or dropped.
        assertEquals(text.uppercase().split(" "), words.map { it.uppercase() })
        // 12 words: about sqrt(12) rounded up = 4 lines, plus at most 40 % more, and short lines
        // merged into a neighbour.
        assertTrue(block.rows.size in 2..5)
        assertTrue(block.rows.all { it.words.totalLength() >= 3 })
        // The design's insets of 0.3 on each side leave 400 of the 1000 wide block to the lines.
        assertTrue(block.rows.all { it.size.width == 400f && it.size.height > 0f })
        // At most one line carries the holder images, and never the first or the last.
        val imageRows = block.rows.withIndex().filter { it.value is ImageTextLayout }.map { it.index }
        // For four rows, only index 1 or 2 may be an image row.
        assertTrue(imageRows.size <= 1)
        assertTrue(imageRows.none { it == 0 || it == block.rows.size - 1 })
    }

    @Test
    fun theSameSeedBreaksTheLinesTheSameWay() {
        // Seeds 6 to 12 are collected into a set. Only one of them has to break the text
        // differently from seed 5, so a seed that happens to match does not fail the test.
        assertEquals(lines(5), lines(5))
        val others = (6L..12L).map { lines(it) }.toSet()
        assertTrue("other seeds break the text otherwise", others.any { it != lines(5) })
    }

    @Test
    fun aSingleShortWordStaysOneLine() {
        // "hi" is shorter than three letters, yet it still gives exactly one row, because there is
        // no other line to merge it into.
        val rows = particles(3, "hi").rows
        assertEquals(1, rows.size)
        assertEquals(listOf("HI"), rows[0].words.map { it.uppercase() })
    }

    @Test
    fun theScriptFontTakesOneLineAtMostAndItsWordsInSmallLetters() {
        // One handler serves all eight seeds, but each seed gets a fresh renderer.
        val handler = StateHandler(RuntimeEnvironment.getApplication(), Product.PESDK, SettingsList(Product.PESDK))
        for (seed in 1L..8L) {
            val renderer = LayoutRenderer(handler)
            renderer.setLayout(ObviLixEqualWidth(ObviLixEqualWidth.IDENTIFIER, ObviLixEqualWidth.FONTS), text, seed)
            // Rows are picked by their font's asset id. Per layout at most one may use the script
            // font, and every word in it must equal its lower-case form.
            val scriptRows = renderer.layout!!.rows.filter { it.attributes.font.assetId == "imgly_font_petit_formal_script" }
            assertTrue(scriptRows.size <= 1)
            assertTrue(scriptRows.all { row -> row.words.all { it == it.lowercase() } })
        }
    }

    private fun placeParticles(seed: Long): List<RectF> {
        // The text layout is always built with seed 21. Only the LcgRandom passed to draw changes
        // with seed, so any difference between results comes from the decoration alone.
        val block = particles(21)
        val drawn = ArrayList<RectF>()
        // The Canvas subclass records each destination rectangle of drawBitmap instead of drawing.
        // It copies the RectF, so later changes to the passed object cannot alter the record.
        val canvas = object : Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)) {
            override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?) {
                drawn += RectF(dst)
            }
        }
        // The decoration is drawn over a 1000 x 1000 area with the block's relative insets, in
        // white, driven by a generator seeded with seed.
        block.decoration!!.draw(canvas, SizeValue(1000f, 1000f), block.relativeInsets, Color.WHITE, LcgRandom(seed))
        return drawn
    }

    @Test
    fun particlesKeepOffTheTextAndEachOtherAndFollowTheSeed() {
        val placed = placeParticles(42)

        // The count is bounded both ways: at least one particle is placed, and no more than 50.
        assertTrue(placed.size in 1..50)
        // The insets of 0.3 keep the middle 400 x 400 for the text.
        val textFrame = RectF(300f, 300f, 700f, 700f)
        assertTrue(placed.none { RectF.intersects(it, textFrame) })
        // Every pair i < j is checked once: n(n-1)/2 tests, for example 1225 for 50 particles.
        for (i in placed.indices) for (j in i + 1 until placed.size) {
            assertFalse(RectF.intersects(placed[i], placed[j]))
        }
        // The same seed must reproduce the exact rectangles, and a neighbouring seed must not.
        assertEquals(placed, placeParticles(42))
        assertNotEquals(placed, placeParticles(43))
    }

    private val handler by lazy { StateHandler(RuntimeEnvironment.getApplication(), Product.PESDK, SettingsList(Product.PESDK)) }

    /** The layout of the design the editor registered under id, as the layer's renderer makes it for seed. */
    private fun design(id: String, seed: Long, text: String = this.text): List<text.design.layout.base.TextLayoutBase> {
        val renderer = LayoutRenderer(handler)
        // requireAsset looks the design up by id in the handler's AssetConfig, so these tests use
        // the designs as registered there rather than built by hand.
        renderer.setLayout(handler.findState(AssetConfig::class.java).requireAsset(ObviLix::class.java, id), text, seed)
        return renderer.layout!!.rows
    }

    @Test
    fun blockDesignsPlaceOneBanderoleAtMostAndTheirBarsAroundTheLines() {
        val seeds = 1L..8L
        for (seed in seeds) {
            val blocks = design(ObviLixBlocks.IDENTIFIER, seed)
            // The banderole row is a BitmapBlock, so there is at most one per layout.
            assertTrue(blocks.count { it is BitmapBlock } <= 1)
            // A word passes only if it equals its upper-case form, so any lower-case letter fails.
            assertTrue(blocks.all { row -> row.words.all { it == it.uppercase() } })
            // Condensed: one font for every line and no banderole.
            val condensed = design(ObviLixBlocksCondensed.IDENTIFIER, seed)
            assertTrue(condensed.none { it is BitmapBlock })
            assertEquals(1, condensed.map { it.attributes.font }.distinct().size)
            // Rotated: a punctuation bar above and below the skewed lines.
            val rotated = design(ObviLixRotated.IDENTIFIER, seed)
            assertTrue(rotated.first() is ShapePattern && rotated.last() is ShapePattern)
            // subList(1, size - 1) drops the two bars, leaving only the text lines. Each must be a
            // SingleLineTextLayout with margin -0.1.
            assertTrue(rotated.subList(1, rotated.size - 1).all { it is SingleLineTextLayout && it.margin == -0.1f })
        }
        // The banderole is optional per seed, but at least one of seeds 1 to 8 must place one. The
        // at-most-one check above therefore cannot pass by never drawing it.
        assertTrue(seeds.any { seed -> design(ObviLixBlocks.IDENTIFIER, seed).any { it is BitmapBlock } })
        // Celebrate: the two fonts take turns line by line.
        val celebrate = design(ObviLixCelebrate.IDENTIFIER, 3).map { it.attributes.font.assetId }
        // The expected fonts follow the row index modulo 2. For four rows that is FONTS[0],
        // FONTS[1], FONTS[0], FONTS[1].
        assertEquals(celebrate.indices.map { ObviLixCelebrate.FONTS[it % 2] }, celebrate)
    }

    @Test
    fun maskedDesignsJoinTheLinesIntoOneMaskAndDrawIt() {
        // single() fails unless the design yields exactly one row, and the cast requires that row
        // to be a TextBlock.
        val masked = design(ObviLixMasked.IDENTIFIER, 4).single() as TextBlock
        assertEquals(masked.size.width, masked.size.height)
        // With newlines turned back into spaces the input text must come back exactly. The lines
        // are therefore split only at word gaps, with nothing added.
        assertEquals(text, masked.words.single().replace('\n', ' '))
        assertTrue(masked.words.single().contains('\n'))
        // Comic: 15 words or more never get the short texts' bubble.
        val long = "$text and then back home to the city"
        val bubble5 = ObviLixMasked.RowType.SPEECH_BUBBLE5.image
        val comic = ObviLixMaskedSpeechBubbleComic.IDENTIFIER
        // The long text has 19 words and the default one 12. Over seeds 1 to 10, the long text
        // must never get the bubble image, compared by identity, and the short text must get it at
        // least once.
        assertTrue((1L..10L).none { (design(comic, it, long).single() as TextBlock).imageSource === bubble5 })
        assertTrue((1L..10L).any { (design(comic, it).single() as TextBlock).imageSource === bubble5 })
        // The masked and multiline designs draw their text into the layer's bitmap.
        for (id in listOf(ObviLixMasked.IDENTIFIER, ObviLixMultiline.IDENTIFIER)) {
            val renderer = LayoutRenderer(handler)
            renderer.setLayout(handler.findState(AssetConfig::class.java).requireAsset(ObviLix::class.java, id), text, 4)
            // Each design draws into a 300 x 600 bitmap, 300 wide, in red.
            val bitmap = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888)
            renderer.draw(Canvas(bitmap), 300f, Color.RED, false)
            // A stride of 300 copies the whole bitmap row by row into one array.
            val pixels = IntArray(300 * 600).also { bitmap.getPixels(it, 0, 300, 0, 0, 300, 600) }
            // Only a pixel exactly equal to Color.RED counts. The id labels the assertion, so a
            // failure names the design.
            assertTrue(id, pixels.any { it == Color.RED })
        }
    }
}
