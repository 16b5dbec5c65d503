/*
 * Holds fixed integer identifiers for fragment and vertex shader sources, one public static final
 * int per named shader, with no code. Callers pass these constants wherever a shader is chosen.
 */
package app.core.photo.editor.backend.adjustments;

/**
 * Final class with only static constants, so it is never subclassed. Each value is a plain literal
 * that must match the identifier its user expects.
 */
public final class FilterShaderIds {
    /**
     * Fragment shaders come first, then vertex shaders. The values increase down the list but skip
     * some numbers.
     */
    public static final int fragment_shader_adjust = 0x7f110001;
    public static final int fragment_shader_clarity = 0x7f110002;
    public static final int fragment_shader_crop_mask = 0x7f110003;
    public static final int fragment_shader_debug = 0x7f110004;
    public static final int fragment_shader_default = 0x7f110005;
    public static final int fragment_shader_jpeg = 0x7f110009;
    public static final int fragment_shader_layer = 0x7f11000a;
    public static final int fragment_shader_prepare_png_data = 0x7f11000b;
    public static final int fragment_shader_sharpness = 0x7f11000d;
    public static final int fragment_shader_shift_order_and_convert_to_yuv = 0x7f11000e;
    public static final int fragment_shader_sticker = 0x7f11000f;
    public static final int fragment_shader_tile = 0x7f110010;
    public static final int vertex_shader_default = 0x7f110012;
    public static final int vertex_shader_fragcoord = 0x7f110013;
    public static final int vertex_shader_layer = 0x7f110014;
    public static final int vertex_shader_particle = 0x7f110015;
    public static final int vertex_shader_tile = 0x7f110016;
}
