/*
 * Mirrors view ids for the editor's layouts as int constants, mostly copied from
 * ly.img.android.pesdk.ui.R.id under the same names, so code here can pass them wherever Android
 * expects a view id through one class in its own package. Four fields are written as integer
 * literals instead of R.id reads. All the others follow the same copy pattern.
 */
package app.ui.resources3;

/**
 * Holds static final ints and nothing else, so using an id never creates an instance. If R.id
 * lacks the name on the right, the build stops at that line.
 */
public final class ViewIds {
    /**
     * The accept and cancel button ids are R.id reads, so both follow the library's values.
     */
    public static final int acceptButton = ly.img.android.pesdk.ui.R.id.acceptButton;
    public static final int actionBarTitleBox = ly.img.android.pesdk.ui.R.id.actionBarTitleBox;
    public static final int action_container = ly.img.android.pesdk.ui.R.id.action_container;
    public static final int action_divider = ly.img.android.pesdk.ui.R.id.action_divider;
    public static final int action_image = ly.img.android.pesdk.ui.R.id.action_image;
    public static final int action_text = ly.img.android.pesdk.ui.R.id.action_text;
    public static final int actions = ly.img.android.pesdk.ui.R.id.actions;
    /**
     * agreeButton is an integer literal rather than an R.id read, like async, blocking and
     * disagreeButton below. Its value is fixed in this class whatever the library's R.id holds, so
     * changing it means editing the number here.
     */
    public static final int agreeButton = 2131361874;
    /**
     * async and blocking are literals too, each keeping a number of its own rather than a library
     * id.
     */
    public static final int async = 2131361889;
    public static final int blocking = 2131361901;
    public static final int bottom = ly.img.android.pesdk.ui.R.id.bottom;
    public static final int cancelButton = ly.img.android.pesdk.ui.R.id.cancelButton;
    public static final int chronometer = ly.img.android.pesdk.ui.R.id.chronometer;
    public static final int colorPicker = ly.img.android.pesdk.ui.R.id.colorPicker;
    public static final int colorView = ly.img.android.pesdk.ui.R.id.colorView;
    /**
     * The three color_picker_ ids name the alpha, hue and select parts separately, so each part is
     * looked up on its own.
     */
    public static final int color_picker_alpha = ly.img.android.pesdk.ui.R.id.color_picker_alpha;
    public static final int color_picker_hue = ly.img.android.pesdk.ui.R.id.color_picker_hue;
    public static final int color_picker_select = ly.img.android.pesdk.ui.R.id.color_picker_select;
    /**
     * confirmCancelDialogId and confirmDialogId are distinct fields, so code must pick the one
     * matching the dialog it opens.
     */
    public static final int confirmCancelDialogId = ly.img.android.pesdk.ui.R.id.confirmCancelDialogId;
    public static final int confirmDialogId = ly.img.android.pesdk.ui.R.id.confirmDialogId;
    public static final int contentHolder = ly.img.android.pesdk.ui.R.id.contentHolder;
    /**
     * disagreeButton is the fourth literal. Its number differs from agreeButton's, so the two
     * buttons never share an id.
     */
    public static final int disagreeButton = 2131362113;
    public static final int draggerThumb = ly.img.android.pesdk.ui.R.id.draggerThumb;
    public static final int editorImageView = ly.img.android.pesdk.ui.R.id.editorImageView;
    public static final int editorTitle = ly.img.android.pesdk.ui.R.id.editorTitle;
    public static final int end = ly.img.android.pesdk.ui.R.id.end;
    public static final int filterPreview = ly.img.android.pesdk.ui.R.id.filterPreview;
    public static final int forever = ly.img.android.pesdk.ui.R.id.forever;
    public static final int glGroundView = ly.img.android.pesdk.ui.R.id.glGroundView;
    public static final int icon = ly.img.android.pesdk.ui.R.id.icon;
    public static final int icon_group = ly.img.android.pesdk.ui.R.id.icon_group;
    public static final int image = ly.img.android.pesdk.ui.R.id.image;
    public static final int imglyActionBar = ly.img.android.pesdk.ui.R.id.imglyActionBar;
    public static final int info = ly.img.android.pesdk.ui.R.id.info;
    public static final int italic = ly.img.android.pesdk.ui.R.id.italic;
    public static final int itemOptionIcon = ly.img.android.pesdk.ui.R.id.itemOptionIcon;
    public static final int item_touch_helper_previous_elevation = ly.img.android.pesdk.ui.R.id.item_touch_helper_previous_elevation;
    public static final int label = ly.img.android.pesdk.ui.R.id.label;
    public static final int left = ly.img.android.pesdk.ui.R.id.left;
    public static final int line1 = ly.img.android.pesdk.ui.R.id.line1;
    public static final int line3 = ly.img.android.pesdk.ui.R.id.line3;
    public static final int none = ly.img.android.pesdk.ui.R.id.none;
    public static final int normal = ly.img.android.pesdk.ui.R.id.normal;
    public static final int notificationBackground = ly.img.android.pesdk.ui.R.id.notificationBackground;
    public static final int notification_background = ly.img.android.pesdk.ui.R.id.notification_background;
    public static final int notification_main_column = ly.img.android.pesdk.ui.R.id.notification_main_column;
    public static final int notification_main_column_container = ly.img.android.pesdk.ui.R.id.notification_main_column_container;
    /**
     * optionBar, optionList and quickOptionList are three different ids, so a lookup with the
     * wrong one finds a different view or none.
     */
    public static final int optionBar = ly.img.android.pesdk.ui.R.id.optionBar;
    public static final int optionList = ly.img.android.pesdk.ui.R.id.optionList;
    public static final int progress = ly.img.android.pesdk.ui.R.id.progress;
    public static final int progressBar = ly.img.android.pesdk.ui.R.id.progressBar;
    public static final int progressView = ly.img.android.pesdk.ui.R.id.progressView;
    public static final int quickOptionList = ly.img.android.pesdk.ui.R.id.quickOptionList;
    public static final int right = ly.img.android.pesdk.ui.R.id.right;
    public static final int right_icon = ly.img.android.pesdk.ui.R.id.right_icon;
    public static final int right_side = ly.img.android.pesdk.ui.R.id.right_side;
    public static final int rootView = ly.img.android.pesdk.ui.R.id.rootView;
    /**
     * seekBar, seekBarContainer and seekBarSlider are separate ids for the slider and its parts.
     */
    public static final int seekBar = ly.img.android.pesdk.ui.R.id.seekBar;
    public static final int seekBarContainer = ly.img.android.pesdk.ui.R.id.seekBarContainer;
    public static final int seekBarSlider = ly.img.android.pesdk.ui.R.id.seekBarSlider;
    public static final int selected_overlay = ly.img.android.pesdk.ui.R.id.selected_overlay;
    public static final int spacer = ly.img.android.pesdk.ui.R.id.spacer;
    public static final int start = ly.img.android.pesdk.ui.R.id.start;
    public static final int tag_transition_group = ly.img.android.pesdk.ui.R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = ly.img.android.pesdk.ui.R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = ly.img.android.pesdk.ui.R.id.tag_unhandled_key_listeners;
    public static final int text = ly.img.android.pesdk.ui.R.id.text;
    public static final int text2 = ly.img.android.pesdk.ui.R.id.text2;
    public static final int time = ly.img.android.pesdk.ui.R.id.time;
    public static final int title = ly.img.android.pesdk.ui.R.id.title;
    public static final int toolPanelContainer = ly.img.android.pesdk.ui.R.id.toolPanelContainer;
    public static final int top = ly.img.android.pesdk.ui.R.id.top;
    /**
     * value ends the list. A new id goes in as one more line of the same form, reading R.id unless
     * a literal is wanted, as for the four above.
     */
    public static final int value = ly.img.android.pesdk.ui.R.id.value;
}
