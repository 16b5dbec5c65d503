/*
 * Holds a flat table of named int ids for styles and themes, which other code reads as StyleIds
 * fields. Nothing here computes anything or keeps mutable state: every field is public static
 * final, and only one of them does not get its value from its declaration. Each field name is
 * built from underscore-separated segments, and a longer name extends a shorter one, so a name's
 * prefix shows which group it belongs to. No two fields share a value, so mapping a value back to
 * a name is never ambiguous. The one exception, PESDKMobileUIDefaultTheme, is assigned in the
 * static block at the end, and that changes how callers compile against it.
 */
package app.ui.styles;

/**
 * Resource ids of the styles.
 */
public final class StyleIds {
    /**
     * Each field initialized on its own line is a compile-time constant. javac copies its literal
     * into every class that reads it, so a changed value reaches only callers that are recompiled,
     * and these names can serve as switch case labels or annotation element values. From this
     * field through Imgly_Theme_TopActionBar_NoFullscreen the values rise by exactly one per line,
     * from 2131951849 to 2131952068. For example, Imgly_PESDK_Editor_Panel_Tool_ToolItem_Label
     * holds 2131951999 and the next field, Imgly_PESDK_Editor_Panel_Transform, holds 2131952000.
     */
    public static final int Imgly = 2131951849;
    public static final int Imgly_PESDK = 2131951850;
    public static final int Imgly_PESDK_Button = 2131951851;
    /**
     * The Imgly_PESDK_Camera names form one subtree by prefix. CameraPreview leads to Focus and
     * Surface, and UI splits into Footer and Header, each with its own Button branch. Because this
     * run is consecutive, any value placed here must not reuse a neighbour's number; 2131951862,
     * for instance, already belongs to Imgly_PESDK_Camera_UI_Footer_Container.
     */
    public static final int Imgly_PESDK_Camera = 2131951852;
    public static final int Imgly_PESDK_Camera_CameraPreview = 2131951853;
    public static final int Imgly_PESDK_Camera_CameraPreview_Focus = 2131951854;
    public static final int Imgly_PESDK_Camera_CameraPreview_Surface = 2131951855;
    public static final int Imgly_PESDK_Camera_UI = 2131951856;
    public static final int Imgly_PESDK_Camera_UI_Footer = 2131951857;
    public static final int Imgly_PESDK_Camera_UI_Footer_Button = 2131951858;
    public static final int Imgly_PESDK_Camera_UI_Footer_Button_FilterButton = 2131951859;
    public static final int Imgly_PESDK_Camera_UI_Footer_Button_GalleryButton = 2131951860;
    public static final int Imgly_PESDK_Camera_UI_Footer_Button_ShutterButton = 2131951861;
    public static final int Imgly_PESDK_Camera_UI_Footer_Container = 2131951862;
    public static final int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer = 2131951863;
    public static final int Imgly_PESDK_Camera_UI_Footer_ExpandableContainer_FilterList = 2131951864;
    public static final int Imgly_PESDK_Camera_UI_Footer_SeekSlider = 2131951865;
    public static final int Imgly_PESDK_Camera_UI_Footer_SeekSlider_Transparent = 2131951866;
    /**
     * Header follows the same shape as Footer: a Button base name with specific buttons below it.
     * Only FlashButton has further children, Icon at 2131951870 and Label at 2131951871.
     */
    public static final int Imgly_PESDK_Camera_UI_Header = 2131951867;
    public static final int Imgly_PESDK_Camera_UI_Header_Button = 2131951868;
    public static final int Imgly_PESDK_Camera_UI_Header_Button_FlashButton = 2131951869;
    public static final int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Icon = 2131951870;
    public static final int Imgly_PESDK_Camera_UI_Header_Button_FlashButton_Label = 2131951871;
    public static final int Imgly_PESDK_Camera_UI_Header_Button_HDRButton = 2131951872;
    public static final int Imgly_PESDK_Camera_UI_Header_Button_SwitchCameraButton = 2131951873;
    /**
     * The Editor subtree is the largest in the class and runs from 2131951874 to 2131952039. It
     * splits into Activity, Panel and Popup. Under Activity, the ActionBar, Preview and
     * ToolPanelContainer branches each have their own BottomActionBar and TopActionBar ids, so the
     * same suffix stands for a different value depending on its prefix.
     */
    public static final int Imgly_PESDK_Editor = 2131951874;
    public static final int Imgly_PESDK_Editor_Activity = 2131951875;
    public static final int Imgly_PESDK_Editor_Activity_ActionBar = 2131951876;
    public static final int Imgly_PESDK_Editor_Activity_ActionBar_BottomActionBar = 2131951877;
    public static final int Imgly_PESDK_Editor_Activity_ActionBar_TopActionBar = 2131951878;
    public static final int Imgly_PESDK_Editor_Activity_Preview = 2131951879;
    public static final int Imgly_PESDK_Editor_Activity_Preview_BottomActionBar = 2131951880;
    public static final int Imgly_PESDK_Editor_Activity_Preview_TopActionBar = 2131951881;
    public static final int Imgly_PESDK_Editor_Activity_Progress = 2131951882;
    public static final int Imgly_PESDK_Editor_Activity_ToolPanelContainer = 2131951883;
    public static final int Imgly_PESDK_Editor_Activity_ToolPanelContainer_BottomActionBar = 2131951884;
    public static final int Imgly_PESDK_Editor_Activity_ToolPanelContainer_TopActionBar = 2131951885;
    /**
     * Panel names are grouped by panel kind (Adjust, Brush, Color, Filter and so on), and many
     * kinds repeat the same child suffixes, such as SeekSlider, SmallOptionList, OptionList,
     * Border, Icon and Label. Code that selects an id must use the full name:
     * Imgly_PESDK_Editor_Panel_Adjust_SeekSlider is 2131951888, while
     * Imgly_PESDK_Editor_Panel_Brush_SeekSlider is 2131951891.
     */
    public static final int Imgly_PESDK_Editor_Panel = 2131951886;
    public static final int Imgly_PESDK_Editor_Panel_Adjust = 2131951887;
    public static final int Imgly_PESDK_Editor_Panel_Adjust_SeekSlider = 2131951888;
    public static final int Imgly_PESDK_Editor_Panel_Adjust_SmallOptionList = 2131951889;
    public static final int Imgly_PESDK_Editor_Panel_Brush = 2131951890;
    public static final int Imgly_PESDK_Editor_Panel_Brush_SeekSlider = 2131951891;
    public static final int Imgly_PESDK_Editor_Panel_Brush_SmallOptionList = 2131951892;
    public static final int Imgly_PESDK_Editor_Panel_Color = 2131951893;
    public static final int Imgly_PESDK_Editor_Panel_Color_ColorItem = 2131951894;
    public static final int Imgly_PESDK_Editor_Panel_Color_ColorItem_Background = 2131951895;
    public static final int Imgly_PESDK_Editor_Panel_Color_ColorItem_Icon = 2131951896;
    public static final int Imgly_PESDK_Editor_Panel_Color_ColorItem_SelectOverlay = 2131951897;
    public static final int Imgly_PESDK_Editor_Panel_Color_ColorPicker = 2131951898;
    public static final int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem = 2131951899;
    public static final int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem_Border = 2131951900;
    public static final int Imgly_PESDK_Editor_Panel_Color_ColorPipetteItem_Icon = 2131951901;
    public static final int Imgly_PESDK_Editor_Panel_Filter = 2131951902;
    public static final int Imgly_PESDK_Editor_Panel_Filter_FilterItem = 2131951903;
    public static final int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Border = 2131951904;
    public static final int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Icon = 2131951905;
    public static final int Imgly_PESDK_Editor_Panel_Filter_FilterItem_Label = 2131951906;
    public static final int Imgly_PESDK_Editor_Panel_Filter_SeekSlider = 2131951907;
    public static final int Imgly_PESDK_Editor_Panel_Focus = 2131951908;
    public static final int Imgly_PESDK_Editor_Panel_Focus_OptionContainer = 2131951909;
    public static final int Imgly_PESDK_Editor_Panel_Focus_SeekSlider = 2131951910;
    public static final int Imgly_PESDK_Editor_Panel_Font = 2131951911;
    public static final int Imgly_PESDK_Editor_Panel_Font_Expandable = 2131951912;
    public static final int Imgly_PESDK_Editor_Panel_Font_Expandable_BottomActionBar = 2131951913;
    public static final int Imgly_PESDK_Editor_Panel_Font_Expandable_TopActionBar = 2131951914;
    public static final int Imgly_PESDK_Editor_Panel_Font_FontItem = 2131951915;
    public static final int Imgly_PESDK_Editor_Panel_Font_FontItem_Label = 2131951916;
    public static final int Imgly_PESDK_Editor_Panel_Font_FontItem_Text = 2131951917;
    /**
     * FontVertical and FontVerticalItem are siblings, not parent and child, because
     * FontVerticalItem does not begin with FontVertical_. Its Label and Text children, 2131951921
     * and 2131951922, belong under FontVerticalItem only.
     */
    public static final int Imgly_PESDK_Editor_Panel_Font_FontVertical = 2131951918;
    public static final int Imgly_PESDK_Editor_Panel_Font_FontVertical_Container = 2131951919;
    public static final int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem = 2131951920;
    public static final int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem_Label = 2131951921;
    public static final int Imgly_PESDK_Editor_Panel_Font_FontVerticalItem_Text = 2131951922;
    public static final int Imgly_PESDK_Editor_Panel_Font_OptionList = 2131951923;
    public static final int Imgly_PESDK_Editor_Panel_Font_Thumb = 2131951924;
    public static final int Imgly_PESDK_Editor_Panel_Frame = 2131951925;
    public static final int Imgly_PESDK_Editor_Panel_Frame_FrameItem = 2131951926;
    public static final int Imgly_PESDK_Editor_Panel_Frame_FrameItem_Icon = 2131951927;
    public static final int Imgly_PESDK_Editor_Panel_Frame_FrameItem_Label = 2131951928;
    public static final int Imgly_PESDK_Editor_Panel_Frame_FrameItem_NoneIcon = 2131951929;
    public static final int Imgly_PESDK_Editor_Panel_Frame_FrameOption = 2131951930;
    public static final int Imgly_PESDK_Editor_Panel_Frame_OptionList = 2131951931;
    public static final int Imgly_PESDK_Editor_Panel_Frame_SeekSlider = 2131951932;
    public static final int Imgly_PESDK_Editor_Panel_Frame_SmallOptionList = 2131951933;
    public static final int Imgly_PESDK_Editor_Panel_Menu = 2131951934;
    public static final int Imgly_PESDK_Editor_Panel_Menu_OptionList = 2131951935;
    public static final int Imgly_PESDK_Editor_Panel_Menu_SmallOptionList = 2131951936;
    public static final int Imgly_PESDK_Editor_Panel_Option = 2131951937;
    public static final int Imgly_PESDK_Editor_Panel_Option_OptionItem = 2131951938;
    public static final int Imgly_PESDK_Editor_Panel_Option_OptionItem_Icon = 2131951939;
    public static final int Imgly_PESDK_Editor_Panel_Option_OptionItem_Label = 2131951940;
    public static final int Imgly_PESDK_Editor_Panel_Overlay = 2131951941;
    public static final int Imgly_PESDK_Editor_Panel_Overlay_BlendModeItem = 2131951942;
    public static final int Imgly_PESDK_Editor_Panel_Overlay_BlendModeItem_Label = 2131951943;
    public static final int Imgly_PESDK_Editor_Panel_Overlay_ModeContainer = 2131951944;
    public static final int Imgly_PESDK_Editor_Panel_Overlay_ModeList = 2131951945;
    public static final int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem = 2131951946;
    public static final int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Border = 2131951947;
    public static final int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Icon = 2131951948;
    public static final int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Label = 2131951949;
    /**
     * The segment Overlay appears three times in this name, and the nesting is read from the
     * underscores. Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay_Icon, at 2131951951, is
     * the Icon under the Overlay child of OverlayItem, one above that Overlay child's own id.
     */
    public static final int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay = 2131951950;
    public static final int Imgly_PESDK_Editor_Panel_Overlay_OverlayItem_Overlay_Icon = 2131951951;
    public static final int Imgly_PESDK_Editor_Panel_Overlay_SeekSlider = 2131951952;
    public static final int Imgly_PESDK_Editor_Panel_SmallOptionItem = 2131951953;
    public static final int Imgly_PESDK_Editor_Panel_SmallOptionItem_Icon = 2131951954;
    public static final int Imgly_PESDK_Editor_Panel_Sticker = 2131951955;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_Expandable = 2131951956;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_Expandable_BottomActionBar = 2131951957;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_Expandable_Grid = 2131951958;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_Expandable_Thumb = 2131951959;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_Expandable_TopActionBar = 2131951960;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_OptionList = 2131951961;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_SeekSlider = 2131951962;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_SmallOptionList = 2131951963;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem = 2131951964;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem_Icon = 2131951965;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_StickerCategoryItem_Label = 2131951966;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_StickerItem = 2131951967;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_StickerItem_Icon = 2131951968;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_StickerItem_Label = 2131951969;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_StickerOption = 2131951970;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem = 2131951971;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem_Icon = 2131951972;
    public static final int Imgly_PESDK_Editor_Panel_Sticker_StickerUploadItem_Label = 2131951973;
    public static final int Imgly_PESDK_Editor_Panel_Text = 2131951974;
    public static final int Imgly_PESDK_Editor_Panel_Text_InputField = 2131951975;
    public static final int Imgly_PESDK_Editor_Panel_Text_OptionList = 2131951976;
    public static final int Imgly_PESDK_Editor_Panel_Text_SmallOptionList = 2131951977;
    public static final int Imgly_PESDK_Editor_Panel_Text_TextOptions = 2131951978;
    /**
     * The Imgly_PESDK_Editor_Panel_ObviLix group sits after Text and before Tool in both position
     * and value, from 2131951979 through 2131951991. It reuses suffixes found elsewhere, such as
     * ColorItem, InputField, OptionList and TextOptions, which also appear under Color or Text
     * with different values.
     */
    public static final int Imgly_PESDK_Editor_Panel_ObviLix = 2131951979;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_ColorItem = 2131951980;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_ColorItem_Icon = 2131951981;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_ColorList = 2131951982;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_InputField = 2131951983;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_OptionList = 2131951984;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_SmallOptionList = 2131951985;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_ObviLixItem = 2131951986;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_ObviLixItem_Border = 2131951987;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_ObviLixItem_Icon = 2131951988;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_ObviLixItem_Overlay = 2131951989;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_ObviLixItem_Overlay_Icon = 2131951990;
    public static final int Imgly_PESDK_Editor_Panel_ObviLix_TextOptions = 2131951991;
    public static final int Imgly_PESDK_Editor_Panel_Tool = 2131951992;
    public static final int Imgly_PESDK_Editor_Panel_Tool_FolderItem = 2131951993;
    public static final int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Border = 2131951994;
    public static final int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Icon = 2131951995;
    public static final int Imgly_PESDK_Editor_Panel_Tool_FolderItem_Label = 2131951996;
    public static final int Imgly_PESDK_Editor_Panel_Tool_ToolItem = 2131951997;
    public static final int Imgly_PESDK_Editor_Panel_Tool_ToolItem_Icon = 2131951998;
    public static final int Imgly_PESDK_Editor_Panel_Tool_ToolItem_Label = 2131951999;
    /**
     * Transform has a Button base at 2131952001 as well as the specific Flip and Rotate ids. Its
     * CropItem branch ends in Overlay_Icon, the same shape found under Overlay and ObviLix but
     * with its own value, 2131952009.
     */
    public static final int Imgly_PESDK_Editor_Panel_Transform = 2131952000;
    public static final int Imgly_PESDK_Editor_Panel_Transform_Button = 2131952001;
    public static final int Imgly_PESDK_Editor_Panel_Transform_Button_Flip = 2131952002;
    public static final int Imgly_PESDK_Editor_Panel_Transform_Button_Rotate = 2131952003;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem = 2131952004;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem_Border = 2131952005;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem_Icon = 2131952006;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem_Label = 2131952007;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem_Overlay = 2131952008;
    public static final int Imgly_PESDK_Editor_Panel_Transform_CropItem_Overlay_Icon = 2131952009;
    public static final int Imgly_PESDK_Editor_Panel_Transform_Slider = 2131952010;
    public static final int Imgly_PESDK_Editor_Panel_VideoTrim = 2131952011;
    /**
     * Lower-case default segments occur at several levels: Panel_default here,
     * Popup_Confirm_default_Background, Widget_ActionBar_default_Button,
     * Widget_default_ColorPicker and PESDK_default. They are ordinary name parts, each with its
     * own distinct value, such as 2131952012 here.
     */
    public static final int Imgly_PESDK_Editor_Panel_default = 2131952012;
    public static final int Imgly_PESDK_Editor_Panel_default_OptionContainer = 2131952013;
    /**
     * Popup has its own Button, Button_Agree, Button_Disagree and ButtonContainer ids, separate
     * from the Confirm and Error ones below. A popup-level button and a Confirm button therefore
     * resolve to different values, for example 2131952019 against 2131952025.
     */
    public static final int Imgly_PESDK_Editor_Popup = 2131952014;
    public static final int Imgly_PESDK_Editor_Popup_Brush = 2131952015;
    public static final int Imgly_PESDK_Editor_Popup_Brush_BrushPreview = 2131952016;
    public static final int Imgly_PESDK_Editor_Popup_Brush_BrushToolPreview = 2131952017;
    public static final int Imgly_PESDK_Editor_Popup_Button = 2131952018;
    public static final int Imgly_PESDK_Editor_Popup_Button_Agree = 2131952019;
    public static final int Imgly_PESDK_Editor_Popup_Button_Disagree = 2131952020;
    public static final int Imgly_PESDK_Editor_Popup_ButtonContainer = 2131952021;
    /**
     * Confirm and Error share the same six children: Background, Button, Button_Agree,
     * ButtonContainer, Text and Title. Each of Error's ids is 8 above Confirm's matching one; for
     * example, Confirm_Title is 2131952028 and Error_Title is 2131952036. Confirm also has an
     * extra default_Background child, at 2131952029.
     */
    public static final int Imgly_PESDK_Editor_Popup_Confirm = 2131952022;
    public static final int Imgly_PESDK_Editor_Popup_Confirm_Background = 2131952023;
    public static final int Imgly_PESDK_Editor_Popup_Confirm_Button = 2131952024;
    public static final int Imgly_PESDK_Editor_Popup_Confirm_Button_Agree = 2131952025;
    public static final int Imgly_PESDK_Editor_Popup_Confirm_ButtonContainer = 2131952026;
    public static final int Imgly_PESDK_Editor_Popup_Confirm_Text = 2131952027;
    public static final int Imgly_PESDK_Editor_Popup_Confirm_Title = 2131952028;
    public static final int Imgly_PESDK_Editor_Popup_Confirm_default_Background = 2131952029;
    public static final int Imgly_PESDK_Editor_Popup_Error = 2131952030;
    public static final int Imgly_PESDK_Editor_Popup_Error_Background = 2131952031;
    public static final int Imgly_PESDK_Editor_Popup_Error_Button = 2131952032;
    public static final int Imgly_PESDK_Editor_Popup_Error_Button_Agree = 2131952033;
    public static final int Imgly_PESDK_Editor_Popup_Error_ButtonContainer = 2131952034;
    public static final int Imgly_PESDK_Editor_Popup_Error_Text = 2131952035;
    public static final int Imgly_PESDK_Editor_Popup_Error_Title = 2131952036;
    /**
     * Progress has two children, ProgressBar and Value, at 2131952038 and 2131952039. Value closes
     * the Editor subtree.
     */
    public static final int Imgly_PESDK_Editor_Popup_Progress = 2131952037;
    public static final int Imgly_PESDK_Editor_Popup_Progress_ProgressBar = 2131952038;
    public static final int Imgly_PESDK_Editor_Popup_Progress_Value = 2131952039;
    /**
     * Imgly_PESDK_SeekSlider, Imgly_PESDK_Widget_SeekSlider and
     * Imgly_PESDK_Camera_UI_Footer_SeekSlider are three different ids: 2131952040, 2131952055 and
     * 2131951865. Each also differs from the per-panel SeekSlider ids, so always select one by its
     * full name.
     */
    public static final int Imgly_PESDK_SeekSlider = 2131952040;
    public static final int Imgly_PESDK_SeekSlider_Transparent = 2131952041;
    public static final int Imgly_PESDK_Widget = 2131952042;
    public static final int Imgly_PESDK_Widget_ActionBar = 2131952043;
    public static final int Imgly_PESDK_Widget_ActionBar_Button = 2131952044;
    public static final int Imgly_PESDK_Widget_ActionBar_Button_AcceptButton = 2131952045;
    public static final int Imgly_PESDK_Widget_ActionBar_Button_CancelButton = 2131952046;
    public static final int Imgly_PESDK_Widget_ActionBar_TitleAnimationContainer = 2131952047;
    public static final int Imgly_PESDK_Widget_ActionBar_TitleAnimationContainer_TitleItem = 2131952048;
    public static final int Imgly_PESDK_Widget_ActionBar_default_Button = 2131952049;
    /**
     * The ColorPicker widget branch has AlphaSlider, Background, ColorValueSlider and HueSlider
     * children. It is separate from Imgly_PESDK_Widget_default_ColorPicker, which is 2131952057,
     * and from the Panel-level Imgly_PESDK_Editor_Panel_Color_ColorPicker, which is 2131951898.
     */
    public static final int Imgly_PESDK_Widget_ColorPicker = 2131952050;
    public static final int Imgly_PESDK_Widget_ColorPicker_AlphaSlider = 2131952051;
    public static final int Imgly_PESDK_Widget_ColorPicker_Background = 2131952052;
    public static final int Imgly_PESDK_Widget_ColorPicker_ColorValueSlider = 2131952053;
    public static final int Imgly_PESDK_Widget_ColorPicker_HueSlider = 2131952054;
    public static final int Imgly_PESDK_Widget_SeekSlider = 2131952055;
    public static final int Imgly_PESDK_Widget_SeekSliderContainer = 2131952056;
    public static final int Imgly_PESDK_Widget_default_ColorPicker = 2131952057;
    /**
     * The PESDK_default Item children are Icon, Label, SelectOverlay and Value. They parallel the
     * Icon, Label and SelectOverlay suffixes under Panel_Color_ColorItem, but carry their own
     * values, from 2131952060 to 2131952063.
     */
    public static final int Imgly_PESDK_default = 2131952058;
    public static final int Imgly_PESDK_default_Item = 2131952059;
    public static final int Imgly_PESDK_default_Item_Icon = 2131952060;
    public static final int Imgly_PESDK_default_Item_Label = 2131952061;
    public static final int Imgly_PESDK_default_Item_SelectOverlay = 2131952062;
    public static final int Imgly_PESDK_default_Item_Value = 2131952063;
    public static final int Imgly_PESDK_default_OptionList = 2131952064;
    /**
     * Four Imgly_Theme names end the consecutive run. NoFullscreen and TopActionBar combine in
     * Imgly_Theme_TopActionBar_NoFullscreen, whose value, 2131952068, is the last one that steps
     * by one from the previous line.
     */
    public static final int Imgly_Theme = 2131952065;
    public static final int Imgly_Theme_NoFullscreen = 2131952066;
    public static final int Imgly_Theme_TopActionBar = 2131952067;
    public static final int Imgly_Theme_TopActionBar_NoFullscreen = 2131952068;
    /**
     * The values jump after the run: PESDKBaseTheme is 2131952094, which is 26 above
     * Imgly_Theme_TopActionBar_NoFullscreen. From here on, a value cannot be worked out from its
     * field's position.
     */
    public static final int PESDKBaseTheme = 2131952094;
    /**
     * A blank final, so it is not a compile-time constant even though its value never changes once
     * set. Callers read it at run time instead of inlining it, which means it cannot appear as a
     * switch case label or annotation value, and reading it first triggers this class's
     * initialization.
     */
    public static final int PESDKMobileUIDefaultTheme;
    /**
     * The TextAppearance ids do not step by one; they are 2131952209, 2131952210, 2131952212,
     * 2131952215 and 2131952217. Copy each value exactly rather than working it out from its
     * neighbour.
     */
    public static final int TextAppearance_Compat_Notification = 2131952209;
    public static final int TextAppearance_Compat_Notification_Info = 2131952210;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952212;
    public static final int TextAppearance_Compat_Notification_Time = 2131952215;
    public static final int TextAppearance_Compat_Notification_Title = 2131952217;
    /**
     * The two Widget_Compat ids are consecutive, 2131952441 and 2131952442.
     * Widget_Support_CoordinatorLayout then jumps to 2131952545, the largest value in the class.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131952441;
    public static final int Widget_Compat_NotificationActionText = 2131952442;
    public static final int Widget_Support_CoordinatorLayout = 2131952545;

    static {
        // This is the only assignment to PESDKMobileUIDefaultTheme. The compiler requires a blank
        // static final to be assigned exactly once, so removing this line or adding a second
        // assignment fails to compile. The value, 2131952095, is one above PESDKBaseTheme. The
        // constants declared above are already set when this block runs.
        PESDKMobileUIDefaultTheme = 2131952095;
    }
}
