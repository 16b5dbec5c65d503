package app.gesture.task;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.camera.settings.CameraFacing;
import app.camera.settings.FlashMode;
import app.camera.settings.SceneMode;
import app.core.AppContext;
import ly.img.android.acs.CameraView;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * The camera manager of the camera screen, one per process, on android.hardware.Camera: opens the
 * camera of the chosen facing, applies flash and scene mode, hands it the preview texture, takes
 * pictures and writes them out, and tells its listeners when the camera's state changes.
 */
public class CameraDevice {

    private static final String TAG = "CameraDevice";

    /** The open camera, or null while none is open. */
    public static Camera activeCamera;
    /**
     * true from a successful open until closeCamera.
     */
    public static boolean cameraOpen;

    private static CameraDevice instance;

    /**
     * Synchronized so that racing first calls make a single instance.
     */
    public static synchronized CameraDevice getInstance() {
        if (instance == null) {
            instance = new CameraDevice();
        }
        return instance;
    }

    /** Told when the camera's state changes; a listener set later replaces the earlier one. */
    public interface StateListener {
        void onCameraChanged(Controller controller);
    }

    /** A state listener that takes the new state itself. */
    public interface StateChangeListener extends StateListener {
        void onCameraStateChanged(State state);

        @Override
        default void onCameraChanged(Controller controller) {
            // This reads the state that dispatchState stored just before calling the listener.
            onCameraStateChanged(getInstance().lastCameraState);
        }
    }

    /** The view that shows where the camera focuses. */
    public interface FocusListener {
    }

    /** What the camera is set to, as last told to the listener. */
    public static final class State {
        public final CameraFacing facing;
        public final FlashMode flashMode;
        public final SceneMode sceneMode;

