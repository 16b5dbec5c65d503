/*
 * Base for a vertical slider. onSizeChanged computes the padded bounds and a narrow track centred
 * in them, then pre-renders a white thumb bar with a drop shadow into shadowBitmap. drawThumb
 * copies that bitmap to a spot set by a fraction of the track height. onTouchEvent turns the touch
 * Y into a fraction clamped to 0..1 and hands it to the subclass's setProgress.
 */
package app.ui.slider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;

import app.gesture.touch.BitmapPool;

public abstract class AbstractSliderView extends View {
  public final Paint paint = new Paint();
  /**
   * Padded content area; set in onSizeChanged.
   */
  public final RectF bounds;
  /**
   * Vertical strip 20 dp wide, centred horizontally in bounds and as tall as bounds.
   */
  public final RectF trackRect;
  public final float density;

  /**
   * Null until the first onSizeChanged; drawThumb draws nothing until then.
   */
  public Bitmap shadowBitmap;

  public AbstractSliderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AbstractSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setFilterBitmap(true);
    bounds = new RectF();
    trackRect = new RectF();

    Resources resources = getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    density = displayMetrics.density;
  }

  /**
   * onTouchEvent always passes a value between 0 and 1.
   */
  public abstract void setProgress(float progress);

  public void drawThumb(Canvas canvas, float progressPixelPosition) {
    if (shadowBitmap != null) {
      // The position is a fraction of the track, not pixels, and the bitmap is centred on that
      // point. Example: top 10, height 200, position 0.5, bitmap height 20 gives y = 10 + 100 - 10
      // = 100.
      float y = trackRect.top
          + progressPixelPosition * trackRect.height()
          - shadowBitmap.getHeight() / 2f;
      float x = trackRect.centerX() - shadowBitmap.getWidth() / 2;
      canvas.drawBitmap(shadowBitmap, x, y, paint);
    }
  }

  @Override
  public void onSizeChanged(final int width, final int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    bounds.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(),
        height - getPaddingBottom());
    float padding = density * 20f;
    // Insets both sides by half the leftover width. Example: bounds width 100 px, density 2,
    // padding 40: the track runs from bounds.left+30 to bounds.right-30.
    trackRect.set(bounds.left + (bounds.width() - padding) / 2f, bounds.top,
        bounds.right - (bounds.width() - padding) / 2f, bounds.bottom);

    float shadowRadius = 3 * density;
    float shadowYOffset = 2 * density;

    // The thumb bar spans the full bounds width, not just the track.
    float cornerRadius = bounds.width();
    float youkHeight = 4 * density;

    float bitmapWidth = cornerRadius + 2 * shadowRadius;
    // Bar height plus room for blur and offset above and below. With density 2: 8 + 2 * (6 + 4) =
    // 28 px.
    float bitmapHeight =                     youkHeight + 2 * (shadowRadius + shadowYOffset);

    // Pre-render the thumb bar with its drop shadow into a bitmap.
    Paint shadowPaint = new Paint();
    shadowPaint.setAntiAlias(true);
    shadowPaint.setStyle(Paint.Style.FILL);
    shadowPaint.setColor(Color.WHITE);
    shadowPaint.setShadowLayer(shadowRadius, 0f, shadowYOffset, 0x7f000000);

    // Centred vertically and inset by shadowRadius on the left, so the blur fits inside the
    // bitmap.
    MultiRect shadowRect = MultiRect.obtainFromCoords(shadowRadius,
        (bitmapHeight - youkHeight) / 2, shadowRadius + cornerRadius,
        (bitmapHeight + youkHeight) / 2);

    // Sizes are rounded up so fractional dimensions don't clip the shadow.
    shadowBitmap = BitmapPool.INSTANCE.createBitmap(
        (int) Math.ceil(bitmapWidth), (int) Math.ceil(bitmapHeight), Bitmap.Config.ARGB_8888);
    shadowBitmap.eraseColor(Color.TRANSPARENT);
    Canvas shadowCanvas = new Canvas(shadowBitmap);
    shadowCanvas.drawRect(shadowRect, shadowPaint);
    // Returns the obtained MultiRect only after drawing with it.
    shadowRect.recycle2();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Example: top 10, height 200, touch at y 260 gives 1.25, which is clamped to 1.
    float progress = (event.getY() - trackRect.top) / trackRect.height();
    if (progress < 0f){
      progress = 0f;
    } else if (progress > 1f){
      progress = 1f;
    }
    setProgress(progress);
    // Consumes every touch event, including moves, so dragging keeps updating progress.
    return true;
  }
}
