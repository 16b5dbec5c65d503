/*
 * Turns raw angle events into quarter-turn orientations and fans them out through a static
 * listener list. Only changes of the rounded angle notify, and currentOrientation keeps the last
 * result for new listeners. getInstance throws until the static instance field is assigned. Each
 * constructor call replaces the static list, dropping listeners added before it.
 */
package app.gesture.touch;

import android.content.Context;
import android.view.OrientationEventListener;

public class DeviceOrientationSensor extends OrientationEventListener {
  public static DeviceOrientationSensor instance;
  public static Orientation currentOrientation = Orientation.PORTRAIT;
  public static OrientationListenerList listeners;
  /**
   * Starts outside 0 to 270, so the first known angle always counts as a change.
   */
  public int lastAngle = -1073741824;

  public DeviceOrientationSensor(Context context, int rate) {
    super(context, rate);
    listeners = new OrientationListenerList();
  }

  public static DeviceOrientationSensor getInstance() {
    if (DeviceOrientationSensor.instance == null) {
      throw new RuntimeException("Init Sensor before call getInstance");
    }

    return DeviceOrientationSensor.instance;
  }

  public void addListener(OrientationListener listener) {
    // Moves an existing listener to the end instead of adding it twice, then replays the current
    // orientation so it doesn't wait for a change.
    listeners.touch(listener);
    listener.onDeviceOrientation(currentOrientation);
  }

  public void removeListener(OrientationListener listener) {
    LockedList<OrientationListener> list = listeners;
    // Uses the same lock as iteration, so removal waits for any notification loop to finish.
    list.lock.lock();
    list.items.remove(listener);
    list.lock.unlock();
  }

  /**
   * Rounds the angle to the nearest quarter turn and, when that changes, tells the listeners the
   * orientation whose degrees it is.
   */
  @Override
  public void onOrientationChanged(int angle) {
    if (angle == ORIENTATION_UNKNOWN) {
      return;
    }
    // Rounds to the nearest multiple of 90, with 360 wrapping to 0: 314 gives 359 / 90 = 3, which
    // is 270, and 316 gives 361 / 90 = 4, which wraps to 0.
    int rounded = (angle + 45) / 90 % 4 * 90;
    if (rounded == lastAngle) {
      return;
    }
    lastAngle = rounded;
    for (Orientation orientation : Orientation.values()) {
      if (orientation.toDegrees() == rounded) {
        currentOrientation = orientation;
        listeners.onDeviceOrientation(orientation);
        break;
      }
    }
  }

  public interface OrientationListener {
    void onDeviceOrientation(Orientation orientation);
  }

  public enum Orientation {
    REVERSED_LANDSCAPE,

    LANDSCAPE,

    PORTRAIT,

    REVERSED_PORTRAIT;

    /**
     * Degrees of device rotation: 90 for LANDSCAPE and 270 for REVERSED_LANDSCAPE, matching the
     * rounding in onOrientationChanged.
     */
    public int toDegrees() {
      switch (this) {
        case REVERSED_PORTRAIT:
          return 180;
        case LANDSCAPE:
          return 90;
        case REVERSED_LANDSCAPE:
          return 270;
        case PORTRAIT:
        default:
          return 0;
      }
    }
  }

  /**
   * A list that is itself a listener; one call forwards the orientation to each entry while
   * holding the lock.
   */
  public static class OrientationListenerList extends LockedList<OrientationListener> implements OrientationListener {
    @Override
    public void onDeviceOrientation(Orientation orientation) {
      for (OrientationListener listener : this) {
        listener.onDeviceOrientation(orientation);
      }
    }
  }

}
