package app.edit.dirty

import app.core.AppContext
import app.core.Product
import app.gl.texture.TiledImageTexture
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The load operation, registered as the render operator registers its operations, gets the video,
 * trim and seek events through its dirty handler, which drives the video player's decoder state.
 */
@RunWith(RobolectricTestRunner::class)
class VideoLoadDirtyHandlerTest {

    @Test
    fun videoEventsDriveThePlayerAndFlagTheLoadOperation() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.appContext = app
        // AppContext is set before the StateHandler is built.
        val handler = StateHandler(app, Product.PESDK, PhotoEditorSettingsList())
        // sourceTileTexture is set before dispatch, because the handler reaches the player through
        // it. dispatch registers the operation's event methods the way the render operator does.
        val operation = RoxLoadOperation().apply {
            bindStateHandler(handler)
            sourceTileTexture = TiledImageTexture()
            handler.observers.dispatch(this)
        }
        val player = operation.sourceTileTexture.videoPlayer
        val videoState = handler[VideoState::class]

        // A trim change reaches the player's start time.
        handler[TrimSettings::class].startTimeInNanoseconds = 2_000L
        assertEquals(2_000L, player.decoderState.startTimeUs)

        // Scrubbing, then stopping: the stopped player polls once a second.
        videoState.notifyChanged("VideoState.SEEK_START")
        assertTrue(player.decoderState.scrubbing)
        videoState.notifyChanged("VideoState.SEEK_STOP")
        // SEEK_STOP ends scrubbing, and VIDEO_STOP marks the player stopped with a 1000 ms frame
        // delay.
        videoState.notifyChanged("VideoState.VIDEO_STOP")
        assertFalse(player.decoderState.scrubbing)
        assertTrue(player.decoderState.stopped)
        assertEquals(1000L, player.decoderState.frameDelayMs)

        // A pending seek is handed to the player once and the request cleared.
        videoState.lastSeekPosition = 5_000L
        videoState.notifyChanged("VideoState.REQUEST_SEEK")
        assertEquals(5_000L, player.decoderState.seekTimeUs)
        // -1 marks that no seek is pending, so the same request is not handed on twice.
        assertEquals(-1L, videoState.lastSeekPosition)

        // Asking for the next frame marks an update pending and the operation dirty.
        operation.isDirty = false
        videoState.notifyChanged("VideoState.REQUEST_NEXT_FRAME")
        assertTrue(operation.updatePending.get())
        assertTrue(operation.isDirty)

        // An export starts from the trim start, the player stepping one frame per sync.
        handler[EditorSaveState::class].notifyChanged("EditorSaveState.EXPORT_START")
        // The export seeks to the trim start set above, 2_000, and turns audio sync off.
        assertEquals(2_000L, player.decoderState.seekTimeUs)
        assertFalse(player.decoderState.audioSynced)
    }
}
