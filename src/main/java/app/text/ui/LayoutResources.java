/*
 * Holds integer identifiers for the editor's layouts: the main activity, option and tool panels,
 * list items, popups, the action bar and notification templates. Seven fields are blank finals set
 * in the static block and read at run time; the rest are inline compile-time constants copied into
 * callers when those are compiled.
 */
package app.text.ui;

@SuppressWarnings({"unused", "ResourceType", "WeakerAccess"})
public final class LayoutResources {
    //region Layouts

    /**
     * Main Layout.
     */
    public static final int imgly_activity_photo_editor = 2131558525;

    public static final int imgly_option_list = 2131558550;

    /**
     * Option menu layout list items
     */
    public static final int imgly_list_item_color = 2131558528;
    public static final int imgly_list_item_color_pipette = 2131558529;
    // Blank final assigned in the static block, unlike the list item IDs around it.
    public static final int imgly_list_item_option;
    public static final int imgly_list_item_tool = 2131558549;
    public static final int imgly_list_item_space = 2131558544;
    public static final int imgly_list_item_folder = 2131558535;


    /**
     * Composite layouts
     */
    public static final int imgly_panel_tool_menu = 2131558557;
    public static final int imgly_panel_tool_color = 2131558552;
    public static final int imgly_widget_slider = 2131558572;
    public static final int imgly_widget_color_picker = 2131558571;
    public static final int imgly_popup_activity_spinner = 2131558566;

    public static final int imgly_popup_error_dialog = 2131558568;


    public static final int imgly_list_item_quick_option;
    public static final int imgly_widget_actionbar = 2131558569;
    public static final int imgly_widget_actionbar_title = 2131558570;

    /**
     * Notification layouts
     */
    public static final int notification_action = 2131558669;
    public static final int notification_action_tombstone = 2131558670;
    public static final int notification_template_custom_big = 2131558677;
    public static final int notification_template_icon_group = 2131558678;
    public static final int notification_template_part_chronometer = 2131558682;
    public static final int notification_template_part_time = 2131558683;

    // The font list items and the text, font and text option panels are all blank finals, so
    // reading them initializes this class, whereas reading the inline constants does not.
    public static final int imgly_list_item_font;
    public static final int imgly_list_item_font_big;
    public static final int imgly_popup_confirm_dialog = 2131558567;
    public static final int imgly_panel_tool_text_option;
    public static final int imgly_panel_tool_font;
    public static final int imgly_panel_tool_text;

    //endregion

    static {
        // Assigns each blank final above exactly once, as the compiler requires; moving an ID to
        // an inline initializer means deleting its line here.
        imgly_list_item_font = 2131558536;
        imgly_list_item_font_big = 2131558537;
        imgly_list_item_option = 2131558540;
        imgly_list_item_quick_option = 2131558543;
        imgly_panel_tool_font = 2131558554;
        imgly_panel_tool_text = 2131558561;
        imgly_panel_tool_text_option = 2131558564;
    }
}
