/*
 * Renders a laid-out text design onto a canvas at any target width. setLayout must run first: it
 * reseeds the design's random sources, keeps the seed in time and stores the block from layoutText
 * at width 1000, and getScale and draw throw a RuntimeException until then. draw paints the
 * decoration in target pixels, then every row in 1000-unit space scaled to the target width, and
 * in mask mode inverts the painted area.
 */
package photo.editor.sdk.core.backend.obvilix.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import app.util.pool.Transformation
import app.random.LcgRandom
import app.obvilix.model.SizeValue
import app.obvilix.model.ObviLixBlock
import app.render.BitmapBlock
import ly.img.android.pesdk.backend.text_design.layout.ObviLix

class LayoutRenderer(private val stateHandler: StateHandler) {

  /**
   * Seed from the last setLayout; each draw starts a new LcgRandom from it, so every draw hands
   * the decoration a generator begun from the same seed.
   */
  var time: Long = 0

  /**
   * Used only for the mask inversion in draw; its xfermode stays SRC_OUT after the first mask
   * draw.
   */
  private val paint: Paint by lazy(
    initializer = {
      Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
        style = Paint.Style.FILL
      }
    })

  var layout: ObviLixBlock? = null

  /**
   * Lays out text with the design on a width of 1000, every random source of the design seeded
   * with seed, so a seed always gives the same layout; the decoration's draws take the same seed.
   */
  fun setLayout(design: ObviLix, text: String, seed: Long) {
    design.stateHandler = stateHandler
    design.randomSources.forEach { it.reseed(seed) }
    time = seed
    layout = design.layoutText(text, 1000f)
  }

  /**
   * Returns padding divided by the layout's full height, where that height is inset top plus
   * bottom times padding, plus all row heights, plus the gaps. Example: padding 100, insets 0.1
   * and 0.1, rows 200 and 300 tall, scale 0.05 gives 20 + 500 + 5 = 525, so about 0.19.
   */
  fun getScale(): Float {
    val layout = layout ?: throw RuntimeException("generate layout first")
    val padding = layout.padding
    val insets = layout.relativeInsets
    val imageInsets = RectF(
      insets.left * padding,
      insets.top * padding,
      insets.right * padding,
      insets.bottom * padding
    )
    val imageHeight = imageInsets.top + imageInsets.bottom
    val blocksHeightSum = layout.rows.fold(0f) { sum, row -> sum + row.size.height }
    // One gap sits between each pair of neighbouring rows, each gap being layout.scale times
    // padding.
    val margins = ((layout.rows.size - 1) * layout.scale * padding).toFloat()
    val scaledBlocksHeight = blocksHeightSum + margins + imageHeight
    return padding / scaledBlocksHeight
  }

  /**
   * Draw in 1000 scale
   */
  fun draw(
    canvas: Canvas,
    scaledWidth: Float,
    color: Int,
    onlymask: Boolean
  ) {
    val scale = scaledWidth / 1000f    // scale to full image width
    val layoutScale = getScale()

    val layout = layout ?: throw RuntimeException("generate layout first")
    val width = Math.round(scaledWidth).toFloat()
    // The height follows the layout's proportions: the width divided by the ratio from getScale.
    val height = Math.round(width / layoutScale).toFloat()

    val insets = MultiRect.obtain().apply {
      top = layout.relativeInsets.top
      left = layout.relativeInsets.left
      bottom = layout.relativeInsets.bottom
      right = layout.relativeInsets.right
      // Turns the relative insets into units of the 1000-wide layout space.
      this.scale(1000f)
    }
    val gap = layout.scale * 1000f
    var top = insets.top

    canvas.save()
    try {
      // Drawn before the canvas is scaled, so the decoration works in target pixels of width by
      // height, while the rows use 1000 units.
      layout.decoration?.draw(
        canvas,
        SizeValue(width, height),
        layout.relativeInsets,
        if (
          onlymask
        ) Color.WHITE else color,
        LcgRandom(time)
      )

      canvas.scale(scale, scale)
      // One transformation serves every row: it is reset, moved to the row's top-left corner and
      // sheared vertically by block.margin, so y shifts by margin times x.
      val t = Transformation.obtain()
      layout.rows.forEach { block ->
        canvas.save()
        t.reset()
        t.postTranslate(insets.left, top.toFloat())
        t.postSkew(0f, block.margin)
        canvas.concat(t)

        // Colors are reassigned on each draw, so a mask pass followed by a normal pass paints the
        // rows in the right color; in mask mode bitmap rows are forced visible.
        block.attributes.textColor = if (onlymask) Color.WHITE else color
        block.attributes.tintColor = if (onlymask) Color.WHITE else color
        if (block is BitmapBlock) {
          block.tintColor = if (onlymask) Color.WHITE else color
          block.alwaysVisible = onlymask
        }
        block.drawBelow(canvas)
        block.draw(canvas)
        block.drawAbove(canvas)
        canvas.restore()
        // The next row starts below this one's height plus the gap.
        top += block.size.height + gap
      }
      t.recycle2()
    } finally {
      // Undoes the outer save even when a row throws, so the caller's canvas matrix comes back
      // unchanged.
      canvas.restore()
    }

    // SRC_OUT keeps the fill only where nothing was drawn, so the output becomes the color outside
    // the white shapes and clear inside them; the rect reaches one pixel past every edge so
    // borders are covered.
    if (onlymask) {
      val topRect = MultiRect.obtainFromCoords(
        -1f,
        -1f,
        width + 1f,
        height + 1f
      )
      paint.run {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        this.color = color
        canvas.drawRect(topRect, this)
      }
      topRect.recycle2()
    }

  }
}
