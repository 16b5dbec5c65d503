/*
 * Measures the exact ink bounds of a string in one typeface at a given size, by turning the text
 * into a glyph outline and taking that outline's bounds instead of advance widths. One paint and
 * one path are created lazily without synchronization and reused by every call, so calls on one
 * instance must not overlap across threads.
 */
package photo.editor.sdk.core.backend.obvilix.text

import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FontAsset

class FontMeasurer(font: Typeface) {
  val typeface: Typeface = font

  constructor(font: FontAsset) : this(font.typeface)

  private val path: Path by lazy(
    mode = LazyThreadSafetyMode.NONE,
    initializer = { Path() }
  )

  private val textPaint: TextPaint by lazy(
    mode = LazyThreadSafetyMode.NONE,
    initializer = {
      TextPaint().apply {
        typeface = this@FontMeasurer.typeface
        isAntiAlias = true
        isFilterBitmap = true
        textAlign = Paint.Align.LEFT
      }
    }
  )

  fun measure(
    str: String,
    textSize: Float,
    destinationRect: MultiRect = MultiRect.obtain(),
    heightScale: Float = 1f,
    alignment: Paint.Align = Paint.Align.LEFT
  ): MultiRect {
    with(textPaint) {
      this.textSize = textSize
      this.textAlign = alignment
    }
    // The baseline is placed at y 0, so the top of the result is usually negative; alignment sets
    // where the outline falls around x 0.
    textPaint.getTextPath(
      str,
      0,
      str.length,
      0f,
      0f,
      path
    )
    path.computeBounds(destinationRect, true)

    // Without a destinationRect, each call obtains a new pooled rect, which then belongs to the
    // caller.
    return destinationRect.apply {
      if (heightScale != 1f) {
        setHeight(height() * heightScale)
      }
    }
  }
}
