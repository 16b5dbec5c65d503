package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import app.media.output.MediaOutputs
import app.export.pngchunk.ChunkedExport
import app.export.pngchunk.PngChunkExporter
import app.core.MediaType
import app.export.FileFormat
import app.gl.texture.FrameBufferTexture
import app.gl.texture.GlTexture
import app.render.request.ReadOnlyRequest
import app.render.request.RequestImpl
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverVideo
import java.util.concurrent.atomic.AtomicInteger

/**
 * Last step of the export stack: renders the cropped image at full size and writes it to the
 * save state's output Uri, as PNG (through the chunked [PngChunkExporter]) or JPEG as the save
 * state resolves the format; a video source is encoded frame by frame by [RoxSaverVideo].
 */
class RoxSaveOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor = 1f

    private val saveState: EditorSaveState by lazy { stateHandler[EditorSaveState::class] }
    private val saveSettings: PhotoEditorSaveSettings by lazy { stateHandler[PhotoEditorSaveSettings::class] }
    private val transformSettings: TransformSettings by lazy { stateHandler[TransformSettings::class] }

    /**
     * The export buffer the source is drawn into before its pixels are read.
     */
    private val exportTexture: FrameBufferTexture by SetupBlock { FrameBufferTexture() }

    /**
     * The running chunked export of a PNG, until it is done.
     */
    private var chunkedExport: ChunkedExport? = null

    override fun doOperation(requested: ReadOnlyRequest): GlTexture? {
        // PNGs and videos are written a chunk (a video frame) at a time.
        if (saveState.resolveFormat() == FileFormat.IMAGE_PNG || saveState.resolveFormat().level == MediaType.VIDEO) {
            return doChunkedExport()
        }
        val cropRect = transformSettings.getCropRect()
        // The crop region at full resolution, with the preview mode off.
        val request = RequestImpl.obtain(requested).apply {
            setRegion(cropRect)
            setPreviewMode(false)
            scale = 1f
        }
        // Null while the source still needs more passes.
        val texture = requestSourceAsTextureIfDone(request)
        request.recycle2()
        cropRect.recycle2()

        // The source is not done yet: the export loop renders again until it is.
        if (texture == null) {
            flagAsIncomplete()
            return null
        }

        exportTexture.drawTexture(texture)
        val bitmap = exportTexture.toBitmap()
        // Without an output Uri, or when no stream opens, nothing is written, yet the export still
        // ends.
        saveState.outputUri?.let { uri ->
            MediaOutputs.openOutputStream2(uri)?.use { stream ->
                if (saveState.resolveFormat() == FileFormat.IMAGE_PNG) {
                    // PNG is lossless, so the quality value has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                } else {
                    // Bitmap.compress takes a quality of 0..100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, saveSettings.jpegQuality, stream)
                }
            }
        }
        // Freed once written; the texture is returned.
        bitmap.recycle()

        finishExport()
        return texture
    }

    /**
     * Runs the PNG or video export ([RoxSaverVideo]) a chunk at a time; the export loop renders again until it is done.
     */
    private fun doChunkedExport(): GlTexture? {
        // Made on the first chunk and reused on later frames until finished, so the format is
        // fixed at the start.
        val export = chunkedExport
            ?: (if (saveState.resolveFormat().level == MediaType.VIDEO) RoxSaverVideo(this) else PngChunkExporter(this)).also { chunkedExport = it }
        // While an editor is in front, one chunk per frame keeps it responsive.
        export.lowPriority = instancedForceLowPriority.get() > 0
        val preview = export.doAChunkOfWork()
        if (export.isFinished) {
            // Cleared before the export ends, so the next export starts a new exporter.
            chunkedExport = null
            finishExport()
        } else {
            flagAsIncomplete()
        }
        return preview
    }

    private fun finishExport() {
        // Ends EditorSaveState's render loop.
        saveState.isRendering = false
        saveState.notifyChanged("EditorSaveState.EXPORT_DONE")
    }

    companion object {
        /**
         * Number of resumed editors; while one is in front, chunked exports run one chunk per
         * frame so the editor stays responsive.
         */
        @JvmField
        val instancedForceLowPriority = AtomicInteger(0)
    }
}
