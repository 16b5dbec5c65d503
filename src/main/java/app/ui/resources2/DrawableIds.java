/*
 * Holds named integer identifiers as public static final int fields, one per name, with no methods
 * and no logic. Most fields get their value in the declaration, which makes them compile-time
 * constants that the Java compiler copies into every class that reads them. A smaller set is
 * declared blank and gets its value in the static block at the end, so callers read those fields
 * at run time. Nothing here relates one id to another, so arithmetic on the values is never a
 * valid way to find a related id.
 */
package app.ui.resources2;

/**
 * The class is final and declares no constructor, so the compiler supplies a public no-argument
 * one; everything useful is static, and an instance would carry no state.
 */
public final class DrawableIds {
    /**
     * Because this and the other initialized fields are compile-time constants, a class that reads
     * them keeps the number it was compiled against; changing a value here reaches that class only
     * after it is recompiled too.
     */
    public static final int imgly_broken_or_missing_file = 2131231275;
    public static final int imgly_button = 2131231276;
    public static final int imgly_button_click_overlay = 2131231277;
    public static final int imgly_button_disabled = 2131231278;
    public static final int imgly_button_normal = 2131231279;
    public static final int imgly_button_pressed = 2131231280;
    /**
     * Values rise through the table but are not contiguous: imgly_button_pressed is 2131231280 and
     * this field holds 2131231292, a gap of 12, so a neighbour's id cannot be computed by adding
     * one.
     */
    public static final int imgly_dct_table_lut = 2131231292;
    public static final int imgly_design_color_list_item = 2131231293;
    public static final int imgly_design_color_list_item_active = 2131231294;
    public static final int imgly_design_color_list_item_normal = 2131231295;
    public static final int imgly_dialog_background = 2131231296;
    public static final int imgly_filter_preview_photo = 2131231297;
    public static final int imgly_headless_processing_icon = 2131231334;
    /**
     * No initializer here; the static block assigns 2131231335, which falls between
     * imgly_headless_processing_icon (2131231334) and imgly_icon_back (2131231336) and keeps the
     * ascending order. As a blank final it must be assigned exactly once in that block, or the
     * class fails to compile.
     */
    public static final int imgly_icon_add;
    public static final int imgly_icon_back = 2131231336;
    public static final int imgly_icon_backward = 2131231337;
    public static final int imgly_icon_cancel = 2131231342;
    public static final int imgly_icon_color_picker = 2131231343;
    public static final int imgly_icon_color_selected = 2131231344;
    public static final int imgly_icon_confirm = 2131231345;
    public static final int imgly_icon_default_color_bg = 2131231347;
    public static final int imgly_icon_default_color_fill = 2131231348;
    /**
     * Same pattern: blank here and set to 2131231349 in the static block, between 2131231348 and
     * 2131231350; reads of this field go through the class at run time instead of being inlined.
     */
    public static final int imgly_icon_delete;
    public static final int imgly_icon_download = 2131231350;
    public static final int imgly_icon_edit = 2131231351;
    public static final int imgly_icon_font = 2131231352;
    public static final int imgly_icon_forward = 2131231353;
    public static final int imgly_icon_go_back = 2131231354;
    public static final int imgly_icon_horizontal_flip = 2131231355;
    public static final int imgly_icon_item_options = 2131231357;
    /**
     * The base name and its _active and _normal variants are three separate values; here
     * 2131231358, 2131231359 and 2131231360 happen to be consecutive, but nothing enforces that,
     * as the shuffle group further down shows.
     */
    public static final int imgly_icon_option_align_center = 2131231358;
    public static final int imgly_icon_option_align_center_active = 2131231359;
    public static final int imgly_icon_option_align_center_normal = 2131231360;
    public static final int imgly_icon_option_align_fill = 2131231361;
    public static final int imgly_icon_option_align_fill_active = 2131231362;
    public static final int imgly_icon_option_align_fill_normal = 2131231363;
    public static final int imgly_icon_option_align_left = 2131231364;
    public static final int imgly_icon_option_align_left_active = 2131231365;
    public static final int imgly_icon_option_align_left_normal = 2131231366;
    public static final int imgly_icon_option_align_resize = 2131231367;
    public static final int imgly_icon_option_align_resize_active = 2131231368;
    public static final int imgly_icon_option_align_resize_normal = 2131231369;
    public static final int imgly_icon_option_align_right = 2131231370;
    public static final int imgly_icon_option_align_right_active = 2131231371;
    public static final int imgly_icon_option_align_right_normal = 2131231372;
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
    public static final int imgly_icon_option_rotate_left = 2131231412;
    public static final int imgly_icon_option_rotate_left_active = 2131231413;
    public static final int imgly_icon_option_rotate_left_normal = 2131231414;
    public static final int imgly_icon_option_rotate_right = 2131231415;
    public static final int imgly_icon_option_rotate_right_active = 2131231416;
    public static final int imgly_icon_option_rotate_right_normal = 2131231417;
    /**
     * Each bg and fill pair, such as 2131231421 and 2131231422, is two independent constants; a
     * caller that needs both must name both, since neither field refers to the other.
     */
    public static final int imgly_icon_option_selected_brush_color_bg = 2131231421;
    public static final int imgly_icon_option_selected_brush_color_fill = 2131231422;
    public static final int imgly_icon_option_sticker_color_bg = 2131231432;
    public static final int imgly_icon_option_sticker_color_fill = 2131231433;
    public static final int imgly_icon_option_text_background_color_bg = 2131231443;
    public static final int imgly_icon_option_text_background_color_fill = 2131231444;
    public static final int imgly_icon_option_text_color_bg = 2131231445;
    public static final int imgly_icon_option_text_color_fill = 2131231446;
    /**
     * Both text-design-inverted fields are blank finals set in the static block to 2131231447 and
     * 2131231448, which sit between imgly_icon_option_text_color_fill (2131231446) and
     * imgly_icon_option_undo (2131231449).
     */
    public static final int imgly_icon_option_text_design_inverted_disabled;
    public static final int imgly_icon_option_text_design_inverted_enabled;
    public static final int imgly_icon_option_undo = 2131231449;
    public static final int imgly_icon_photoroll = 2131231453;
    /**
     * Assigned 2131231454 in the static block, one below imgly_icon_redo_disabled (2131231455);
     * the plain and state-suffixed names remain distinct ids even though they share a prefix.
     */
    public static final int imgly_icon_redo;
    public static final int imgly_icon_redo_disabled = 2131231455;
    public static final int imgly_icon_redo_enabled = 2131231456;
    public static final int imgly_icon_replace = 2131231457;
    public static final int imgly_icon_reset = 2131231458;
    public static final int imgly_icon_save = 2131231460;
    public static final int imgly_icon_save_compat = 2131231461;
    public static final int imgly_icon_shuffle = 2131231463;
    /**
     * The _active and _normal variants here are 2131231464 and 2131231468, four apart, so the
     * consecutive layout seen in the align and flip groups is not a rule callers can rely on.
     */
    public static final int imgly_icon_shuffle_active = 2131231464;
    public static final int imgly_icon_shuffle_normal = 2131231468;
    public static final int imgly_icon_straighten = 2131231469;
    /**
     * This run of text design icons, from blocks to watercolor, is blank in the declarations; the
     * static block assigns 2131231473 through 2131231489, with the initialized
     * imgly_icon_text_design_padding_thumb (2131231485) falling between multiline (2131231484) and
     * particles (2131231486). Adding a field to this run means adding both the blank declaration
     * and exactly one assignment below.
     */
    public static final int imgly_icon_text_design_blocks;
    public static final int imgly_icon_text_design_blocks_condensed;
    public static final int imgly_icon_text_design_blocks_light;
    public static final int imgly_icon_text_design_celebrate;
    public static final int imgly_icon_text_design_celebrate_simple;
    public static final int imgly_icon_text_design_equal_width;
    public static final int imgly_icon_text_design_equal_width_fat;
    public static final int imgly_icon_text_design_masked;
    public static final int imgly_icon_text_design_masked_badge;
    public static final int imgly_icon_text_design_masked_speech_bubble;
    public static final int imgly_icon_text_design_masked_speech_bubble_comic;
    public static final int imgly_icon_text_design_multiline;
    public static final int imgly_icon_text_design_padding_thumb = 2131231485;
    public static final int imgly_icon_text_design_particles;
    public static final int imgly_icon_text_design_rotated;
    public static final int imgly_icon_text_design_sunshine;
    public static final int imgly_icon_text_design_watercolor;
    /**
     * Gets 2131231490 in the static block, just under imgly_icon_to_front_disabled at 2131231491
     * and imgly_icon_to_front_enabled at 2131231492.
     */
    public static final int imgly_icon_to_front;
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
     * Gets 2131231504 in the static block, directly before imgly_icon_undo_disabled (2131231505)
     * and imgly_icon_undo_enabled (2131231506).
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
    public static final int imgly_item_selected_overlay = 2131231515;
    public static final int imgly_item_selected_overlay_active = 2131231516;
    /**
     * imgly_item_selected_overlay_active is 2131231516 while this field is 2131231520, another
     * group whose variants are not adjacent.
     */
    public static final int imgly_item_selected_overlay_normal = 2131231520;
    public static final int imgly_layer_element_color_pipette = 2131231521;
    public static final int imgly_layer_element_color_pipette_mask = 2131231522;
    public static final int imgly_list_item_label_background = 2131231523;
    public static final int imgly_list_thumb = 2131231524;
    public static final int imgly_list_thumb_handle = 2131231525;
    public static final int imgly_list_thumb_normal = 2131231526;
    public static final int imgly_list_thumb_pressed = 2131231527;
    /**
     * The slider group starts at 2131231601, which is 74 above imgly_list_thumb_pressed
     * (2131231527).
     */
    public static final int imgly_slider_background = 2131231601;
    public static final int imgly_slider_progress = 2131231602;
    public static final int imgly_slider_thumb = 2131231603;
    public static final int imgly_slider_thumb_disabled = 2131231604;
    public static final int imgly_slider_thumb_normal = 2131231605;
    public static final int imgly_slider_thumb_pressed = 2131231606;
    /**
     * Numbered suffixes such as badge1 to badge4 or _01 to _05 exist only in the names; the class
     * offers no array or lookup by index, so picking the nth asset means naming its field.
     */
    public static final int imgly_text_design_asset_badge1 = 2131231685;
    public static final int imgly_text_design_asset_badge2 = 2131231686;
    public static final int imgly_text_design_asset_badge3 = 2131231687;
    public static final int imgly_text_design_asset_badge4 = 2131231688;
    public static final int imgly_text_design_asset_banderole_small = 2131231689;
    public static final int imgly_text_design_asset_black_background = 2131231690;
    public static final int imgly_text_design_asset_celebrate_01 = 2131231691;
    public static final int imgly_text_design_asset_celebrate_02 = 2131231692;
    public static final int imgly_text_design_asset_celebrate_03 = 2131231693;
    public static final int imgly_text_design_asset_celebrate_04 = 2131231694;
    public static final int imgly_text_design_asset_celebrate_05 = 2131231695;
    public static final int imgly_text_design_asset_decorative_01 = 2131231696;
    public static final int imgly_text_design_asset_decorative_02 = 2131231697;
    public static final int imgly_text_design_asset_decorative_03 = 2131231698;
    public static final int imgly_text_design_asset_decorative_04 = 2131231699;
    public static final int imgly_text_design_asset_decorative_05 = 2131231700;
    public static final int imgly_text_design_asset_decorative_06 = 2131231701;
    public static final int imgly_text_design_asset_decorative_07 = 2131231702;
    public static final int imgly_text_design_asset_decorative_08 = 2131231703;
    public static final int imgly_text_design_asset_speech_bubble3 = 2131231704;
    public static final int imgly_text_design_asset_speech_bubble4 = 2131231705;
    public static final int imgly_text_design_asset_speech_bubble5 = 2131231706;
    public static final int imgly_text_design_asset_speech_bubble_small = 2131231707;
    public static final int imgly_text_design_asset_speech_bubble_small2 = 2131231708;
    public static final int imgly_text_design_asset_watercolor_01 = 2131231709;
    public static final int imgly_text_design_asset_watercolor_02 = 2131231710;
    public static final int imgly_text_design_asset_watercolor_03 = 2131231711;
    /**
     * Each particle group holds ten or six consecutive values, e.g. brush_01 at 2131231712 to
     * brush_10 at 2131231721, a span of 9; that ordering is a property of the current numbers, not
     * something any code here guarantees.
     */
    public static final int imgly_text_design_particle_brush_01 = 2131231712;
    public static final int imgly_text_design_particle_brush_02 = 2131231713;
    public static final int imgly_text_design_particle_brush_03 = 2131231714;
    public static final int imgly_text_design_particle_brush_04 = 2131231715;
    public static final int imgly_text_design_particle_brush_05 = 2131231716;
    public static final int imgly_text_design_particle_brush_06 = 2131231717;
    public static final int imgly_text_design_particle_brush_07 = 2131231718;
    public static final int imgly_text_design_particle_brush_08 = 2131231719;
    public static final int imgly_text_design_particle_brush_09 = 2131231720;
    public static final int imgly_text_design_particle_brush_10 = 2131231721;
    public static final int imgly_text_design_particle_circle_01 = 2131231722;
    public static final int imgly_text_design_particle_circle_02 = 2131231723;
    public static final int imgly_text_design_particle_circle_03 = 2131231724;
    public static final int imgly_text_design_particle_circle_04 = 2131231725;
    public static final int imgly_text_design_particle_circle_05 = 2131231726;
    public static final int imgly_text_design_particle_circle_06 = 2131231727;
    public static final int imgly_text_design_particle_circle_07 = 2131231728;
    public static final int imgly_text_design_particle_circle_08 = 2131231729;
    public static final int imgly_text_design_particle_circle_09 = 2131231730;
    public static final int imgly_text_design_particle_circle_10 = 2131231731;
    public static final int imgly_text_design_particle_holder_01 = 2131231732;
    public static final int imgly_text_design_particle_holder_02 = 2131231733;
    public static final int imgly_text_design_particle_holder_03 = 2131231734;
    public static final int imgly_text_design_particle_holder_04 = 2131231735;
    public static final int imgly_text_design_particle_holder_05 = 2131231736;
    public static final int imgly_text_design_particle_holder_06 = 2131231737;
    public static final int imgly_text_design_particle_triangle_01 = 2131231738;
    public static final int imgly_text_design_particle_triangle_02 = 2131231739;
    public static final int imgly_text_design_particle_triangle_03 = 2131231740;
    public static final int imgly_text_design_particle_triangle_04 = 2131231741;
    public static final int imgly_text_design_particle_triangle_05 = 2131231742;
    public static final int imgly_text_design_particle_triangle_06 = 2131231743;
    public static final int imgly_text_design_particle_triangle_07 = 2131231744;
    public static final int imgly_text_design_particle_triangle_08 = 2131231745;
    public static final int imgly_text_design_particle_triangle_09 = 2131231746;
    public static final int imgly_text_design_particle_triangle_10 = 2131231747;
    public static final int imgly_transparent_identity = 2131231748;
    public static final int imgly_transparent_identity_alpha_slider = 2131231749;
    public static final int imgly_transparent_identity_color_item = 2131231750;
    public static final int imgly_transparent_identity_image_bg = 2131231751;
    /**
     * Suffixes like background1_1 to background4_3 are again just names: groups 1 and 4 have three
     * entries, groups 2 and 3 have two, and together they take the ten values 2131231752 through
     * 2131231761.
     */
    public static final int imgly_xib_image_text_design_equal_width_background1_1 = 2131231752;
    public static final int imgly_xib_image_text_design_equal_width_background1_2 = 2131231753;
    public static final int imgly_xib_image_text_design_equal_width_background1_3 = 2131231754;
    public static final int imgly_xib_image_text_design_equal_width_background2_1 = 2131231755;
    public static final int imgly_xib_image_text_design_equal_width_background2_2 = 2131231756;
    public static final int imgly_xib_image_text_design_equal_width_background3_1 = 2131231757;
    public static final int imgly_xib_image_text_design_equal_width_background3_2 = 2131231758;
    public static final int imgly_xib_image_text_design_equal_width_background4_1 = 2131231759;
    public static final int imgly_xib_image_text_design_equal_width_background4_2 = 2131231760;
    public static final int imgly_xib_image_text_design_equal_width_background4_3 = 2131231761;
    /**
     * The notification group jumps from 2131231761 to 2131231789 and runs up to 2131231800, the
     * largest value in the class.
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

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each line here fills a field declared without a value above; deleting one is a compile
        // error, and a second assignment to the same field is rejected too. Since these fields are
        // not constant expressions, a switch case label cannot use them, unlike the initialized
        // fields.
        imgly_icon_add = 2131231335;
        imgly_icon_delete = 2131231349;
        imgly_icon_option_text_design_inverted_disabled = 2131231447;
        imgly_icon_option_text_design_inverted_enabled = 2131231448;
        imgly_icon_redo = 2131231454;
        imgly_icon_text_design_blocks = 2131231473;
        imgly_icon_text_design_blocks_condensed = 2131231474;
        imgly_icon_text_design_blocks_light = 2131231475;
        imgly_icon_text_design_celebrate = 2131231476;
        imgly_icon_text_design_celebrate_simple = 2131231477;
        imgly_icon_text_design_equal_width = 2131231478;
        imgly_icon_text_design_equal_width_fat = 2131231479;
        imgly_icon_text_design_masked = 2131231480;
        imgly_icon_text_design_masked_badge = 2131231481;
        imgly_icon_text_design_masked_speech_bubble = 2131231482;
        imgly_icon_text_design_masked_speech_bubble_comic = 2131231483;
        imgly_icon_text_design_multiline = 2131231484;
        imgly_icon_text_design_particles = 2131231486;
        imgly_icon_text_design_rotated = 2131231487;
        imgly_icon_text_design_sunshine = 2131231488;
        imgly_icon_text_design_watercolor = 2131231489;
        imgly_icon_to_front = 2131231490;
        imgly_icon_undo = 2131231504;
    }
}
