package app.render.gl

import android.graphics.Matrix
import android.graphics.RectF
import android.opengl.GLES20
import app.util.pool.Transformation
import ly.img.android.pesdk.backend.model.chunk.MultiRect

/** Rectangle drawn as a triangle strip of four vertices. */
class GlLayerRect : GlVertexShape(false, 1) {
    /** Vertex positions in GL clip space. */
    var positionData = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)

    /** Texture coordinates. */
    var textureData = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)

    /** Texture coordinates relative to the context rect. */
    var contextTextureData = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)

    /**
     * Vertex data is uploaded on the next enable(), not when the rects are set.
     */
    var verticesChanged = true

    init {
        Matrix()
    }

    override fun enable(program: GlProgram) {
        if (verticesChanged) {
            setVertexData(positionData, textureData, contextTextureData)
            verticesChanged = false
        }
        super.enable(program)
    }

    fun draw() {
        // The default data orders the corners top-left, bottom-left, top-right, bottom-right,
        // which forms two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    fun setTextureRect(rect: MultiRect, matrix: Transformation?, contextRect: MultiRect) {
        verticesChanged = true
        rect.getCorners(contextTextureData, false)
        matrix?.mapPoints(contextTextureData)
        GlCoordinates.mapToContext(contextTextureData, contextRect)
    }

    /**
     * Texture coordinates of [rect], given in the image turned by [rotation] degrees, for a texture
     * holding the unturned image of [imageWidth] x [imageHeight] (the turned size).
     */
    fun setTexture(rect: MultiRect, imageWidth: Int, imageHeight: Int, rotation: Float) {
        verticesChanged = true
        rect.getCorners(textureData, false)
        val matrix = Transformation.obtain()
        matrix.setRotate(rotation, imageWidth / 2f, imageHeight / 2f)
        matrix.mapPoints(textureData)
        val bounds = RectF(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        matrix.mapRect(bounds)
        matrix.recycle2()
        for (index in textureData.indices) {
            textureData[index] = if (index and 1 == 0) {
                (textureData[index] - bounds.left) / bounds.width()
            } else {
                (textureData[index] - bounds.top) / bounds.height()
            }
        }
    }

    fun setVertexRect(rect: MultiRect, matrix: Transformation? = null, contextRect: MultiRect) {
        verticesChanged = true
        rect.getCorners(positionData, false)
        matrix?.mapPoints(positionData)

        // map absolute positions into GL clip space of the context rect, y pointing up
        val data = positionData
        val offsetX = -contextRect.left
        val offsetY = -contextRect.top
        val halfWidth = contextRect.width() / 2f
        val halfHeight = contextRect.height() / 2f
        // Even indices hold x and odd indices hold y. For a context rect at 0,0 sized 200x100, x
        // 100 maps to 0 and y 0 maps to 1.
        for (index in data.indices) {
            if (index and 1 == 0) {
                data[index] = (data[index] + offsetX) / halfWidth + -1f
            } else {
                data[index] = 1f - (data[index] + offsetY) / halfHeight
            }
        }
    }
}
