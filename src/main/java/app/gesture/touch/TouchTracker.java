/*
 * Wraps each MotionEvent in a pooled tracker that maps pointer positions through a transformation
 * and measures the gesture against static touch histories. The result is translation, span change,
 * rotation and scale since the history was last reset, plus tap detection. init records the event,
 * sets or obtains the parent and updates the tap flags and histories, so it must run before
 * getSnapshot or setPoint. Histories, tap flags, lastTapTime and the smoothing arrays are static,
 * so every tracker shares one gesture state. Trackers and TransformDiff results are reused through
 * fixed-size static pools via obtain and recycle2.
 */
package app.gesture.touch;

import android.graphics.Matrix;
import android.view.MotionEvent;

import app.util.pool.Poolable;
import app.util.pool.Transformation;

/**
 * Tracks movement and history of touch points.
 * Corrects coordinates using transformation matrix.
 */
public class TouchTracker implements Poolable {

  /**
   * Holds up to six recycled trackers; obtain and recycle2 touch it only while synchronized on the
   * array.
   */
  public static final TouchTracker[] POOL = new TouchTracker[6];
  /**
   * Matrix given to the primary parent that a non-primary tracker obtains, so that parent maps
   * pointers unchanged.
   */
  public static final Matrix identityMatrix = new Matrix();
  /**
   * Tap limits: movement under 15 px, and under 200 ms since lastTapTime.
   */
  private static final float TAP_DISTANCE = 15f;  // in px
  private static final long TAP_TIME = 200L;  // in ms

  /**
   * Set at every ACTION_DOWN and zeroed by any event with more than one pointer, which pushes the
   * next time difference far above TAP_TIME.
   */
  public static long lastTapTime = 0L;
  /**
   * Primary trackers read and reset secondaryHistory; non-primary trackers use primaryHistory.
   */
  public static final TouchHistory primaryHistory = new TouchHistory();
  public static final TouchHistory secondaryHistory = new TouchHistory();
  /**
   * tapConfirmed marks a finished quick tap, tapCandidate a down that follows such a tap, and
   * tapBlocked stops a tap that was itself a candidate from making the next down a candidate.
   */
  public static boolean tapConfirmed = false;
  public static boolean tapBlocked = false;
  public static boolean tapCandidate = false;
  public boolean primary = false;
  /**
   * Itself when primary, otherwise a separate primary tracker obtained in init; it is recycled
   * together with this one.
   */
  public TouchTracker parent;
  public MotionEvent event;
  public Transformation transform;
  /**
   * Set whenever clearHistory re-based a history for this tracker, so setPoint knows to record it
   * again with the mapped point.
   */
  public boolean dirty;
  /**
   * Extra point in raw event coordinates set by setPoint; when present the histories use it as the
   * second point.
   */
  public float[] mappedPoints;
  public boolean recycled;

  public TouchTracker(MotionEvent event, Matrix matrix, boolean primary) {
    super();
    init(event, matrix, primary);
  }

  /**
   * With no stored array, or one of another length, the new array is returned as is and becomes
   * the stored one; otherwise each stored element moves 10% toward its new value in place, e.g.
   * stored 100 and new 200 give 110.
   */
  public static float[] smooth(float[] value, float[] smooth) {
    if (smooth == null || smooth.length != value.length) {
      smooth = value;
    } else {
      for (int i = 0; i < value.length; i++) {
        smooth[i] = lerp(smooth[i], value[i], 0.1F);
      }
    }
    return smooth;
  }

  /**
   * Every non-null slot passed is emptied; the first tracker marked recycled is reinitialised and
   * returned, and if none is found a new one is created outside the lock.
   */
  public static TouchTracker obtain(MotionEvent event, Matrix matrix, boolean primary) {
    synchronized (POOL) {
      for (int i = 0; i < POOL.length; i++) {
        TouchTracker tracker = POOL[i];
        if (tracker != null) {
          POOL[i] = null;
          if (tracker.recycled) {
            tracker.init(event, matrix, primary);
            return tracker;
          }
        }
      }
    }
    return new TouchTracker(event, matrix, primary);
  }

