/*
 * Draws a text-free decorative shape as one row of a text layout. The constructor fixes width,
 * height and margin, buildElements reports a single element covering textFrame, and draw fills
 * bounds with one of the six ShapeType figures in the attributes' text color. Figures with several
 * parts cut bounds into horizontal bands taken from the MultiRect pool, and each band is given
 * back with recycle2 once drawn. The dotted variants draw their band through drawCircles.
 */
package photo.editor.sdk.core.backend.obvilix.model.layout.shape

import android.graphics.Canvas
import android.graphics.Paint
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import app.obvilix.model.ObviLixElement
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.TextLayoutBase
import photo.editor.sdk.core.backend.obvilix.text.TextLine

class ShapePattern(
  size: Float,
  height: Float,
  margin: Float,
  type: ShapeType,
) : TextLayoutBase(TextLine(), size, ObviLixAttributes.DEFAULT) {

  /**
   * Mutable, and draw reads it on every call, so the figure can be switched after construction
   * without rebuilding the layout.
   */
  var shapeType: ShapeType = type

  init {
    // Runs after the base constructor has received size, so the height given here is written onto
    // that size object afterwards; margin is likewise assigned over the base field.
    this.size.height = height
    this.margin = margin
  }

  /**
   * Built on the first draw, so it keeps attributes.textColor as it was at that moment; a later
   * change to attributes.textColor does not reach this paint.
   */
  private val paint by lazy {
    Paint().apply {
      isFilterBitmap = true
      isAntiAlias = true
      color = attributes.textColor
      style = Paint.Style.FILL
    }
  }
  /**
   * Reports one element spanning textFrame with the attributes' font, so the base layout can place
   * the shape like a text row.
   */
  override fun buildElements(): List<ObviLixElement> {
    return mutableListOf(
      ObviLixElement(
        "",
        textFrame,
        attributes.font
      )
    )
  }

  override fun draw(canvas: Canvas) {
    when (shapeType) {
      ShapeType.rect -> {
        canvas.drawRect(bounds, paint)
      }
      ShapeType.doubleRect, ShapeType.doubleRectFirstPunctuated, ShapeType.doubleRectSecondPunctuated -> {
        // Each band is a third of the height and the middle third stays empty: for bounds 0..30
        // tall the bands cover 0..10 and 20..30.
        val partHeight = bounds.height() / 3
        val topRect = MultiRect.obtain().apply {
          top = bounds.top
          left = bounds.left
          right = left + bounds.width()
          bottom = top + partHeight
        }
        val bottomRect = MultiRect.obtain().apply {
          top = partHeight * 2 + bounds.top
          left = bounds.left
          right = left + bounds.width()
          bottom = top + partHeight
        }
        // The punctuated variants swap one solid band for a row of dots drawn by drawCircles.
        when (shapeType) {
          ShapeType.doubleRect -> {
            canvas.drawRect(topRect, paint)
            canvas.drawRect(bottomRect, paint)
          }
          ShapeType.doubleRectFirstPunctuated -> {
            drawCircles(topRect, canvas)
            canvas.drawRect(bottomRect, paint)
          }
          ShapeType.doubleRectSecondPunctuated -> {
            canvas.drawRect(topRect, paint)
            drawCircles(bottomRect, canvas)

          }
          else -> throw RuntimeException()
        }
        topRect.recycle2()
        bottomRect.recycle2()

      }
      ShapeType.longLine -> {
        // Only the upper half of bounds is filled, as a pill whose corner radius is half its own
        // height.
        val lineHeight = bounds.height() / 2f
        val topRect = MultiRect.obtain().apply {
          top = bounds.top
          left = bounds.left
          right = left + bounds.width()
          bottom = top + lineHeight
        }


        canvas.drawRoundRect(
          topRect,
          topRect.height() / 2,
          topRect.height() / 2,
          paint
        )
        topRect.recycle2()
      }
      ShapeType.longAndShortLine -> {
        // With bounds 100 tall and 200 wide, partHeight is 20, so the full-width bar spans 20..40
        // from the top.
        val partHeight = bounds.height().toFloat() / 5
        val topRect = MultiRect.obtain().apply {
          top = bounds.top + partHeight
          left = bounds.left
          right = left + bounds.width()
          bottom = top + partHeight
        }
        val bottomRect = MultiRect.obtain().apply {
          // The short bar is 0.75 of a part tall and ends on the bottom edge, centered and half
          // the width: 85..100 tall and 100 wide in the example above.
          top = bounds.bottom - partHeight * 0.75f
          left = bounds.centerX() - bounds.width() / 4f
          right = bounds.centerX() + bounds.width() / 4f
          bottom = top + partHeight * 0.75f
        }

        canvas.drawRoundRect(
          topRect,
          topRect.height() / 2,
          topRect.height() / 2,
          paint
        )
        canvas.drawRoundRect(
          bottomRect,
          bottomRect.height() / 2,
          bottomRect.height() / 2,
          paint
        )
        topRect.recycle2()
        bottomRect.recycle2()

      }
    }
  }

  /**
   * Radius d is half the band height, and centers start one radius in from the left and step four
   * radii (two diameters) apart. For a band 10 tall from x 0 to 40, dots sit at x 5 and 25, and
   * the loop stops at 45.
   */
  fun drawCircles(rect: MultiRect, canvas: Canvas) {
    val d = rect.height() / 2
    var x = rect.left + d
    while (x < rect.right - d) {
      canvas.drawCircle(x.toFloat(), rect.centerY(), d.toFloat(), paint)
      x += d * 4
    }
  }

  enum class ShapeType {
    rect, doubleRect, doubleRectFirstPunctuated, doubleRectSecondPunctuated, longLine, longAndShortLine
  }
}
