package ly.img.android.acs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import tr.com.drarenor.valdefen.R;
import overlay.surface.StateRelativeLayout;
import app.gesture.task.CameraDevice;
import app.gesture.touch.DeviceOrientationSensor;
import app.camera.settings.CameraFacing;
import app.camera.settings.FlashMode;
import app.camera.settings.SceneMode;
import app.core.AppContext;

/**
 * A custom view that controls and previews the camera.
 */
public class CameraView extends StateRelativeLayout implements CameraDevice.StateListener, DeviceOrientationSensor.OrientationListener {

    public interface CameraPreview {
        void start();

        void stop();
    }

    public interface CaptureListener {

        Uri getOutputUri();

        void onError(Exception e);

        void onImageSaved(Uri outputUri);
    }

    public CameraPreview preview;
    public View previewView;

    /**
     * Resource ids of the header and footer views, used to center the preview between them
     */
    public int headerId, footerId;

    public static final Paint maskPaint = new Paint();
    public static final Paint borderPaint = new Paint();
    public static final Rect tempRect = new Rect();
    public final CameraDevice cameraManager;
    public AssetConfig assetConfig;

    static {
        // Alpha 0xCC is about 80% opaque black.
        maskPaint.setColor(0xCC000000);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAntiAlias(true);

        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp in pixels, e.g. 6 px at density 3. These paints are static, so all
        // instances share them.
        borderPaint.setStrokeWidth(2f * AppContext.getResources().getDisplayMetrics().density);
        borderPaint.setAntiAlias(true);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.CameraView,
                0, 0);
        // The value is -1 when the attribute is missing. findViewById(-1) finds nothing, so that
        // header or footer counts as 0 px high.
        headerId = typedArray.getResourceId(R.styleable.CameraView_header, -1);
        footerId = typedArray.getResourceId(R.styleable.CameraView_footer, -1);
        cameraManager = CameraDevice.getInstance();
        // This replaces the camera device's current state listener. A later
        // setOnStateChangeListener replaces this view, and onCameraChanged then no longer
        // invalidates it.
        cameraManager.stateListener = this;
        // ViewGroups skip their own drawing by default. Clearing the flag lets this view draw
        // itself.
        setWillNotDraw(false);
    }

    @Override
    public void onStateHandlerAttached(StateHandler stateHandler) {
        assetConfig = stateHandler.getState(AssetConfig.class);
    }

    @Override
    public void onStateHandlerDetached(StateHandler stateHandler) {
        assetConfig = null;
    }

    /**
     * Returns the current {@link CameraFacing} settings of this {@link CameraView}
     */
    public CameraFacing getCameraFacing() {
        return cameraManager.controller.facing;
    }

    /**
     * Sets the {@link CameraFacing} (front or back) for this {@link CameraView}.
     *
     * @param facing the next direction camera will be facing
     * @return the current {@link CameraFacing} after the switch
     */
    public CameraFacing setCameraFacing(CameraFacing facing) {
        // The camera is opened with its stored state cleared, switched, then closed again. A
        // preview must be set first, because startCamera calls preview.start().
        startCamera(true);
        CameraFacing currentFacing;
        synchronized (cameraManager) {
            // with a single camera only the back camera is available
            if (cameraManager.cameraCount <= 1) {
                currentFacing = CameraFacing.BACK;
            } else {
                CameraDevice.Controller controller = cameraManager.controller;
                // Locks are taken as cameraManager, then controller. Keep this order elsewhere so
                // two threads cannot wait on each other.
                synchronized (controller) {
                    if (controller.facing != facing) {
                        // Cached parameters belong to the previous camera, so they are dropped
                        // before switching.
                        controller.cachedParameters = null;
                        controller.facing = facing;
                        controller.switchCamera();
                    }
                }
                currentFacing = cameraManager.controller.facing;
            }
        }
        stopCamera();
        return currentFacing;
    }

    /**
     * Returns the current {@link FlashMode} of this {@link CameraView}.
     *
     * @return the flash mode
     */
    public FlashMode getFlashMode() {
        FlashMode flashMode;
        synchronized (cameraManager) {
            flashMode = cameraManager.controller.flashMode;
        }
        return flashMode;
    }

    public SceneMode setFlashMode(SceneMode mode) {
        FlashMode off = FlashMode.OFF;
        SceneMode flashSetting;
        synchronized (cameraManager) {
            cameraManager.controller.flashSetting = mode;
            // Every setting except AUTO resets the current flash mode to OFF before the flash is
            // applied. The returned setting is read back from the controller.
            if (cameraManager.controller.flashMode != off && mode != SceneMode.AUTO) {
                cameraManager.controller.flashMode = off;
            }
            cameraManager.controller.applyFlash();
            flashSetting = cameraManager.controller.getFlashSetting();
        }
        return flashSetting;
    }

    /**
     * Returns the {@link CameraPreview} for this {@link CameraView}. This interface
     * starts and stops the preview when needed.
     *
     * @return the camera preview
     * @see CameraPreview
     */
    public CameraPreview getPreview() {
        return preview;
    }

    /**
     * Starts the camera preview and connects to the camera
     *
     * @param enableCamera passed on to the camera controller; when true the stored camera
     *                     state is cleared first.
     */
    public synchronized void startCamera(boolean enableCamera) {
        preview.start();
        // The view's own lock is held first, then cameraManager's.
        synchronized (cameraManager) {
            if (enableCamera) {
                cameraManager.lastCameraState = null;
            }
            cameraManager.controller.openCamera(enableCamera);
        }
    }

    /**
     * Closes the connection to the camera and stops the preview
     */
    public synchronized void stopCamera() {
        // The preview is stopped before the camera is closed, and the stored preview state is
        // discarded.
        preview.stop();
        synchronized (cameraManager) {
            cameraManager.lastPreviewState = null;
            cameraManager.controller.closeCamera();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout editor has no orientation sensor. Registering here pairs with removal in
        // onDetachedFromWindow.
        if (!isInEditMode()) {
            DeviceOrientationSensor.getInstance().addListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) {
            DeviceOrientationSensor.getInstance().removeListener(this);
        }
    }

    /**
     * Registers a callback to be invoked when the camera state changes.
     *
     * @param callback the callback that will be invoked on camera state change.
     */
    public void setOnStateChangeListener(CameraDevice.StateListener callback) {
        cameraManager.stateListener = callback;
    }

    /**
     * Sets the {@link CameraPreview} of this view.
     *
     * @param newPreview the preview view
     * @see CameraPreview
     */
    public void setPreview(CameraPreview newPreview) {
        // The preview is added as a child view, so it must be a View.
        if (!(newPreview instanceof View)) {
            throw new IllegalArgumentException("Preview must be a View");
        }
        if (preview != null) {
            if (preview instanceof View) {
                removeView((View) preview);
            }
            preview = null;
        }
        // The new preview is added after layout, so getWidth and getHeight are real sizes. The old
        // preview is removed at once.
        post(new Runnable() {
            @Override
            public void run() {
                CameraDevice.FocusArea focusArea = cameraManager.getFocusArea();

                RectF targetRect = focusArea == null ?
                        MultiRect.obtainFromInts(0, 0, getWidth(), getHeight()) :
                        MultiRect.obtainSized(
                                focusArea.width, focusArea.height, getWidth(), getHeight());

                // Index 0 puts the preview below all other children.
                addView(previewView = (View) newPreview, 0, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                // move preview view by half of the difference of header and footer height
                View rootView = getRootView();
                View headerView = rootView.findViewById(headerId);
                View footerView = rootView.findViewById(footerId);
                int headerHeight = headerView != null ? headerView.getHeight() : 0;
                int footerHeight = footerView != null ? footerView.getHeight() : 0;
                // Example: header 120 px and footer 40 px give a shift of 40 px down. A taller
                // footer shifts the preview up.
                final float HALF_DIFF = (headerHeight - footerHeight) / 2f;

                // move only if there is no empty space
                if (targetRect.top + HALF_DIFF >= 0) {
                    previewView.setTranslationY(HALF_DIFF);
                }
            }
        });
        // Assigned right away, before the view is added, so startCamera works before the posted
        // runnable runs. previewView is set only inside that runnable.
        preview = newPreview;
    }

    @Override
    public void onCameraChanged(CameraDevice.Controller cameraController) {
        invalidate();
    }

    @Override
    public void onDeviceOrientation(DeviceOrientationSensor.Orientation orientation) {
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so anything drawn afterwards lies on top of the preview.
        super.dispatchDraw(canvas);

        if (assetConfig == null) {
            return;
        }

        if (DeviceOrientationSensor.currentOrientation != DeviceOrientationSensor.Orientation.PORTRAIT
                && DeviceOrientationSensor.currentOrientation != DeviceOrientationSensor.Orientation.REVERSED_PORTRAIT) {

        }
    }
}
