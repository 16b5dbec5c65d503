/*
 * Holds named int IDs for layouts as public static final compile-time constants. javac inlines
 * each value into its readers, so changing one needs the callers recompiled. The class has no
 * methods or other state.
 */
package app.ui.styles;

public final class LayoutIds {

    // STATIC DATA

    public static final int imgly_activity_photo_editor =
            2131558525;

    /**
     * The list item layouts are not contiguous: 2131558528 and 2131558529 are adjacent, but the
     * next value is 2131558535.
     */
    public static final int imgly_list_item_color = 2131558528;

    public static final int imgly_list_item_color_pipette = 2131558529;

    public static final int imgly_list_item_folder = 2131558535;

    public static final int imgly_list_item_option = 2131558540;

    public static final int imgly_list_item_quick_option = 2131558543;

    public static final int imgly_list_item_space = 2131558544;

    public static final int imgly_list_item_tool = 2131558549;

    public static final int imgly_option_list =
            2131558550;

    public static final int imgly_panel_tool_color = 2131558552;

    public static final int imgly_panel_tool_menu =
            2131558557;

    public static final int imgly_popup_activity_spinner = 2131558566;

    public static final int imgly_popup_confirm_dialog = 2131558567;

    public static final int imgly_popup_error_dialog = 2131558568;

    public static final int imgly_widget_actionbar = 2131558569;

    public static final int imgly_widget_actionbar_title = 2131558570;

    public static final int imgly_widget_color_picker = 2131558571;

    public static final int imgly_widget_slider =
            2131558572;

    /**
     * The notification_ layouts start at 2131558669. The part_chronometer and part_time entries
     * are 2131558682 and 2131558683.
     */
    public static final int notification_action =
            2131558669;

    public static final int notification_action_tombstone =
            2131558670;

    public static final int notification_template_custom_big =
            2131558677;

    public static final int notification_template_icon_group =
            2131558678;

    public static final int notification_template_part_chronometer =
            2131558682;

    public static final int notification_template_part_time =
            2131558683;

}
