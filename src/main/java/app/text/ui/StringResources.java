/*
 * Holds integer identifiers for string resources: license paths, package markers, text tool button
 * and title labels, color names, undo and redo labels, tool titles and editor dialog texts. Fields
 * initialized where they are declared are compile-time constants inlined into callers at build
 * time, while the text tool labels, most color titles and undo and redo are blank finals assigned
 * in the static block. TextPanelRegistrar reads four of the blank-final text titles, so running
 * its static block also initializes this class.
 */
package app.text.ui;

@SuppressWarnings({"unused", "ResourceType"})
public final class StringResources {

    // These fields hold resource IDs; the strings they name are not in this class.
    public static final int imgly_pesdk_license_path = 2131886382;
    public static final int imgly_vesdk_license_path = 2131886465;
    public static final int imgly_pesdk_module_package = 2131886383;
    public static final int imgly_no_gallery_found = 2131886381;
    public static final int app_name = 2131886189;
    public static final int status_bar_notification_info_overflow = 2131886913;
    public static final int imgly_unknown_source_from_gallery = 2131886464;

    public static final int PACKAGE__ly_img_android = 2131886082;
    public static final int PACKAGE__ly_img_android_pesdk_backend_abstractUsticker = 2131886092;
    public static final int PACKAGE__ly_img_android_pesdk_backend_text = 2131886100;
    public static final int PACKAGE__ly_img_android_pesdk_ui = 2131886104;
    public static final int PACKAGE__ly_img_android_pesdk_ui_text = 2131886113;

    // From here through pesdk_text_button_add, fields without an initializer are set in the static
    // block; only pesdk_text_title_name and pesdk_common_title_colorPicker in this run carry
    // inline values.
    public static final int pesdk_text_button_color;
    public static final int pesdk_text_button_delete;
    public static final int pesdk_text_button_edit;
    public static final int pesdk_text_button_flipH;
    public static final int pesdk_text_button_flipV;
    public static final int pesdk_text_button_font;
    public static final int pesdk_text_button_fontPreview;
    public static final int pesdk_text_button_backgroundColor;
    public static final int pesdk_text_button_straighten;
    public static final int pesdk_text_button_alignment;
    // TextPanelRegistrar uses this as the title of the imgly_tool_text_font panel.
    public static final int pesdk_text_title_font;
    // TextPanelRegistrar uses this as the title of the imgly_tool_text panel.
    public static final int pesdk_text_title_input;
    // The text tool's own name is an inline constant, while the other text titles around it are
    // assigned at run time.
    public static final int pesdk_text_title_name = 2131886842;
    public static final int pesdk_text_title_options;
    // TextPanelRegistrar uses this single ID as the title of both the text background and text
    // foreground color panels.
    public static final int pesdk_text_title_textColor;
    public static final int pesdk_text_button_bringToFront;
    // The declaration order of the color names differs from the alphabetical order of their
    // assignments below; the two need not match because no assignment reads another field.
    public static final int pesdk_common_title_blackColor;
    public static final int pesdk_common_title_purpleColor;
    public static final int pesdk_common_title_redColor;
    public static final int pesdk_common_title_pinkColor;
    public static final int pesdk_common_title_orchidColor;
    public static final int pesdk_common_title_orangeColor;
    public static final int pesdk_common_title_goldColor;
    public static final int pesdk_common_title_yellowColor;
    public static final int pesdk_common_title_oliveColor;
    public static final int pesdk_common_title_greenColor;
    public static final int pesdk_common_title_aquamarinColor;
    public static final int pesdk_common_title_lightBlueColor;
    public static final int pesdk_common_title_blueColor;
    public static final int pesdk_common_title_whiteColor;
    public static final int pesdk_common_title_grayColor;
    public static final int pesdk_common_title_transparentColor;
    public static final int pesdk_common_title_pipettableColor;
    // An inline constant even though the color title IDs around it are assigned at run time, so
    // among them only this one can be a switch case label.
    public static final int pesdk_common_title_colorPicker = 2131886644;
    public static final int pesdk_common_button_undo;
    public static final int pesdk_common_button_redo;
    public static final int pesdk_text_button_add;

    // The common flip labels are inline constants, while the text tool's own flip labels are blank
    // finals with separate IDs.
    public static final int pesdk_common_button_flipH = 2131886637;
    public static final int pesdk_common_button_flipV = 2131886638;
    public static final int pesdk_text_text_editTextPlaceholder = 2131886839;

    // These title IDs are all inline constants.
    public static final int pesdk_adjustments_title_name = 2131886630;
    public static final int pesdk_brush_title_name = 2131886631;
    public static final int pesdk_filter_title_name = 2131886752;
    public static final int pesdk_focus_title_name = 2131886753;
    public static final int pesdk_frame_title_name = 2131886763;
    public static final int pesdk_overlay_title_name = 2131886783;
    public static final int pesdk_sticker_title_name = 2131886798;
    public static final int pesdk_obviLix_title_name = 2131886825;
    public static final int pesdk_transform_title_name = 2131886849;

    // Editor dialog, progress and action labels, all inline.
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

    public static final int vesdk_video_trim_title_name = 2131886957;

    static {
        // Runs once on class initialization, triggered by the first read of any blank final above,
        // and assigns each of them exactly once, which the compiler enforces; reading an inline
        // constant never triggers it.
        pesdk_common_button_redo = 2131886639;
        pesdk_common_button_undo = 2131886640;
        pesdk_common_title_aquamarinColor = 2131886641;
        pesdk_common_title_blackColor = 2131886642;
        pesdk_common_title_blueColor = 2131886643;
        pesdk_common_title_goldColor = 2131886645;
        pesdk_common_title_grayColor = 2131886646;
        pesdk_common_title_greenColor = 2131886647;
        pesdk_common_title_lightBlueColor = 2131886648;
        pesdk_common_title_oliveColor = 2131886649;
        pesdk_common_title_orangeColor = 2131886650;
        pesdk_common_title_orchidColor = 2131886651;
        pesdk_common_title_pinkColor = 2131886652;
        pesdk_common_title_pipettableColor = 2131886653;
        pesdk_common_title_purpleColor = 2131886654;
        pesdk_common_title_redColor = 2131886655;
        pesdk_common_title_transparentColor = 2131886656;
        pesdk_common_title_whiteColor = 2131886657;
        pesdk_common_title_yellowColor = 2131886658;
        pesdk_text_button_add = 2131886827;
        pesdk_text_button_alignment = 2131886828;
        pesdk_text_button_backgroundColor = 2131886829;
        pesdk_text_button_bringToFront = 2131886830;
        pesdk_text_button_color = 2131886831;
        pesdk_text_button_delete = 2131886832;
        pesdk_text_button_edit = 2131886833;
        pesdk_text_button_flipH = 2131886834;
        pesdk_text_button_flipV = 2131886835;
        pesdk_text_button_font = 2131886836;
        pesdk_text_button_fontPreview = 2131886837;
        pesdk_text_button_straighten = 2131886838;
        pesdk_text_title_font = 2131886840;
        pesdk_text_title_input = 2131886841;
        pesdk_text_title_options = 2131886843;
        pesdk_text_title_textColor = 2131886844;
    }
}
