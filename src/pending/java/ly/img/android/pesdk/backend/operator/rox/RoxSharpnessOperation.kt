package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramSharpness
import app.render.request.f_2
import app.gl.texture.h

class RoxSharpnessOperation : RoxGlOperation() {

    /**
     * Get's [ColorAdjustmentSettings]
     */
    private val colorSettings: ColorAdjustmentSettings by lazy(ColorSettingsProvider())


    private val estimatedMemoryFactor = 1.0f
    private val sharpnessProgram: GlProgramSharpness by p.a.a.a.c.l.c.i.b(SharpnessProgramFactory)
    private val frameBufferTexture: GlFrameBufferTexture by p.a.a.a.c.l.c.i.b(EmptyTextureFactory2)

    override fun doOperation(requested: f_2): h {

        // The request derived for the source is taken and then handed back right after the source
        // texture is produced. It must not be used after that.
        val sourceRequest = p.a.a.a.c.l.c.k.b.h.d(requested)
        val sourceTexture = requestSourceAsTexture(sourceRequest)
        p.a.a.a.c.l.c.k.b.h.c(sourceRequest)

        // At zero sharpness the source texture is returned unchanged, with no extra pass.
        if (colorSettings.T() == 0f) {
            return sourceTexture
        }

        val destination = frameBufferTexture
        // The destination texture is set up from the source texture before drawing.
        destination.p(sourceTexture)

            try {
                destination.w(true)

                val sharpenCanvasAdvanced = sharpnessProgram
                sharpenCanvasAdvanced.o()

                // A location of -1 means not yet looked up. Each location is resolved once and
                // then cached on the program.
                if (sharpenCanvasAdvanced.t == -1) {
                    sharpenCanvasAdvanced.t = sharpenCanvasAdvanced.j("u_image")
                }
                sourceTexture.d(sharpenCanvasAdvanced.t, GLES20.GL_TEXTURE0)

                // The size of one texel in texture coordinates. Example: a width of 1000 gives
                // 0.001.
                val pixelWidth = 1f / requested.p()
                val pixelHeight = 1f / requested.height
                if (sharpenCanvasAdvanced.s == -1) {
                    sharpenCanvasAdvanced.s = sharpenCanvasAdvanced.j("u_pixelDimension")
                }
                GLES20.glUniform2f(sharpenCanvasAdvanced.s, pixelWidth, pixelHeight)

                val sharpness = colorSettings.T()
                if (sharpenCanvasAdvanced.r == -1) {
                    sharpenCanvasAdvanced.r = sharpenCanvasAdvanced.j("u_sharpness")
                }
                GLES20.glUniform1f(sharpenCanvasAdvanced.r, sharpness)
                sharpenCanvasAdvanced.d()
            } catch (e: Exception) {
                // Drawing errors are only logged. The destination is still returned, so the output
                // can be incomplete.
                e.printStackTrace()
            } finally {
                // Always runs, so the destination is finished even after a failed draw.
                destination.y()
            }
        return frameBufferTexture
    }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    override fun getEstimatedMemoryConsumptionFactor(): Float {
        return estimatedMemoryFactor
    }

    private inner class ColorSettingsProvider : () -> ColorAdjustmentSettings {
        override fun invoke(): ColorAdjustmentSettings {
            return stateHandler.k(ColorAdjustmentSettings::class.java) as ColorAdjustmentSettings
        }
    }

    private object SharpnessProgramFactory : () -> GlProgramSharpness {
        override fun invoke(): GlProgramSharpness {
            return GlProgramSharpness()
        }
    }

    private object EmptyTextureFactory2 : () -> GlFrameBufferTexture {
        override fun invoke(): GlFrameBufferTexture {
            return GlFrameBufferTexture().apply {
                k(GLES20.GL_LINEAR)
            }
        }
    }
}
