/*
 * Renders a vector image by creating a CanvasDecoderDrawable subclass through reflection and
 * drawing it onto ARGB_8888 bitmaps at a given sample factor. The instance is built lazily and
 * cached in a ResettableLazy, and invalidate drops both it and the cached size so the next use
 * builds a new one. Every getBitmap variant ends in drawAsBitmap, which sizes the bitmap from a
 * window or from the full size and scales the canvas by 1/sample before drawing. If no usable
 * constructor is found, a placeholder showing an error message is drawn instead.
 */
package ly.img.android.pesdk.backend.decoder.vector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.Log
import androidx.annotation.Keep
import app.core.AppContext
import app.export.DrawableState
import app.gesture.touch.BitmapUtils
import app.gesture.touch.DebugInfo
import app.core.sdk.backend.utils.ResettableLazy
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.utils.ThreadUtils
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

@Keep
open class CanvasDecoder(
  context: Context,
  /**
   * This is the current class, with the drawable.
   */
  private var drawClass: Class<out CanvasDecoderDrawable>
) : Decoder() {

  /**
   * Held weakly so this decoder does not keep the Context alive; once it is collected, get()
   * passes null to the Context constructor.
   */
  private val contextValue: WeakReference<Context> = WeakReference(context)

  /**
   * Fallback drawn when the drawable class cannot be created: a black 1024x1024 square with three
   * centered white lines of text.
   */
  private val brokenDrawable = object : CanvasDecoderDrawable() {
    // Matches the 1024x1024 area that draw fills.
    override fun calculateSize() = ImageSize(1024, 1024)

    override fun draw(canvas: Canvas) {
      val textPainter = TextPaint().apply {
        color = Color.BLACK
        textSize = 100F
        textAlign = Paint.Align.CENTER
      }
      canvas.drawRect(0f, 0f, 1024f, 1024f, textPainter)
      textPainter.color = Color.WHITE
      val textHeight = textPainter.run { fontMetrics.bottom - fontMetrics.top }
      val x = 1024f / 2
      // With line height h, the first baseline sits at (1024 - 3h) / 2, and each later line moves
      // down by h.
      var y = (1024f - textHeight * 3) / 2

      canvas.drawText("Can't create Class", x, y, textPainter)
      y += textHeight
      canvas.drawText("this could be a", x, y, textPainter)
      y += textHeight
      canvas.drawText("Proguard/R8 Issue", x, y, textPainter)
    }
  }

  /**
   * Tries a (Context) constructor first and falls back to the no-arg one. An
   * InstantiationException on the fallback, or any exception other than NoSuchMethodException on
   * the first attempt, is logged and yields brokenDrawable.
   */
  private val drawInstance = ResettableLazy {
    // Use the context
    try {
      drawClass.getConstructor(Context::class.java).newInstance(contextValue.get())
    } catch (e: NoSuchMethodException) {
      try {
        // Or without context
        drawClass.newInstance()
      } catch (e: InstantiationException) {
        Log.e("FATAL EXCEPTION", "\n" + """
                    Can't create new ${drawClass.name}(context),
                    because you need a constructor with the context parameter only OR without any parameter.
                    If you have this constructor this could be a proguard issue.
                 """.trimIndent(), e)
        brokenDrawable
      }
    } catch (e: Exception) {
      Log.e("FATAL EXCEPTION", "Can't create CanvasDecoder.Drawable instance, because", e)
      brokenDrawable
    }
  }

  /**
   * The bitmap is the window (or the full size) divided by sample, rounded and at least 1x1; for
   * example, 1000x600 with sample 2 gives 500x300. Translating by -left/sample before scaling maps
   * a point p to (p - left)/sample, so the window's corner lands at the bitmap's origin.
   */
  private fun drawAsBitmap(window: MultiRect?, sample: Float): Bitmap {

    val bitmap: Bitmap
    val canvas: Canvas
    if (window != null) {
      bitmap = Bitmap.createBitmap(
        max(1, (window.width() / sample).roundToInt()),
        max(1, (window.height() / sample).roundToInt()),
        Bitmap.Config.ARGB_8888
      )
      canvas = Canvas(bitmap)
      canvas.translate(-window.left / sample, -window.top / sample)
    } else {
      bitmap = Bitmap.createBitmap(
        max(1, (size.width / sample).roundToInt()),
        max(1, (size.height / sample).roundToInt()),
        Bitmap.Config.ARGB_8888
      )
      canvas = Canvas(bitmap)
    }

    // Save and restore keep the 1/sample scale local to this draw, even if draw throws.
    canvas.save()
    try {
      val scale = 1f / sample
      canvas.scale(scale, scale)
      drawInstance.value?.draw(canvas)
    } finally {
      canvas.restore()
    }

    // Detaches the bitmap from the canvas before handing it to the caller.
    canvas.setBitmap(null)
    return bitmap
  }

  /**
   * Calculate a image slice for the given bounds
   *
   * @param region  the region that should be read from the full size image
   * @return return the calculated slice
   */
  fun calculateImageSlice(bounds: RectF, region: RectF): MultiRect {
    // The region is shifted so the bounds' top-left becomes its origin, then scaled by the sample
    // computed from the bounds' width and height.
    val sample = calculateExactSample(bounds.width(), bounds.height(), true)

    return MultiRect.obtainFromRect(region).also { rect ->
      rect.offset(-bounds.left, -bounds.top)
      rect.scale(sample)
    }
  }

  override fun decodeSize(): ImageSize {
    // On the main thread the call is logged, the size is computed on a new thread, and the caller
    // waits in awaitResult until the worker calls setResult; any exception on this path gives
    // ImageSize.EMPTY.
    return if (ThreadUtils.isMainThread()) {
      Log.e("CanvasDrawable", "DecodeSize in mainThread not allowed\n" + DebugInfo.getStackTrace(0))
      try {
        val job = ThreadUtils.ResultLock()
        job.lock()
        Thread {
          job.setResult(drawInstance.value?.size ?: ImageSize.EMPTY)
        }.start()
        job.awaitResult() as ImageSize
      } catch (e: Exception) {
        e.printStackTrace()
        ImageSize.EMPTY
      }
    } else {
      drawInstance.value?.size ?: ImageSize.EMPTY
    }
  }

  override fun getBitmap(
    width: Int,
    height: Int,
    gesture: Boolean,
    drawableState: DrawableState): Bitmap {
    // The requested width and height only choose the sample; the whole image is drawn, with no
    // window.
    val sample = this.calculateExactSample(width.toFloat(), height.toFloat(), true)
    return this.drawAsBitmap(null, sample)
  }

  override fun getDrawable(): Drawable {
    Log.w("IMGLY", "getDrawable is not implemented for CanvasDecoder.")
    // Returns a broken-image placeholder rather than a rendering of the vector content.
    return BitmapDrawable(AppContext.getResources(), BitmapUtils.brokenImageBitmap())
  }

  open fun invalidate() {
    // Resetting first means the next size decode runs on a newly built drawable.
    drawInstance.reset()
    invalidateSize()
  }

  override fun getBitmap(bounds: RectF, origin: RectF): Bitmap {
    // window comes from calculateImageSlice and is released with recycle2 right after drawing, so
    // it must not outlive this call.
    val window = this.calculateImageSlice(bounds, origin)
    // The arguments are the bounds width and height.
    val sample = this.calculateExactSample(bounds.width(), bounds.height(), true)
    val bitmap = this.drawAsBitmap(window, sample)
    window.recycle2()
    return bitmap
  }

  override fun getBitmap(window: MultiRect, sample: Int): Bitmap {
    // The integer sample is used as is, without passing through calculateExactSample.
    return drawAsBitmap(window, sample.toFloat())
  }

  override fun isVector(): Boolean {
    return true
  }

  companion object {
    /**
     * Read once, when the companion is first used; maxCacheSize is ceil(16384 * density *
     * density), so a density of 2 gives 65536.
     */
    private val density = AppContext.getResources().displayMetrics.density
    private val maxCacheSize: Int = ceil((16384 * density).toDouble() * density).toInt()
  }

}
