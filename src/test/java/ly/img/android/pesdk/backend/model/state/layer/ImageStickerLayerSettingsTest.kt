/*
 * Builds one ImageStickerLayerSettings from an ImageStickerAsset before each test and checks how
 * flips and setPosition act on it. A vertical flip adds 180 degrees and toggles the horizontal
 * mirror flag. So 270 becomes 90 (450 wrapped), and a second flip returns to 270, unmirrored, with
 * the normalised position untouched. setPosition stores the size as given, while
 * getClampedStickerSize limits it to MIN_STICKER_SIZE and MAX_STICKER_SIZE.
 */
package ly.img.android.pesdk.backend.model.state.layer

import app.core.AppContext
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

/**
 * The placement rules of a sticker layer.
 */
@RunWith(RobolectricTestRunner::class)
class ImageStickerLayerSettingsTest {

    private lateinit var sticker: ImageStickerLayerSettings

    @Before
    fun setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        // A fresh sticker per test, so flips and placements from one test never reach another.
        sticker = ImageStickerLayerSettings(ImageStickerAsset("sticker_star", R.drawable.imgly_icon_add, null))
    }

    @Test
    fun aVerticalFlipTurnsHalfWayAndMirrorsSoTwoFlipsRestoreThePlacement() {
        sticker.setPosition(0.25, 0.75, 270f, 0.5)

        sticker.flipVertical()
        assertEquals(90f, sticker.getRotation(), 0f)
        assertTrue(sticker.isHorizontalMirrored())

        sticker.flipVertical()
        assertEquals(270f, sticker.getRotation(), 0f)
        assertFalse(sticker.isHorizontalMirrored())
        assertEquals(0.25, sticker.normalizedX, 0.0)
        assertEquals(0.75, sticker.normalizedY, 0.0)
    }

    @Test
    fun aPlacementIsKeptAsGivenButItsSizeIsDrawnWithinTheStickerBounds() {
        // A new layer has no placement until setPosition is called.
        assertFalse(sticker.hasInitialPosition)

        // A size of 3.0, which the assertions below show is above MAX_STICKER_SIZE.
        sticker.setPosition(0.5, 0.5, 0f, 3.0)

        assertTrue(sticker.hasInitialPosition)
        assertEquals(3.0, sticker.getStickerSize(), 0.0)
        assertEquals(ImageStickerLayerSettings.MAX_STICKER_SIZE, sticker.getClampedStickerSize(), 0.0)
        // A size of 0.01, which clamps up to MIN_STICKER_SIZE.
        sticker.setPosition(0.5, 0.5, 0f, 0.01)
        assertEquals(ImageStickerLayerSettings.MIN_STICKER_SIZE, sticker.getClampedStickerSize(), 0.0)
    }
}
