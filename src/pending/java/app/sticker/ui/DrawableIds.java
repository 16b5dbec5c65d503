/*
 * Gives each of a long run of R.drawable int fields a same-named public static final int in this
 * class, so code in this package can read them through one holder. Most fields copy their value in
 * their own initializer; seventeen are declared blank and filled by the static block at the end.
 * Java runs both kinds in textual order during class initialization, so every field is set by the
 * time initialization finishes. No methods are declared; the class only holds values.
 */
package app.sticker.ui;

/**
 * Being final, the class can't be subclassed; it declares no constructor, so Java supplies a
 * default one, though nothing here needs an instance since every member is static.
 */
public final class DrawableIds {
  /**
   * An inline initializer makes this a constant variable, whose uses elsewhere Java replaces with
   * the value, only when R.drawable.imgly_broken_or_missing_file is itself a constant expression;
   * otherwise callers read it from this class at run time.
   */
  public static final int imgly_broken_or_missing_file = R.drawable.imgly_broken_or_missing_file;

  /**
   * The button group runs from the base id through click overlay, disabled, normal and pressed;
   * the class keeps them as unrelated ints, so a caller choosing one per state must pick the
   * matching field itself.
   */
  public static final int imgly_button = R.drawable.imgly_button;

  public static final int imgly_button_click_overlay = R.drawable.imgly_button_click_overlay;

  public static final int imgly_button_disabled = R.drawable.imgly_button_disabled;

  public static final int imgly_button_normal = R.drawable.imgly_button_normal;

  public static final int imgly_button_pressed = R.drawable.imgly_button_pressed;

  public static final int imgly_dct_table_lut = R.drawable.imgly_dct_table_lut;

  public static final int imgly_dialog_background = R.drawable.imgly_dialog_background;

  public static final int imgly_filter_preview_photo = R.drawable.imgly_filter_preview_photo;

  public static final int imgly_headless_processing_icon = R.drawable.imgly_headless_processing_icon;

  /**
   * Declared blank and assigned only in the static block below; a blank final is never a constant
   * variable, so callers read its value from this class at run time rather than having it replaced
   * where they use it.
   */
  public static final int imgly_icon_add;

  public static final int imgly_icon_back = R.drawable.imgly_icon_back;

  public static final int imgly_icon_backward = R.drawable.imgly_icon_backward;

  public static final int imgly_icon_cancel = R.drawable.imgly_icon_cancel;

  public static final int imgly_icon_color_picker = R.drawable.imgly_icon_color_picker;

  public static final int imgly_icon_color_selected = R.drawable.imgly_icon_color_selected;

  public static final int imgly_icon_confirm = R.drawable.imgly_icon_confirm;

  /**
   * Blank like imgly_icon_add, while its fill counterpart two fields down is set inline; both
   * kinds hold their R.drawable value once initialization finishes.
   */
  public static final int imgly_icon_default_color_bg;

  public static final int imgly_icon_default_color_fill = R.drawable.imgly_icon_default_color_fill;

  public static final int imgly_icon_delete;

  public static final int imgly_icon_download = R.drawable.imgly_icon_download;

  public static final int imgly_icon_edit = R.drawable.imgly_icon_edit;

  public static final int imgly_icon_forward = R.drawable.imgly_icon_forward;

  public static final int imgly_icon_go_back = R.drawable.imgly_icon_go_back;

  /**
   * Blank, yet imgly_icon_vertical_flip further down is set inline, so only the vertical one can
   * become a constant variable.
   */
  public static final int imgly_icon_horizontal_flip;

  public static final int imgly_icon_item_options = R.drawable.imgly_icon_item_options;

  /**
   * Most option icons come as a trio: a base id plus _active and _normal variants, each copied
   * separately; no field ties the three together.
   */
  public static final int imgly_icon_option_align_resize = R.drawable.imgly_icon_option_align_resize;

  public static final int imgly_icon_option_align_resize_active = R.drawable.imgly_icon_option_align_resize_active;

  public static final int imgly_icon_option_align_resize_normal = R.drawable.imgly_icon_option_align_resize_normal;

