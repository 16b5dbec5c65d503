package app.gesture.task;

import ly.img.android.acs.CameraView;

/**
 * Starts the camera of a camera view; the camera screen posts it to the view on resume.
 */
public class CameraViewStarter implements Runnable {

    public final CameraView cameraView;

    /**
     * The view is fixed at construction; every run starts that same view's camera.
     */
    public CameraViewStarter(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void run() {
        cameraView.startCamera(true);
    }
}
