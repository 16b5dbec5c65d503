/*
 * Holds named int IDs for strings as public static final compile-time constants. javac copies each
 * value into the code that reads it, so a changed value takes effect there only after recompiling.
 * The class declares no methods and no other state. Being final, it cannot be subclassed, though
 * it still has a public default constructor.
 */
package app.ui.styles;

/**
 * Collection of IDs of imgly String.
 */
public final class StringIds {

    // STATIC DATA

    public static final int PACKAGE__ly_img_android = 2131886082;

    public static final int PACKAGE__ly_img_android_pesdk_ui = 2131886104;

    public static final int app_name = 2131886189;

    public static final int imgly_no_gallery_found = 2131886381;

    public static final int imgly_pesdk_license_path = 2131886382;

    public static final int imgly_pesdk_module_package = 2131886383;

    public static final int imgly_unknown_source_from_gallery = 2131886464;

    public static final int imgly_vesdk_license_path = 2131886465;

    public static final int pesdk_adjustments_title_name = 2131886630;

    public static final int pesdk_brush_title_name = 2131886631;

    public static final int pesdk_common_button_flipH = 2131886637;

    public static final int pesdk_common_button_flipV = 2131886638;

    public static final int pesdk_common_button_redo = 2131886639;

    public static final int pesdk_common_button_undo = 2131886640;

    /**
     * The color titles form one unbroken run of eighteen values, from 2131886641 for
     * aquamarinColor to 2131886658 for yellowColor.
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

    /**
     * The editor strings take 2131886659 to 2131886672. Two of those values are declared at the
     * end of the class, not in this run.
     */
    public static final int pesdk_editor_accept = 2131886659;

    public static final int pesdk_editor_button_closeEditorAlertCancelation = 2131886660;

    public static final int pesdk_editor_button_closeEditorAlertConfirmation = 2131886661;

    public static final int pesdk_editor_button_somethingWentWrongCloseEditor = 2131886662;

    public static final int pesdk_editor_cancel = 2131886663;

    public static final int pesdk_editor_save = 2131886664;

    public static final int pesdk_editor_text_closeEditorAlert = 2131886665;

    public static final int pesdk_editor_text_somethingWentWrongAlert = 2131886668;

    public static final int pesdk_editor_title_closeEditorAlert = 2131886669;

    public static final int pesdk_editor_title_mainMenu = 2131886670;

    public static final int pesdk_editor_title_name = 2131886671;

    public static final int pesdk_editor_title_somethingWentWrongAlert = 2131886672;

    public static final int pesdk_filter_title_name = 2131886752;

    public static final int pesdk_focus_title_name = 2131886753;

    public static final int pesdk_frame_title_name = 2131886763;

    public static final int pesdk_overlay_title_name = 2131886783;

    public static final int pesdk_sticker_title_name = 2131886798;

    /**
     * This name is used exactly as spelled. Its value, 2131886825, falls between the sticker and
     * text title IDs.
     */
    public static final int pesdk_obviLix_title_name = 2131886825;

    public static final int pesdk_text_title_name = 2131886842;

    public static final int pesdk_transform_title_name = 2131886849;

    /**
     * This and the vesdk ID carry no pesdk prefix, but they sit in the same constant class and are
     * read the same way.
     */
    public static final int status_bar_notification_info_overflow = 2131886913;

    public static final int vesdk_video_trim_title_name = 2131886957;

    /**
     * At 2131886666 and 2131886667 these two values fall between closeEditorAlert (2131886665) and
     * somethingWentWrongAlert (2131886668). Declaration order here therefore differs from numeric
     * order.
     */
    public static final int pesdk_editor_text_exportProgress = 2131886666;

    public static final int pesdk_editor_text_exportProgressUnknown = 2131886667;

}
