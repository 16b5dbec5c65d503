package app.gesture.task;

/**
 * Follows the camera screen's start and stop (CameraSettings.gpsLocationProviderClass names an
 * implementation, made through its no-arg constructor; a location provider, for example).
 */
public interface CameraLifecycleListener {

    /**
     * Implementations are made through their no-arg constructor, so they need one.
     */
    void start();

    void stop();
}
