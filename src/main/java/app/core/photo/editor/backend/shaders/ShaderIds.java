/*
 * Integer identifiers for the shared shader sources. Every name here has the same value as the
 * same name in FilterShaderIds. This class lacks the adjust, clarity and sharpness fragment
 * shaders, so code that uses only these generic shaders does not depend on the adjustment set.
 */
package app.core.photo.editor.backend.shaders;

public final class ShaderIds {
    public static final int fragment_shader_crop_mask = 0x7f110003;
    public static final int fragment_shader_debug = 0x7f110004;
    public static final int fragment_shader_default = 0x7f110005;
    public static final int fragment_shader_jpeg = 0x7f110009;
    public static final int fragment_shader_layer = 0x7f11000a;
    public static final int fragment_shader_prepare_png_data = 0x7f11000b;
    public static final int fragment_shader_shift_order_and_convert_to_yuv = 0x7f11000e;
    public static final int fragment_shader_sticker = 0x7f11000f;
    public static final int fragment_shader_tile = 0x7f110010;
    public static final int vertex_shader_default = 0x7f110012;
    public static final int vertex_shader_fragcoord = 0x7f110013;
    public static final int vertex_shader_layer = 0x7f110014;
    public static final int vertex_shader_particle = 0x7f110015;
    public static final int vertex_shader_tile = 0x7f110016;
}