  public static final int imgly_icon_option_bring_to_front = R.drawable.imgly_icon_option_bring_to_front;

  public static final int imgly_icon_option_color_pipette = R.drawable.imgly_icon_option_color_pipette;

  /**
   * For flip, opacity, brightness, contrast and saturation the base id is blank and filled by the
   * static block, while its _active and _normal siblings are set inline.
   */
  public static final int imgly_icon_option_flip_horizontal;

  public static final int imgly_icon_option_flip_horizontal_active = R.drawable.imgly_icon_option_flip_horizontal_active;

  public static final int imgly_icon_option_flip_horizontal_normal = R.drawable.imgly_icon_option_flip_horizontal_normal;

  public static final int imgly_icon_option_flip_vertical;

  public static final int imgly_icon_option_flip_vertical_active = R.drawable.imgly_icon_option_flip_vertical_active;

  public static final int imgly_icon_option_flip_vertical_normal = R.drawable.imgly_icon_option_flip_vertical_normal;

  public static final int imgly_icon_option_magic = R.drawable.imgly_icon_option_magic;

  public static final int imgly_icon_option_magic_active = R.drawable.imgly_icon_option_magic_active;

  public static final int imgly_icon_option_magic_normal = R.drawable.imgly_icon_option_magic_normal;

  public static final int imgly_icon_option_opacity;

  public static final int imgly_icon_option_opacity_active = R.drawable.imgly_icon_option_opacity_active;

  public static final int imgly_icon_option_opacity_normal = R.drawable.imgly_icon_option_opacity_normal;

  public static final int imgly_icon_option_rotate_left = R.drawable.imgly_icon_option_rotate_left;

  public static final int imgly_icon_option_rotate_left_active = R.drawable.imgly_icon_option_rotate_left_active;

  public static final int imgly_icon_option_rotate_left_normal = R.drawable.imgly_icon_option_rotate_left_normal;

  public static final int imgly_icon_option_rotate_right = R.drawable.imgly_icon_option_rotate_right;

  public static final int imgly_icon_option_rotate_right_active = R.drawable.imgly_icon_option_rotate_right_active;

  public static final int imgly_icon_option_rotate_right_normal = R.drawable.imgly_icon_option_rotate_right_normal;

  /**
   * Color options use a _bg and _fill pair instead of the active and normal pair; both halves are
   * set inline here, unlike the sticker pair below.
   */
  public static final int imgly_icon_option_selected_brush_color_bg = R.drawable.imgly_icon_option_selected_brush_color_bg;

  public static final int imgly_icon_option_selected_brush_color_fill = R.drawable.imgly_icon_option_selected_brush_color_fill;

  public static final int imgly_icon_option_sticker_brightness;

  public static final int imgly_icon_option_sticker_brightness_active = R.drawable.imgly_icon_option_sticker_brightness_active;

  public static final int imgly_icon_option_sticker_brightness_normal = R.drawable.imgly_icon_option_sticker_brightness_normal;

  /**
   * Both halves of this sticker color pair are blank and assigned together in the static block.
   */
  public static final int imgly_icon_option_sticker_color_bg;

  public static final int imgly_icon_option_sticker_color_fill;

  public static final int imgly_icon_option_sticker_contrast;

  public static final int imgly_icon_option_sticker_contrast_active = R.drawable.imgly_icon_option_sticker_contrast_active;

  public static final int imgly_icon_option_sticker_contrast_normal = R.drawable.imgly_icon_option_sticker_contrast_normal;

  public static final int imgly_icon_option_sticker_saturation;

  public static final int imgly_icon_option_sticker_saturation_active = R.drawable.imgly_icon_option_sticker_saturation_active;

  public static final int imgly_icon_option_sticker_saturation_normal = R.drawable.imgly_icon_option_sticker_saturation_normal;

  public static final int imgly_icon_option_text_background_color_bg = R.drawable.imgly_icon_option_text_background_color_bg;

  public static final int imgly_icon_option_text_background_color_fill = R.drawable.imgly_icon_option_text_background_color_fill;

  public static final int imgly_icon_option_text_color_bg = R.drawable.imgly_icon_option_text_color_bg;

