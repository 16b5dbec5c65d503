/*
 * Declares a fixed table of public int constants naming drawables for an overlay feature: six
 * overlay images, each with a thumbnail, plus shared button, icon, slider, list, item-overlay,
 * transparency and notification ids. There are no methods or state, so nothing depends on call
 * order. Every name it shares with the frame table holds the same number there. Some entries
 * appear only here: two blend-mode backgrounds, the overlay none icon, the shuffle light and
 * selected overlay dark triplets, and the overlay images themselves.
 */
package app.ui.drawables.overlay;

/**
 * Drawable resource identifiers.
 */
public final class OverlayDrawables {

    /**
     * Each thumbnail's id is its overlay image's id plus one. Golden is 2131231589 and its thumb
     * 2131231590; vintage is 2131231599 and its thumb 2131231600. The six image ids are declared
     * at the end of the class.
     */
    public static final int imgly_overlay_golden_thumb = 2131231590;
    public static final int imgly_overlay_lightleak1_thumb = 2131231592;
    public static final int imgly_overlay_mosaic_thumb = 2131231594;
    public static final int imgly_overlay_paper_thumb = 2131231596;
    public static final int imgly_overlay_rain_thumb = 2131231598;
    public static final int imgly_overlay_vintage_thumb = 2131231600;

    /**
     * The two blend-mode background ids, 2131231273 and 2131231274, have no counterpart in the
     * frame table. They are the lowest numbers in this class.
     */
    public static final int imgly_blend_mode_background_bottom = 2131231273;
    public static final int imgly_blend_mode_background_top = 2131231274;
    /**
     * From here on, names shared with the frame table carry identical values. For example,
     * imgly_button is 2131231276 in both, so code may compare an id taken from one class with one
     * taken from the other. All fields are compile-time constants, so Java copies their values
     * into reading classes, which pick up a changed number only after recompiling.
     */
    public static final int imgly_broken_or_missing_file = 2131231275;
    public static final int imgly_button = 2131231276;
    public static final int imgly_button_click_overlay = 2131231277;
    public static final int imgly_button_disabled = 2131231278;
    public static final int imgly_button_normal = 2131231279;
    public static final int imgly_button_pressed = 2131231280;
    public static final int imgly_dialog_background = 2131231296;
    public static final int imgly_icon_add = 2131231335;
    public static final int imgly_icon_back = 2131231336;
    public static final int imgly_icon_backward = 2131231337;
    public static final int imgly_icon_cancel = 2131231342;
    public static final int imgly_icon_download = 2131231350;
    public static final int imgly_icon_forward = 2131231353;
    public static final int imgly_icon_photoroll = 2131231453;
    public static final int imgly_icon_tool_adjust = 2131231493;
    public static final int imgly_icon_tool_brush = 2131231494;
    public static final int imgly_icon_tool_filters = 2131231495;
    public static final int imgly_icon_tool_focus = 2131231496;
    public static final int imgly_icon_tool_frame = 2131231497;
    public static final int imgly_icon_tool_overlay = 2131231498;
    public static final int imgly_icon_tool_sticker = 2131231499;
    public static final int imgly_icon_tool_text = 2131231500;
    public static final int imgly_icon_tool_text_design = 2131231501;
    public static final int imgly_icon_tool_transform = 2131231502;
    public static final int imgly_icon_tool_trim = 2131231503;
    public static final int imgly_icon_wait = 2131231508;
    public static final int imgly_slider_background = 2131231601;
    public static final int imgly_slider_progress = 2131231602;
    public static final int imgly_slider_thumb = 2131231603;
    public static final int imgly_slider_thumb_disabled = 2131231604;
    public static final int imgly_slider_thumb_normal = 2131231605;
    public static final int imgly_slider_thumb_pressed = 2131231606;

