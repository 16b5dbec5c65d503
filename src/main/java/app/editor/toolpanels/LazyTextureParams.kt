/*
 * Lazily builds one image texture on first access, set to nearest-neighbour filtering and
 * clamp-to-edge wrapping on both axes.
 */
package app.editor.toolpanels

import android.opengl.GLES20
import app.gl.texture.GlImageTexture
import app.gl.texture.GlTexture

// 惰性初始化的组件：最近邻采样、边缘截取的纹理
internal val imageTexture = lazy {
    val texture: GlTexture = GlImageTexture()
    texture.setParameters(
        GLES20.GL_NEAREST,
        GLES20.GL_NEAREST,
        GLES20.GL_CLAMP_TO_EDGE,
        GLES20.GL_CLAMP_TO_EDGE
    )
    texture
}
