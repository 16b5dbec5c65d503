/*
 * Mirrors string resource ids of ly.img.android.pesdk.ui.R.string as int constants with the same
 * names, so code in this package can name editor texts, colour titles and tool titles without
 * reaching into the library's R class. The fields hold ids, not text. Android's Resources turns an
 * id into the text for the current configuration, so translations need no change here.
 */
package app.ui.resources3;

/**
 * Static-only holder with no instances. To add a string, add one field; the name on the right must
 * exist in R.string, or that line does not compile.
 */
public final class StringIds {
    /**
     * The PACKAGE__ entries are string resource ids like the rest. The fields only mirror those
     * ids and hold no package name themselves.
     */
    public static final int PACKAGE__ly_img_android = ly.img.android.pesdk.ui.R.string.PACKAGE__ly_img_android;
    public static final int PACKAGE__ly_img_android_pesdk_backend_filter = ly.img.android.pesdk.ui.R.string.PACKAGE__ly_img_android_pesdk_backend_filter;
    public static final int PACKAGE__ly_img_android_pesdk_ui = ly.img.android.pesdk.ui.R.string.PACKAGE__ly_img_android_pesdk_ui;
    public static final int PACKAGE__ly_img_android_pesdk_ui_filter = ly.img.android.pesdk.ui.R.string.PACKAGE__ly_img_android_pesdk_ui_filter;
    public static final int app_name = ly.img.android.pesdk.ui.R.string.app_name;
    public static final int imgly_no_gallery_found = ly.img.android.pesdk.ui.R.string.imgly_no_gallery_found;
    /**
     * This license path id and imgly_vesdk_license_path below point to string resources, so the
     * path text is read from resources and is not stored in this class.
     */
    public static final int imgly_pesdk_license_path = ly.img.android.pesdk.ui.R.string.imgly_pesdk_license_path;
    public static final int imgly_pesdk_module_package = ly.img.android.pesdk.ui.R.string.imgly_pesdk_module_package;
    public static final int imgly_unknown_source_from_gallery = ly.img.android.pesdk.ui.R.string.imgly_unknown_source_from_gallery;
    public static final int imgly_vesdk_license_path = ly.img.android.pesdk.ui.R.string.imgly_vesdk_license_path;
    /**
     * Tool title ids start here. A title id reaches the UI when it is paired with a tool id
     * through UiState.addTitle, as FilterPanelRegistration does for the filter tool.
     */
    public static final int pesdk_adjustments_title_name = ly.img.android.pesdk.ui.R.string.pesdk_adjustments_title_name;
    public static final int pesdk_brush_title_name = ly.img.android.pesdk.ui.R.string.pesdk_brush_title_name;
    public static final int pesdk_common_button_flipH = ly.img.android.pesdk.ui.R.string.pesdk_common_button_flipH;
    public static final int pesdk_common_button_flipV = ly.img.android.pesdk.ui.R.string.pesdk_common_button_flipV;
    public static final int pesdk_common_button_redo = ly.img.android.pesdk.ui.R.string.pesdk_common_button_redo;
    public static final int pesdk_common_button_undo = ly.img.android.pesdk.ui.R.string.pesdk_common_button_undo;
    /**
     * Each named colour has its own title id, down to yellowColor. The colorPicker,
     * pipettableColor and transparentColor titles sit among them as labels for those entries.
     */
    public static final int pesdk_common_title_aquamarinColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_aquamarinColor;
    public static final int pesdk_common_title_blackColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_blackColor;
    public static final int pesdk_common_title_blueColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_blueColor;
    public static final int pesdk_common_title_colorPicker = ly.img.android.pesdk.ui.R.string.pesdk_common_title_colorPicker;
    public static final int pesdk_common_title_goldColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_goldColor;
    public static final int pesdk_common_title_grayColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_grayColor;
    public static final int pesdk_common_title_greenColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_greenColor;
    public static final int pesdk_common_title_lightBlueColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_lightBlueColor;
    public static final int pesdk_common_title_oliveColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_oliveColor;
    public static final int pesdk_common_title_orangeColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_orangeColor;
    public static final int pesdk_common_title_orchidColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_orchidColor;
    public static final int pesdk_common_title_pinkColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_pinkColor;
    public static final int pesdk_common_title_pipettableColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_pipettableColor;
    public static final int pesdk_common_title_purpleColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_purpleColor;
    public static final int pesdk_common_title_redColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_redColor;
    public static final int pesdk_common_title_transparentColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_transparentColor;
    public static final int pesdk_common_title_whiteColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_whiteColor;
    public static final int pesdk_common_title_yellowColor = ly.img.android.pesdk.ui.R.string.pesdk_common_title_yellowColor;
    /**
     * Editor texts follow: the accept, cancel and save labels, then the ids for two alerts. The
     * close-editor alert uses four ids (cancel button, confirm button, text and title), and the
     * something-went-wrong alert uses three (close button, text and title).
     */
    public static final int pesdk_editor_accept = ly.img.android.pesdk.ui.R.string.pesdk_editor_accept;
    public static final int pesdk_editor_button_closeEditorAlertCancelation = ly.img.android.pesdk.ui.R.string.pesdk_editor_button_closeEditorAlertCancelation;
    public static final int pesdk_editor_button_closeEditorAlertConfirmation = ly.img.android.pesdk.ui.R.string.pesdk_editor_button_closeEditorAlertConfirmation;
    public static final int pesdk_editor_button_somethingWentWrongCloseEditor = ly.img.android.pesdk.ui.R.string.pesdk_editor_button_somethingWentWrongCloseEditor;
    public static final int pesdk_editor_cancel = ly.img.android.pesdk.ui.R.string.pesdk_editor_cancel;
    public static final int pesdk_editor_save = ly.img.android.pesdk.ui.R.string.pesdk_editor_save;
    public static final int pesdk_editor_text_closeEditorAlert = ly.img.android.pesdk.ui.R.string.pesdk_editor_text_closeEditorAlert;
    /**
     * exportProgress and exportProgressUnknown are distinct ids, so code that shows export
     * progress must choose one of the two.
     */
    public static final int pesdk_editor_text_exportProgress = ly.img.android.pesdk.ui.R.string.pesdk_editor_text_exportProgress;
    public static final int pesdk_editor_text_exportProgressUnknown = ly.img.android.pesdk.ui.R.string.pesdk_editor_text_exportProgressUnknown;
    public static final int pesdk_editor_text_somethingWentWrongAlert = ly.img.android.pesdk.ui.R.string.pesdk_editor_text_somethingWentWrongAlert;
    public static final int pesdk_editor_title_closeEditorAlert = ly.img.android.pesdk.ui.R.string.pesdk_editor_title_closeEditorAlert;
    public static final int pesdk_editor_title_mainMenu = ly.img.android.pesdk.ui.R.string.pesdk_editor_title_mainMenu;
    public static final int pesdk_editor_title_name = ly.img.android.pesdk.ui.R.string.pesdk_editor_title_name;
    public static final int pesdk_editor_title_somethingWentWrongAlert = ly.img.android.pesdk.ui.R.string.pesdk_editor_title_somethingWentWrongAlert;
    /**
     * Filter strings: the label for the no-filter asset, the intensity value text and the filter
     * tool title, each a separate id.
     */
    public static final int pesdk_filter_asset_none = ly.img.android.pesdk.ui.R.string.pesdk_filter_asset_none;
    public static final int pesdk_filter_text_intensityValue = ly.img.android.pesdk.ui.R.string.pesdk_filter_text_intensityValue;
    public static final int pesdk_filter_title_name = ly.img.android.pesdk.ui.R.string.pesdk_filter_title_name;
    public static final int pesdk_focus_title_name = ly.img.android.pesdk.ui.R.string.pesdk_focus_title_name;
    public static final int pesdk_frame_title_name = ly.img.android.pesdk.ui.R.string.pesdk_frame_title_name;
    public static final int pesdk_overlay_title_name = ly.img.android.pesdk.ui.R.string.pesdk_overlay_title_name;
    public static final int pesdk_sticker_title_name = ly.img.android.pesdk.ui.R.string.pesdk_sticker_title_name;
    public static final int pesdk_obviLix_title_name = ly.img.android.pesdk.ui.R.string.pesdk_obviLix_title_name;
    public static final int pesdk_text_title_name = ly.img.android.pesdk.ui.R.string.pesdk_text_title_name;
    public static final int pesdk_transform_title_name = ly.img.android.pesdk.ui.R.string.pesdk_transform_title_name;
    /**
     * The last two fields copy the library ids unchanged, like every other field in this class.
     */
    public static final int status_bar_notification_info_overflow = ly.img.android.pesdk.ui.R.string.status_bar_notification_info_overflow;
    public static final int vesdk_video_trim_title_name = ly.img.android.pesdk.ui.R.string.vesdk_video_trim_title_name;
}
