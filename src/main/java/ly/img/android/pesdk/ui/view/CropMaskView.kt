/*
 * Draws a circular crop-mask preview: a filled disc with an outline, centered in the view. It
 * reads the same strokeColor and fillColor attributes as CropAspectView and resolves them per view
 * state in drawableStateChanged. onDraw then paints with the resolved colors.
 */
package ly.img.android.pesdk.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import kotlin.math.max

import tr.com.drarenor.valdefen.R

class CropMaskView(
  context: Context,
  attrs: AttributeSet?,
) : View(context, attrs, 0) {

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
      arr =
        context.theme.obtainStyledAttributes(attrs, R.styleable.CropAspectView, 0, 0)
    } else {
      arr = null
    }

    strokeColorStateList = arr?.getColorStateList(R.styleable.CropAspectView_strokeColor)
    fillColorStateList = arr?.getColorStateList(R.styleable.CropAspectView_fillColor)

    drawableStateChanged()
  }

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    val states = drawableState

    // A state the list does not match keeps the last resolved color; with no attributes both
    // colors stay 0, which is transparent.
    strokeColorStateList?.let { strokeColorValue = it.getColorForState(states, strokeColorValue) }
    fillColorStateList?.let { fillColorValue = it.getColorForState(states, fillColorValue) }
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)

    paint.color = fillColorValue
    paint.style = Paint.Style.FILL
    paint.strokeWidth = 0f

    val lineWidth = density * 0.5f


    val x = width / 2F
    val y = height / 2F
    val largestPadding = max(paddingLeft, max(paddingTop, paddingBottom))
    // For example, width 200 with a largest padding of 10 gives a radius of (100 - 10) * 0.65 =
    // 58.5.
    val radius = (x - largestPadding) * 0.65f


    // The disc is one stroke width smaller than the outline radius, so the outline covers its rim.
    canvas?.drawCircle(x, y, radius - lineWidth, paint)

    paint.color = strokeColorValue
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = lineWidth

    canvas?.drawCircle(x, y, radius, paint)
  }
}
