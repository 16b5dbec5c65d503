/*
 * Exports the edited video by drawing each rendered preview frame into a hardware encoder and
 * muxing the result. startExport picks the output size, frame rate and time range and builds the
 * VideoEncoder. Each chunk bench is bracketed by startChunkBench, which resumes the GL binding,
 * and interruptChunkBench, which pauses it. While the encoder is unfinished, processChunk encodes
 * one frame per call; once it is finished, processChunk drains the remaining samples.
 * finishingExport then stops the tracks, finalizes the muxer, copies any temp file to the output
 * and tears down EGL. The encoder, the last tile and the fast-trim flag are shared across these
 * calls.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import android.media.MediaMuxer
import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLExt
import android.opengl.GLES20

import androidx.annotation.Keep

import app.core.AppContext
import editor.sdk.core.backend.base.encoder.video.EglCore
import app.export.encoder.MediaMuxerWrapper
import editor.sdk.core.backend.base.encoder.video.VideoEncoder
import app.export.encoder.TrackEncoder
import app.export.pngchunk.ChunkedExport
import app.export.pngchunk.ChunkedExport.ChunkStatus
import app.gl.texture.GlTexture

import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.roundToLong

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation

@Keep
class RoxSaverVideo @Keep constructor(saveOperation: RoxSaveOperation) :
    ChunkedExport(saveOperation) {
    /**
     * Assigned only in startExport, so startExport must run before any other override touches it.
     */
    private lateinit var videoEncoder: VideoEncoder
    /**
     * Holds the last tile that was drawn; interruptChunkBench passes it to updatePreviewTexture
     * and then clears it.
     */
    private var previewTexture: GlTexture? = null
    /**
     * The export width, height and frame rate are all resolved in startExport and then passed to
     * the encoder.
     */
    private var exportWidth: Int = 0
    private var exportHeight: Int = 0
    private var exportFPS: Int = 0

    private val transformSettings: TransformSettings by lazy { stateHandler.findState(TransformSettings::class.java) }

    private val showState: EditorShowState by lazy { stateHandler.findState(EditorShowState::class.java) }

    private val videoState: VideoState by lazy { stateHandler.findState(VideoState::class.java) }

    private val videoSaveSettings: VideoEditorSaveSettings by lazy { stateHandler.findState(VideoEditorSaveSettings::class.java) }

    private val trimSettings: TrimSettings by lazy { stateHandler.findState(TrimSettings::class.java) }

    private val loadState: LoadState by lazy { stateHandler.findState(LoadState::class.java) }

    private val loadSettings: LoadSettings by lazy { stateHandler.findState(LoadSettings::class.java) }

    private val progressState: ProgressState by lazy { stateHandler.findState(ProgressState::class.java) }

    private val saveState: EditorSaveState by lazy { stateHandler.findState(EditorSaveState::class.java) }

    /**
     * Starts true and is cleared before any restart triggered by an IllegalStateException, so the
     * restarted encoder never uses fast trimming.
     */
    private var allowFastTrim: Boolean = true

    @Keep
    override fun startExport() {
        // A fixed aspect wins first, then the transformed crop rect when no export size is set,
        // and otherwise the explicit size. For example, a crop of 1279.6 x 720.4 rounds to 1280 x
        // 720.
        if (!transformSettings.resolveAspect().isFree) {
            exportWidth = transformSettings.resolveAspect().width
            exportHeight = transformSettings.resolveAspect().height
        } else if (videoSaveSettings.exportSize.isEmpty()) {
            // The rect comes from a pool and is recycled once its size has been read.
            val rect = MultiRect.obtain()
            showState.applyTransformRect(rect)
            exportWidth = rect.width().roundToInt()
            exportHeight = rect.height().roundToInt()
            rect.recycle2()
        } else {
            exportWidth = videoSaveSettings.exportSize.width
            exportHeight = videoSaveSettings.exportSize.height
        }

        // The set export frame rate comes first; else the source's, and 30 fps when no video
        // source is loaded.
        exportFPS = videoSaveSettings.exportFrameRate.takeIf { it > 0 } ?: loadState.videoSource?.frameRate ?: 30

        try {
            // A zero end time falls back to the duration, converted from micro to nanoseconds:
            // 5,000,000 µs becomes 5,000,000,000 ns. A bit rate of zero or less uses the source's
            // bit rate. Fast trimming is requested only while allowed and when hasEdits reports no
            // edits.
            videoEncoder = VideoEncoder(
                loadSettings.source,
                saveState.outputUri!!,
                loadState.videoSource!!.rotation,
                exportWidth,
                exportHeight,
                exportFPS,
                videoSaveSettings.bitRate.takeIf { it > 0 } ?: loadState.videoSource!!
                    .bitRate,
                saveState.resolveFormat().mimeType,
                0,
                trimSettings.startTimeInNanoseconds,
                trimSettings.endTimeInNanoseconds.takeIf { it > 0 } ?: (videoState.durationInMicroseconds * 1000),
                videoSaveSettings.maxFrames,
                if (allowFastTrim) !saveState.hasEdits(videoSaveSettings.allowFastTrim) else false,
                256
            )
        } catch (e: IllegalStateException) {
            // The flag is cleared before the recursive call, so only one retry happens. A failure
            // on that second attempt is caught and ignored.
            if (allowFastTrim) {
                // Retry once without fast trimming
                allowFastTrim = false
                startExport()
            }
        }
    }

    @Keep
    override fun finishingExport() {
        val videoEncoder = this.videoEncoder

        val videoTrack: TrackEncoder = videoEncoder.videoTrack
        // End of input is signalled only if the track has not already reached end of stream.
        // Errors are printed rather than thrown so that teardown still runs.
        if (!videoTrack.endOfStream) {
            try {
                videoTrack.codec.signalEndOfInputStream()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        videoEncoder.videoTrack.stop()
        videoEncoder.audioTrack?.stop()

        val muxerOutput: MediaMuxerWrapper = videoEncoder.muxerOutput
        try {
            // The muxer must be stopped so the container is finalized before the temp file is
            // copied to the output URI and deleted.
            val muxer: MediaMuxer = muxerOutput.muxer
            muxer.stop()
            muxer.release()

            val cacheFile: File? = muxerOutput.tempFile
            if (cacheFile != null) {
                val uri: Uri = muxerOutput.outputUri
                val streamOut: OutputStream? = AppContext.getContext().contentResolver.openOutputStream(uri)
                streamOut.use { out ->
                    FileInputStream(cacheFile).use { inputStream ->
                        inputStream.copyTo(
                            out!!
                        )
                    }
                }
                cacheFile.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val eglCore: EglCore = videoEncoder.eglCore
        // EGL is released and terminated only while a display is still held. Resetting the handles
        // below makes any later call skip this branch.
        if (eglCore.display !== EGL14.EGL_NO_DISPLAY) {
            eglCore.release()
            EGL14.eglTerminate(eglCore.display)
        }

        eglCore.encoderSurface.release()

        eglCore.display = EGL14.EGL_NO_DISPLAY
        eglCore.surface = EGL14.EGL_NO_SURFACE
    }

    @Keep
    override fun startChunkBench() {
        val videoEncoder = this.videoEncoder
        // Nothing is bound once the encoder has finished, because the drain phase in processChunk
        // does no drawing.
        if (!videoEncoder.finished) {
            val eglCore = videoEncoder.eglCore
            eglCore.glBinding.resume()

            // A swap interval of 0 keeps eglSwapBuffers from waiting on vsync between encoded
            // frames.
            EGL14.eglSwapInterval(eglCore.display, 0)
            GLES20.glClearColor(0f, 0f, 0f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            videoEncoder.inputSurface().setRunning(true)
        }
    }

    @Keep
    override fun processChunk(index: Int): ChunkStatus {
        // The end time is forced to at least start + 1, so the progress span is never zero. With
        // start 2,000,000,000 ns and no end or duration, the end becomes 2,000,000,001.
        val startTime = trimSettings.startTimeInNanoseconds
        val endTime: Long =
            (trimSettings.endTimeInNanoseconds.takeIf { it > 0 } ?: (videoState.durationInMicroseconds * 1000))
                .coerceAtLeast(startTime + 1)
        val encoder = videoEncoder
        // A finished encoder only needs its output drained; an unfinished one gets the next frame
        // drawn in the else branch.
        if (encoder.finished) {
            try {
                // Drain the tracks and report the progress until no more output is returned
                while (true) {
                    val encoder = videoEncoder
                    var encodingTimeMs: Long = -1
                    try {
                        // Takes the later of the video and audio timestamps returned by
                        // pumpSamples. Progress is that timestamp minus startTime: with start 1e9
                        // and a return of 3e9, it is 2e9. Once the result goes negative, the loop
                        // ends and DONE is returned.
                        encodingTimeMs = encoder.videoTrack.pumpSamples(encoder.endTimeNs)
                        encodingTimeMs = max(encodingTimeMs, encoder.audioTrack?.pumpSamples(encoder.endTimeNs) ?: -1L)
                    } catch (exception: IllegalStateException) {
                        // Rethrown to the outer catch, which disables fast trim, rebuilds the
                        // encoder and returns PROCESSING so chunking continues.
                        throw IllegalStateException()
                    }
                    encodingTimeMs = max(encodingTimeMs, -1L)
                    val processed = encodingTimeMs - startTime
                    if (processed >= 0) {
                        progressState.addProgress(0, endTime - startTime, processed)
                    } else {
                        break;
                    }
                }
            } catch (e: java.lang.IllegalStateException) {
                allowFastTrim = false
                startExport()
                return ChunkStatus.PROCESSING
            }
        } else {
            // While the video plays, a null tile means the frame is not ready yet (INIT_PHASE). A
            // stopped video ends the export (DONE).
            if (videoState.isRunning) {
                val rect = MultiRect.obtain()
                showState.applyTransformRect(rect)
                val previewTexture = requestTile(rect)
                rect.recycle2()
                if (previewTexture != null) {
                    this.previewTexture = previewTexture
                    progressState.addProgress(
                        0,
                        endTime - startTime,
                        videoState.presentationTimeInNanoseconds - startTime
                    )
                    // actual encoding without end of stream signal comes here
                    val encoder = videoEncoder
                    if (!encoder.finished) {
                        // The timestamp comes from the frame index rather than the source: at 30
                        // fps, index 45 gives 1e9 / 30 * 45 = 1.5e9 ns.
                        encoder.presentationTimeNs = (1000000000F / encoder.frameRate * encoder.frameIndex).roundToLong()

                        // Audio is pumped up to this frame's timestamp, which keeps both tracks in
                        // step.
                        encoder.audioTrack?.pumpSamples(encoder.presentationTimeNs)

                        val shader = encoder.renderProgram.value
                        shader.use()
                        shader.setImage(previewTexture)
                        shader.draw()

                        val eglCore = encoder.eglCore

                        // The timestamp must be set before eglSwapBuffers, which submits the frame
                        // to the encoder surface.
                        EGLExt.eglPresentationTimeANDROID(
                            eglCore.display,
                            eglCore.surface,
                            encoder.presentationTimeNs
                        )
                        eglCore.checkError("eglPresentationTimeANDROID")
                        encoder.frameIndex++

                        val core = encoder.eglCore
                        // glFinish waits for the draw to complete before the swap hands the buffer
                        // to the encoder.
                        GLES20.glFinish()
                        EGL14.eglSwapBuffers(core.display, core.surface)
                        core.checkError("eglSwapBuffers")
                    }
                    // Asks the video state for the next frame, which the next processChunk call
                    // will encode.
                    videoState.notifyChanged("VideoState.REQUEST_NEXT_FRAME")
                    return ChunkStatus.PROCESSING
                }
                return ChunkStatus.INIT_PHASE
            }

            return ChunkStatus.DONE
        }
        return ChunkStatus.DONE
    }

    @Keep
    override fun interruptChunkBench() {
        val encoder = videoEncoder
        if (!encoder.finished) {
            // Mirrors startChunkBench: pauses the GL binding and stops the input surface, but only
            // while encoding is still underway.
            encoder.eglCore.glBinding.pause()
            encoder.inputSurface().stop()
        }

        if (previewTexture != null) {
            // Shows the last encoded tile in the preview before the reference is dropped.
            updatePreviewTexture(previewTexture!!)
        }
        previewTexture = null
    }
}
