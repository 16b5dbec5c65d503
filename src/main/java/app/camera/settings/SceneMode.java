package app.camera.settings;

/**
 * Scene modes of the camera that the camera screen switches between (the HDR toggle).
 */
public enum SceneMode {
    AUTO("auto"),
    HDR("hdr");

    /**
     * This is the camera's scene-mode string, which is matched against the camera's supported
     * scene modes.
     */
    public final String value;

    SceneMode(String value) {
        this.value = value;
    }
}
