/*
 * Copies same-named int fields of R.string into public static final ints of its own, covering
 * entries named for packages, license paths, common buttons and color titles, editor dialogs, tool
 * titles and sticker texts. Thirty-seven fields are declared blank and assigned by the static
 * block at the end; the rest copy their value inline. Java runs both kinds in textual order during
 * class initialization, and StickerPanelRegistry reads three of the sticker titles through this
 * class.
 */
package app.sticker.ui;

/**
 * Only static fields, no methods; the class is final, and Java supplies its default constructor.
 */
public final class StringIds {
  /**
   * The PACKAGE__ fields keep their names exactly as written, double underscore and
   * abstractUsticker included, since each must match its R.string field or the class won't
   * compile.
   */
  public static final int PACKAGE__ly_img_android = R.string.PACKAGE__ly_img_android;

  public static final int PACKAGE__ly_img_android_pesdk_backend_abstractUsticker = R.string.PACKAGE__ly_img_android_pesdk_backend_abstractUsticker;

  public static final int PACKAGE__ly_img_android_pesdk_backend_sticker = R.string.PACKAGE__ly_img_android_pesdk_backend_sticker;

  public static final int PACKAGE__ly_img_android_pesdk_ui = R.string.PACKAGE__ly_img_android_pesdk_ui;

  public static final int PACKAGE__ly_img_android_pesdk_ui_sticker = R.string.PACKAGE__ly_img_android_pesdk_ui_sticker;

  public static final int app_name = R.string.app_name;

  /**
   * Blank, like imgly_unknown_source_from_gallery six lines down; both are filled by the static
   * block, while the license and module-package entries between them are set inline.
   */
  public static final int imgly_no_gallery_found;

  public static final int imgly_pesdk_license_path = R.string.imgly_pesdk_license_path;

  public static final int imgly_pesdk_module_package = R.string.imgly_pesdk_module_package;

  public static final int imgly_unknown_source_from_gallery;

  public static final int imgly_vesdk_license_path = R.string.imgly_vesdk_license_path;

  /**
   * Of the fields ending in _title_name, only pesdk_sticker_title_name is blank; this one and the
   * other tool names are set inline.
   */
  public static final int pesdk_adjustments_title_name = R.string.pesdk_adjustments_title_name;

  public static final int pesdk_brush_title_name = R.string.pesdk_brush_title_name;

  /**
   * The common flip buttons are set inline, but the common undo and redo buttons just below are
   * blank; the sticker flip buttons further down are blank as well.
   */
  public static final int pesdk_common_button_flipH = R.string.pesdk_common_button_flipH;

  public static final int pesdk_common_button_flipV = R.string.pesdk_common_button_flipV;

  public static final int pesdk_common_button_redo;

  public static final int pesdk_common_button_undo;

  /**
   * Seventeen color titles, from aquamarin to yellow, are blank and assigned in the static block
   * in the same order; colorPicker, declared among them, is the one set inline.
   */
  public static final int pesdk_common_title_aquamarinColor;

  public static final int pesdk_common_title_blackColor;

  public static final int pesdk_common_title_blueColor;

  public static final int pesdk_common_title_colorPicker = R.string.pesdk_common_title_colorPicker;

  public static final int pesdk_common_title_goldColor;

  public static final int pesdk_common_title_grayColor;

  public static final int pesdk_common_title_greenColor;

  public static final int pesdk_common_title_lightBlueColor;

  public static final int pesdk_common_title_oliveColor;

  public static final int pesdk_common_title_orangeColor;

  public static final int pesdk_common_title_orchidColor;

  public static final int pesdk_common_title_pinkColor;

  public static final int pesdk_common_title_pipettableColor;

  public static final int pesdk_common_title_purpleColor;

  public static final int pesdk_common_title_redColor;

  public static final int pesdk_common_title_transparentColor;

  public static final int pesdk_common_title_whiteColor;

  public static final int pesdk_common_title_yellowColor;

  /**
   * Editor strings for accept, cancel, save, the close alert, export progress and the error alert
   * are all set inline.
   */
  public static final int pesdk_editor_accept = R.string.pesdk_editor_accept;

  public static final int pesdk_editor_button_closeEditorAlertCancelation = R.string.pesdk_editor_button_closeEditorAlertCancelation;

  public static final int pesdk_editor_button_closeEditorAlertConfirmation = R.string.pesdk_editor_button_closeEditorAlertConfirmation;

  public static final int pesdk_editor_button_somethingWentWrongCloseEditor = R.string.pesdk_editor_button_somethingWentWrongCloseEditor;

  public static final int pesdk_editor_cancel = R.string.pesdk_editor_cancel;

  public static final int pesdk_editor_save = R.string.pesdk_editor_save;

  public static final int pesdk_editor_text_closeEditorAlert = R.string.pesdk_editor_text_closeEditorAlert;

  public static final int pesdk_editor_text_exportProgress = R.string.pesdk_editor_text_exportProgress;

  public static final int pesdk_editor_text_exportProgressUnknown = R.string.pesdk_editor_text_exportProgressUnknown;

  public static final int pesdk_editor_text_somethingWentWrongAlert = R.string.pesdk_editor_text_somethingWentWrongAlert;

  public static final int pesdk_editor_title_closeEditorAlert = R.string.pesdk_editor_title_closeEditorAlert;

  public static final int pesdk_editor_title_mainMenu = R.string.pesdk_editor_title_mainMenu;

  public static final int pesdk_editor_title_name = R.string.pesdk_editor_title_name;

  public static final int pesdk_editor_title_somethingWentWrongAlert = R.string.pesdk_editor_title_somethingWentWrongAlert;

