/*
 * Supplies the function that builds a fresh DecoderState, shared through one instance that
 * DecoderStatePool uses to create new objects.
 */
package app.gl.texture

class DecoderStateFactory : () -> VideoTextureRenderer.DecoderState {
    companion object {
        val instance = DecoderStateFactory()
    }

    override fun invoke(): VideoTextureRenderer.DecoderState {
        return VideoTextureRenderer.DecoderState()
    }
}
