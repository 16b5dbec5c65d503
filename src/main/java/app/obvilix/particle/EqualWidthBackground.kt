/*
 * Draws a decoration made of up to four images stretched into bands along the edges of the drawing
 * area, one band per side, with no randomness. Each band runs the full length of its side. Its
 * thickness is that side's relative inset, scaled by the width, times a per-side factor. A side
 * whose image is null is skipped. draw works on a scaled copy of the insets and a single reused
 * temporary rect, and recycles both at the end. The companion offers four ready-made presets.
 */
package app.obvilix.particle

import android.graphics.Canvas
import android.graphics.Paint
import app.util.drawImage
import app.util.tintColor
import app.random.LcgRandom
import app.obvilix.DrawableResources
import app.obvilix.model.SizeValue
import intent.ScaleMode
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect

public class EqualWidthBackground public constructor(
  topImage: ImageSource? = null,
  leftImage: ImageSource? = null,
  rightImage: ImageSource? = null,
  bottomImage: ImageSource? = null,
  topInset: Float = 1.0f,
  leftInset: Float = 1.0f,
  rightInset: Float = 1.0f,
  bottomInset: Float = 1.0f) : Decoration {
  /**
   * Built on first use without locking (LazyThreadSafetyMode.NONE) and reused by every later draw;
   * each call overwrites its tint.
   */
  public val paint: Paint by lazy(LazyThreadSafetyMode.NONE) {
    Paint().apply {
      isFilterBitmap = true
      isAntiAlias = true
    }
  }

  /**
   * A null side image means draw skips that side's band entirely.
   */
  private val topImage: ImageSource?

  private val leftImage: ImageSource?

  private val rightImage: ImageSource?

  private val bottomImage: ImageSource?

  private val topInset: Float

  /**
   * Each side factor multiplies the width-scaled inset of its side; the default 1.0 makes the band
   * exactly as thick as the inset.
   */
  private val leftInset: Float

  private val rightInset: Float

  private val bottomInset: Float

  init {
    this.topImage = topImage
    this.leftImage = leftImage
    this.rightImage = rightImage
    this.bottomImage = bottomImage
    this.topInset = topInset
    this.leftInset = leftInset
    this.rightInset = rightInset
    this.bottomInset = bottomInset
  }

  /**
   * All four insets are treated as fractions of size.width; pseudoRandom is never read here, so
   * the output does not depend on the seed.
   */
  override fun draw(
    canvas: Canvas,
    size: SizeValue,
    relativeInsets: MultiRect,
    opacity: Int,
    pseudoRandom: LcgRandom,
  ) {
    val scaleMode: ScaleMode = ScaleMode.CENTER
    val insets: MultiRect = MultiRect.obtainCopy(relativeInsets).also { it.scale(size.width) }
    val frame: MultiRect = MultiRect.obtainFromCoords(0.0f, 0.0f, size.width, size.height)
    paint.tintColor = opacity
    // One rect serves every band and is reset from frame before each side, so no edge carries over
    // from the previous band.
    val tempFrame: MultiRect = MultiRect.obtain()
    val topImage: ImageSource? = topImage
    if (topImage != null) {
      tempFrame.setFrom(frame)
      // Top band example: with size 400x200, a relative top of 0.1 and a factor of 0.8, the inset
      // scales to 40 and the band spans y 0 to 32.
      tempFrame.bottom = (frame.top + insets.top * topInset)
      canvas.drawImage(topImage, tempFrame, paint, scaleMode)
    }
    val leftImage: ImageSource? = leftImage
    if (leftImage != null) {
      tempFrame.setFrom(frame)
      // Left band example: width 400, a relative left of 0.05 and a factor of 0.6 give a band from
      // x 0 to 12.
      tempFrame.right = (frame.left + insets.left * leftInset)
      canvas.drawImage(leftImage, tempFrame, paint, scaleMode)
    }
    val rightImage: ImageSource? = rightImage
    if (rightImage != null) {
      tempFrame.setFrom(frame)
      // The right and bottom bands are measured inward from the far edge, so each ends exactly at
      // that edge.
      tempFrame.left = (frame.right - insets.right * rightInset)
      canvas.drawImage(rightImage, tempFrame, paint, scaleMode)
    }
    val bottomImage: ImageSource? = bottomImage
    if (bottomImage != null) {
      tempFrame.setFrom(frame)
      tempFrame.top = (frame.bottom - insets.bottom * bottomInset)
      canvas.drawImage(bottomImage, tempFrame, paint, scaleMode)
    }
    // Recycled only after the last band, because every band reads insets and reuses tempFrame.
    insets.recycle2()
    tempFrame.recycle2()
  }

  public companion object {
    /**
     * Shared by all callers, so each preset instance and its paint are reused. The first and
     * fourth presets draw all four sides with one image used for both left and right. The second
     * has no top band, and the third draws only the top and bottom.
     */
    public val presets: Array<EqualWidthBackground> = arrayOf(
      EqualWidthBackground(
        ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background1_1),
        ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background1_2),
        ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background1_2),
        ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background1_3),
        0.8f, 0.6f, 0.6f, 0.8f),
      EqualWidthBackground(
        leftImage = ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background2_1),
        rightImage = ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background2_1),
        bottomImage = ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background2_2),
        leftInset = 0.6f,
        rightInset = 0.6f,
        bottomInset = 0.6f),
      EqualWidthBackground(
        topImage = ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background3_1),
        bottomImage = ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background3_2),
        topInset = 0.6f,
        bottomInset = 0.6f),
      EqualWidthBackground(
        ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background4_1),
        ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background4_3),
        ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background4_3),
        ImageSource.create(DrawableResources.imgly_xib_image_text_design_equal_width_background4_2),
        0.1f, 0.6f, 0.6f, 0.6f))
  }
}
