/*
 * code is an integer id, not the ordinal: FRONT is declared first but has code 1.
 */
package app.camera.settings;

/**
 * Camera facing directions.
 */
public enum CameraFacing {
    FRONT(1),
    BACK(0),
    EXTERNAL(2);

    public final int code;

    CameraFacing(int code) {
        this.code = code;
    }
}
