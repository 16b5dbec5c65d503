/*
 * Holds named int ids as public static final fields. Most are constant expressions, which javac
 * copies into every class that reads them, so changing one here only takes effect once those
 * readers are recompiled. Fifteen fields are instead blank finals that get their values in the
 * static block at the end. A read of one of those is a real field load, and the first such read
 * makes the JVM initialize this class. Those fields also cannot be used as switch case labels or
 * annotation values.
 */
package app.ui.resources;

public final class DrawableIds {
    /**
     * Constant expression: a reader compiled against 2131231275 keeps that number even if only
     * this class is rebuilt with a new value.
     */
    public static final int imgly_broken_or_missing_file = 2131231275;
    public static final int imgly_button = 2131231276;
    public static final int imgly_button_click_overlay = 2131231277;
    public static final int imgly_button_disabled = 2131231278;
    public static final int imgly_button_normal = 2131231279;
    public static final int imgly_button_pressed = 2131231280;
    public static final int imgly_dct_table_lut = 2131231292;
    public static final int imgly_dialog_background = 2131231296;
    public static final int imgly_filter_preview_photo = 2131231297;
    public static final int imgly_headless_processing_icon = 2131231334;
    public static final int imgly_icon_add = 2131231335;
    public static final int imgly_icon_back = 2131231336;
    public static final int imgly_icon_backward = 2131231337;
    public static final int imgly_icon_cancel = 2131231342;
    public static final int imgly_icon_color_picker = 2131231343;
    public static final int imgly_icon_color_selected = 2131231344;
    public static final int imgly_icon_confirm = 2131231345;
    public static final int imgly_icon_default_color_bg = 2131231347;
    public static final int imgly_icon_default_color_fill = 2131231348;
    public static final int imgly_icon_delete = 2131231349;
    public static final int imgly_icon_download = 2131231350;
    public static final int imgly_icon_edit = 2131231351;
    public static final int imgly_icon_forward = 2131231353;
    public static final int imgly_icon_go_back = 2131231354;
    public static final int imgly_icon_horizontal_flip = 2131231355;
    public static final int imgly_icon_item_options = 2131231357;
    public static final int imgly_icon_option_align_resize = 2131231367;
    public static final int imgly_icon_option_align_resize_active = 2131231368;
    public static final int imgly_icon_option_align_resize_normal = 2131231369;
    /**
     * Blank final set to 2131231373 by the static block, one less than
     * imgly_icon_option_blacks_active, so the three blacks fields hold consecutive values
     * 2131231373 to 2131231375.
     */
    public static final int imgly_icon_option_blacks;
    public static final int imgly_icon_option_blacks_active = 2131231374;
    public static final int imgly_icon_option_blacks_normal = 2131231375;
    /**
     * Assigned 2131231376 at class initialization; with its _active at 2131231377 and _normal at
     * 2131231378, it follows straight on from imgly_icon_option_blacks_normal at 2131231375.
     */
    public static final int imgly_icon_option_brightness;
    public static final int imgly_icon_option_brightness_active = 2131231377;
    public static final int imgly_icon_option_brightness_normal = 2131231378;
    public static final int imgly_icon_option_bring_to_front = 2131231379;
    /**
     * Blank final holding 2131231380, directly after imgly_icon_option_bring_to_front at
     * 2131231379, so code that switches on these ids cannot list this one as a case.
     */
    public static final int imgly_icon_option_clarity;
    public static final int imgly_icon_option_clarity_active = 2131231381;
    public static final int imgly_icon_option_clarity_normal = 2131231382;
    public static final int imgly_icon_option_color_pipette = 2131231383;
    /**
     * Gets 2131231384 in the static block; a static initializer in this class that read it before
     * that block ran would see the default 0 instead.
     */
    public static final int imgly_icon_option_contrast;
    public static final int imgly_icon_option_contrast_active = 2131231385;
    public static final int imgly_icon_option_contrast_normal = 2131231386;
    /**
     * Blank final given 2131231387; reading it from another class triggers this class's
     * initialization first, so the reader sees the assigned value and not 0.
     */
    public static final int imgly_icon_option_exposure;
    public static final int imgly_icon_option_exposure_active = 2131231388;
    public static final int imgly_icon_option_exposure_normal = 2131231389;
    public static final int imgly_icon_option_flip_horizontal = 2131231390;
    public static final int imgly_icon_option_flip_horizontal_active = 2131231391;
    public static final int imgly_icon_option_flip_horizontal_normal = 2131231392;
    public static final int imgly_icon_option_flip_vertical = 2131231393;
    public static final int imgly_icon_option_flip_vertical_active = 2131231394;
    public static final int imgly_icon_option_flip_vertical_normal = 2131231395;
    /**
     * Set to 2131231399 at initialization, one below imgly_icon_option_gamma_active at 2131231400
     * and two below imgly_icon_option_gamma_normal at 2131231401.
     */
    public static final int imgly_icon_option_gamma;
    public static final int imgly_icon_option_gamma_active = 2131231400;
    public static final int imgly_icon_option_gamma_normal = 2131231401;
    /**
     * Blank final holding 2131231402; its _active and _normal partners are constant expressions
     * 2131231403 and 2131231404, so only this one of the three is loaded at run time.
     */
    public static final int imgly_icon_option_highlight;
    public static final int imgly_icon_option_highlight_active = 2131231403;
    public static final int imgly_icon_option_highlight_normal = 2131231404;
    public static final int imgly_icon_option_magic = 2131231405;
    public static final int imgly_icon_option_magic_active = 2131231406;
    public static final int imgly_icon_option_magic_normal = 2131231407;
    public static final int imgly_icon_option_opacity = 2131231408;
    public static final int imgly_icon_option_opacity_active = 2131231409;
    public static final int imgly_icon_option_opacity_normal = 2131231410;
    public static final int imgly_icon_option_rotate_left = 2131231412;
    public static final int imgly_icon_option_rotate_left_active = 2131231413;
    public static final int imgly_icon_option_rotate_left_normal = 2131231414;
    public static final int imgly_icon_option_rotate_right = 2131231415;
    public static final int imgly_icon_option_rotate_right_active = 2131231416;
    public static final int imgly_icon_option_rotate_right_normal = 2131231417;
    /**
     * Gets 2131231418 from the static block, one below imgly_icon_option_saturation_active at
     * 2131231419.
     */
    public static final int imgly_icon_option_saturation;
    public static final int imgly_icon_option_saturation_active = 2131231419;
    public static final int imgly_icon_option_saturation_normal = 2131231420;
    public static final int imgly_icon_option_selected_brush_color_bg = 2131231421;
    public static final int imgly_icon_option_selected_brush_color_fill = 2131231422;
    /**
     * Blank final set to 2131231423, with imgly_icon_option_shadow_active at 2131231424 and
     * imgly_icon_option_shadow_normal at 2131231425.
     */
    public static final int imgly_icon_option_shadow;
    public static final int imgly_icon_option_shadow_active = 2131231424;
    public static final int imgly_icon_option_shadow_normal = 2131231425;
    /**
     * Assigned 2131231426, one above imgly_icon_option_shadow_normal at 2131231425, so the shadow
     * and sharpness fields together hold 2131231423 to 2131231428.
     */
    public static final int imgly_icon_option_sharpness;
    public static final int imgly_icon_option_sharpness_active = 2131231427;
    public static final int imgly_icon_option_sharpness_normal = 2131231428;
    public static final int imgly_icon_option_sticker_color_bg = 2131231432;
    public static final int imgly_icon_option_sticker_color_fill = 2131231433;
    /**
     * Read under the name imgly_icon_option_tempature; the static block sets it to 2131231440, one
     * below imgly_icon_option_temperature_active at 2131231441.
     */
    public static final int imgly_icon_option_tempature;
    public static final int imgly_icon_option_temperature_active = 2131231441;
    public static final int imgly_icon_option_temperature_normal = 2131231442;
    public static final int imgly_icon_option_text_background_color_bg = 2131231443;
    public static final int imgly_icon_option_text_background_color_fill = 2131231444;
    public static final int imgly_icon_option_text_color_bg = 2131231445;
    public static final int imgly_icon_option_text_color_fill = 2131231446;
    public static final int imgly_icon_option_undo = 2131231449;
    /**
     * Blank final holding 2131231450, with imgly_icon_option_whites_active and
     * imgly_icon_option_whites_normal at 2131231451 and 2131231452.
     */
    public static final int imgly_icon_option_whites;
    public static final int imgly_icon_option_whites_active = 2131231451;
    public static final int imgly_icon_option_whites_normal = 2131231452;
    public static final int imgly_icon_photoroll = 2131231453;
    /**
     * Set to 2131231454 during class initialization; imgly_icon_redo_disabled at 2131231455 and
     * imgly_icon_redo_enabled at 2131231456 are constant expressions.
     */
    public static final int imgly_icon_redo;
    public static final int imgly_icon_redo_disabled = 2131231455;
    public static final int imgly_icon_redo_enabled = 2131231456;
    public static final int imgly_icon_replace = 2131231457;
    /**
     * Blank final assigned 2131231458 in the static block, which lies below imgly_icon_save at
     * 2131231460.
     */
    public static final int imgly_icon_reset;
    public static final int imgly_icon_save = 2131231460;
    public static final int imgly_icon_save_compat = 2131231461;
    public static final int imgly_icon_straighten = 2131231469;
    public static final int imgly_icon_to_front = 2131231490;
    public static final int imgly_icon_to_front_disabled = 2131231491;
    public static final int imgly_icon_to_front_enabled = 2131231492;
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
    /**
     * Gets 2131231504, one below imgly_icon_undo_disabled at 2131231505 and two below
     * imgly_icon_undo_enabled at 2131231506.
     */
    public static final int imgly_icon_undo;
    public static final int imgly_icon_undo_disabled = 2131231505;
    public static final int imgly_icon_undo_enabled = 2131231506;
    public static final int imgly_icon_vertical_flip = 2131231507;
    public static final int imgly_icon_wait = 2131231508;
    public static final int imgly_item_border = 2131231509;
    public static final int imgly_item_color_overlay = 2131231510;
    public static final int imgly_item_folder_overlay = 2131231511;
    public static final int imgly_item_folder_overlay_active = 2131231512;
    public static final int imgly_item_folder_overlay_normal = 2131231513;
    public static final int imgly_item_select = 2131231514;
    public static final int imgly_layer_element_color_pipette = 2131231521;
    public static final int imgly_layer_element_color_pipette_mask = 2131231522;
    public static final int imgly_list_item_label_background = 2131231523;
    public static final int imgly_list_thumb = 2131231524;
    public static final int imgly_list_thumb_handle = 2131231525;
    public static final int imgly_list_thumb_normal = 2131231526;
    public static final int imgly_list_thumb_pressed = 2131231527;
    public static final int imgly_slider_background = 2131231601;
    public static final int imgly_slider_progress = 2131231602;
    public static final int imgly_slider_thumb = 2131231603;
    public static final int imgly_slider_thumb_disabled = 2131231604;
    public static final int imgly_slider_thumb_normal = 2131231605;
    public static final int imgly_slider_thumb_pressed = 2131231606;
    public static final int imgly_transparent_identity = 2131231748;
    public static final int imgly_transparent_identity_alpha_slider = 2131231749;
    public static final int imgly_transparent_identity_color_item = 2131231750;
    public static final int imgly_transparent_identity_image_bg = 2131231751;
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

    static {
        // Runs once when the class is initialized. Each blank final above must be assigned exactly
        // once before this block finishes, or javac rejects the class, so a new uninitialized
        // field also needs its own line here.
        imgly_icon_option_blacks = 2131231373;
        imgly_icon_option_brightness = 2131231376;
        imgly_icon_option_clarity = 2131231380;
        imgly_icon_option_contrast = 2131231384;
        imgly_icon_option_exposure = 2131231387;
        imgly_icon_option_gamma = 2131231399;
        imgly_icon_option_highlight = 2131231402;
        imgly_icon_option_saturation = 2131231418;
        imgly_icon_option_shadow = 2131231423;
        imgly_icon_option_sharpness = 2131231426;
        imgly_icon_option_tempature = 2131231440;
        imgly_icon_option_whites = 2131231450;
        imgly_icon_redo = 2131231454;
        imgly_icon_reset = 2131231458;
        imgly_icon_undo = 2131231504;
    }
}
