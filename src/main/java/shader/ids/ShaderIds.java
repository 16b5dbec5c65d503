/*
 * Integer identifiers for shader sources. Names it shares with FrameShaderIds carry equal values.
 * It adds fragment_shader_3d_lut, fragment_shader_duo_tone and fragment_shader_hatch, and lacks
 * fragment_shader_frame_opacity.
 */
package shader.ids;

public final class ShaderIds {
    public static final int fragment_shader_3d_lut;
    public static final int fragment_shader_crop_mask = 2131820547;
    public static final int fragment_shader_debug = 2131820548;
    public static final int fragment_shader_default = 2131820549;
    public static final int fragment_shader_duo_tone;
    public static final int fragment_shader_hatch;
    public static final int fragment_shader_jpeg = 2131820553;
    public static final int fragment_shader_layer = 2131820554;
    public static final int fragment_shader_prepare_png_data = 2131820555;
    public static final int fragment_shader_shift_order_and_convert_to_yuv = 2131820558;
    public static final int fragment_shader_sticker = 2131820559;
    public static final int fragment_shader_tile = 2131820560;
    public static final int vertex_shader_default;
    public static final int vertex_shader_fragcoord = 2131820563;
    public static final int vertex_shader_layer = 2131820564;
    public static final int vertex_shader_particle = 2131820565;
    public static final int vertex_shader_tile = 2131820566;

    static {
        // These four get their values during class initialization rather than inline, so they are
        // not compile-time constants: callers read them from the class at run time and cannot use
        // them as case labels.
        fragment_shader_3d_lut = 2131820544;
        fragment_shader_duo_tone = 2131820550;
        fragment_shader_hatch = 2131820552;
        vertex_shader_default = 2131820562;
    }
}
