package app.render.shader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.core.AppContext;
import app.render.gl.GlProgram;
import editor.frame.FrameShaderIds;

/**
 * Draws the frame texture (u_image) through a colour matrix (u_colorMatrix, u_colorOffset), which
 * carries the frame's opacity. Its shaders are the raw resources FrameShaderIds names.
 */
public class FrameOpacityProgram extends GlProgram {
    /**
     * A value of -1 marks a handle as not yet resolved.
     */
    public int layerHandle = -1;

    public int frameHandle = -1;
    public int opacityHandle = -1;

    /**
     * Sixteen floats hold one 4x4 matrix.
     */
    public float[] matrix = new float[16];

    /**
     * Throws IOException if a shader cannot be loaded.
     */
    public FrameOpacityProgram() throws IOException {
        super(readShader(FrameShaderIds.vertex_shader_layer),
                readShader(FrameShaderIds.fragment_shader_frame_opacity));
    }


    public void resetHandles() {
        layerHandle = -1;
        frameHandle = -1;
        opacityHandle = -1;
    }

    /**
     * The text of a shader held as a raw resource.
     */
    private static String readShader(int rawResourceId) throws IOException {
        try (InputStream in = AppContext.getContext().getResources().openRawResource(rawResourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }
}
