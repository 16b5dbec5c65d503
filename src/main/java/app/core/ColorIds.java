/*
 * Lists int constants for color resources and has no behavior. Being compile-time constants, these
 * values are inlined into every class that reads them, and the fields follow name order with
 * rising values.
 */
package app.core;

/**
 * Resource color ids.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class ColorIds {
    // The seven imgly_ names also appear in AttrIds but hold different numbers there, so the two
    // classes cannot be swapped for one another.
    public static final int imgly_background_color = 2131099800;
    public static final int imgly_editor_bounding_snap_indicator_color = 2131099816;
    public static final int imgly_editor_position_snap_indicator_color = 2131099817;
    public static final int imgly_editor_rotation_snap_indicator_color = 2131099818;
    public static final int imgly_sprite_handle_line_color = 2131099839;
    public static final int imgly_sprite_handle_thumb_color = 2131099840;
    public static final int imgly_transform_background_color = 2131099849;
    public static final int notification_action_color_filter = 2131099945;
    public static final int notification_icon_bg_color = 2131099946;
    public static final int ripple_material_light = 2131099967;
    public static final int secondary_text_default_material_light = 2131099970;
}
