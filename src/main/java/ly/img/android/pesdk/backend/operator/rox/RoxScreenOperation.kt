package ly.img.android.pesdk.backend.operator.rox

import app.gl.program.RenderProgram
import app.gl.texture.GlTexture
import app.render.gl.GlClearScissor
import app.render.request.ReadOnlyRequest
import app.render.request.RequestImpl

/**
 * The last step of the preview stack: draws the rendered image onto the current surface (the
 * default frame buffer). ScreenDirtyHandler marks it dirty on EditorShowState.PREVIEW_DIRTY.
 */
class RoxScreenOperation : RoxGlOperation() {

    override val estimatedMemoryConsumptionFactor = 1f

    private val screenProgram: RenderProgram by SetupBlock { RenderProgram() }

    override fun doOperation(requested: ReadOnlyRequest): GlTexture {
        val request = RequestImpl.obtain(requested)
        val texture = requestSourceAsTexture(request)
        request.recycle2()
        // Cleared to transparent black first, so no earlier frame shows where the image does not
        // cover the surface.
        GlClearScissor.clearScreen(0f, 0f, 0f, 0f)
        // Prepared before use, as the program differs for external textures.
        screenProgram.prepare(texture.isExternalTexture)
        screenProgram.use()
        screenProgram.setImage(texture)
        screenProgram.draw()
        return texture
    }
}
