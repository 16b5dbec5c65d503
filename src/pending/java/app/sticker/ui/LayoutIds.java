/*
 * Copies same-named int fields of R.layout into public static final ints of its own; six are blank
 * and set by the static block at the end, the rest in their initializers.
 */
package app.sticker.ui;

public final class LayoutIds {
  public static final int imgly_activity_photo_editor = R.layout.imgly_activity_photo_editor;

  public static final int imgly_list_item_color = R.layout.imgly_list_item_color;

  public static final int imgly_list_item_color_pipette = R.layout.imgly_list_item_color_pipette;

  public static final int imgly_list_item_folder = R.layout.imgly_list_item_folder;

  /**
   * Blank; the option list item is assigned in the static block, while its quick-option sibling
   * two fields down is set inline.
   */
  public static final int imgly_list_item_option;

  public static final int imgly_list_item_quick_option = R.layout.imgly_list_item_quick_option;

  public static final int imgly_list_item_space = R.layout.imgly_list_item_space;

  /**
   * The three sticker list items are all blank, as are the two sticker panels further down, so
   * none of these five can become a constant variable.
   */
  public static final int imgly_list_item_sticker;

  public static final int imgly_list_item_sticker_category;

  public static final int imgly_list_item_sticker_upload;

  public static final int imgly_list_item_tool = R.layout.imgly_list_item_tool;

  public static final int imgly_option_list = R.layout.imgly_option_list;

  public static final int imgly_panel_tool_color = R.layout.imgly_panel_tool_color;

  public static final int imgly_panel_tool_menu = R.layout.imgly_panel_tool_menu;

  public static final int imgly_panel_tool_sticker;

  public static final int imgly_panel_tool_sticker_options;

  public static final int imgly_popup_activity_spinner = R.layout.imgly_popup_activity_spinner;

  public static final int imgly_popup_confirm_dialog = R.layout.imgly_popup_confirm_dialog;

  public static final int imgly_popup_error_dialog = R.layout.imgly_popup_error_dialog;

  public static final int imgly_widget_actionbar = R.layout.imgly_widget_actionbar;

  public static final int imgly_widget_actionbar_title = R.layout.imgly_widget_actionbar_title;

  public static final int imgly_widget_color_picker = R.layout.imgly_widget_color_picker;

  public static final int imgly_widget_slider = R.layout.imgly_widget_slider;

  /**
   * Notification layouts close the list, all set inline.
   */
  public static final int notification_action = R.layout.notification_action;

  public static final int notification_action_tombstone = R.layout.notification_action_tombstone;

  public static final int notification_template_custom_big = R.layout.notification_template_custom_big;

  public static final int notification_template_icon_group = R.layout.notification_template_icon_group;

  public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;

  public static final int notification_template_part_time = R.layout.notification_template_part_time;
  static {
    // Runs after the inline initializers above in textual order and must assign each of the six
    // blank fields exactly once.
    imgly_list_item_option = R.layout.imgly_list_item_option;
    imgly_list_item_sticker = R.layout.imgly_list_item_sticker;
    imgly_list_item_sticker_category = R.layout.imgly_list_item_sticker_category;
    imgly_list_item_sticker_upload = R.layout.imgly_list_item_sticker_upload;
    imgly_panel_tool_sticker = R.layout.imgly_panel_tool_sticker;
    // Last of the six; a field added as blank above needs its own line in this block.
    imgly_panel_tool_sticker_options = R.layout.imgly_panel_tool_sticker_options;
  }
}
