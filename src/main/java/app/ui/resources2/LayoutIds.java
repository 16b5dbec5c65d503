/*
 * Holds named integer identifiers as static final int fields with no behaviour; most are
 * compile-time constants inlined into the classes that read them, while five are blank finals
 * given values in the static block and read at run time.
 */
package app.ui.resources2;

public final class LayoutIds {
    public static final int imgly_activity_photo_editor = 2131558525;
    /**
     * Assigned 2131558526 in the static block, just above imgly_activity_photo_editor
     * (2131558525); as a blank final it needs exactly one assignment there.
     */
    public static final int imgly_design_color_item;
    public static final int imgly_list_item_color = 2131558528;
    public static final int imgly_list_item_color_pipette = 2131558529;
    public static final int imgly_list_item_folder = 2131558535;
    public static final int imgly_list_item_font = 2131558536;
    public static final int imgly_list_item_font_big = 2131558537;
    public static final int imgly_list_item_option = 2131558540;
    public static final int imgly_list_item_quick_option;
    public static final int imgly_list_item_space = 2131558544;
    public static final int imgly_list_item_text_design;
    public static final int imgly_list_item_tool = 2131558549;
    public static final int imgly_option_list = 2131558550;
    public static final int imgly_panel_tool_color = 2131558552;
    public static final int imgly_panel_tool_font = 2131558554;
    public static final int imgly_panel_tool_menu = 2131558557;
    public static final int imgly_panel_tool_text = 2131558561;
    /**
     * Both text design panel fields are set below to 2131558562 and 2131558563, between
     * imgly_panel_tool_text (2131558561) and imgly_panel_tool_text_option (2131558564).
     */
    public static final int imgly_panel_tool_text_design;
    public static final int imgly_panel_tool_text_design_option;
    public static final int imgly_panel_tool_text_option = 2131558564;
    public static final int imgly_popup_activity_spinner = 2131558566;
    public static final int imgly_popup_confirm_dialog = 2131558567;
    public static final int imgly_popup_error_dialog = 2131558568;
    public static final int imgly_widget_actionbar = 2131558569;
    public static final int imgly_widget_actionbar_title = 2131558570;
    public static final int imgly_widget_color_picker = 2131558571;
    public static final int imgly_widget_slider = 2131558572;
    /**
     * Values jump here from 2131558572 to 2131558669; they are keys to pass on, not positions, so
     * no code should step from one id to the next.
     */
    public static final int notification_action = 2131558669;
    public static final int notification_action_tombstone = 2131558670;
    public static final int notification_template_custom_big = 2131558677;
    public static final int notification_template_icon_group = 2131558678;
    public static final int notification_template_part_chronometer = 2131558682;
    public static final int notification_template_part_time = 2131558683;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Because these assignments are not constant expressions, these five fields cannot serve
        // as switch case labels, unlike the initialized fields above.
        imgly_design_color_item = 2131558526;
        imgly_list_item_quick_option = 2131558543;
        imgly_list_item_text_design = 2131558548;
        imgly_panel_tool_text_design = 2131558562;
        imgly_panel_tool_text_design_option = 2131558563;
    }
}
