package app.render.shader;

import java.io.IOException;

import editor.frame.FrameShaderIds;
import app.render.gl.FragmentShader;
import app.render.gl.GlFilter;
import app.render.gl.VertexShader;

public class FrameOpacityProgram extends GlFilter {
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
        super(new VertexShader(FrameShaderIds.vertex_shader_layer),
                new FragmentShader(FrameShaderIds.fragment_shader_frame_opacity));
    }


    @Override
    public void resetHandles() {
        layerHandle = -1;
        frameHandle = -1;
        opacityHandle = -1;
    }

}
