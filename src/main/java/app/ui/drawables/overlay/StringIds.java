/*
 * Holds int constants that the class comment marks as generated ids of string resources, grouped
 * by name prefix: app and gallery texts, editor buttons and alerts, tool titles, color names,
 * overlay asset names and blend-mode labels, and a closing set of package-named entries. Each
 * field is a static final int with a constant initializer, so javac copies its value into every
 * class that reads it; if the ids are regenerated with new values, every user must be recompiled
 * or it keeps the old number. The class holds no mutable state and has no methods, so no call
 * order matters.
 */
package app.ui.drawables.overlay;

/** Generated resource ids of the string resources. */
public final class StringIds {

  /**
   * Declaration order is not numeric order: this first id, 2131886189, is higher than every
   * package-named entry at the end of the class, so no code should assume that a later field holds
   * a larger value.
   */
  public static final int app_name = 2131886189;

  /**
   * Every value in this class differs from every other, so any set of these constants can serve as
   * case labels in one switch without a duplicate-label compile error.
   */
  public static final int imgly_no_gallery_found = 2131886381;

  public static final int imgly_pesdk_license_path = 2131886382;

  public static final int imgly_pesdk_module_package = 2131886383;

  public static final int imgly_unknown_source_from_gallery = 2131886464;

  public static final int imgly_vesdk_license_path = 2131886465;

  /**
   * The tool titles here are not a consecutive run: the brush title is 2131886631, while
   * flip-horizontal below is 2131886637, a step of 6.
   */
  public static final int pesdk_adjustments_title_name = 2131886630;

  public static final int pesdk_brush_title_name = 2131886631;

  /**
   * From here the ids form one unbroken ascending run, from 2131886637 for flip-horizontal through
   * 2131886672 for the last editor alert title, 36 values in all, one per field.
   */
  public static final int pesdk_common_button_flipH = 2131886637;

  public static final int pesdk_common_button_flipV = 2131886638;

  public static final int pesdk_common_button_redo = 2131886639;

  public static final int pesdk_common_button_undo = 2131886640;

  /**
   * The color titles are in alphabetical order, and their ids rise in that same order, so each
   * name's offset from 2131886641 equals its position in the block; yellow, 17 places after
   * aquamarin, is 2131886658.
   */
  public static final int pesdk_common_title_aquamarinColor = 2131886641;

  public static final int pesdk_common_title_blackColor = 2131886642;

  public static final int pesdk_common_title_blueColor = 2131886643;

  public static final int pesdk_common_title_colorPicker = 2131886644;

  public static final int pesdk_common_title_goldColor = 2131886645;

  public static final int pesdk_common_title_grayColor = 2131886646;

  public static final int pesdk_common_title_greenColor = 2131886647;

  public static final int pesdk_common_title_lightBlueColor = 2131886648;

  public static final int pesdk_common_title_oliveColor = 2131886649;

  public static final int pesdk_common_title_orangeColor = 2131886650;

  public static final int pesdk_common_title_orchidColor = 2131886651;

  public static final int pesdk_common_title_pinkColor = 2131886652;

  public static final int pesdk_common_title_pipettableColor = 2131886653;

  public static final int pesdk_common_title_purpleColor = 2131886654;

  public static final int pesdk_common_title_redColor = 2131886655;

  public static final int pesdk_common_title_transparentColor = 2131886656;

  public static final int pesdk_common_title_whiteColor = 2131886657;

  public static final int pesdk_common_title_yellowColor = 2131886658;

  public static final int pesdk_editor_accept = 2131886659;

  public static final int pesdk_editor_button_closeEditorAlertCancelation = 2131886660;

  public static final int pesdk_editor_button_closeEditorAlertConfirmation = 2131886661;

  public static final int pesdk_editor_button_somethingWentWrongCloseEditor = 2131886662;

  public static final int pesdk_editor_cancel = 2131886663;

  public static final int pesdk_editor_save = 2131886664;

  public static final int pesdk_editor_text_closeEditorAlert = 2131886665;

  public static final int pesdk_editor_text_exportProgress = 2131886666;

  public static final int pesdk_editor_text_exportProgressUnknown = 2131886667;

  public static final int pesdk_editor_text_somethingWentWrongAlert = 2131886668;

  public static final int pesdk_editor_title_closeEditorAlert = 2131886669;

  public static final int pesdk_editor_title_mainMenu = 2131886670;

  public static final int pesdk_editor_title_name = 2131886671;

  public static final int pesdk_editor_title_somethingWentWrongAlert = 2131886672;

  /**
   * After the editor block the ids jump, from 2131886672 to 2131886752 here, so this field is not
   * adjacent to the one above it.
   */
  public static final int pesdk_filter_title_name = 2131886752;

  public static final int pesdk_focus_title_name = 2131886753;

  public static final int pesdk_frame_title_name = 2131886763;

  /**
   * The overlay asset names, the blend-mode labels, the intensity text and the overlay title run
   * unbroken from 2131886766 to 2131886783, 18 values in declaration order.
   */
  public static final int pesdk_overlay_asset_golden = 2131886766;

  public static final int pesdk_overlay_asset_lightleak1 = 2131886767;

  public static final int pesdk_overlay_asset_mosaic = 2131886768;

  public static final int pesdk_overlay_asset_none = 2131886769;

  public static final int pesdk_overlay_asset_paper = 2131886770;

  public static final int pesdk_overlay_asset_rain = 2131886771;

  public static final int pesdk_overlay_asset_vintage = 2131886772;

  /**
   * The blend-mode labels are listed alphabetically, from color burn at 2131886773 to soft light
   * at 2131886781, with each id one above the one before it.
   */
  public static final int pesdk_overlay_button_blendModeColorBurn = 2131886773;

  public static final int pesdk_overlay_button_blendModeDarken = 2131886774;

  public static final int pesdk_overlay_button_blendModeHardLight = 2131886775;

  public static final int pesdk_overlay_button_blendModeLighten = 2131886776;

  public static final int pesdk_overlay_button_blendModeMultiply = 2131886777;

  public static final int pesdk_overlay_button_blendModeNormal = 2131886778;

  public static final int pesdk_overlay_button_blendModeOverlay = 2131886779;

  public static final int pesdk_overlay_button_blendModeScreen = 2131886780;

  public static final int pesdk_overlay_button_blendModeSoftLight = 2131886781;

  public static final int pesdk_overlay_text_intensityValue = 2131886782;

  public static final int pesdk_overlay_title_name = 2131886783;

  public static final int pesdk_sticker_title_name = 2131886798;

  public static final int pesdk_obviLix_title_name = 2131886825;

  public static final int pesdk_text_title_name = 2131886842;

  public static final int pesdk_transform_title_name = 2131886849;

  public static final int status_bar_notification_info_overflow = 2131886913;

  public static final int vesdk_video_trim_title_name = 2131886957;

  /**
   * The package-named entries are declared last yet hold the smallest values in the class, from
   * 2131886082 to 2131886110, and they are not sorted among themselves: 2131886097 here comes
   * before 2131886082.
   */
  public static final int PACKAGE__ly_img_android_pesdk_backend_overlay = 2131886097;

  public static final int PACKAGE__ly_img_android = 2131886082;

  public static final int PACKAGE__ly_img_android_pesdk_assets_overlay_basic = 2131886089;

  public static final int PACKAGE__ly_img_android_pesdk_ui = 2131886104;

  public static final int PACKAGE__ly_img_android_pesdk_ui_overlay = 2131886110;
}