  public static final int imgly_icon_option_text_color_fill = R.drawable.imgly_icon_option_text_color_fill;

  public static final int imgly_icon_option_undo = R.drawable.imgly_icon_option_undo;

  public static final int imgly_icon_photoroll = R.drawable.imgly_icon_photoroll;

  /**
   * The redo base id is blank, and the enabled and disabled variants beside it are set inline;
   * undo further down follows the same split.
   */
  public static final int imgly_icon_redo;

  public static final int imgly_icon_redo_disabled = R.drawable.imgly_icon_redo_disabled;

  public static final int imgly_icon_redo_enabled = R.drawable.imgly_icon_redo_enabled;

  public static final int imgly_icon_replace;

  public static final int imgly_icon_reset = R.drawable.imgly_icon_reset;

  public static final int imgly_icon_save = R.drawable.imgly_icon_save;

  public static final int imgly_icon_save_compat = R.drawable.imgly_icon_save_compat;

  /**
   * imgly_icon_straighten and imgly_icon_to_front are the last two blank fields before the tool
   * icons; to_front keeps inline enabled and disabled variants like redo.
   */
  public static final int imgly_icon_straighten;

  public static final int imgly_icon_to_front;

  public static final int imgly_icon_to_front_disabled = R.drawable.imgly_icon_to_front_disabled;

  public static final int imgly_icon_to_front_enabled = R.drawable.imgly_icon_to_front_enabled;

  /**
   * Tool icons, from adjust to trim, are all set inline, so none of them depends on the static
   * block.
   */
  public static final int imgly_icon_tool_adjust = R.drawable.imgly_icon_tool_adjust;

  public static final int imgly_icon_tool_brush = R.drawable.imgly_icon_tool_brush;

  public static final int imgly_icon_tool_filters = R.drawable.imgly_icon_tool_filters;

  public static final int imgly_icon_tool_focus = R.drawable.imgly_icon_tool_focus;

  public static final int imgly_icon_tool_frame = R.drawable.imgly_icon_tool_frame;

  public static final int imgly_icon_tool_overlay = R.drawable.imgly_icon_tool_overlay;

  public static final int imgly_icon_tool_sticker = R.drawable.imgly_icon_tool_sticker;

  public static final int imgly_icon_tool_text = R.drawable.imgly_icon_tool_text;

  public static final int imgly_icon_tool_text_design = R.drawable.imgly_icon_tool_text_design;

  public static final int imgly_icon_tool_transform = R.drawable.imgly_icon_tool_transform;

  public static final int imgly_icon_tool_trim = R.drawable.imgly_icon_tool_trim;

  public static final int imgly_icon_undo;

  public static final int imgly_icon_undo_disabled = R.drawable.imgly_icon_undo_disabled;

  public static final int imgly_icon_undo_enabled = R.drawable.imgly_icon_undo_enabled;

  /**
   * Set inline, unlike imgly_icon_horizontal_flip near the top, which the static block assigns.
   */
  public static final int imgly_icon_vertical_flip = R.drawable.imgly_icon_vertical_flip;

  public static final int imgly_icon_wait = R.drawable.imgly_icon_wait;

  /**
   * Item decoration ids; the folder overlay repeats the base, _active and _normal trio used by the
   * option icons.
   */
  public static final int imgly_item_border = R.drawable.imgly_item_border;

  public static final int imgly_item_color_overlay = R.drawable.imgly_item_color_overlay;

  public static final int imgly_item_folder_overlay = R.drawable.imgly_item_folder_overlay;

  public static final int imgly_item_folder_overlay_active = R.drawable.imgly_item_folder_overlay_active;

  public static final int imgly_item_folder_overlay_normal = R.drawable.imgly_item_folder_overlay_normal;

  public static final int imgly_item_select = R.drawable.imgly_item_select;

  public static final int imgly_layer_element_color_pipette = R.drawable.imgly_layer_element_color_pipette;

  public static final int imgly_layer_element_color_pipette_mask = R.drawable.imgly_layer_element_color_pipette_mask;

  public static final int imgly_list_item_label_background = R.drawable.imgly_list_item_label_background;

