/*
 * Draws a small preview of a crop aspect ratio as a filled rectangle with an outline, fitted into
 * the view's content area. drawableStateChanged turns the optional strokeColor and fillColor state
 * lists into plain colors for the current view state, and onDraw reads those colors.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import kotlin.math.floor

import ly.img.android.pesdk.backend.model.chunk.MultiRect

import tr.com.drarenor.valdefen.R

class CropAspectView(
  context: Context,
  attrs: AttributeSet?,
) : View(context, attrs, 0) {
  /**
   * Width against a height of 1.0 in the fit, so 1.5 gives a 3:2 shape; the setter invalidates so
   * the new shape gets drawn.
   */
  var aspect: Float = 0f
    set(value) {
      field = value
      invalidate()
    }

  private val density = resources.displayMetrics.density

  internal var strokeColorStateList: ColorStateList? = null
  private var strokeColorValue: Int = 0
  internal var fillColorStateList: ColorStateList? = null
  private var fillColorValue: Int = 0

  private val paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }

  init {
    setWillNotDraw(false)

    val arr: TypedArray?

    if (attrs != null) {
      arr = context.theme.obtainStyledAttributes(attrs, R.styleable.CropAspectView, 0, 0)
    } else {
      arr = null
    }

    strokeColorStateList = arr?.getColorStateList(R.styleable.CropAspectView_strokeColor)
    fillColorStateList = arr?.getColorStateList(R.styleable.CropAspectView_fillColor)

    // Resolves the colors once at construction; with no attribute set both lists are null and both
    // colors stay 0, which is fully transparent.
    drawableStateChanged()
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    val states = drawableState

    // The previous value is the fallback, so a state the list does not match keeps the last
    // resolved color.
    strokeColorStateList?.let { strokeColorValue = it.getColorForState(states, strokeColorValue) }
    fillColorStateList?.let { fillColorValue = it.getColorForState(states, fillColorValue) }
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)

    paint.color = fillColorValue
    paint.style = Paint.Style.FILL
    paint.strokeWidth = 0f

    // Half a density-independent pixel, for example 1.5 px at density 3.
    val lineWidth = density * 0.5f

    // The fill is shrunk by the stroke width so it sits inside the outline.
    var insetRect = MultiRect.fitInto(MultiRect.obtain(), 
        aspect.toDouble(),
        1.0,
        width.toDouble() - paddingLeft.toDouble() - paddingRight.toDouble() - lineWidth.toDouble(),
        height.toDouble() - paddingTop.toDouble() - paddingBottom.toDouble() - lineWidth.toDouble(),
        false)
    // Shifts past the padding plus half the stroke, floored to whole pixels: padding 8 with a 1.5
    // px stroke gives floor(8.75) = 8.
    insetRect.offset(
        floor(paddingLeft.toDouble() + lineWidth.toDouble() / 2).toFloat(),
        floor(paddingTop.toDouble() + lineWidth.toDouble() / 2).toFloat())
    canvas?.drawRect(insetRect, paint)

    // The outline is drawn after the fill so it paints over the fill's edge.
    paint.color = strokeColorValue
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = lineWidth

    insetRect =
      MultiRect.fitInto(MultiRect.obtain(), 
          aspect.toDouble(),
          1.0,
          width.toDouble() - paddingLeft.toDouble() - paddingRight.toDouble(),
          height.toDouble() - paddingTop.toDouble() - paddingBottom.toDouble(),
          false)
    insetRect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
    canvas?.drawRect(insetRect, paint)
    insetRect.recycle2()
  }
}
