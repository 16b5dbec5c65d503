/*
 * Renders the filter selected in FilterSettings onto the source image. The source is fetched as a
 * texture, then one of three GL programs (3D LUT, duotone or hatch) draws it into a framebuffer
 * texture, which is returned as the result. currentAsset remembers the last applied asset, so the
 * LUT bitmap is uploaded only when the selection changes. glSetup clears it, so the next render
 * loads the asset again. Any other asset type leaves currentAsset null, and the source texture is
 * passed through unchanged.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import app.gl.texture.FrameBufferTexture
import app.gl.texture.GlImageTexture
import app.gl.texture.GlTexture
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.filter.FilterAssetHatch
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.model.state.FilterSettings
import app.gl.program.GlProgram3DLut
import app.gl.program.GlProgramDuoTone
import ly.img.android.pesdk.backend.opengl.programs.GlProgramHatch
import app.render.request.ReadOnlyRequest
import app.render.request.RequestImpl
import kotlin.math.min

/**
 * Rox Operation to render Filter
 */
class RoxFilterOperation : RoxGlOperation() {
    private val estimatedMemoryFactor = 1f
    private var currentAsset: FilterAsset? = null
    private val lutProgram by SetupBlock { GlProgram3DLut() }
    private val hatchProgram by SetupBlock { GlProgramHatch() }
    private val duoToneProgram by SetupBlock { GlProgramDuoTone() }
    private val frameBufferTexture by SetupBlock {
        FrameBufferTexture().also { it.setFilter(GLES20.GL_LINEAR) }
    }
    private val lutTexture by SetupBlock {
        GlImageTexture().also {
            it.setParameters(GLES20.GL_NEAREST, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        }
    }
    private val filterSettings by lazy { stateHandler[FilterSettings::class] }

    override fun glSetup(): Boolean {
        currentAsset = null
        return true
    }

    override fun doOperation(requested: ReadOnlyRequest): GlTexture? {
        // A mutable copy of the read-only request is used only to fetch the source, and it is
        // recycled right after.
        val tmpRequest = RequestImpl.obtain(requested)
        val imageSource = requestSourceAsTexture(tmpRequest)
        tmpRequest.recycle2()

        val filterAsset = filterSettings.filterValue
        // Runs only when the selection changed since the last render. Otherwise the already
        // uploaded LUT bitmap is reused.
        if (currentAsset != filterAsset) {
            currentAsset = filterAsset
            if (filterAsset is LutColorFilterAsset) {
                lutTexture.setBitmap(filterAsset.getLutBitmap())
            } else if (filterAsset !is FilterAssetHatch && filterAsset !is DuotoneFilterAsset) {
                currentAsset = null
            }
        }

        // A local copy of the property lets the when branches smart-cast to each asset type.
        val currentAsset = currentAsset
        if (currentAsset != null) {
            val frameBuffer = frameBufferTexture
            // The output matches the source size, so each program maps pixels one to one.
            frameBuffer.resizeTo(imageSource)

            try {
                frameBuffer.activate(true)

                when (currentAsset) {
                    is LutColorFilterAsset -> {
                        lutProgram.setUseExternalTexture(imageSource.isExternalTexture)
                        lutProgram.use()
                        lutProgram.setLutTexture(lutTexture)
                        lutProgram.setRows(currentAsset.rows)
                        lutProgram.setColumns(currentAsset.columns)
                        lutProgram.setIntensity(filterSettings.filterIntensity)
                        lutProgram.setTextureSize(currentAsset.getTextureSize())

                        lutProgram.setInput(imageSource)
                        lutProgram.render()
                    }
                    is DuotoneFilterAsset -> {
                        duoToneProgram.setUseExternalTexture(imageSource.isExternalTexture)
                        duoToneProgram.use()
                        duoToneProgram.setDarkColor(currentAsset.darkColor)
                        duoToneProgram.setLightColor(currentAsset.lightColor)
                        duoToneProgram.setIntensity(filterSettings.filterIntensity)
                        duoToneProgram.setInput(imageSource)
                        duoToneProgram.render()
                    }
                    is FilterAssetHatch -> {
                        hatchProgram.setUseExternalTexture(imageSource.isExternalTexture)
                        hatchProgram.use()
                        // Both sides are integers divided by a float. For example, a 1920x1080
                        // request gives min 1080 and a delta of 18.0, while a 100x50 request gives
                        // about 0.83.
                        val hatchDelta = min(requested.width, requested.height) / 60f
                        // Uniform locations are looked up once and then cached (GlProgram)
                        GLES20.glUniform1f(hatchProgram.getUniform("delta"), hatchDelta)
                        GLES20.glUniform1f(hatchProgram.getUniform("width"), requested.width.toFloat())
                        GLES20.glUniform1f(hatchProgram.getUniform("height"), requested.height.toFloat())
                        hatchProgram.setInput(imageSource)
                        hatchProgram.render()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                // Sits in finally, so the framebuffer is deactivated even when a program throws.
                frameBuffer.deactivate()
            }
            return frameBufferTexture
        }
        return imageSource

    }

    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    /**
     * A factor of 1 reports this operation's memory use as one unit relative to its image.
     */
    override val estimatedMemoryConsumptionFactor: Float
        get() = estimatedMemoryFactor
}
