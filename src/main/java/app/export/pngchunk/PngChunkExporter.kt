/*
 * Exports the edited image as a single PNG. startExport fixes the output size from the show
 * state's transform rect, capped per side by GlTexture.textureSizeLimit, and opens a stream when
 * the save state has an output URI. processChunk requests a tile covering the TransformSettings
 * crop rect. It renders that tile through the PNG-preparation program into a framebuffer of the
 * export size, reads the pixels back into an ARGB_8888 bitmap and compresses it into the stream.
 * exportWidth, exportHeight and outputStream are set in startExport, so it must run before
 * processChunk; finishingExport then drops the stream reference.
 */
package app.export.pngchunk

import android.graphics.Bitmap
import android.opengl.GLES20
import app.gl.texture.GlTexture
import app.media.output.MediaOutputs
import app.gl.texture.FrameBufferTexture
import ly.img.android.opengl.programs.GlProgramPreparePNGData
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import java.io.OutputStream
import kotlin.math.min
import kotlin.math.roundToInt

class PngChunkExporter(saveOperation: RoxSaveOperation) : ChunkedExport(saveOperation) {
    /**
     * Each state is looked up from stateHandler on first access to its value and reused after
     * that.
     */
    private val showStateLazy: Lazy<EditorShowState> = lazy { stateHandler.findState(EditorShowState::class.java) }
    private val transformSettingsLazy: Lazy<TransformSettings> = lazy { stateHandler.findState(TransformSettings::class.java) }
    private val saveStateLazy: Lazy<EditorSaveState> = lazy { stateHandler.findState(EditorSaveState::class.java) }
    val transformSettings: TransformSettings
        get() = transformSettingsLazy.value

    private var exportWidth = 0
    private var exportHeight = 0
    private var outputStream: OutputStream? = null
    /**
     * The framebuffer the colour-shift program renders into; processChunk resizes it to the export
     * size before every use.
     */
    private val prepareTexture: FrameBufferTexture by SetupBlock {
        FrameBufferTexture().apply {
            // Nearest-neighbour filtering
            setFilter(GLES20.GL_NEAREST)
        }
    }

    /**
     * The ColorShift Shader for prepare the Bitmap data to the PNG Chunks
     */
    private val colorShiftGlProgram: GlProgramPreparePNGData by SetupBlock { GlProgramPreparePNGData() }
    /**
     * Both bench hooks are left empty, so starting or interrupting a bench does nothing here.
     */
    override fun startChunkBench() {

    }

    override fun interruptChunkBench() {

    }

    override fun startExport() {
        // For a 5000 × 3000 crop with a limit of 4096, obtainSized below receives the bounds 4096
        // and 3000.
        val cropRect = MultiRect.obtain()
        showStateLazy.value.applyTransformRect(cropRect)
        // Crop size bounded by GlTexture.textureSizeLimit on each side, so the framebuffer never exceeds
        // what GL can allocate.
        val exportRect = MultiRect.obtainSized(
            cropRect.width().toDouble(), cropRect.height().toDouble(),
            min(cropRect.width().toDouble(), GlTexture.textureSizeLimit.toDouble()),
            min(cropRect.height().toDouble(), GlTexture.textureSizeLimit.toDouble())
        )
        // The bounded crop size rounded to whole pixels.
        exportWidth = exportRect.width().roundToInt()
        exportHeight = exportRect.height().roundToInt()
        // Both pooled rects go back once their sizes are copied into the int fields; neither is
        // read again.
        exportRect.recycle2()
        cropRect.recycle2()

        // Without an output URI the stream stays null, so processChunk still renders but writes
        // nothing.
        saveStateLazy.value.outputUri?.let {
            outputStream = MediaOutputs.openOutputStream2(it)
        }
    }

    override fun processChunk(chunk: Int): ChunkedExport.ChunkStatus {
		val preparedChunk = MultiRect.obtain()
		transformSettings.fillCropRect(preparedChunk)
		// A null tile means nothing is ready yet and leads to INIT_PHASE below. The rect can be
		// recycled straight away because only the returned texture is used.
		val resultChunk: GlTexture? = requestTile(preparedChunk, 0f)
		preparedChunk.recycle2()
		if(resultChunk != null) {
			updatePreviewTexture(resultChunk)
			var writeBuffer = prepareTexture
			val shaderProgram = colorShiftGlProgram

			// Resizing first makes the read-back buffer match the exportWidth × exportHeight that
			// Bitmap.createBitmap is given below.
			writeBuffer.resize(exportWidth, exportHeight)

			try {
				writeBuffer.activate(true)
				// Turn on the Colorshift shader !
				shaderProgram.apply {
					use()
					setInput(resultChunk)
					render()
				}
			} catch (e: Exception) {
				e.printStackTrace()
			} finally {
				// Runs even when rendering throws, so the framebuffer is always deactivated before
				// its pixels are read.
				writeBuffer.deactivate()
			}

			// send the prepared bitmap to the PNG compressor
			outputStream?.use { stream ->
				val bitmap = Bitmap.createBitmap(
					writeBuffer.readPixels().data,
					exportWidth,
					exportHeight,
					Bitmap.Config.ARGB_8888
				)
				// PNG is lossless, so Android ignores the quality value of 100 for this format.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
				// Frees the bitmap's pixel memory as soon as the PNG bytes are written, instead of
				// waiting for garbage collection.
				bitmap.recycle()
			}

			return ChunkedExport.ChunkStatus.DONE
		} else {
			return ChunkedExport.ChunkStatus.INIT_PHASE
		}
    }

    override fun finishingExport() {
		// Only the reference is cleared; a later export needs startExport to open a new stream.
		outputStream = null
    }
}
