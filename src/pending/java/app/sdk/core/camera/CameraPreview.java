package app.sdk.core.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.SurfaceHolder;

import java.util.Iterator;

import app.camera.preview.MainThreadPreviewTask;
import app.camera.preview.TaskHost;
import app.camera.texture.PreviewTexture;
import ly.img.android.acs.CameraView;
import ly.img.android.pesdk.backend.model.state.CameraState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.preview.GlScreenOperation;
import ly.img.android.pesdk.utils.ThreadUtils;
import app.operation.b;
import overlay.surface.c;
import app.gesture.task.i;
import app.gl.texture.h;

/**
 * Preview view that renders the camera frame through the TaskHost's GL operation chain and
 * refreshes itself when the layout size becomes known.
 */
public class CameraPreview extends c implements CameraView.c, TaskHost.ViewHost {

    public final i renderSettings = i.b();

    public int width = 0;
    public int height = 0;

    public final TaskHost renderer;

    public CameraPreview(final Context context) {
        super(context, null);
        StateHandler stateHandler;
        try {
            // Without a StateHandler on the context, construction fails with an unchecked
            // exception.
            stateHandler = StateHandler.findInContext(getContext());
        } catch (StateHandler.StateHandlerNotFoundException e) {
            throw new RuntimeException(e);
        }
        renderer = new TaskHost(this, stateHandler);
    }

    @Override
    public void a() {
        TaskHost renderer = this.renderer;
        // Drops the renderer's preview texture, so the next configure call builds a new
        // PreviewTexture.
        j(renderer::release);
    }

    @Override
    public void b() {
        refreshPreview();
    }

    @Override
    public boolean e() {
        TaskHost renderer = this.renderer;
        float[] clearColor = renderer.clearColor;
        GLES20.glClearColor(
                clearColor[0],
                clearColor[1],
                clearColor[2],
                clearColor[3]);

        // Cleared under the renderer lock, the same monitor onFrameAvailable uses to set it.
        synchronized (renderer) {
            renderer.frameAvailable = false;
        }

        ThreadUtils.runOnMainThread(new MainThreadPreviewTask(renderer));
        return true;
    }

    @Override
    public void i() {
        TaskHost renderer = this.renderer;
        synchronized (renderer) {
            h input = renderer.target;
            // A frame is latched only when onFrameAvailable flagged one and the target is a
            // PreviewTexture.
            if (renderer.frameAvailable && input instanceof PreviewTexture) {
                PreviewTexture source = (PreviewTexture) renderer.target;
                SurfaceTexture sink = source.surfaceTexture;
                if (sink != null) {
                    sink.updateTexImage();
                    source.l();
                }
                // The transform matrix is read after updateTexImage so it matches the frame just
                // latched.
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

            // Builds mvp = projection * view * model; swapping the two steps changes the
            // transform.
            Matrix.multiplyMM(renderer.mvpMatrix, 0, renderer.viewMatrix, 0, renderer.modelMatrix, 0);
            Matrix.multiplyMM(renderer.mvpMatrix, 0, renderer.projectionMatrix, 0, renderer.mvpMatrix, 0);

            // Each operation takes the previous output as its input, so list order is pipeline
            // order.
            if (renderer.operations != null && input != null) {
                Iterator<b> iterator = renderer.operations.a.iterator();
                while (iterator.hasNext()) {
                    b operation = iterator.next();
                    if (operation instanceof GlScreenOperation) {
                        input = ((GlScreenOperation) operation).g(input, true);
                    } else {
                        input = operation.e(input);
                    }
                }
            }
            if (renderer.view != null) {
                ((CameraPreview) renderer.view).k(true);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Size is stored before super so a refreshPreview triggered from here sees a nonzero
        // width.
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public final synchronized void refreshPreview() {
        // Only width is checked; configure is skipped while it is still 0.
        if (width != 0) {
            j(() -> {
                renderer.configure(renderSettings, true, width, height);
                renderSettings.h();
                getStateHandler().getState(CameraState.class).notifyCameraReady();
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
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

}