  public final void init(MotionEvent event, Matrix matrix, boolean primary) {
    // Everything per use is reset here because pooled trackers return with the values of their
    // previous use.
    recycled = false;
    dirty = false;
    mappedPoints = null;

    this.primary = primary;

    if (primary) {
      parent = this;
    } else {
      // This nested init runs the tap checks and resets secondaryHistory for the same event.
      parent = TouchTracker.obtain(event, identityMatrix, true);
    }

    this.event = event;

    // The Transformation is kept across reuse and only overwritten with the new matrix.
    if (transform == null) {
      transform = Transformation.obtain();
    }
    transform.set(matrix);

    // Taken before any reset below, so it compares this event with the state saved at the last
    // reset; it is recycled after the switch.
    TransformDiff diff = getSnapshot();
    long timeDiff = System.currentTimeMillis() - lastTapTime;

    switch (this.event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        if (primary) {
          // A down is a candidate second tap only if the last gesture was a confirmed, unblocked
          // tap, this down comes within 200 ms of the previous down and distanceDiff is under 15;
          // e.g. down at 0 ms, up at 120 ms, down at 180 ms passes the time test.
          tapCandidate = ((tapConfirmed && !tapBlocked) &&
                  timeDiff < TAP_TIME &&
                  diff.distanceDiff < TAP_DISTANCE);
        }

        // Every down, primary or not, starts a new gesture: flags cleared, history re-based, timer
        // restarted.
        tapBlocked = tapConfirmed = false;

        clearHistory();
        lastTapTime = System.currentTimeMillis();
        break;
      case MotionEvent.ACTION_UP:
        if (primary) {
          // An up within 200 ms of the down whose center moved under 15 px from the start confirms
          // a tap; a 9 by 12 px move gives exactly 15 and fails.
          if (timeDiff < TAP_TIME &&
                  Math.hypot(diff.xDiff, diff.yDiff) < TAP_DISTANCE) {
            tapConfirmed = true;
            // A tap that was itself a candidate blocks the next down from becoming one.
            tapBlocked = tapCandidate;
          }
        }
        break;
    }
    diff.recycle2();

    if (getPointerCount() != 1) lastTapTime = 0L;

    // A history holding a mapped point counts as one pointer; when its count differs from the
    // event's, it is re-based so diffs never compare different finger sets, except on ACTION_UP.
    TouchHistory history = primary ? secondaryHistory : primaryHistory;
    if ((history.hasMappedPoint ? 1 : history.points.length) != getPointerCount()) {
      if (!isActionUp()) {
        clearHistory();
      }
    }
  }

  private static float lerp(float from, float to, float percent) {
    return from + (to - from) * percent;
  }

  /**
   * Sets an additional point that is used in place of the second pointer.
   *
   * @param fixX the X position, mapped back with the inverted transformation
   * @param fixY the Y position, mapped back with the inverted transformation
   */
  public void setPoint(float fixX, float fixY) {
    // The point arrives in transformed coordinates and is mapped back through the inverse into the
    // raw coordinates the histories store.
    mappedPoints = new float[]{fixX, fixY};
    Transformation modelToScreenMatrix = transform.obtainInverse();
    modelToScreenMatrix.mapPoints(mappedPoints);
    modelToScreenMatrix.recycle2();
    // Only when init has just re-based this tracker's history is it recorded again, now including
    // the mapped point.
    if (dirty) {
      clearHistory();
    }
  }

  @Override
  public void recycle2() {
    // Marked before recycling the parent, so a primary tracker, whose parent is itself, stops at
    // the second call; a full pool drops the tracker.
    if (!recycled) {
      recycled = true;
      if (parent != null) {
        parent.recycle2();
      }
      synchronized (POOL) {
        for (int i = 0; i < POOL.length; i++) {
          if (POOL[i] == null) {
            POOL[i] = this;
            break;
          }
        }
      }
    }
  }

  @Override
  public void clearState() {

  }

