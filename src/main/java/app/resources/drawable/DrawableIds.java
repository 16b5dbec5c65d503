/*
 * Collects named int constants, one per drawable name, with nothing else in the class.
 */
package app.resources.drawable;

public final class DrawableIds {
    /**
     * This field is left blank here and assigned in the static block, so unlike the other fields
     * it is not a compile-time constant. Other classes read it at run time, which loads this
     * class, instead of having the value inlined into them.
     */
    public static final int imgly_broken_or_missing_file;
    public static final int imgly_dct_table_lut =                     2131231292;
    public static final int imgly_filter_preview_photo =              2131231297;
    public static final int imgly_headless_processing_icon =          2131231334;
    public static final int imgly_layer_element_color_pipette =       2131231521;
    public static final int imgly_layer_element_color_pipette_mask =  2131231522;
    public static final int imgly_transparent_identity =              2131231748;
    public static final int imgly_transparent_identity_image_bg =     2131231751;
    public static final int notification_action_background =          2131231789;
    public static final int notification_bg =                         2131231790;
    public static final int notification_bg_low =                     2131231791;
    public static final int notification_bg_low_normal =              2131231792;
    public static final int notification_bg_low_pressed =             2131231793;
    public static final int notification_bg_normal =                  2131231794;
    public static final int notification_bg_normal_pressed =          2131231795;
    public static final int notification_icon_background =            2131231796;
    public static final int notification_template_icon_bg =           2131231797;
    public static final int notification_template_icon_low_bg =       2131231798;
    public static final int notification_tile_bg =                    2131231799;
    public static final int notify_panel_notification_icon_bg =       2131231800;

    static {
        // Runs once when the class initializes, and the blank final must be assigned exactly once
        // here or the class won't compile.
        imgly_broken_or_missing_file = 2131231275;
    }
}
