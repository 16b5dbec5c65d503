/*
 * Lists int constants for shader resources and contains no logic. The values are compile-time
 * constants, so referencing classes inline them.
 */
package app.core;

/**
 * Resource shader ids.
 */
@SuppressWarnings("WeakerAccess")
public final class ShaderIds {
    /**
     * The nine fragment_shader_ fields come first, followed by the five vertex_shader_ fields, and
     * values rise through both groups with gaps.
     */
    public static final int fragment_shader_crop_mask = 2131820547;
    public static final int fragment_shader_debug = 2131820548;
    public static final int fragment_shader_default = 2131820549;
    public static final int fragment_shader_jpeg = 2131820553;
    public static final int fragment_shader_layer = 2131820554;
    public static final int fragment_shader_prepare_png_data = 2131820555;
    public static final int fragment_shader_shift_order_and_convert_to_yuv = 2131820558;
    public static final int fragment_shader_sticker = 2131820559;
    public static final int fragment_shader_tile = 2131820560;
    public static final int vertex_shader_default = 2131820562;
    public static final int vertex_shader_fragcoord = 2131820563;
    public static final int vertex_shader_layer = 2131820564;
    public static final int vertex_shader_particle = 2131820565;
    public static final int vertex_shader_tile = 2131820566;
}