  public Poolable next = null;

  @Override
  public void setNext(Poolable poolable) {
    this.next = poolable;
  }

  @Override
  public Poolable getNext() {
    return next;
  }

  public int getPointerCount() {
    return event.getPointerCount();
  }

  /**
   * Pointer p mapped through this tracker's transformation, as a new array.
   */
  public float[] getPointPosition(int p) {
    float[] x = new float[]{event.getX(p), event.getY(p)};
    transform.mapPoints(x);
    return x;
  }

  /**
   * Both branches reach the static tapConfirmed, since a non-primary tracker's parent is primary.
   */
  public boolean isTapConfirmed() {
    if (primary) {
      return tapConfirmed;
    } else {
      return parent.isTapConfirmed();
    }
  }

  public boolean isActionUp() {
    return (event.getAction() & MotionEvent.ACTION_MASK)
            == MotionEvent.ACTION_UP;
  }

  /**
   * The diff comes from TransformDiff.POOL or is new; callers hand it back with recycle2, as init
   * does.
   */
  public TransformDiff getSnapshot() {
    if (primary) {
      return secondaryHistory.computeDiff(this);
    } else {
      return primaryHistory.computeDiff(this);
    }
  }

  /**
   * Nulling the smoothing array makes the next diff start unsmoothed; update then records the
   * current pointers as both start and current state.
   */
  public final void clearHistory() {
    if (primary) {
      TouchHistory.scaleHistorySecondary = null;
      secondaryHistory.update(this);
      dirty = true;
    } else {
      TouchHistory.scaleHistoryPrimary = null;
      primaryHistory.update(this);
      dirty = true;
    }
  }

  /**
   * computeDiff reuses an instance from POOL only when its recycled flag is true.
   */
  public static class TransformDiff implements Poolable {

    public static final TransformDiff[] POOL = new TransformDiff[20];

    /**
     * Absolute diff of touch events in pixel of the android screen
     */
    public float distanceDiff;

    /**
     * Diff rotation angle of touch event.
     */
    public float angleDiff;

    /**
     * Diff x-translation of touch event.
     */
    public float xDiff;

    /**
     * Diff y-translation of touch event.
     */
    public float yDiff;

    /**
     * Diff scale of touch event.
     */
    public float scale;

    /**
     * The current finger span in pixel
     */
    public float span;

    /**
     * X of the current mapped central point of the touch event
     */
    public float currentX;

    /**
     * Y of the current mapped central point of the touch event
     */
    public float currentY;

    /**
     * X of the mapped central point at the start of the touch event
     */
    public float startX;

    /**
     * Y of the mapped central point at the start of the touch event
     */
    public float startY;

    /**
     * Raw x-position of the other touch point, NaN if there is only one
     */
    public float prevX;

    /**
     * Raw y-position of the other touch point, NaN if there is only one
     */
    public float prevY;

    /**
     * Stored by position: the seventh and eighth values go to currentX and currentY, the ninth and
     * tenth to startX and startY, the last two to prevX and prevY.
     */
    public final TransformDiff set(float span, float distance,
                 float angle, float xDiff,
                 float yDiff, float scale,
                 float prevX, float prevY,
                 float nextX, float nextY,
                 float unprotectedPointMinX,
                 float unprotectedPointMinY) {
      this.span = span;
      this.distanceDiff = distance;
      this.angleDiff = angle;
      this.xDiff = xDiff;
      this.yDiff = yDiff;
      this.scale = scale;
      this.currentX = prevX;
      this.currentY = prevY;
      this.startX = nextX;
      this.startY = nextY;
      this.prevX = unprotectedPointMinX;
      this.prevY = unprotectedPointMinY;
      return this;
    }

    @Override
    public void clearState() {
    }

    @Override
    public Poolable getNext() {
      return next;
    }

    public Poolable next = null;

    @Override
    public void setNext(Poolable poolable) {
      next = poolable;
    }