  /**
   * The list thumb group follows the button group's pattern of a base id plus per-state ids, here
   * normal and pressed, with a separate handle.
   */
  public static final int imgly_list_thumb = R.drawable.imgly_list_thumb;

  public static final int imgly_list_thumb_handle = R.drawable.imgly_list_thumb_handle;

  public static final int imgly_list_thumb_normal = R.drawable.imgly_list_thumb_normal;

  public static final int imgly_list_thumb_pressed = R.drawable.imgly_list_thumb_pressed;

  /**
   * Slider parts: background, progress, and a thumb that again has disabled, normal and pressed
   * variants beside its base id.
   */
  public static final int imgly_slider_background = R.drawable.imgly_slider_background;

  public static final int imgly_slider_progress = R.drawable.imgly_slider_progress;

  public static final int imgly_slider_thumb = R.drawable.imgly_slider_thumb;

  public static final int imgly_slider_thumb_disabled = R.drawable.imgly_slider_thumb_disabled;

  public static final int imgly_slider_thumb_normal = R.drawable.imgly_slider_thumb_normal;

  public static final int imgly_slider_thumb_pressed = R.drawable.imgly_slider_thumb_pressed;

  public static final int imgly_transparent_identity = R.drawable.imgly_transparent_identity;

  public static final int imgly_transparent_identity_alpha_slider = R.drawable.imgly_transparent_identity_alpha_slider;

  public static final int imgly_transparent_identity_color_item = R.drawable.imgly_transparent_identity_color_item;

  public static final int imgly_transparent_identity_image_bg = R.drawable.imgly_transparent_identity_image_bg;

  /**
   * From here to the end the ids carry notification_ or notify_ prefixes instead of imgly_, and
   * every one is set inline.
   */
  public static final int notification_action_background = R.drawable.notification_action_background;

  public static final int notification_bg = R.drawable.notification_bg;

  public static final int notification_bg_low = R.drawable.notification_bg_low;

  public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;

  public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;

  public static final int notification_bg_normal = R.drawable.notification_bg_normal;

  public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;

  public static final int notification_icon_background = R.drawable.notification_icon_background;

  public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;

  public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;

  public static final int notification_tile_bg = R.drawable.notification_tile_bg;

  /**
   * Last declared field; the static block that follows may assign only blank fields, and assigning
   * an inline-initialized one such as this would not compile.
   */
  public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
  static {
    // Runs after every inline initializer above, because Java executes static field initializers
    // and static blocks in textual order; each blank final must be assigned exactly once here, or
    // the class fails to compile.
    imgly_icon_add = R.drawable.imgly_icon_add;
    imgly_icon_default_color_bg = R.drawable.imgly_icon_default_color_bg;
    imgly_icon_delete = R.drawable.imgly_icon_delete;
    imgly_icon_horizontal_flip = R.drawable.imgly_icon_horizontal_flip;
    imgly_icon_option_flip_horizontal = R.drawable.imgly_icon_option_flip_horizontal;
    imgly_icon_option_flip_vertical = R.drawable.imgly_icon_option_flip_vertical;
    imgly_icon_option_opacity = R.drawable.imgly_icon_option_opacity;
    imgly_icon_option_sticker_brightness = R.drawable.imgly_icon_option_sticker_brightness;
    imgly_icon_option_sticker_color_bg = R.drawable.imgly_icon_option_sticker_color_bg;
    imgly_icon_option_sticker_color_fill = R.drawable.imgly_icon_option_sticker_color_fill;
    imgly_icon_option_sticker_contrast = R.drawable.imgly_icon_option_sticker_contrast;
    imgly_icon_option_sticker_saturation = R.drawable.imgly_icon_option_sticker_saturation;
    imgly_icon_redo = R.drawable.imgly_icon_redo;
    imgly_icon_replace = R.drawable.imgly_icon_replace;
    imgly_icon_straighten = R.drawable.imgly_icon_straighten;
    imgly_icon_to_front = R.drawable.imgly_icon_to_front;
    // Seventeenth and last assignment, one for each blank field declared above; adding a blank
    // field without a line here, or a second line for one, is a compile error.
    imgly_icon_undo = R.drawable.imgly_icon_undo;
  }
}
