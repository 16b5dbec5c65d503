/*
 * Sharpens the upstream texture with a shader pass. doOperation requests the source for the same
 * region and returns it unchanged when sharpness is 0. Otherwise it renders the source through
 * GlProgramSharpness into a reused framebuffer resized to the source, passing a one-pixel step and
 * the sharpness amount as uniforms. The program and framebuffer come from SetupBlock factories,
 * and the settings are looked up lazily from the state handler.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import app.gl.texture.FrameBufferTexture
import app.gl.texture.GlTexture
import app.render.request.ReadOnlyRequest
import app.render.request.RequestImpl
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramSharpness

class RoxSharpnessOperation : RoxGlOperation() {

    /**
     * Get's [ColorAdjustmentSettings]
     */
    private val colorSettings: ColorAdjustmentSettings by lazy(ColorSettingsProvider())


    private val estimatedMemoryFactor = 1.0f
    private val sharpnessProgram: GlProgramSharpness by SetupBlock(SharpnessProgramFactory)
    private val frameBufferTexture: FrameBufferTexture by SetupBlock(EmptyTextureFactory2)

    override fun doOperation(requested: ReadOnlyRequest): GlTexture {

        // The copied request is recycled as soon as the source texture has been obtained.
        val sourceRequest = RequestImpl.obtain(requested)
        val sourceTexture = requestSourceAsTexture(sourceRequest)
        sourceRequest.recycle2()

        // A sharpness of zero skips both the shader pass and the framebuffer.
        if (colorSettings.sharpness == 0f) {
            return sourceTexture
        }

        val destination = frameBufferTexture
        destination.resizeTo(sourceTexture)

            try {
                destination.activate(true)

                val sharpenCanvasAdvanced = sharpnessProgram
                sharpenCanvasAdvanced.use()

                // Each location is resolved once and then cached by the program.
                sharpenCanvasAdvanced.setInput(sourceTexture)

                // The step is the inverse of the requested size, so a request 1000 wide gives
                // 0.001; the framebuffer itself is sized from the source texture.
                val pixelWidth = 1f / requested.width
                val pixelHeight = 1f / requested.height
                GLES20.glUniform2f(sharpenCanvasAdvanced.getUniform("u_pixelDimension"), pixelWidth, pixelHeight)

                val sharpness = colorSettings.sharpness
                GLES20.glUniform1f(sharpenCanvasAdvanced.getUniform("u_sharpness"), sharpness)
                sharpenCanvasAdvanced.render()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                destination.deactivate()
            }
        return frameBufferTexture
    }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    override val estimatedMemoryConsumptionFactor: Float
        get() = estimatedMemoryFactor

    /**
     * Serves as the lazy initializer and fetches ColorAdjustmentSettings by class from the state
     * handler on first access.
     */
    private inner class ColorSettingsProvider : () -> ColorAdjustmentSettings {
        override fun invoke(): ColorAdjustmentSettings {
            return stateHandler[ColorAdjustmentSettings::class]
        }
    }

    private object SharpnessProgramFactory : () -> GlProgramSharpness {
        override fun invoke(): GlProgramSharpness {
            return GlProgramSharpness()
        }
    }

    /**
     * Creates the output framebuffer with linear filtering.
     */
    private object EmptyTextureFactory2 : () -> FrameBufferTexture {
        override fun invoke(): FrameBufferTexture {
            return FrameBufferTexture().apply {
                setFilter(GLES20.GL_LINEAR)
            }
        }
    }
}