    @Override
    public String toString() {
      return "TransformDiff{" +
              "isRecycled=" + recycled +
              ", distanceDiff=" + distanceDiff +
              ", angleDiff=" + angleDiff +
              ", xDiff=" + xDiff +
              ", yDiff=" + yDiff +
              ", scale=" + scale +
              ", currentX=" + currentX +
              ", currentY=" + currentY +
              ", startX=" + startX +
              ", startY=" + startY +
              '}';
    }

    public volatile boolean recycled = false;

    /**
     * Puts this diff in the first empty POOL slot at most once per use; with all 20 slots taken it
     * is dropped.
     */
    @Override
    public void recycle2() {
      if (!recycled) {
        recycled = true;
        synchronized (POOL) {
          for (int i = 0; i < POOL.length; i++) {
            if (POOL[i] == null) {
              POOL[i] = this;
              break;
            }
          }
        }
      }
    }
  }

  /**
   * Helper class that saves the history of {@code TouchTracker}.
   */
  public static class TouchHistory {

    /**
     * Last smoothed span, distance and scale per history kind, nulled by clearHistory.
     */
    public static float[] scaleHistoryPrimary;
    public static float[] scaleHistorySecondary;

    /**
     * Holds the latest pointer state while this instance keeps the state from the last reset;
     * created on the first computeDiff.
     */
    public TouchHistory previous;
    /**
     * Raw event coordinates per pointer; with a mapped point, entry 1 holds that point.
     */
    public float[][] points = new float[1][2];
    public boolean hasMappedPoint = false;
    public Transformation rect = Transformation.obtain();

    public TransformDiff computeDiff(TouchTracker eventTracker) {
      // The first call seeds previous with this event; later calls refresh it only while the
      // pointer count matches, so a changed finger count freezes it until the next reset.
      if (previous == null) {
        previous = new TouchHistory();
        previous.update(eventTracker);
      } else {
        // update old previous touch history if the same amount of fingers are on the screen
        if (eventTracker.getPointerCount() == (previous.hasMappedPoint ? 1 : previous.points.length)) {
          previous.update(eventTracker);
        }
      }

      rect.set(eventTracker.transform);

      float[] middlePointBefore = getCenter();
      float[] middlePointAfter = previous.getCenter();
      // Values are current minus start; e.g. spans 100 then 150 give distance 50 and scale 1.5.
      float distance = previous.getSpan() - getSpan();
      float angle = previous.computeAngle(rect) - computeAngle(rect);
      float scale = previous.getSpan() / getSpan();
      // Centers are mapped through the transformation, so translation is in transformed
      // coordinates.
      rect.mapPoints(middlePointAfter);
      rect.mapPoints(middlePointBefore);
      rect.mapRadius(distance);

      float spanAfter = previous.getSpan();

      float[] result = new float[]{spanAfter, distance, scale};

      // Only without a mapped point are span, distance and scale smoothed, with the array matching
      // the tracker kind.
      if (!hasMappedPoint) {
        if (eventTracker.primary) {
          result = TouchTracker.smooth(result, scaleHistorySecondary);
          scaleHistorySecondary = result;
        } else {
          result = TouchTracker.smooth(result, scaleHistoryPrimary);
          scaleHistoryPrimary = result;
        }
      }

      float unprotectedPointMinX = Float.NaN;
      float unprotectedPointMinY = Float.NaN;

      // With two or more entries the other point is entry 1, or entry 0 when entry 1 is the mapped
      // point; otherwise both stay NaN.
      if (previous.points.length > 1) {
        unprotectedPointMinX = previous.hasMappedPoint ? previous.points[0][0] : previous.points[1][0];
      }
      if (previous.points.length > 1) {
        unprotectedPointMinY = previous.hasMappedPoint ? previous.points[0][1] : previous.points[1][1];
      }

      // translation from the start center to the current center
      float translationX = middlePointAfter[0] - middlePointBefore[0];
      float translationY = middlePointAfter[1] - middlePointBefore[1];

      TransformDiff diff;
      // Non-null slots are emptied and the first recycled diff is reused, as in
      // TouchTracker.obtain.
      synchronized (TransformDiff.POOL) {
        for (int i = 0; i < TransformDiff.POOL.length; i++) {
          diff = TransformDiff.POOL[i];
          if (diff != null) {
            TransformDiff.POOL[i] = null;
            if (diff.recycled) {
              diff.recycled = false;
              diff.set(
                      result[0],
                      result[1],
                      angle,
                      translationX,
                      translationY,
                      result[2],
                      middlePointAfter[0],  // center
                      middlePointAfter[1],  // center
                      middlePointBefore[0],
                      middlePointBefore[1],
                      unprotectedPointMinX,
                      unprotectedPointMinY);
              return diff;
            }
          }
        }
      }
      diff = new TransformDiff();
      diff.set(
              result[0],
              result[1],
              angle,
              translationX,
              translationY,
              result[2],
              middlePointAfter[0],  // center
              middlePointAfter[1],  // center
              middlePointBefore[0],
              middlePointBefore[1],
              unprotectedPointMinX,
              unprotectedPointMinY);
      return diff;
    }

