/*
 * Draws the shared preview texture unfiltered onto a rectangle after clearing to opaque black. It
 * skips the draw when no preview texture exists and queues another render while needsRedraw is
 * set.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet
import app.render.gl.GlRect
import app.gl.program.GlProgramShapeDraw
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import ly.img.android.pesdk.backend.overlay.surface.OverlaySurfaceView

public open class ThumbnailView(context: Context, attributeSet: AttributeSet?) : OverlaySurfaceView(context, attributeSet, 0) {

  private val shape: GlRect by OverlaySurfaceView.LazyGlObject { GlRect() }

  private val shapeDrawProgram: GlProgramShapeDraw by OverlaySurfaceView.LazyGlObject { GlProgramShapeDraw() }

  public override fun onDrawGl() {
    GLES20.glClearColor(0F, 0F, 0F, 1F)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

    // the source texture has to exist before the program is set up
    RoxLoadOperation.previewTexture ?: return
    shapeDrawProgram.setUseExternalTexture(false)
    // The program is enabled before the texture is bound to it, the same order FilterPreviewView
    // uses.
    shape.enable(shapeDrawProgram)

    // Returns early if there is no source texture, like FilterPreviewView.
    val sourceTexture = RoxLoadOperation.previewTexture ?: return
    shapeDrawProgram.setImageTexture(sourceTexture)
    shape.draw()
    shape.disable()

    if (needsRedraw) {
      post { render() }
    }
  }

  /**
   * Setup has no work, because the rectangle and program come from LazyGlObject delegates.
   */
  public override fun glSetup(): Boolean {
    return true
  }
}
