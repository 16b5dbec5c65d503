package app.camera.texture;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

import app.camera.preview.TaskHost;
import ly.img.android.pesdk.backend.overlay.surface.OverlaySurfaceView;
import app.gl.texture.GlTexture;

/**
 * External OES texture fed by a {@link SurfaceTexture}. On {@link #onFrameAvailable(SurfaceTexture)}
 * it marks a new frame on its {@link RenderCallback} and requests a render of the view.
 */
public class PreviewTexture extends GlTexture implements SurfaceTexture.OnFrameAvailableListener {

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
    public int getHeight() {
        // Preview height set by configure; 0 until a preview size is known.
        return height;
    }

    /**
     * The width of the texture.
     *
     * @return texture width.
     */
    @Override
    public int getWidth() {
        // Preview width set by configure; 0 until a preview size is known.
        return width;
    }

    @Override
    public void attachTexture(int handleId) {
        setParameters(
                getMagFilter(), getMinFilter(),
                getWrapS(), getWrapT());
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // callback must be set by configure before frames arrive. Locks are taken in this order:
        // this texture, then the host.
        TaskHost renderer = (TaskHost) callback;
        synchronized (renderer) {
            renderer.frameAvailable = true;
            ((OverlaySurfaceView) renderer.view).render();
        }
    }

    @Override
    public void onFrameUpdated() {
        super.onFrameUpdated();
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
    public boolean isExternalTexture() {
        return true;
    }
}
