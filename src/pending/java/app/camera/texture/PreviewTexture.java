package app.camera.texture;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

import app.camera.preview.TaskHost;
import overlay.surface.c;
import app.gl.texture.h;

/**
 * External OES texture fed by a {@link SurfaceTexture}. On {@link #onFrameAvailable(SurfaceTexture)}
 * it marks a new frame on its {@link RenderCallback} and requests a render of the view.
 */
public class PreviewTexture extends h implements SurfaceTexture.OnFrameAvailableListener {

    public interface RenderCallback {}

    public SurfaceTexture surfaceTexture;

    public RenderCallback callback;

    public int width = 0;
    public int height = 0;

    public PreviewTexture() {
        // Uses an external OES target so the camera's SurfaceTexture can write into it.
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    /**
     * The height of the texture.
     *
     * @return texture height.
     */
    @Override
    public int f() {
        // Preview height set by configure; 0 until a preview size is known.
        return height;
    }

    /**
     * The width of the texture.
     *
     * @return texture width.
     */
    @Override
    public int g() {
        // Preview width set by configure; 0 until a preview size is known.
        return width;
    }

    @Override
    public void i(int handleId) {
        j(
                this.e, this.d,
                this.f, this.g);
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // callback must be set by configure before frames arrive. Locks are taken in this order:
        // this texture, then the host.
        TaskHost renderer = (TaskHost) callback;
        synchronized (renderer) {
            renderer.frameAvailable = true;
            ((c) renderer.view).m();
        }
    }

    /**
     * Set back to initial value.
     */
    @Override
    public void onRelease() {
        super.onRelease();

        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            // Detached first, so frames from the old SurfaceTexture no longer reach the host.
            surfaceTexture.setOnFrameAvailableListener(null);
            this.surfaceTexture = null;
        }
    }

    @Override
    public boolean h() {
        return true;
    }
}
