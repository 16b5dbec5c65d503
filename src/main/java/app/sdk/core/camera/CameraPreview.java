/*
 * Shows the camera preview and drives its GL rendering through a TaskHost. refreshPreview waits
 * until layout gives the view a size, then queues TaskHost.configure and the camera-state
 * notifications as a view event. glSetup posts MainThreadPreviewTask, which calls refreshPreview
 * on the main thread. Each onDrawGl latches any new camera frame, recomputes the MVP matrix and
 * runs the texture through the operation list, all under the TaskHost lock.
 */
package app.sdk.core.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.Iterator;

import app.camera.preview.MainThreadPreviewTask;
import app.camera.preview.TaskHost;
import app.camera.texture.PreviewTexture;
import ly.img.android.acs.CameraView;
import ly.img.android.pesdk.backend.model.state.CameraState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.preview.GlScreenOperation;
import ly.img.android.pesdk.utils.ThreadUtils;
import app.editor.core.backend.engine.operator.base.Operation;
import ly.img.android.pesdk.backend.overlay.surface.OverlaySurfaceView;
import app.gesture.task.CameraDevice;
import app.gl.texture.GlTexture;

public class CameraPreview extends OverlaySurfaceView implements CameraView.CameraPreview, TaskHost.ViewHost {

    /**
     * configure reads orientation, facing and preview size from this device and hands it the
     * SurfaceTexture.
     */
    public final CameraDevice renderSettings = CameraDevice.getInstance();

    /**
     * Zero until onSizeChanged; refreshPreview treats width 0 as not laid out yet.
     */
    public int width = 0;
    public int height = 0;

    public final TaskHost renderer;

    public CameraPreview(final Context context) {
        super(context, null, 0);
        StateHandler stateHandler;
        try {
            stateHandler = StateHandler.findInContext(getContext());
        } catch (StateHandler.StateHandlerNotFoundException e) {
            throw new RuntimeException(e);
        }
        renderer = new TaskHost(this, stateHandler);
    }

    @Override
    public void stop() {
        TaskHost renderer = this.renderer;
        // Queued like configure, so the release runs in order with a configure already queued by
        // refreshPreview.
        queueEvent(renderer::release);
    }

    @Override
    public void start() {
        refreshPreview();
    }

    @Override
    public boolean glSetup() {
        TaskHost renderer = this.renderer;
        float[] clearColor = renderer.clearColor;
        GLES20.glClearColor(
                clearColor[0],
                clearColor[1],
                clearColor[2],
                clearColor[3]);

        synchronized (renderer) {
            renderer.frameAvailable = false;
        }

        // The task calls refreshPreview on the main thread while holding this view's lock, the
        // same monitor refreshPreview itself takes.
        ThreadUtils.runOnMainThread(new MainThreadPreviewTask(renderer));
        return true;
    }

    @Override
    public void onDrawGl() {
        TaskHost renderer = this.renderer;
        synchronized (renderer) {
            GlTexture input = renderer.target;
            // updateTexImage latches the newest camera frame into the external texture, and
            // getTransformMatrix then fills textureMatrix for it; both run only when a frame was
            // flagged.
            if (renderer.frameAvailable && input instanceof PreviewTexture) {
                PreviewTexture source = (PreviewTexture) renderer.target;
                SurfaceTexture sink = source.surfaceTexture;
                if (sink != null) {
                    sink.updateTexImage();
                    source.onFrameUpdated();
                }
                final float[] mat = renderer.textureMatrix;
                sink = source.surfaceTexture;
                if (sink != null) {
                    sink.getTransformMatrix(mat);
                }
                // All work is done
                renderer.frameAvailable = false;
            }
            GLES20.glClearColor(
                    renderer.clearColor[0],
                    renderer.clearColor[1],
                    renderer.clearColor[2],
                    renderer.clearColor[3]);

            final float[] viewModel = new float[16];
            Matrix.multiplyMM(viewModel, 0, renderer.viewMatrix, 0, renderer.modelMatrix, 0);
            // mvp = projection × view × model, recomputed every frame, so matrices changed by
            // configure take effect on the next draw.
            Matrix.multiplyMM(renderer.mvpMatrix, 0, renderer.projectionMatrix, 0, viewModel, 0);

            // Before the first configure there is no pipeline or texture, so this is skipped;
            // otherwise each operation takes the previous output, with GlScreenOperation drawn via
            // render(input, true) instead of process.
            if (renderer.operations != null && input != null) {
                Iterator<Operation> iterator = renderer.operations.getOperations().iterator();
                while (iterator.hasNext()) {
                    Operation operation = iterator.next();
                    if (operation instanceof GlScreenOperation) {
                        input = ((GlScreenOperation) operation).render(input, true);
                    } else {
                        input = operation.process(input);
                    }
                }
            }
            if (renderer.view != null) {
                ((CameraPreview) renderer.view).postInvalidate();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size is stored before super so that a pending refreshPreview retry sees a nonzero
        // width.
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public final synchronized void refreshPreview() {
        // With a size known, configure, the camera-state dispatch and the ready notification run
        // as one queued event, in that order.
        if (width != 0) {
            queueEvent(() -> {
                renderer.configure(renderSettings, true, width, height);
                renderSettings.dispatchState();
                renderer.stateHandler.getState(CameraState.class).notifyCameraReady();
            });
        }
        // keep retrying after layout until the view has a size
        post(() -> {
            requestLayout();
            if (width == 0) {
                refreshPreview();
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
        super.onSurfaceTextureAvailable(surface, w, h);
    }

}
