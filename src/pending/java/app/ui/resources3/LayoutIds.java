/*
 * Gives this package one place to name layout resource ids by repeating each
 * ly.img.android.pesdk.ui.R.layout field under the same name and int value. No method reads or
 * changes them, so callers use the fields as they would the R.layout ones. Each name here matching
 * its R name is the rule the class keeps.
 */
package app.ui.resources3;

/**
 * Holds only public static final int fields. When the R.layout field it reads is not itself a
 * compile-time constant, each value is fetched once when this class initializes.
 */
public final class LayoutIds {
    public static final int imgly_activity_photo_editor = ly.img.android.pesdk.ui.R.layout.imgly_activity_photo_editor;
    /**
     * Two colour list item layouts sit side by side, one plain and one for the pipette entry, and
     * each has its own id.
     */
    public static final int imgly_list_item_color = ly.img.android.pesdk.ui.R.layout.imgly_list_item_color;
    public static final int imgly_list_item_color_pipette = ly.img.android.pesdk.ui.R.layout.imgly_list_item_color_pipette;
    public static final int imgly_list_item_filter = ly.img.android.pesdk.ui.R.layout.imgly_list_item_filter;
    public static final int imgly_list_item_filter_folder_subitem = ly.img.android.pesdk.ui.R.layout.imgly_list_item_filter_folder_subitem;
    public static final int imgly_list_item_folder = ly.img.android.pesdk.ui.R.layout.imgly_list_item_folder;
    public static final int imgly_list_item_option = ly.img.android.pesdk.ui.R.layout.imgly_list_item_option;
    public static final int imgly_list_item_quick_option = ly.img.android.pesdk.ui.R.layout.imgly_list_item_quick_option;
    public static final int imgly_list_item_space = ly.img.android.pesdk.ui.R.layout.imgly_list_item_space;
    public static final int imgly_list_item_tool = ly.img.android.pesdk.ui.R.layout.imgly_list_item_tool;
    public static final int imgly_option_list = ly.img.android.pesdk.ui.R.layout.imgly_option_list;
    public static final int imgly_panel_tool_color = ly.img.android.pesdk.ui.R.layout.imgly_panel_tool_color;
    public static final int imgly_panel_tool_filter = ly.img.android.pesdk.ui.R.layout.imgly_panel_tool_filter;
    public static final int imgly_panel_tool_menu = ly.img.android.pesdk.ui.R.layout.imgly_panel_tool_menu;
    /**
     * The three popup layouts follow. Every field keeps the same one-line shape, so a new layout
     * is added by copying a line and changing both names together.
     */
    public static final int imgly_popup_activity_spinner = ly.img.android.pesdk.ui.R.layout.imgly_popup_activity_spinner;
    public static final int imgly_popup_confirm_dialog = ly.img.android.pesdk.ui.R.layout.imgly_popup_confirm_dialog;
    public static final int imgly_popup_error_dialog = ly.img.android.pesdk.ui.R.layout.imgly_popup_error_dialog;
    public static final int imgly_widget_actionbar = ly.img.android.pesdk.ui.R.layout.imgly_widget_actionbar;
    public static final int imgly_widget_actionbar_title = ly.img.android.pesdk.ui.R.layout.imgly_widget_actionbar_title;
    public static final int imgly_widget_color_picker = ly.img.android.pesdk.ui.R.layout.imgly_widget_color_picker;
    public static final int imgly_widget_slider = ly.img.android.pesdk.ui.R.layout.imgly_widget_slider;
    /**
     * From here on the ids name notification layouts, mirrored the same way as the editor ones
     * above.
     */
    public static final int notification_action = ly.img.android.pesdk.ui.R.layout.notification_action;
    public static final int notification_action_tombstone = ly.img.android.pesdk.ui.R.layout.notification_action_tombstone;
    public static final int notification_template_custom_big = ly.img.android.pesdk.ui.R.layout.notification_template_custom_big;
    public static final int notification_template_icon_group = ly.img.android.pesdk.ui.R.layout.notification_template_icon_group;
    public static final int notification_template_part_chronometer = ly.img.android.pesdk.ui.R.layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = ly.img.android.pesdk.ui.R.layout.notification_template_part_time;
}
