/*
 * A horizontal slider that maps touches on a track to a fraction between 0 and 1 and reports it as
 * a value between minValue and maxValue. With snapValue set, a dead zone of snapThreshold pixels
 * on each side of the snap point locks the thumb to it. getPixelForPercentage and updateFromTouch
 * use that same piecewise mapping in opposite directions, so drawing and touch input agree.
 * onTouchEvent starts a drag only when the thumb itself is pressed and tracks one active pointer.
 * It reports each move and the final release to the listener, and onDraw paints the track, the
 * range from neutralStartPoint to the thumb, and the thumb.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import app.export.DrawableState;
import photo.editor.sdk.core.backend.views.widgets.OverlayWidget;
import app.gesture.touch.MathKt;
import tr.com.drarenor.valdefen.R;

public class SeekSlider extends OverlayWidget {
  public static final int DEFAULT_SELECTED_RANGE_COLOR = Color.argb(255, 51, 181, 229);

  public Bitmap thumbBitmap;
  public Bitmap pressedThumbBitmap;
  /**
   * Half the thumb size, used to centre the bitmap on the progress pixel and as the hit radius for
   * presses.
   */
  public final float thumbHalfWidth;
  public final float thumbHalfHeight;
  public final float trackInset;
  /**
   * Set to half the thumb width, so the track starts and ends this far from each side and the
   * thumb stays fully inside the view at min and max.
   */
  public final float edgeOffset;
  public final RectF selectionRect = new RectF();
  public final int rangeBackgroundColor;
  public final int selectedRangeBackgroundColor;
  public OnValueChangeListener listener;
  public boolean dragging;
  /**
   * The threshold in pixel, at which the thumb snaps transparently to the {@link #snapValue}, iff
   * not set to null.
   */
  public int snapThreshold = Math.round(density * 10);

  /** the first touch point in pixel. */
  public float touchX;
  public int touchSlop;
  public boolean touchOnThumb;

  public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


  public float maxValue = 0;
  public float minValue = 0;
  /** the current touch position mapped to a relative value between 0 and 1. */
  public float percentageProgress = 0;
  public int activePointerId = 255;

  /**
   * Set to the absolute value, to which the slider should snap starting from {@link #snapThreshold} PX
   * to this value. Used for SeekBar which contains a snap back to a neutral status. Disabled if
   * {@link #snapValue} == null
   */
  public Float snapValue = null;

  /**
   * The value from which the highlighted range is drawn toward the thumb; 0 by default.
   */
  public float neutralStartPoint = 0f;
  public Rect leftGestureRect = new Rect();
  public Rect rightGestureRect = new Rect();

  /**
   * Reused on each layout to hold the two edge rectangles passed to
   * setSystemGestureExclusionRects.
   */
  public List<Rect> gestureExclusionRects = new ArrayList<>();

  /**
   * Instantiates a new slider.
   *
   * @param context
   *            the context, this slider is created for.
   * @param attrs
   *            attributes given in xml.
   */
  public SeekSlider(final Context context, final AttributeSet attrs) {
    super(context, attrs, 0);

    final TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.SeekSlider, 0, 0);

    ImageSource imageObject =
        ImageSource
            .create(a.getResourceId(R.styleable.SeekSlider_thumbDrawable, R.drawable.imgly_slider_thumb));
    // Both bitmaps come from one source: the normal thumb and the pressed-state thumb shown while
    // touchOnThumb is set.
    thumbBitmap = imageObject.getBitmap(DrawableState.ENABLED_STATE_SET);
    pressedThumbBitmap = imageObject.getBitmap(DrawableState.PRESSED_ENABLED_STATE_SET);

    // Without XML attributes the range is -100 to 100.
    minValue = a.getFloat(R.styleable.SeekSlider_minValue, -100);
    maxValue = a.getFloat(R.styleable.SeekSlider_maxValue, 100);
    rangeBackgroundColor =
        a.getColor(R.styleable.SeekSlider_rangeBackgroundColor, Color.GRAY);
    selectedRangeBackgroundColor =
        a.getColor(R.styleable.SeekSlider_selectedRangeBackgroundColor, DEFAULT_SELECTED_RANGE_COLOR);

    a.recycle();

    thumbHalfWidth = 0.5f * thumbBitmap.getWidth();
    thumbHalfHeight = 0.5f * thumbBitmap.getHeight();
    trackInset = 2 * density;
    edgeOffset = thumbHalfWidth;

    setFocusable(true);
    setFocusableInTouchMode(true);

    final ViewConfiguration configuration = ViewConfiguration.get(getContext());
    touchSlop = configuration.getScaledTouchSlop();

    setLayerType(LAYER_TYPE_HARDWARE, null);
  }

  /**
   * Clamps snapValue into [min, max] before normalising. Callers must make sure snapValue is
   * non-null, because it is unboxed here.
   */
  private float getNormalizedSnapValue() {
    return getPercentageForValue(MathKt.clampFloat(snapValue, minValue, maxValue));
  }

  /**
   * Sets the current progress to the specified value.
   *
   * @param percentageProgress
   *            The new progress.
   */
  private void setNormalizedValue(final float percentageProgress) {
    // Only the lower bound is clamped here; updateFromTouch already limits its results to [0, 1].
    this.percentageProgress = Math.max(0, percentageProgress);
    invalidate();
  }

  /**
   * Maps a fraction to an x pixel on the track of width getWidth() - 2 * edgeOffset. Without a
   * snap value the mapping is linear. With one, the span on each side of the snap point is shrunk
   * by snapThreshold to leave a dead zone. Example: width 240, edgeOffset 20, range 200, snap 0 in
   * -100..100 (normalised 0.5, pixel 100), threshold 10.
   */
  public final int getPixelForPercentage(float relativeProgress) {
    final int rangeWidth = Math.round(getWidth() - (2 * edgeOffset));

    if (snapValue == null) {
      return (int) ((rangeWidth * relativeProgress) + edgeOffset);
    }

    final float normalizedSnapValue = getNormalizedSnapValue();
    final float snapPixelValue = rangeWidth * normalizedSnapValue;
    final float progress = relativeProgress - normalizedSnapValue;

    if (progress > 0) {
      // Above the snap point, 0.75 gives 20 + 100 + 90 * (0.25 / 0.5) + 10 = 175.
      return (int) (edgeOffset + snapPixelValue +
          ((rangeWidth - snapPixelValue - snapThreshold)
              * (progress / (1 - normalizedSnapValue))) + snapThreshold);
    } else if (progress < 0 && normalizedSnapValue > 0) {
      // Below the snap point, 0.25 gives 20 + 100 + 90 * (-0.25 / 0.5) - 10 = 65. The
      // normalizedSnapValue > 0 test avoids dividing by zero when the snap point sits at the
      // minimum.
      return (int) (edgeOffset + snapPixelValue +
          ((snapPixelValue - snapThreshold)
              * (progress / normalizedSnapValue)) - snapThreshold);
    } else {
      // Exactly at the snap point, or below it when the snap point is the minimum, the pixel is
      // the snap point itself.
      return (int) (edgeOffset + snapPixelValue);
    }
  }

  /**
   * Linear and unclamped: with a range of -100..100, p = 0.75 gives 50, and a p outside [0, 1]
   * gives a value outside the range.
   */
  public final float getValueFromPercentage(float p) {
    return (minValue + ((maxValue - minValue) * p));
  }

  /**
   * Reads x for the active pointer and inverts getPixelForPercentage. The fraction it computes is
   * stored through setNormalizedValue.
   */
  public final void updateFromTouch(final MotionEvent event) {
    final int index = event.findPointerIndex(activePointerId);
    final float x = event.getX(index);

    float newValue;

    // A view no wider than both edge offsets together has no track, so the progress falls to 0.
    if (getWidth() <= (2 * edgeOffset)) {
      newValue = 0;
    } else {
      if (snapValue == null) {
        final int rangeWidth = Math.round(getWidth() - (2 * edgeOffset));
        newValue = Math.min(1, Math.max(0, (x - edgeOffset) / rangeWidth));
      } else {
        final int rangeWidth = Math.round(getWidth() - (2 * edgeOffset));
        // calculate the relative value of the input
        final float relativePosition = (x - edgeOffset);
        final float normalizedSnapValue = getNormalizedSnapValue();
        final float snapPixelValue = rangeWidth * normalizedSnapValue;

        final float progress = relativePosition - snapPixelValue;

        // Touches within snapThreshold pixels of the snap point lock to it. With the example
        // numbers, any x strictly between 110 and 130 gives 0.5.
        if (Math.abs(progress) < snapThreshold) {
          newValue = normalizedSnapValue;
        } else {
          // Subtracts the dead-zone width so the scale continues from the zone's edge instead of
          // jumping.
          final float p = progress + ((progress > 0) ? -snapThreshold : snapThreshold);

          if (p > 0) {
            // Example: x = 175 gives a relative position of 155 and a progress of 55, so p is 45.
            // The result is 0.5 + (45 / 90) * 0.5 = 0.75, matching getPixelForPercentage.
            newValue = Math
                .min(1, Math.max(0, normalizedSnapValue + ((p / (rangeWidth - snapPixelValue - snapThreshold)) * (1 - normalizedSnapValue))));
          } else {
            newValue = Math
                .min(1, Math.max(0, normalizedSnapValue + ((p / (snapPixelValue - snapThreshold)) * normalizedSnapValue)));
          }
        }

        // newValue is p(0-1) => set progress = minValue + (maxValue - minValue) * p
      }
    }

    setNormalizedValue(newValue);
  }

  /**
   * Converts the given value to a relative value between 0 and 1.
   *
   * @param value
   *            The value to be converted.
   * @return The converted value between 0 and 1.
   */
  public final float getPercentageForValue(final float value) {
    // Example with -100..100: 50 gives 0.75, and 300 is first clamped to 100 and gives 1.
    final float clampedValue = MathKt.clampFloat(value, minValue, maxValue);

    // A zero-width range would divide by zero, so it maps to 0.
    if (0 == maxValue - minValue) {
      return 0;
    }
    return (clampedValue - minValue) / (maxValue - minValue);
  }

  /** @see SeekBar#getMax() */
  public float getMax() {
    return maxValue;
  }

  /** @see SeekBar#getMin() */
  public float getMin() {
    return minValue;
  }

  /** @return neutral start point */
  public float getNeutralStartPoint() {
    return neutralStartPoint;
  }

  /** @see SeekBar#getProgress() */
  public float getPercentageProgress() {
    return percentageProgress;
  }

  public float getValue() {
    return getValueFromPercentage(percentageProgress);
  }

  /**
   * Paints the grey track in two halves split at the snap point, then the coloured range between
   * neutralStartPoint and the thumb, then the thumb bitmap.
   */
  @Override public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    // With a snap value, each half of the track stops one density unit short of the snap point,
    // leaving a visible notch. The notch is left out when the snap point lies within two such
    // units of the track's end.
    float snapOffset = density;
    final int neutralPixelValue = getPixelForPercentage(getPercentageForValue(neutralStartPoint));
    final int zeroPixelValue = getPixelForPercentage(getPercentageForValue(0));

    final int snapPixelValue =
        (snapValue == null) ? zeroPixelValue
            : getPixelForPercentage(getPercentageForValue(snapValue));
    final int minPixelValue = getPixelForPercentage(getPercentageForValue(minValue));
    final int maxPixelValue = getPixelForPercentage(getPercentageForValue(maxValue));

    selectionRect.set(
        edgeOffset,
        (int) (0.5f * (getHeight() - trackInset)),
        snapPixelValue
            - (snapValue == null ? 0f : snapPixelValue < maxPixelValue - (snapOffset * 2) ?
                snapOffset :
                0f),
        (int) (0.5f * (getHeight() + trackInset)));

    //draw background left
    paint.setColor(rangeBackgroundColor);
    canvas.drawRect(selectionRect, paint);

    selectionRect.set(
        snapPixelValue + (snapValue == null ? 0f : snapPixelValue > (snapOffset * 2) + minPixelValue ?
            snapOffset :
            0f),
        (int) (0.5f * (getHeight() - trackInset)),
        getWidth() - edgeOffset,
        (int) (0.5f * (getHeight() + trackInset)));

    //draw background right
    canvas.drawRect(selectionRect, paint);

    // The highlighted range always runs from the neutral point to the thumb, on whichever side the
    // thumb lies. The notch gap is applied at the neutral end.
    if (neutralPixelValue < getPixelForPercentage(percentageProgress)) {
      //draw selection positive
      selectionRect.left = neutralPixelValue + (snapValue == null ? 0f : snapPixelValue > (2
          * snapOffset) + minPixelValue ? snapOffset : 0f);
      selectionRect.right = getPixelForPercentage(percentageProgress);
    } else {
      //draw selection negative
      selectionRect.right = neutralPixelValue - (snapValue == null ? 0f : snapPixelValue < maxPixelValue - (2
          * snapOffset) ? snapOffset : 0f);
      selectionRect.left =
          getPixelForPercentage(percentageProgress);
    }

    paint.setColor(selectedRangeBackgroundColor);
    canvas.drawRect(selectionRect, paint);

    //draw thumb
    final float x = getPixelForPercentage(percentageProgress);
    // The thumb is centred horizontally on the progress pixel and vertically in the canvas.
    canvas.drawBitmap(touchOnThumb ? pressedThumbBitmap : thumbBitmap, x - thumbHalfWidth,
        canvas.getHeight() * 0.5f - thumbHalfHeight, paint);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // From API 29 the system edge-swipe zones are excluded over this view, so drags near the
    // screen edges reach the slider.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      WindowInsets windowInsets = getRootView().getRootWindowInsets();
      Insets insets = windowInsets.getSystemGestureInsets();
      leftGestureRect.set(0, 0, insets.left, getHeight());
      rightGestureRect.set(getWidth() - insets.right, 0, getWidth(), getHeight());

      gestureExclusionRects.clear();
      gestureExclusionRects.add(leftGestureRect);
      gestureExclusionRects.add(rightGestureRect);
      setSystemGestureExclusionRects(gestureExclusionRects);
    }
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // 200 px is used only when the parent leaves the width unspecified; the height never exceeds
    // the thumb bitmap's height.
    int width = 200;
    final int thumbHeight = thumbBitmap.getHeight();
    int height = thumbHeight;

    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    if (widthMode != MeasureSpec.UNSPECIFIED) {
      width = MeasureSpec.getSize(widthMeasureSpec);
    }

    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    if (heightMode != MeasureSpec.UNSPECIFIED) {
      height = Math.min(thumbHeight, MeasureSpec.getSize(heightMeasureSpec));
    }

    setMeasuredDimension(width, height);
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }

    final int pointerCount = event.getPointerCount();
    // The mask strips the pointer index so that multi-touch actions compare equal to their base
    // constants.
    final int action = event.getAction() & MotionEvent.ACTION_MASK;

    switch (action) {
    case MotionEvent.ACTION_DOWN:
      // Takes the last pointer, which on ACTION_DOWN is the only one.
      activePointerId = event.getPointerId(event.getPointerCount() - 1);
      final int index = event.findPointerIndex(activePointerId);
      touchX = event.getX(index);
      // A press counts as on the thumb when it is within half the thumb width of the progress
      // pixel. With a 40 px thumb at x = 175, presses from 155 to 195 qualify.
      final boolean thumbPressed = Math.abs(touchX - getPixelForPercentage(percentageProgress))
          <= thumbHalfWidth;

      touchOnThumb = thumbPressed;

      if (thumbPressed) {
        setPressed(true);
        invalidate();
        dragging = true;
        updateFromTouch(event);
        if (getParent() != null) {
          // Stops parent containers such as scroll views from taking over the drag.
          getParent().requestDisallowInterceptTouchEvent(true);
        }
      } else {
        // Presses off the thumb are handed to the parent class, and its result is returned.
        return super.onTouchEvent(event);
      }

      break;

    case MotionEvent.ACTION_POINTER_DOWN:
      final int orgPointerIndex = pointerCount - 1;
      // The newest pointer takes over, and touchX is reset so that the slop is measured from where
      // it landed.
      activePointerId = event.getPointerId(pointerCount - 1);
      touchX = event.getX(orgPointerIndex);
      invalidate();
      break;

    case MotionEvent.ACTION_MOVE:
      if (touchOnThumb) {
        if (dragging) {
          updateFromTouch(event);
        } else {
          final int pIndex = event.findPointerIndex(activePointerId);
          final float x = event.getX(pIndex);
          final float dx = Math.abs(x - touchX);
          // A drag starts only after movement exceeds the system touch slop.
          if (dx > touchSlop) {
            setPressed(true);
            invalidate();
            dragging = true;
            updateFromTouch(event);
            if (getParent() != null) {
              getParent().requestDisallowInterceptTouchEvent(true);
            }
          }
        }

        // The listener is notified on every move while the thumb is touched, including moves still
        // inside the slop.
        if (listener != null) {
          listener.onValueChange(this, getValueFromPercentage(percentageProgress));
        }

      }
      break;

    case MotionEvent.ACTION_CANCEL:
      // Cancel stops the drag and keeps the current value, with no listener call.
      if (dragging) {
        dragging = false;
        setPressed(false);
      }
      invalidate();
      break;

    case MotionEvent.ACTION_POINTER_UP: {
      //hold the last position;
      final int ptrIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
          >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

      final int pointerId = event.getPointerId(ptrIndex);

      if (pointerId == activePointerId) {
        // Picks whichever of the first two pointers is not lifting and makes it active.
        final int index2 = ptrIndex == 0 ? 1 : 0;
        touchX = event.getX(index2);
        activePointerId = event.getPointerId(index2);
      }
      invalidate();
      break;
    }

    case MotionEvent.ACTION_UP:
      // Release applies the final touch position before the drag ends.
      if (dragging) {
        updateFromTouch(event);
        dragging = false;
        setPressed(false);
      } else {
        // Touch up when we never crossed the touch slop threshold
        // should be interpreted as a tap-seek to that location.
        dragging = true;
        updateFromTouch(event);
        dragging = false;
      }
      touchOnThumb = false;

      invalidate();
      // Both callbacks get the same value: one last change and then the finish notice.
      if (listener != null) {
        float value = getValueFromPercentage(percentageProgress);
        listener.onValueChange(this, value);
        listener.onValueChangeFinished(this, value);
      }
      break;

    default:
      // Ignore all other actions.
      break;
    }

    // Reached for every action except a press off the thumb, so the slider keeps receiving the
    // gesture.
    return true;
  }

  /** @see SeekBar#setMax(int) */
  public void setMax(final float max) {
    this.maxValue = max;
  }

  /** @see SeekBar#setMin(int) */
  public void setMin(final float min) {
    this.minValue = min;
  }

  /**
   * @param neutralStartPoint
   *            neutralStartPoint
   */
  public void setNeutralStartPoint(final float neutralStartPoint) {
    this.neutralStartPoint = neutralStartPoint;
  }

  /** @see SeekBar#setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener) */
  public void setOnSeekBarChangeListener(final OnValueChangeListener listener) {
    this.listener = listener;
  }

  /**
   * Unlike setValue, this stores the fraction as given, without clamping or invalidate.
   */
  public void setPercentageProgress(float percentageProgress) {
    this.percentageProgress = percentageProgress;
  }

  /**
   * Sets the value, to which the slider should snap starting from {@link #snapThreshold} PX to
   * this value. Used for SeekBar which contains a snap back to a neutral status.
   * Disabled if parameter == null
   *
   * @param snapValue
   *            the value, to which the slider should snap starting from
   *            {@link #snapThreshold} PX to this value, or null
   */
  public void setSnapValue(final Float snapValue) {
    this.snapValue = snapValue;
  }

  /** @see SeekBar#setProgress(int) */
  public void setValue(final float value) {
    // Clamps through getPercentageForValue and redraws.
    percentageProgress = getPercentageForValue(value);
    invalidate();
  }

  public void setSteps(int steps) {
  }

  /**
   * onValueChange fires on each move while the thumb is touched and on release;
   * onValueChangeFinished fires once, on release.
   */
  public interface OnValueChangeListener {
    void onValueChange(SeekSlider slider, float value);

    /**
     * Notification that the user has finished a touch gesture.
     *
     * @see #onValueChange
     */
    void onValueChangeFinished(SeekSlider slider, float value);
  }

}
