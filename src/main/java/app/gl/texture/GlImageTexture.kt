package app.gl.texture

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

/**
 * A 2D texture that holds a bitmap; the bitmap is uploaded when the texture is made or set anew.
 */
open class GlImageTexture : GlTexture(GLES20.GL_TEXTURE_2D) {
    private var imageWidth = 0
    private var imageHeight = 0

    override val isExternalTexture: Boolean
        get() = false

    override val width: Int
        get() = imageWidth

    override val height: Int
        get() = imageHeight

    private var bitmap: Bitmap? = null

    /**
     * Uploads the bitmap into this texture, making the texture first if needed.
     */
    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        imageWidth = bitmap.width
        imageHeight = bitmap.height
        GLES20.glBindTexture(textureType, textureHandle)
        upload()
    }

    override fun attachTexture(textureHandle: Int) {
        GLES20.glBindTexture(textureType, textureHandle)
        setParameters(minFilter, magFilter, wrapS, wrapT)
        if (bitmap != null) upload()
    }

    private fun upload() {
        val image = bitmap ?: return
        GLUtils.texImage2D(textureType, 0, image, 0)
        onFrameUpdated()
        GLES20.glGetError()
    }
}