        public State(CameraFacing facing, FlashMode flashMode, SceneMode sceneMode) {
            this.facing = facing;
            this.flashMode = flashMode;
            this.sceneMode = sceneMode;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof State)) {
                return false;
            }
            State other = (State) o;
            // The enum fields compare by identity.
            return facing == other.facing && flashMode == other.flashMode && sceneMode == other.sceneMode;
        }

        @Override
        public int hashCode() {
            // String.valueOf lets a null flash mode hash as "null". facing and sceneMode must not
            // be null here.
            return (facing.hashCode() * 31 + String.valueOf(flashMode).hashCode()) * 31 + sceneMode.hashCode();
        }
    }

    /** A frame size in pixels. */
    public static final class FocusArea {
        public final int width;
        public final int height;

        public FocusArea(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** One picture being taken; without an output Uri the capture listener names one. */
    public class PictureRequest {
        public final Uri outputUri;

        public PictureRequest(Uri outputUri) {
            this.outputUri = outputUri;
        }
    }

    public final Controller controller = new Controller();
    public StateListener stateListener;
    public FocusListener focusListener;
    public CameraLifecycleListener lifecycleListener;
    public CameraView.CaptureListener captureListener;
    /**
     * Read once at construction; openCamera reads it again before each open.
     */
    public int cameraCount = Camera.getNumberOfCameras();
    /** The state last told to the state listener; null makes the next change be told again. */
    public State lastCameraState;
    /** The preview size of the open camera, as the camera delivers frames; null until known. */
    public FocusArea lastPreviewState;
    /** Degrees the camera's frames turn clockwise to stand upright on the display. */
    public int orientation;
    /** Where the camera draws its preview; set by the preview view. */
    public SurfaceTexture previewTexture;

    /** The camera's preview size, as it delivers frames, or null without an open camera. */
    public synchronized FocusArea getPreviewSize() {
        // Kept until the next open clears it. The size comes from cachedParameters, where
        // openCamera set the largest preview size.
        if (lastPreviewState == null) {
            Camera.Parameters params = controller.getCameraParameters();
            Camera.Size size = params != null ? params.getPreviewSize() : null;
            if (size != null) {
                lastPreviewState = new FocusArea(size.width, size.height);
            }
        }
        return lastPreviewState;
    }

    /** The preview size turned upright on the display, or null without an open camera. */
    public synchronized FocusArea getFocusArea() {
        FocusArea size = getPreviewSize();
        // At 90 or 270 degrees the frame stands sideways, so width and height swap; e.g. 1920x1080
        // at 90 gives 1080x1920.
        if (size == null || orientation % 180 == 0) {
            return size;
        }
        return new FocusArea(size.height, size.width);
    }

    /** Tells the state listener the camera's state, when it differs from what it was last told. */
    public synchronized void dispatchState() {
        // Flash and scene mode are the modes in force, not the ones asked for, so a fallback to
        // OFF or AUTO is what the listener is told.
        State state = new State(controller.facing, controller.currentFlashMode(), controller.getFlashSetting());
        // equals(null) is false, so after lastCameraState is cleared the next call tells the
        // listener again.
        if (!state.equals(lastCameraState)) {
            lastCameraState = state;
            // Copied to a local, so the null check and the call see the same listener.
            StateListener listener = stateListener;
            if (listener != null) {
                listener.onCameraChanged(controller);
            }
        }
    }

    /**
     * Writes the JPEG data of a taken picture to the request's Uri (or the one the capture
     * listener names) on the worker thread, then tells the capture listener on the main thread.
     */
    public void handlePicture(PictureRequest request, byte[] data, Camera camera) {
        // takePicture stops the preview.
        controller.startPreview();
        // Read once here; the field is cleared when the result is told, so each capture needs its
        // own listener set.
        final CameraView.CaptureListener listener = captureListener;
        if (listener == null) {
            // Without a listener the picture data is dropped and nothing is written.
            return;
        }
        ThreadUtils.getWorker().addTask(() -> {
            // A request without a Uri asks the listener for one.
            Uri uri = request.outputUri != null ? request.outputUri : listener.getOutputUri();
            try (OutputStream out = AppContext.getContext().getContentResolver().openOutputStream(uri)) {
                // A null stream from the resolver is handled like any other write failure.
                if (out == null) {
                    throw new IOException("Can't write the picture to " + uri);
                }
                out.write(data);
                ThreadUtils.runOnMainThread(() -> {
                    // Cleared before the listener is told, so the listener may set a new one for
                    // the next picture.
                    captureListener = null;
                    listener.onImageSaved(uri);
                });
            } catch (IOException | RuntimeException e) {
                ThreadUtils.runOnMainThread(() -> {
                    captureListener = null;
                    listener.onError(e);
                });
            }
        });
    }

    /**
     * The settings of the camera (facing, flash, scene mode) and the open camera itself. Lock
     * order: the CameraDevice first, then its controller.
     */
    public final class Controller {
        public CameraFacing facing = CameraFacing.BACK;
        public FlashMode flashMode = FlashMode.OFF;
        /** The scene mode asked for. */
        public SceneMode flashSetting = SceneMode.AUTO;
        /** Parameters of the camera opened last; they stay known after it closes. */
        public Camera.Parameters cachedParameters;

        /**
         * Opens the camera of the current facing if none is open, applies the settings and starts
         * the preview when a preview texture is set; then tells the state listener about changes.
         */
        public synchronized void openCamera(boolean enable) {
            // Read again on each open, because cameraId only looks at ids below this count.
            cameraCount = Camera.getNumberOfCameras();
            // When enable is false or a camera is already open, nothing is opened, but the state
            // is still dispatched.
            if (enable && activeCamera == null && cameraCount > 0) {
                int id = cameraId();
                try {
                    activeCamera = Camera.open(id);
                } catch (RuntimeException e) {
                    Log.e(TAG, "Can't open the camera", e);
                    // After a failed open, activeCamera stays null and no state is dispatched.
                    return;
                }
                cameraOpen = true;
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(id, info);
                // Taken from the display's rotation at open time; a later rotation is picked up
                // only by the next open.
                orientation = displayOrientation(info);
                activeCamera.setDisplayOrientation(orientation);
                // Cleared so the parameters and preview size are read again from the newly opened
                // camera.
                cachedParameters = null;
                lastPreviewState = null;
                Camera.Parameters params = getCameraParameters();
                Camera.Size largest = null;
                // A null list is allowed; the camera then keeps its default preview size.
                List<Camera.Size> sizes = params.getSupportedPreviewSizes();
                if (sizes != null) {
                    for (Camera.Size size : sizes) {
                        // The largest size by pixel count wins; on a tie the first one listed is
                        // kept.
                        if (largest == null || size.width * size.height > largest.width * largest.height) {
                            largest = size;
                        }
                    }
                }
                if (largest != null) {
                    // This is set only on the cached parameters here; applyFlash then hands them
                    // to the camera.
                    params.setPreviewSize(largest.width, largest.height);
                }
                // Runs before startPreview, so the new preview size is on the camera when the
                // preview starts.
                applyFlash();
                startPreview();
            }
            dispatchState();
        }

        public synchronized void closeCamera() {
            Camera camera = activeCamera;
            if (camera != null) {
                // The preview is stopped before the camera is released.
                camera.stopPreview();
                camera.release();
            }
            // Cleared even when no camera was open. cachedParameters stay for the settings
            // getters.
            activeCamera = null;
            cameraOpen = false;
        }

        /** Reopens the camera with the current facing, if one is open. */
        public synchronized void switchCamera() {
            if (activeCamera != null) {
                // Reopens with whatever facing is set now, so callers change facing before calling
                // this.
                closeCamera();
                openCamera(true);
            }
        }

        /** Hands the preview texture to the open camera and starts its preview. */
        public synchronized void startPreview() {
            Camera camera = activeCamera;
            // Without a preview texture nothing starts; it starts on a later call once
            // previewTexture is set.
            if (camera != null && previewTexture != null) {
                try {
                    camera.setPreviewTexture(previewTexture);
                    camera.startPreview();
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "Can't start the preview", e);
                }
            }
        }

        /** The open camera's parameters (kept in cachedParameters), else the cached ones. */
        public synchronized Camera.Parameters getCameraParameters() {
            // Read once per opened camera. Later changes go into this same object and reach the
            // camera through setParameters.
            if (cachedParameters == null && activeCamera != null) {
                cachedParameters = activeCamera.getParameters();
            }
            return cachedParameters;
        }

        /** Applies the flash mode and scene mode that the camera supports to the open camera. */
        public synchronized void applyFlash() {
            Camera.Parameters params = getCameraParameters();
            // With no open camera nothing is set, but the listener still hears the state.
            if (params == null || activeCamera == null) {
                dispatchState();
                return;
            }
            FlashMode flash = currentFlashMode();
            // A null list means the camera offers no flash modes, so flash is left untouched. An
            // unsupported mode has already fallen back to OFF.
            if (params.getSupportedFlashModes() != null) {
                params.setFlashMode(flash.value);
            }
            List<String> scenes = params.getSupportedSceneModes();
            // The scene mode is set only when the camera lists it.
            if (scenes != null && scenes.contains(getFlashSetting().value)) {
                params.setSceneMode(getFlashSetting().value);
            }
            try {
                activeCamera.setParameters(params);
            } catch (RuntimeException e) {
                Log.e(TAG, "Can't set the camera parameters", e);
            }
            dispatchState();
        }

        /** The scene mode in force: the one asked for, unless the known camera lacks it. */
        public synchronized SceneMode getFlashSetting() {
            Camera.Parameters params = cachedParameters;
            // AUTO is returned unchecked. Before any parameters are known, the mode asked for is
            // returned as is.
            if (params != null && flashSetting != SceneMode.AUTO) {
                List<String> scenes = params.getSupportedSceneModes();
                if (scenes == null || !scenes.contains(flashSetting.value)) {
                    return SceneMode.AUTO;
                }
            }
            return flashSetting;
        }

        /** The flash mode in force: the one asked for, unless the known camera lacks it (OFF). */
        public synchronized FlashMode currentFlashMode() {
            // A null flash mode counts as OFF.
            FlashMode mode = flashMode != null ? flashMode : FlashMode.OFF;
            Camera.Parameters params = cachedParameters;
            // OFF is returned without checking it against the supported modes.
            if (params != null && mode != FlashMode.OFF) {
                List<String> modes = params.getSupportedFlashModes();
                if (modes == null || !modes.contains(mode.value)) {
                    return FlashMode.OFF;
                }
            }
            return mode;
        }

        /** Sets the focus (and metering) areas, in -1000..1000, on the open camera and focuses. */
        public static void applyFocusAreas(Controller controller, List<Camera.Area> areas) {
            // Static, so it locks the controller itself.
            synchronized (controller) {
                Camera camera = activeCamera;
                Camera.Parameters params = controller.getCameraParameters();
                if (camera == null || params == null) {
                    return;
                }
                // Focus and metering areas are set only on cameras that accept at least one.
                if (params.getMaxNumFocusAreas() > 0) {
                    params.setFocusAreas(areas);
                }
                if (params.getMaxNumMeteringAreas() > 0) {
                    params.setMeteringAreas(areas);
                }
                try {
                    camera.setParameters(params);
                    // Cancelled first, so any focus in progress starts again with the new areas.
                    camera.cancelAutoFocus();
                    // The result is ignored; focusing runs for its effect on the preview.
                    camera.autoFocus((success, focused) -> { });
                } catch (RuntimeException e) {
                    Log.e(TAG, "Can't focus", e);
                }
            }
        }

        private int cameraId() {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < cameraCount; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == facing.code) {
                    return id;
                }
            }
            // When no camera has that facing, the first camera (id 0) is used.
            return 0;
        }

        private int displayOrientation(Camera.CameraInfo info) {
            WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // A front camera's preview is mirrored, so the angles are summed and then
                // reversed; e.g. sensor 270, display 0: (360 - 270) % 360 = 90.
                return (360 - (info.orientation + degrees) % 360) % 360;
            }
            // Back camera: adding 360 keeps the result non-negative; e.g. sensor 90, display 270:
            // (90 - 270 + 360) % 360 = 180.
            return (info.orientation - degrees + 360) % 360;
        }
    }
}
