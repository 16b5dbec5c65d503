/*
 * Holds named int IDs for views as public static final compile-time constants. Each value is
 * inlined into reading code at compile time, so edits need the callers rebuilt. The class has no
 * methods or other state. Being final, it cannot be subclassed, though it keeps a public default
 * constructor.
 */
package app.ui.styles;

/**
 * Collection of IDs of imgly views.
 */
public final class ViewIds {

    // STATIC DATA

    public static final int acceptButton = 2131361807;

    public static final int actionBarTitleBox = 2131361843;

    public static final int action_container = 2131361851;

    public static final int action_divider = 2131361853;

    public static final int action_image = 2131361855;

    public static final int action_text = 2131361861;

    public static final int actions = 2131361862;

    /**
     * The accept, agree, cancel and disagree buttons each get their own ID, 2131361807,
     * 2131361874, 2131361947 and 2131362113. Code wiring a dialog must pick the matching constant,
     * not assume any of them are shared.
     */
    public static final int agreeButton = 2131361874;

    public static final int async = 2131361889;

    public static final int blocking = 2131361901;

    public static final int bottom = 2131361910;

    public static final int cancelButton = 2131361947;

    public static final int chronometer = 2131362008;

    public static final int colorPicker = 2131362022;

    public static final int colorView = 2131362023;

    public static final int color_picker_alpha = 2131362024;

    public static final int color_picker_hue = 2131362025;

    public static final int color_picker_select = 2131362026;

    /**
     * The two dialog IDs are adjacent, 2131362039 and 2131362040, but they are separate values, so
     * a lookup with one will not match the other.
     */
    public static final int confirmCancelDialogId = 2131362039;

    public static final int confirmDialogId = 2131362040;

    public static final int contentHolder = 2131362047;

    public static final int disagreeButton =
            2131362113;

    public static final int draggerThumb = 2131362121;

    public static final int editorImageView = 2131362130;

    public static final int editorTitle = 2131362131;

    public static final int end = 2131362138;

    public static final int forever = 2131362176;

    public static final int glGroundView = 2131362192;

    public static final int icon = 2131362220;

    public static final int icon_group = 2131362223;

    public static final int image = 2131362226;

    public static final int imglyActionBar = 2131362248;

    public static final int info = 2131362250;

    public static final int itemOptionIcon = 2131362284;

    /**
     * This field and italic below break ascending order: italic is 2131362281, lower than this
     * field's 2131362285. Field order cannot be used as numeric order.
     */
    public static final int item_touch_helper_previous_elevation =
            2131362285;

    public static final int italic = 2131362281;

    public static final int label = 2131362292;

    public static final int left = 2131362305;

    /**
     * The line IDs are 2131362312 and 2131362314, so they are not consecutive values.
     */
    public static final int line1 = 2131362312;

    public static final int line3 = 2131362314;

    public static final int none = 2131362398;

    public static final int normal = 2131362401;

    /**
     * notificationBackground and notification_background differ only in naming style. They hold
     * the distinct adjacent values 2131362406 and 2131362407, so confusing the two names selects a
     * different ID.
     */
    public static final int notificationBackground = 2131362406;

    public static final int notification_background = 2131362407;

    public static final int notification_main_column = 2131362408;

    public static final int notification_main_column_container = 2131362409;

    /**
     * The option bar, option list and quick option list are three separate IDs: 2131362423,
     * 2131362425 and 2131362554.
     */
    public static final int optionBar = 2131362423;

    public static final int optionList = 2131362425;

    /**
     * The three progress IDs are consecutive, 2131362545 to 2131362547, and each names a distinct
     * value.
     */
    public static final int progress = 2131362545;

    public static final int progressBar = 2131362546;

    public static final int progressView = 2131362547;

    public static final int quickOptionList = 2131362554;

    public static final int right = 2131362578;

    public static final int right_icon = 2131362584;

    public static final int right_side = 2131362585;

    public static final int rootView = 2131362591;

    /**
     * The seek bar container and slider are adjacent IDs, 2131362623 and 2131362624.
     */
    public static final int seekBarContainer = 2131362623;

    public static final int seekBarSlider = 2131362624;

    public static final int selected_overlay = 2131362634;

    public static final int spacer = 2131362658;

    public static final int start = 2131362668;

    /**
     * The three tag_ IDs run from 2131362690 to 2131362692 without gaps.
     */
    public static final int tag_transition_group = 2131362690;

    public static final int tag_unhandled_key_event_manager = 2131362691;

    public static final int tag_unhandled_key_listeners = 2131362692;

    public static final int text = 2131362698;

    public static final int text2 = 2131362699;

    public static final int time = 2131362724;

    public static final int title = 2131362725;

    /**
     * The tool panel container at 2131362736 and top at 2131362740 close out the ascending
     * sequence that follows italic.
     */
    public static final int toolPanelContainer = 2131362736;

    public static final int top = 2131362740;

}