    /**
     * This second run lists the remaining shared names in name order. Its numbers rise with the
     * names, from 2131231292 at the start to 2131231800 at the notification ids.
     */
    public static final int imgly_dct_table_lut = 2131231292;
    public static final int imgly_filter_preview_photo = 2131231297;
    public static final int imgly_headless_processing_icon = 2131231334;
    public static final int imgly_icon_color_picker = 2131231343;
    public static final int imgly_icon_color_selected = 2131231344;
    public static final int imgly_icon_confirm = 2131231345;
    public static final int imgly_icon_default_color_bg = 2131231347;
    public static final int imgly_icon_default_color_fill = 2131231348;
    public static final int imgly_icon_delete = 2131231349;
    public static final int imgly_icon_edit = 2131231351;
    public static final int imgly_icon_go_back = 2131231354;
    public static final int imgly_icon_horizontal_flip = 2131231355;
    public static final int imgly_icon_item_options = 2131231357;
    public static final int imgly_icon_option_align_resize = 2131231367;
    public static final int imgly_icon_option_align_resize_active = 2131231368;
    public static final int imgly_icon_option_align_resize_normal = 2131231369;
    public static final int imgly_icon_option_bring_to_front = 2131231379;
    public static final int imgly_icon_option_color_pipette = 2131231383;
    public static final int imgly_icon_option_flip_horizontal = 2131231390;
    public static final int imgly_icon_option_flip_horizontal_active = 2131231391;
    public static final int imgly_icon_option_flip_horizontal_normal = 2131231392;
    public static final int imgly_icon_option_flip_vertical = 2131231393;
    public static final int imgly_icon_option_flip_vertical_active = 2131231394;
    public static final int imgly_icon_option_flip_vertical_normal = 2131231395;
    public static final int imgly_icon_option_magic = 2131231405;
    public static final int imgly_icon_option_magic_active = 2131231406;
    public static final int imgly_icon_option_magic_normal = 2131231407;
    public static final int imgly_icon_option_opacity = 2131231408;
    public static final int imgly_icon_option_opacity_active = 2131231409;
    public static final int imgly_icon_option_opacity_normal = 2131231410;
    /**
     * Overlay none is a single id, 2131231411, placed right after opacity normal at 2131231410.
     * Unlike frame none, it has no _active or _normal variant declared here.
     */
    public static final int imgly_icon_option_overlay_none = 2131231411;
    public static final int imgly_icon_option_rotate_left = 2131231412;
    public static final int imgly_icon_option_rotate_left_active = 2131231413;
    public static final int imgly_icon_option_rotate_left_normal = 2131231414;
    public static final int imgly_icon_option_rotate_right = 2131231415;
    public static final int imgly_icon_option_rotate_right_active = 2131231416;
    public static final int imgly_icon_option_rotate_right_normal = 2131231417;
    public static final int imgly_icon_option_selected_brush_color_bg = 2131231421;
    public static final int imgly_icon_option_selected_brush_color_fill = 2131231422;
    public static final int imgly_icon_option_sticker_color_bg = 2131231432;
    public static final int imgly_icon_option_sticker_color_fill = 2131231433;
    public static final int imgly_icon_option_text_background_color_bg = 2131231443;
    public static final int imgly_icon_option_text_background_color_fill = 2131231444;
    public static final int imgly_icon_option_text_color_bg = 2131231445;
    public static final int imgly_icon_option_text_color_fill = 2131231446;
    public static final int imgly_icon_option_undo = 2131231449;
    public static final int imgly_icon_redo = 2131231454;
    public static final int imgly_icon_redo_disabled = 2131231455;
    public static final int imgly_icon_redo_enabled = 2131231456;
    public static final int imgly_icon_replace = 2131231457;
    public static final int imgly_icon_reset = 2131231458;
    public static final int imgly_icon_save = 2131231460;
    public static final int imgly_icon_save_compat = 2131231461;
    /**
     * The shuffle light triplet, 2131231465 to 2131231467, follows the plain, _active, _normal
     * pattern. It is declared only in this table.
     */
    public static final int imgly_icon_shuffle_light = 2131231465;
    public static final int imgly_icon_shuffle_light_active = 2131231466;
    public static final int imgly_icon_shuffle_light_normal = 2131231467;
    public static final int imgly_icon_straighten = 2131231469;
    public static final int imgly_icon_to_front = 2131231490;
    public static final int imgly_icon_to_front_disabled = 2131231491;
    public static final int imgly_icon_to_front_enabled = 2131231492;
    public static final int imgly_icon_undo = 2131231504;
    public static final int imgly_icon_undo_disabled = 2131231505;
    public static final int imgly_icon_undo_enabled = 2131231506;
    public static final int imgly_icon_vertical_flip = 2131231507;
    public static final int imgly_item_border = 2131231509;
    public static final int imgly_item_color_overlay = 2131231510;
    public static final int imgly_item_folder_overlay = 2131231511;
    public static final int imgly_item_folder_overlay_active = 2131231512;
    public static final int imgly_item_folder_overlay_normal = 2131231513;
    public static final int imgly_item_select = 2131231514;
    /**
     * The selected overlay dark triplet, 2131231517 to 2131231519, is also unique to this table.
     * It sits after the item select id 2131231514 and before the pipette ids.
     */
    public static final int imgly_item_selected_overlay_dark = 2131231517;
    public static final int imgly_item_selected_overlay_dark_active = 2131231518;
    public static final int imgly_item_selected_overlay_dark_normal = 2131231519;
    public static final int imgly_layer_element_color_pipette = 2131231521;
    public static final int imgly_layer_element_color_pipette_mask = 2131231522;
    public static final int imgly_list_item_label_background = 2131231523;
    public static final int imgly_list_thumb = 2131231524;
    public static final int imgly_list_thumb_handle = 2131231525;
    public static final int imgly_list_thumb_normal = 2131231526;
    public static final int imgly_list_thumb_pressed = 2131231527;
    public static final int imgly_transparent_identity = 2131231748;
    public static final int imgly_transparent_identity_alpha_slider = 2131231749;
    public static final int imgly_transparent_identity_color_item = 2131231750;
    public static final int imgly_transparent_identity_image_bg = 2131231751;
    /**
     * The notification ids run consecutively from 2131231789 to 2131231800, the same numbers the
     * frame table uses.
     */
    public static final int notification_action_background = 2131231789;
    public static final int notification_bg = 2131231790;
    public static final int notification_bg_low = 2131231791;
    public static final int notification_bg_low_normal = 2131231792;
    public static final int notification_bg_low_pressed = 2131231793;
    public static final int notification_bg_normal = 2131231794;
    public static final int notification_bg_normal_pressed = 2131231795;
    public static final int notification_icon_background = 2131231796;
    public static final int notification_template_icon_bg = 2131231797;
    public static final int notification_template_icon_low_bg = 2131231798;
    public static final int notification_tile_bg = 2131231799;
    public static final int notify_panel_notification_icon_bg = 2131231800;

    /**
     * The six full overlay image ids take the odd numbers from 2131231589 to 2131231599. Each
     * thumb declared near the top of the class takes the next even number, so the image and
     * thumbnail ids of one overlay interleave rather than forming two separate blocks.
     */
    public static final int imgly_overlay_golden = 2131231589;
    public static final int imgly_overlay_lightleak1 = 2131231591;
    public static final int imgly_overlay_mosaic = 2131231593;
    public static final int imgly_overlay_paper = 2131231595;
    public static final int imgly_overlay_rain = 2131231597;
    public static final int imgly_overlay_vintage = 2131231599;
}