    /**
     * Angle from the second point to the first after mapping, in [0, 360); e.g. first (0,0),
     * second (10,0) gives atan2(0, -10) = 180. Any count but two gives 0, and a difference such as
     * 10 minus 350 gives -340.
     */
    public float computeAngle(Matrix tempMatrix) {
      if (points.length == 2) {
        float tempX1 = points[0][0];
        float tempX2 = points[1][0];
        float tempY1 = points[0][1];
        float tempY2 = points[1][1];
        float[] mapped = new float[]{
                tempX1,
                tempY1,
                tempX2,
                tempY2};

        tempMatrix.mapPoints(mapped);

        float angle = (float) Math.toDegrees(Math.atan2(
                mapped[1] - mapped[3],
                mapped[0] - mapped[2]));

        return angle < 0 ? angle + 360f : angle;
      }

      return 0f;
    }

    /**
     * A mapped point is itself the center, two pointers give their midpoint, one or three or more
     * give pointer 0.
     */
    public float[] getCenter() {
      float[] point = {0, 0};
      if (hasMappedPoint) {
        point[0] = this.points[1][0];
        point[1] = this.points[1][1];
      } else if (points.length == 2) {
        point[0] = (this.points[0][0] + this.points[1][0]) * 0.5f;
        point[1] = (this.points[0][1] + this.points[1][1]) * 0.5f;
      } else {
        point[0] = this.points[0][0];
        point[1] = this.points[0][1];
      }
      return point;
    }

    public float getSpan() {
      if (points.length == 2) {
        float dx = points[0][0] - points[1][0];
        float dy = points[0][1] - points[1][1];
        // At least 1 here and 1 otherwise, so the scale division in computeDiff never divides by
        // zero.
        return Math.max((float) Math.sqrt(dx * dx + dy * dy), 1f);
      }
      return 1f;
    }

    /**
     * Updates instances position values and the previous history if present.
     *
     * @param tracker to be recorded
     */
    public void update(TouchTracker tracker) {
      // The chain is updated first, so after a reset start and current state are identical.
      if (previous != null) {
        previous.update(tracker);
      }

      hasMappedPoint = tracker.mappedPoints != null;
      // New arrays each call: two entries with a mapped point, else one per pointer; the loop
      // copies at most as many pointers as fit.
      points = new float[hasMappedPoint ? 2 : tracker.getPointerCount()][];

      int min = Math.min(tracker.getPointerCount(), points.length);
      for (int i = 0; i < min; i++) {
        float[] point = points[i];
        if (point == null) {
          point = new float[]{0, 0};
          points[i] = point;
        }

        point[0] = tracker.event.getX(i);
        point[1] = tracker.event.getY(i);
      }

      // The mapped point overwrites entry 1, even if a second real pointer was copied there.
      if (hasMappedPoint) {
        points[1] = new float[]{
                tracker.mappedPoints[0],
                tracker.mappedPoints[1]};
      }
    }
  }
}
