/*
 * Draws the shared preview texture onto a rectangle through a shader chosen by the current filter
 * type. LutColorFilterAsset uses a lookup-table program, DuotoneFilterAsset uses dark and light
 * colors, and any other filter or no filter gets a plain copy. Each frame first clears to opaque
 * black and stops there when no preview texture exists. setFilter only records the filter and
 * raises a flag, and the lookup-table bitmap is uploaded later inside onDrawGl.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.opengl.GLES20
import android.util.AttributeSet
import app.render.gl.GlRect
import app.gl.program.GlProgramShapeDraw
import app.gl.texture.GlImageTexture
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import app.gl.program.GlProgram3DLut
import app.gl.program.GlProgramDuoTone
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation
import ly.img.android.pesdk.backend.overlay.surface.OverlaySurfaceView
import java.util.concurrent.atomic.AtomicBoolean

public open class FilterPreviewView : OverlaySurfaceView {

  private var filter: FilterAsset? = null

  private val shape: GlRect by OverlaySurfaceView.LazyGlObject { GlRect() }

  private val lutProgram: GlProgram3DLut by OverlaySurfaceView.LazyGlObject { GlProgram3DLut() }

  private val duoToneProgram: GlProgramDuoTone by OverlaySurfaceView.LazyGlObject { GlProgramDuoTone() }

  private val shapeDrawProgram: GlProgramShapeDraw by OverlaySurfaceView.LazyGlObject { GlProgramShapeDraw() }

  private val lutTexture: GlImageTexture by OverlaySurfaceView.LazyGlObject { GlImageTexture() }

  /**
   * Set by setFilter and cleared by compareAndSet in onDrawGl, so each setFilter call leads to at
   * most one bitmap upload. The flag stays raised through non-LUT filters until a LUT filter is
   * drawn.
   */
  private var lutTextureDirty: AtomicBoolean = AtomicBoolean(false)

  public constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)

  public override fun onDrawGl() {
    GLES20.glClearColor(0F, 0F, 0F, 1F)
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

    // Copied to a local so the smart casts below hold even if setFilter replaces the field during
    // the frame.
    val filter = filter
    val sourceTexture = RoxLoadOperation.previewTexture ?: return
    if (filter is LutColorFilterAsset) {
      if (lutTextureDirty.compareAndSet(true, false)) {
        // Upload the lookup table only after a new filter was set
        lutTexture.setBitmap(filter.getLutBitmap())
      }
      lutProgram.setUseExternalTexture(false)
      // Set the program to use
      shape.enable(lutProgram)
      // set the lookup table texture
      lutProgram.setLutTexture(lutTexture)
      lutProgram.setRows(filter.rows)
      lutProgram.setColumns(filter.columns)
      lutProgram.setIntensity(1F)
      lutProgram.setTextureSize(
        filter.getTextureSize())
      lutProgram.setImageTexture(sourceTexture)
      shape.draw()
      shape.disable()

    } else if (filter is DuotoneFilterAsset) {
      duoToneProgram.setUseExternalTexture(false)
      // Set the program to use
      shape.enable(duoToneProgram)
      duoToneProgram.setIntensity(0F)
      duoToneProgram.setImageTexture(sourceTexture)
      duoToneProgram.setDarkColor(filter.darkColor)
      duoToneProgram.setLightColor(filter.lightColor)
      shape.draw()
      shape.disable()

    } else {
      shapeDrawProgram.setUseExternalTexture(false)
      shape.enable(shapeDrawProgram)
      shapeDrawProgram.setImageTexture(sourceTexture)
      shape.draw()
      shape.disable()
    }

    // While the surface still needs redrawing, another render is queued through post.
    if (needsRedraw) {
      post { render() }
    }
  }

  public open fun setFilter(filter: FilterAsset) {
    this.filter = filter
    this.lutTextureDirty.set(true)
  }

  /**
   * Nothing is prepared here, because the GL objects come from the LazyGlObject delegates.
   */
  public override fun glSetup(): Boolean {
    return true
  }
}
