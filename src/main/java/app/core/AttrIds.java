/*
 * Declares one public int constant per attribute resource name and holds no logic. Each field is a
 * compile-time constant, so Java copies its value into any class that reads it, and those classes
 * must be recompiled after a value here changes.
 */
package app.core;

/**
 * Resource attribute ids.
 */
@SuppressWarnings("WeakerAccess")
public final class AttrIds {
    /**
     * Names run in alphabetical order, and the values rise in that same order with gaps between
     * neighbours. For example, fontWeight is 2130969153 and the next field,
     * imgly_background_color, is 2130969191.
     */
    public static final int alpha = 2130968825;
    public static final int coordinatorLayoutStyle = 2130969014;
    public static final int font = 2130969143;
    public static final int fontProviderAuthority = 2130969145;
    public static final int fontProviderCerts = 2130969146;
    public static final int fontProviderFetchStrategy = 2130969147;
    public static final int fontProviderFetchTimeout = 2130969148;
    public static final int fontProviderPackage = 2130969149;
    public static final int fontProviderQuery = 2130969150;
    public static final int fontStyle = 2130969151;
    public static final int fontVariationSettings = 2130969152;
    public static final int fontWeight = 2130969153;
    public static final int imgly_background_color = 2130969191;
    public static final int imgly_editor_bounding_snap_indicator_color = 2130969204;
    public static final int imgly_editor_position_snap_indicator_color = 2130969205;
    public static final int imgly_editor_rotation_snap_indicator_color = 2130969206;
    public static final int imgly_sprite_handle_line_color = 2130969226;
    public static final int imgly_sprite_handle_thumb_color = 2130969227;
    public static final int imgly_transform_background_color = 2130969235;
    public static final int keylines = 2130969267;
    public static final int layout_anchor = 2130969272;
    public static final int layout_anchorGravity = 2130969273;
    public static final int layout_behavior = 2130969274;
    public static final int layout_dodgeInsetEdges = 2130969318;
    public static final int layout_insetEdge = 2130969327;
    public static final int layout_keyline = 2130969328;
    public static final int statusBarBackground = 2130969501;
    public static final int ttcIndex = 2130969629;
}
