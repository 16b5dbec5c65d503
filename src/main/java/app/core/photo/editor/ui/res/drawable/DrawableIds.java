/*
 * Integer identifiers for drawable resources, one public static final int each. The class holds
 * two groups. The notification entries are written in hex and run in steps of one. The imgly
 * entries are written as decimal literals. Both notations give ordinary int values, so the
 * identifiers can be compared directly. Because each name maps to one fixed number, a renamed or
 * added drawable needs its value set here to match whatever resolves these identifiers. The class
 * has no code and no mutable state.
 */
package app.core.photo.editor.ui.res.drawable;

public final class DrawableIds {
    /**
     * Twelve consecutive values, from notification_action_background through
     * notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 0x7f08042d;
    public static final int notification_bg = 0x7f08042e;
    public static final int notification_bg_low = 0x7f08042f;
    public static final int notification_bg_low_normal = 0x7f080430;
    public static final int notification_bg_low_pressed = 0x7f080431;
    public static final int notification_bg_normal = 0x7f080432;
    public static final int notification_bg_normal_pressed = 0x7f080433;
    public static final int notification_icon_background = 0x7f080434;
    public static final int notification_template_icon_bg = 0x7f080435;
    public static final int notification_template_icon_low_bg = 0x7f080436;
    public static final int notification_tile_bg = 0x7f080437;
    public static final int notify_panel_notification_icon_bg = 0x7f080438;
    /**
     * Decimal from here on. Converted to hex, the values share the notification group's high bits.
     */
    public static final int imgly_broken_or_missing_file = 2131231275;
    public static final int imgly_dct_table_lut = 2131231292;
    public static final int imgly_filter_preview_photo = 2131231297;
    public static final int imgly_headless_processing_icon = 2131231334;
    /**
     * The pipette and its mask are adjacent values.
     */
    public static final int imgly_layer_element_color_pipette = 2131231521;
    public static final int imgly_layer_element_color_pipette_mask = 2131231522;
    /**
     * The sticker shape values run without gaps from arrow_02 through spray_04, twenty in all.
     */
    public static final int imgly_sticker_shapes_arrow_02 = 2131231665;
    public static final int imgly_sticker_shapes_arrow_03 = 2131231666;
    public static final int imgly_sticker_shapes_badge_01 = 2131231667;
    public static final int imgly_sticker_shapes_badge_04 = 2131231668;
    public static final int imgly_sticker_shapes_badge_06 = 2131231669;
    public static final int imgly_sticker_shapes_badge_08 = 2131231670;
    public static final int imgly_sticker_shapes_badge_11 = 2131231671;
    public static final int imgly_sticker_shapes_badge_12 = 2131231672;
    public static final int imgly_sticker_shapes_badge_13 = 2131231673;
    public static final int imgly_sticker_shapes_badge_15 = 2131231674;
    public static final int imgly_sticker_shapes_badge_18 = 2131231675;
    public static final int imgly_sticker_shapes_badge_19 = 2131231676;
    public static final int imgly_sticker_shapes_badge_20 = 2131231677;
    public static final int imgly_sticker_shapes_badge_28 = 2131231678;
    public static final int imgly_sticker_shapes_badge_32 = 2131231679;
    public static final int imgly_sticker_shapes_badge_35 = 2131231680;
    public static final int imgly_sticker_shapes_badge_36 = 2131231681;
    public static final int imgly_sticker_shapes_spray_01 = 2131231682;
    public static final int imgly_sticker_shapes_spray_03 = 2131231683;
    public static final int imgly_sticker_shapes_spray_04 = 2131231684;
    /**
     * These two values are not adjacent: the image_bg entry is three higher.
     */
    public static final int imgly_transparent_identity = 2131231748;
    public static final int imgly_transparent_identity_image_bg = 2131231751;
}