  public static final int pesdk_filter_title_name = R.string.pesdk_filter_title_name;

  public static final int pesdk_focus_title_name = R.string.pesdk_focus_title_name;

  public static final int pesdk_frame_title_name = R.string.pesdk_frame_title_name;

  public static final int pesdk_overlay_title_name = R.string.pesdk_overlay_title_name;

  /**
   * Every sticker string from here to pesdk_sticker_title_options is blank, sixteen in all, and
   * each gets one assignment in the static block.
   */
  public static final int pesdk_sticker_button_add;

  public static final int pesdk_sticker_button_brightness;

  public static final int pesdk_sticker_button_bringToFront;

  public static final int pesdk_sticker_button_color;

  public static final int pesdk_sticker_button_contrast;

  public static final int pesdk_sticker_button_delete;

  public static final int pesdk_sticker_button_flipH;

  public static final int pesdk_sticker_button_flipV;

  public static final int pesdk_sticker_button_opacity;

  public static final int pesdk_sticker_button_replace;

  public static final int pesdk_sticker_button_saturation;

  public static final int pesdk_sticker_button_straighten;

  public static final int pesdk_sticker_category_name_custom;

  /**
   * StickerPanelRegistry uses this one title for both the ink color and the tint color panels.
   */
  public static final int pesdk_sticker_title_color;

  /**
   * Read by StickerPanelRegistry as the title of the sticker selection panel;
   * pesdk_sticker_title_options below titles the options panel.
   */
  public static final int pesdk_sticker_title_name;

  public static final int pesdk_sticker_title_options;

  public static final int pesdk_obviLix_title_name = R.string.pesdk_obviLix_title_name;

  public static final int pesdk_text_title_name = R.string.pesdk_text_title_name;

  public static final int pesdk_transform_title_name = R.string.pesdk_transform_title_name;

  /**
   * The last two fields, this and vesdk_video_trim_title_name, are set inline.
   */
  public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

  public static final int vesdk_video_trim_title_name = R.string.vesdk_video_trim_title_name;
  static {
    // Runs after every inline initializer above, in textual order; each of the thirty-seven blank
    // fields must be assigned exactly once here for the class to compile.
    imgly_no_gallery_found = R.string.imgly_no_gallery_found;
    imgly_unknown_source_from_gallery = R.string.imgly_unknown_source_from_gallery;
    pesdk_common_button_redo = R.string.pesdk_common_button_redo;
    pesdk_common_button_undo = R.string.pesdk_common_button_undo;
    pesdk_common_title_aquamarinColor = R.string.pesdk_common_title_aquamarinColor;
    pesdk_common_title_blackColor = R.string.pesdk_common_title_blackColor;
    pesdk_common_title_blueColor = R.string.pesdk_common_title_blueColor;
    pesdk_common_title_goldColor = R.string.pesdk_common_title_goldColor;
    pesdk_common_title_grayColor = R.string.pesdk_common_title_grayColor;
    pesdk_common_title_greenColor = R.string.pesdk_common_title_greenColor;
    pesdk_common_title_lightBlueColor = R.string.pesdk_common_title_lightBlueColor;
    pesdk_common_title_oliveColor = R.string.pesdk_common_title_oliveColor;
    pesdk_common_title_orangeColor = R.string.pesdk_common_title_orangeColor;
    pesdk_common_title_orchidColor = R.string.pesdk_common_title_orchidColor;
    pesdk_common_title_pinkColor = R.string.pesdk_common_title_pinkColor;
    pesdk_common_title_pipettableColor = R.string.pesdk_common_title_pipettableColor;
    pesdk_common_title_purpleColor = R.string.pesdk_common_title_purpleColor;
    pesdk_common_title_redColor = R.string.pesdk_common_title_redColor;
    pesdk_common_title_transparentColor = R.string.pesdk_common_title_transparentColor;
    pesdk_common_title_whiteColor = R.string.pesdk_common_title_whiteColor;
    pesdk_common_title_yellowColor = R.string.pesdk_common_title_yellowColor;
    // Sticker button, category and title assignments follow the order of their declarations above.
    pesdk_sticker_button_add = R.string.pesdk_sticker_button_add;
    pesdk_sticker_button_brightness = R.string.pesdk_sticker_button_brightness;
    pesdk_sticker_button_bringToFront = R.string.pesdk_sticker_button_bringToFront;
    pesdk_sticker_button_color = R.string.pesdk_sticker_button_color;
    pesdk_sticker_button_contrast = R.string.pesdk_sticker_button_contrast;
    pesdk_sticker_button_delete = R.string.pesdk_sticker_button_delete;
    pesdk_sticker_button_flipH = R.string.pesdk_sticker_button_flipH;
    pesdk_sticker_button_flipV = R.string.pesdk_sticker_button_flipV;
    pesdk_sticker_button_opacity = R.string.pesdk_sticker_button_opacity;
    pesdk_sticker_button_replace = R.string.pesdk_sticker_button_replace;
    pesdk_sticker_button_saturation = R.string.pesdk_sticker_button_saturation;
    pesdk_sticker_button_straighten = R.string.pesdk_sticker_button_straighten;
    pesdk_sticker_category_name_custom = R.string.pesdk_sticker_category_name_custom;
    pesdk_sticker_title_color = R.string.pesdk_sticker_title_color;
    pesdk_sticker_title_name = R.string.pesdk_sticker_title_name;
    // Last blank field; its value is set before StickerPanelRegistry's static block can read it,
    // because that read first completes this class's initialization.
    pesdk_sticker_title_options = R.string.pesdk_sticker_title_options;
  }
}
