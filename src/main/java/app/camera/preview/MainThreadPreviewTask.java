package app.camera.preview;

import ly.img.android.pesdk.utils.ThreadUtils;

import app.sdk.core.camera.CameraPreview;

/**
 * This task is sent from the render thread to the main thread to refresh the camera preview.
 */
public class MainThreadPreviewTask extends ThreadUtils.MainThreadRunnable {

    public final TaskHost renderer;

    public MainThreadPreviewTask(TaskHost renderer) {
        super();
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // The cast requires the host view to be a CameraPreview.
        CameraPreview view = (CameraPreview) renderer.view;
        // refreshPreview is synchronized on the view, so taking the same reentrant monitor here is
        // harmless.
        synchronized (view) {
            view.refreshPreview();
        }
    }

}
