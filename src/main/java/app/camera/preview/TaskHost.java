/*
 * Holds the shared render state for the camera preview: the matrices, the current preview texture,
 * the operation pipeline and a frame-available flag. configure builds the model and view matrices
 * from the device orientation, creates or reuses a PreviewTexture, hands its SurfaceTexture to the
 * CameraDevice and starts the preview, then builds the operation list once. PreviewTexture sets
 * frameAvailable when a camera frame arrives, and CameraPreview.onDrawGl reads and clears it under
 * this object's lock.
 */
package app.camera.preview;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import ly.img.android.pesdk.backend.model.state.CameraSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.preview.GlCameraDrawOperation;
import ly.img.android.pesdk.backend.operator.preview.GlCameraInputCorrectionOperation;
import ly.img.android.pesdk.backend.operator.preview.GlFilterOperation;

import app.camera.texture.PreviewTexture;
import app.camera.settings.CameraFacing;
import app.editor.core.backend.engine.operator.base.Operation;
import app.operation.OperationHandler;
import app.gesture.task.CameraDevice;
import app.gl.texture.GlTexture;

/**
 * Holds the matrices, preview texture and GL operations used to render the camera preview.
 */
public final class TaskHost implements PreviewTexture.RenderCallback {

    public interface ViewHost {}

    /**
     * The owning view; PreviewTexture and CameraPreview cast it to OverlaySurfaceView and
     * CameraPreview, so it has to be a CameraPreview.
     */
    public final ViewHost view;

    public StateHandler stateHandler;
    public OperationHandler operations;

    /**
     * Current input texture, null until configure runs and again after release; onDrawGl skips the
     * pipeline while it is null.
     */
    public GlTexture target;

    public final float[] modelMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final float[] textureMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];

    /**
     * Set by PreviewTexture.onFrameAvailable, cleared by glSetup and by onDrawGl after each
     * latched frame.
     */
    public volatile boolean frameAvailable = false;

    public float[] clearColor;

    public TaskHost(ViewHost view, StateHandler stateHandler) {
        this.stateHandler = stateHandler;
        CameraSettings settings = stateHandler.getState(CameraSettings.class);
        clearColor = settings.getBackgroundColor();
        this.view = view;
    }

    public void configure(CameraDevice cameraSettings, boolean keepAR, int width, int height) {
        int orientation;
        synchronized (cameraSettings) {
            orientation = cameraSettings.orientation;
        }
        // Turns sensor orientation into the model rotation angle: orientation 90 gives
        // (90+270)%360 = 0, orientation 0 gives 270, and the model is then rotated by -rotation
        // about z.
        int rotation = (orientation + 270) % 360;
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.setIdentityM(modelMatrix, 0);

        Matrix.rotateM(modelMatrix, 0, 180f, 0f, 0f, 1f);
        Matrix.scaleM(modelMatrix, 0, -1, 1, 1);

        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 5f, 0f, 0f, 0f, 0f, 1f, 0f);
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.rotateM(modelMatrix, 0, -rotation, 0f, 0f, 1f);
        // The front camera is mirrored on y only when keepAR is false; refreshPreview passes true,
        // so its calls skip the mirror.
        if (cameraSettings.controller.facing == CameraFacing.FRONT && !keepAR) {
            Matrix.scaleM(modelMatrix, 0, 1, -1, 1);
        }

        cameraSettings.getPreviewSize();
        PreviewTexture tex = (PreviewTexture) target;
        // The existing texture is reused across reconfigurations; a new one is made only when
        // target is null, as after release.
        if (tex == null) {
            tex = new PreviewTexture();
        }
        tex.setParameters(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
        synchronized (tex) {
            tex.getTextureHandle();
            tex.callback = this;
            CameraDevice.FocusArea previewSize = cameraSettings.getPreviewSize();
            if (previewSize != null) {
                tex.width = previewSize.width;
                tex.height = previewSize.height;
                // The SurfaceTexture is created once per PreviewTexture and reports frames to that
                // texture, which forwards them to this host through callback.
                if (tex.surfaceTexture == null) {
                    tex.surfaceTexture = new SurfaceTexture(tex.getTextureHandle());
                    tex.surfaceTexture.setOnFrameAvailableListener(tex);
                }
                tex.setParameters(
                        tex.getMinFilter(), tex.getMagFilter(),
                        tex.getWrapS(), tex.getWrapT());
                SurfaceTexture surfaceTexture = tex.surfaceTexture;
                synchronized (cameraSettings) {
                    cameraSettings.previewTexture = surfaceTexture;
                    cameraSettings.controller.startPreview();
                }
            } else {
                // Without a preview size no surface is attached and the preview is not started,
                // yet the texture is still stored as target below.
                Log.e("Texture", "Camera provides no preview size.");
            }
        }
        target = tex;

        // The pipeline is built only on the first configure, so width and height passed in later
        // calls do not reach the operations.
        if (operations == null) {
            OperationHandler handler = new OperationHandler(stateHandler, width, height);
            operations = handler;
            // Array order is pipeline order: onDrawGl feeds each operation's output into the next,
            // from input correction through filter to draw.
            Class<?>[] glOperations = {
                    GlCameraInputCorrectionOperation.class,
                    GlFilterOperation.class,
                    GlCameraDrawOperation.class
            };
            OperationHandler.OperationList operationList = handler.getOperations();
            operationList.lock.lock();
            operationList.items.clear();
            operationList.lock.unlock();
            for (Class<?> operationClass : glOperations) {
                Operation operation;
                try {
                    operation = (Operation) operationClass.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                operation.bindStateHandler(stateHandler);
                operation.width = width;
                operation.height = height;
                operation.listener = handler;
                stateHandler.observers.dispatch(operation);
                handler.getOperations().touch(operation);
            }
        }
    }

    /**
     * Drops the preview texture so that the next configuration creates a new one.
     */
    public synchronized void release() {
        target = null;
    }

}
