/*
 * Copies same-named int fields of R.id into public static final ints of its own, covering dialog
 * buttons, color picker parts, editor views, notification parts, sliders and tag_ ids. Five are
 * blank and assigned by the static block at the end; the rest are set inline, all in textual order
 * during class initialization.
 */
package app.sticker.ui;

/**
 * Holds only static fields; Java supplies a default constructor, and the final class can't be
 * extended.
 */
public final class ViewIds {
  /**
   * Set inline, so it becomes a constant variable only if R.id.acceptButton is itself one; the
   * blank fields below never are.
   */
  public static final int acceptButton = R.id.acceptButton;

  public static final int actionBarTitleBox = R.id.actionBarTitleBox;

  public static final int action_container = R.id.action_container;

  public static final int action_divider = R.id.action_divider;

  public static final int action_image = R.id.action_image;

  public static final int action_text = R.id.action_text;

  public static final int actions = R.id.actions;

  public static final int agreeButton = R.id.agreeButton;

  public static final int async = R.id.async;

  public static final int blocking = R.id.blocking;

  public static final int bottom = R.id.bottom;

  public static final int cancelButton = R.id.cancelButton;

  public static final int chronometer = R.id.chronometer;

  public static final int colorPicker = R.id.colorPicker;

  public static final int colorView = R.id.colorView;

  public static final int color_picker_alpha = R.id.color_picker_alpha;

  public static final int color_picker_hue = R.id.color_picker_hue;

  public static final int color_picker_select = R.id.color_picker_select;

  public static final int confirmCancelDialogId = R.id.confirmCancelDialogId;

  public static final int confirmDialogId = R.id.confirmDialogId;

  public static final int contentHolder = R.id.contentHolder;

  public static final int disagreeButton = R.id.disagreeButton;

  public static final int draggerThumb = R.id.draggerThumb;

  public static final int editorImageView = R.id.editorImageView;

  public static final int editorTitle = R.id.editorTitle;

  public static final int end = R.id.end;

  /**
   * Blank, along with grid, optionList, quickOptionList and seekBar further down; these five are
   * the ones the static block assigns.
   */
  public static final int expandView;

  public static final int forever = R.id.forever;

  public static final int glGroundView = R.id.glGroundView;

  public static final int grid;

  public static final int icon = R.id.icon;

  public static final int icon_group = R.id.icon_group;

  public static final int image = R.id.image;

  public static final int imglyActionBar = R.id.imglyActionBar;

  public static final int info = R.id.info;

  public static final int italic = R.id.italic;

  public static final int itemOptionIcon = R.id.itemOptionIcon;

  public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

  public static final int label = R.id.label;

  public static final int left = R.id.left;

  public static final int line1 = R.id.line1;

  public static final int line3 = R.id.line3;

  public static final int none = R.id.none;

  public static final int normal = R.id.normal;

  public static final int notificationBackground = R.id.notificationBackground;

  public static final int notification_background = R.id.notification_background;

  public static final int notification_main_column = R.id.notification_main_column;

  public static final int notification_main_column_container = R.id.notification_main_column_container;

  /**
   * optionBar is set inline, while optionList and quickOptionList below are blank; the names look
   * alike but the fields are initialized differently.
   */
  public static final int optionBar = R.id.optionBar;

  public static final int optionList;

  public static final int progress = R.id.progress;

  public static final int progressBar = R.id.progressBar;

  public static final int progressView = R.id.progressView;

  public static final int quickOptionList;

  public static final int right = R.id.right;

  public static final int right_icon = R.id.right_icon;

  public static final int right_side = R.id.right_side;

  public static final int rootView = R.id.rootView;

  /**
   * Blank, though seekBarContainer and seekBarSlider right after it are set inline.
   */
  public static final int seekBar;

  public static final int seekBarContainer = R.id.seekBarContainer;

  public static final int seekBarSlider = R.id.seekBarSlider;

  public static final int selected_overlay = R.id.selected_overlay;

  public static final int spacer = R.id.spacer;

  public static final int start = R.id.start;

  public static final int tag_transition_group = R.id.tag_transition_group;

  public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

  public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

  public static final int text = R.id.text;

  public static final int text2 = R.id.text2;

  public static final int time = R.id.time;

  public static final int title = R.id.title;

  public static final int toolPanelContainer = R.id.toolPanelContainer;

  /**
   * Last declared field; the static block below may assign only the five blank ones, since
   * assigning a field like this again would not compile.
   */
  public static final int top = R.id.top;
  static {
    // Runs after all inline initializers above and assigns each of the five blank fields exactly
    // once, as Java requires for a blank static final.
    expandView = R.id.expandView;
    grid = R.id.grid;
    optionList = R.id.optionList;
    quickOptionList = R.id.quickOptionList;
    // Last of the five; adding a blank field above means adding its line here too.
    seekBar = R.id.seekBar;
  }
}
