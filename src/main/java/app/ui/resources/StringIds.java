/*
 * Holds named int ids as public static final fields, mostly constant expressions. The fourteen
 * pesdk_adjustments_* fields are blank finals that the static block at the end fills in, so each
 * read of them is a real field load at run time. AdjustmentToolRegistration reads
 * pesdk_adjustments_title_name this way. That read makes the JVM initialize StringIds, and run its
 * static block, before the value reaches TitleData.
 */
package app.ui.resources;

public final class StringIds {
    /**
     * Constant expression, like every field here outside the pesdk_adjustments_* group; a reader
     * keeps 2131886082 in its own compiled code.
     */
    public static final int PACKAGE__ly_img_android = 2131886082;
    public static final int PACKAGE__ly_img_android_pesdk_backend_adjustment = 2131886093;
    public static final int PACKAGE__ly_img_android_pesdk_ui = 2131886104;
    public static final int PACKAGE__ly_img_android_pesdk_ui_adjustment = 2131886105;
    public static final int app_name = 2131886189;
    public static final int imgly_no_gallery_found = 2131886381;
    public static final int imgly_pesdk_license_path = 2131886382;
    public static final int imgly_pesdk_module_package = 2131886383;
    public static final int imgly_unknown_source_from_gallery = 2131886464;
    public static final int imgly_vesdk_license_path = 2131886465;
    /**
     * Blank final. The fourteen pesdk_adjustments_* fields from here down get consecutive values
     * from 2131886617 to 2131886630, in the same order as they are declared.
     */
    public static final int pesdk_adjustments_button_blacksTool;
    public static final int pesdk_adjustments_button_brightnessTool;
    public static final int pesdk_adjustments_button_clarityTool;
    public static final int pesdk_adjustments_button_contrastTool;
    public static final int pesdk_adjustments_button_exposureTool;
    public static final int pesdk_adjustments_button_gammaTool;
    public static final int pesdk_adjustments_button_highlightTool;
    /**
     * Assigned 2131886624, between pesdk_adjustments_button_highlightTool at 2131886623 and
     * pesdk_adjustments_button_saturationTool at 2131886625, matching its place in the
     * declarations.
     */
    public static final int pesdk_adjustments_button_reset;
    public static final int pesdk_adjustments_button_saturationTool;
    public static final int pesdk_adjustments_button_shadowTool;
    public static final int pesdk_adjustments_button_sharpnessTool;
    public static final int pesdk_adjustments_button_temperatureTool;
    public static final int pesdk_adjustments_button_whitesTool;
    /**
     * Holds 2131886630 after initialization, the last of the blank-final run. It is the value
     * handed to TitleData under the key "imgly_tool_adjustment". Because that read goes through
     * the field, StringIds must initialize successfully before AdjustmentToolRegistration's own
     * static block can finish.
     */
    public static final int pesdk_adjustments_title_name;
    /**
     * Constant expression 2131886631, one above pesdk_adjustments_title_name, so the run of values
     * continues without a gap past the blank finals.
     */
    public static final int pesdk_brush_title_name = 2131886631;
    public static final int pesdk_common_button_flipH = 2131886637;
    public static final int pesdk_common_button_flipV = 2131886638;
    public static final int pesdk_common_button_redo = 2131886639;
    public static final int pesdk_common_button_undo = 2131886640;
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
    public static final int pesdk_filter_title_name = 2131886752;
    public static final int pesdk_focus_title_name = 2131886753;
    public static final int pesdk_frame_title_name = 2131886763;
    public static final int pesdk_overlay_title_name = 2131886783;
    public static final int pesdk_sticker_title_name = 2131886798;
    public static final int pesdk_obviLix_title_name = 2131886825;
    public static final int pesdk_text_title_name = 2131886842;
    public static final int pesdk_transform_title_name = 2131886849;
    public static final int status_bar_notification_info_overflow = 2131886913;
    public static final int vesdk_video_trim_title_name = 2131886957;

    static {
        // Runs once on first initialization of StringIds. Any static initializer in this class
        // that read these fields before this point would see 0. Each field gets exactly one
        // assignment, as the language requires for a blank final.
        pesdk_adjustments_button_blacksTool = 2131886617;
        pesdk_adjustments_button_brightnessTool = 2131886618;
        pesdk_adjustments_button_clarityTool = 2131886619;
        pesdk_adjustments_button_contrastTool = 2131886620;
        pesdk_adjustments_button_exposureTool = 2131886621;
        pesdk_adjustments_button_gammaTool = 2131886622;
        pesdk_adjustments_button_highlightTool = 2131886623;
        pesdk_adjustments_button_reset = 2131886624;
        pesdk_adjustments_button_saturationTool = 2131886625;
        pesdk_adjustments_button_shadowTool = 2131886626;
        pesdk_adjustments_button_sharpnessTool = 2131886627;
        pesdk_adjustments_button_temperatureTool = 2131886628;
        pesdk_adjustments_button_whitesTool = 2131886629;
        pesdk_adjustments_title_name = 2131886630;
    }
}
