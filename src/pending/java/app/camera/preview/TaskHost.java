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
import app.operation.b;
import app.operation.c;
import app.gesture.task.i;
import app.gl.texture.h;

/**
 * Holds the matrices, preview texture and GL operations used to render the camera preview.
 */
public final class TaskHost implements PreviewTexture.RenderCallback {

    public interface ViewHost {}

    public final ViewHost view;

    public StateHandler stateHandler;
    public c operations;

    public h target;

    public final float[] modelMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final float[] textureMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];

    /**
     * Set by PreviewTexture.onFrameAvailable and cleared once the frame is latched; both writes
     * hold this object's lock.
     */
    public volatile boolean frameAvailable = false;

    public float[] clearColor;

    public TaskHost(ViewHost view, StateHandler stateHandler) {
        this.stateHandler = stateHandler;
        CameraSettings settings = stateHandler.getState(CameraSettings.class);
        // Four components in RGBA order, as glClearColor reads them.
        clearColor = settings.getBackgroundColor();
        this.view = view;
    }

    public void configure(i cameraSettings, boolean keepAR, int width, int height) {
        int orientation;
        synchronized (cameraSettings) {
            orientation = cameraSettings.e;
        }
        // Example: orientation 90 gives 0, 0 gives 270, 270 gives 180.
        int rotation = (orientation + 270) % 360;
        Matrix.setIdentityM(textureMatrix, 0);
        Matrix.setIdentityM(modelMatrix, 0);

        Matrix.rotateM(modelMatrix, 0, 180f, 0f, 0f, 1f);
        Matrix.scaleM(modelMatrix, 0, -1, 1, 1);

        // Eye at z = 5 looking at the origin with +Y up.
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 5f, 0f, 0f, 0f, 0f, 1f, 0f);
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.rotateM(modelMatrix, 0, -rotation, 0f, 0f, 1f);
        // Mirrors only for the front camera when keepAR is false; refreshPreview always passes
        // true.
        if (cameraSettings.a.c == CameraFacing.FRONT && !keepAR) {
            Matrix.scaleM(modelMatrix, 0, 1, -1, 1);
        }

        cameraSettings.c();
        // The target must be a PreviewTexture or null, or this cast fails.
        PreviewTexture tex = (PreviewTexture) target;
        if (tex == null) {
            tex = new PreviewTexture();
        }
        tex.j(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE);
        synchronized (tex) {
            tex.c();
            tex.callback = this;
            i.e previewSize = cameraSettings.c();
            if (previewSize != null) {
                tex.width = previewSize.c;
                tex.height = previewSize.d;
                // The SurfaceTexture is created once per texture, with the texture as its frame
                // listener.
                if (tex.surfaceTexture == null) {
                    tex.surfaceTexture = new SurfaceTexture(tex.e());
                    tex.surfaceTexture.setOnFrameAvailableListener(tex);
                }
                tex.j(
                        tex.d, tex.e,
                        tex.f, tex.g);
                SurfaceTexture surfaceTexture = tex.surfaceTexture;
                synchronized (cameraSettings) {
                    cameraSettings.c = surfaceTexture;
                    cameraSettings.a.o();
                }
            } else {
                // Without a preview size, the texture is still stored as target but has no
                // SurfaceTexture.
                Log.e("Texture", "Camera provides no preview size.");
            }
        }
        target = tex;

        // The chain is built only once, so later calls keep the first width and height.
        if (operations == null) {
            c handler = new c(stateHandler, width, height);
            operations = handler;
            // Pipeline order is input correction, then filter, then draw to screen.
            Class<?>[] glOperations = {
                    GlCameraInputCorrectionOperation.class,
                    GlFilterOperation.class,
                    GlCameraDrawOperation.class
            };
            p.a.a.a.e.b operationList = handler.a;
            operationList.a.lock();
            operationList.b.clear();
            operationList.a.unlock();
            for (Class<?> operationClass : glOperations) {
                b operation;
                try {
                    // Each class needs an accessible no-argument constructor; failures are
                    // rethrown unchecked.
                    operation = (b) operationClass.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                operation.bindStateHandler(handler.b);
                operation.a = handler.c;
                operation.b = handler.d;
                operation.h = handler;
                handler.b.d.b(operation);
                handler.a.b(operation);
            }
        }
    }

    /**
     * Drops the preview texture so that the next configuration creates a new one.
     */
    public synchronized void release() {
        // Synchronized on this host, the same monitor the render pass holds while reading target.
        target = null;
    }

}
