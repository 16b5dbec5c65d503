// Stand-in for the device's GPU (Robolectric has none): a Robolectric shadow of GLES20 that answers
// the limit queries as a device's GL driver does. Registered for every run through
// src/test/resources/robolectric.properties; the rest of GLES20 behaves as Robolectric's own shadow.
package stubs.gl;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGpu extends ShadowGLES20 {

    /** The largest texture and viewport side a common phone GPU reports. */
    public static final int MAX_SIZE = 4096;

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        // Other pnames leave params unwritten here, unlike a real GL driver, which fills them.
        if (pname == GLES20.GL_MAX_TEXTURE_SIZE) {
            params[offset] = MAX_SIZE;
        } else if (pname == GLES20.GL_MAX_VIEWPORT_DIMS) {
            params[offset] = MAX_SIZE;
            params[offset + 1] = MAX_SIZE;
        }
    }
}
