/*
 * Lists named int constants for fragment_shader_ and vertex_shader_ names, sorted by name with
 * values rising in that order. Each is a compile-time constant, so callers embed the number when
 * they are compiled.
 */
package app.obvilix;

public final class ShaderResources {
    public static final int fragment_shader_crop_mask = 2131820547;
    public static final int fragment_shader_debug = 2131820548;
    public static final int fragment_shader_default
        = 2131820549;
    public static final int fragment_shader_jpeg = 2131820553;
    public static final int fragment_shader_layer
        = 2131820554;
    public static final int fragment_shader_prepare_png_data = 2131820555;
    public static final int fragment_shader_rect_color_cut = 2131820556;
    public static final int fragment_shader_shift_order_and_convert_to_yuv = 2131820558;
    public static final int fragment_shader_sticker
        = 2131820559;
    public static final int fragment_shader_tile
        = 2131820560;
    /**
     * The vertex entries start at 2131820562, two above fragment_shader_tile at 2131820560, and
     * all five run consecutively to 2131820566.
     */
    public static final int vertex_shader_default
        = 2131820562;
    public static final int vertex_shader_fragcoord = 2131820563;
    public static final int vertex_shader_layer = 2131820564;
    public static final int vertex_shader_particle
        = 2131820565;
    public static final int vertex_shader_tile
        = 2131820566;
}
