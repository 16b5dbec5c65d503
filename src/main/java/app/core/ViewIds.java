/*
 * Lists int constants for view resources and contains no behavior. Each value is a compile-time
 * constant that is inlined into reading classes. The names run alphabetically and the values rise
 * in step, with gaps between most neighbours.
 */
package app.core;

/**
 * Resource view ids.
 */
@SuppressWarnings("WeakerAccess")
public final class ViewIds {
    public static final int action_container = 2131361851;
    public static final int action_divider = 2131361853;
    public static final int action_image = 2131361855;
    public static final int action_text = 2131361861;
    public static final int actions = 2131361862;
    public static final int async = 2131361889;
    public static final int blocking = 2131361901;
    public static final int bottom = 2131361910;
    public static final int chronometer = 2131362008;
    /**
     * These two dialog ids are adjacent values, 2131362039 and 2131362040.
     */
    public static final int confirmCancelDialogId = 2131362039;
    public static final int confirmDialogId = 2131362040;
    public static final int editorImageView = 2131362130;
    public static final int end = 2131362138;
    public static final int forever = 2131362176;
    public static final int glGroundView = 2131362192;
    public static final int icon = 2131362220;
    public static final int icon_group = 2131362223;
    public static final int info = 2131362250;
    public static final int italic = 2131362281;
    public static final int left = 2131362305;
    public static final int line1 = 2131362312;
    public static final int line3 = 2131362314;
    public static final int none = 2131362398;
    public static final int normal = 2131362401;
    /**
     * The three notification layout ids hold consecutive values, 2131362407 through 2131362409.
     */
    public static final int notification_background = 2131362407;
    public static final int notification_main_column = 2131362408;
    public static final int notification_main_column_container = 2131362409;
    public static final int right = 2131362578;
    public static final int right_icon = 2131362584;
    public static final int right_side = 2131362585;
    public static final int start = 2131362668;
    /**
     * The three tag_ ids are consecutive, 2131362690 through 2131362692.
     */
    public static final int tag_transition_group = 2131362690;
    public static final int tag_unhandled_key_event_manager = 2131362691;
    public static final int tag_unhandled_key_listeners = 2131362692;
    public static final int text = 2131362698;
    public static final int text2 = 2131362699;
    public static final int time = 2131362724;
    public static final int title = 2131362725;
    public static final int top = 2131362740;
}
