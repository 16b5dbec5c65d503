/*
 * Maps view names to fixed integer ids, as public static final int constants in a final class that
 * has no methods. Because each value is a compile-time constant, Java copies it into every class
 * that reads it, so a changed value reaches those callers only after they are recompiled, and any
 * of them can be used as a switch case label. Entries are sorted by name, and the ids rise
 * strictly in that same order with no two equal, so a new entry can be checked against its
 * neighbours.
 */
package app.inapp;

public final class ViewIds {
    public final static int action = 0x7f0a0031;
    public final static int action0 = 0x7f0a0032;
    public final static int action_container = 0x7f0a003b;
    public final static int action_divider = 0x7f0a003d;
    public final static int action_helper = 0x7f0a003e;
    public final static int action_image = 0x7f0a003f;
    public final static int action_text = 0x7f0a0045;
    public final static int actions = 0x7f0a0046;
    public final static int adjust_height = 0x7f0a0050;
    public final static int adjust_width = 0x7f0a0051;
    public final static int allsize_textview = 0x7f0a005a;
    public final static int appsize_textview = 0x7f0a005e;
    public final static int async = 0x7f0a0061;
    public final static int auto = 0x7f0a0063;
    public final static int blocking = 0x7f0a006d;
    public final static int bodyTv = 0x7f0a006e;
    /**
     * bord_0 to bord_5 hold six consecutive ids, 0x7f0a0070 through 0x7f0a0075, in suffix order.
     */
    public final static int bord_0 = 0x7f0a0070;
    public final static int bord_1 = 0x7f0a0071;
    public final static int bord_2 = 0x7f0a0072;
    public final static int bord_3 = 0x7f0a0073;
    public final static int bord_4 = 0x7f0a0074;
    public final static int bord_5 = 0x7f0a0075;
    public final static int bottom = 0x7f0a0076;
    public final static int bottomContentSv = 0x7f0a0077;
    public final static int browser_actions_header_text = 0x7f0a007c;
    public final static int browser_actions_menu_item_icon = 0x7f0a007d;
    public final static int browser_actions_menu_item_text = 0x7f0a007e;
    public final static int browser_actions_menu_items = 0x7f0a007f;
    public final static int browser_actions_menu_view = 0x7f0a0080;
    public final static int buttonContainer = 0x7f0a0086;
    public final static int button_attribute = 0x7f0a008b;
    public final static int button_event = 0x7f0a008c;
    public final static int button_position = 0x7f0a008d;
    public final static int cancel_action = 0x7f0a009d;
    public final static int cancel_bg = 0x7f0a009e;
    public final static int cancel_imageview = 0x7f0a00a0;
    public final static int carouselIconIv = 0x7f0a00b2;
    public final static int chronometer = 0x7f0a00d8;
    public final static int closeBt = 0x7f0a00de;
    public final static int closeView = 0x7f0a00e0;
    public final static int contentLayout = 0x7f0a0102;
    /**
     * content_0 to content_5 are consecutive from 0x7f0a0107, and content_layout and
     * content_textview directly follow them.
     */
    public final static int content_0 = 0x7f0a0107;
    public final static int content_1 = 0x7f0a0108;
    public final static int content_2 = 0x7f0a0109;
    public final static int content_3 = 0x7f0a010a;
    public final static int content_4 = 0x7f0a010b;
    public final static int content_5 = 0x7f0a010c;
    public final static int content_layout = 0x7f0a010d;
    public final static int content_textview = 0x7f0a010e;
    public final static int dark = 0x7f0a012c;
    public final static int discoveryIconIv = 0x7f0a0144;
    public final static int divider = 0x7f0a0147;
    public final static int download_info_progress = 0x7f0a0148;
    public final static int enable_service_text = 0x7f0a0159;
    public final static int end = 0x7f0a015a;
    public final static int end_padder = 0x7f0a015b;
    public final static int forever = 0x7f0a0180;
    public final static int gifIv = 0x7f0a018a;
    public final static int headerTv = 0x7f0a019d;
    public final static int hms_message_text = 0x7f0a01a1;
    public final static int hms_progress_bar = 0x7f0a01a2;
    public final static int hms_progress_text = 0x7f0a01a3;
    public final static int htmlView = 0x7f0a01ab;
    public final static int icon = 0x7f0a01ac;
    public final static int icon_group = 0x7f0a01af;
    public final static int icon_only = 0x7f0a01b0;
    /**
     * img_0 to img_5 run from 0x7f0a01c1 to 0x7f0a01c6, and img_main takes the next value.
     */
    public final static int img_0 = 0x7f0a01c1;
    public final static int img_1 = 0x7f0a01c2;
    public final static int img_2 = 0x7f0a01c3;
    public final static int img_3 = 0x7f0a01c4;
    public final static int img_4 = 0x7f0a01c5;
    public final static int img_5 = 0x7f0a01c6;
    public final static int img_main = 0x7f0a01c7;
    public final static int info = 0x7f0a01ca;
    /**
     * inner_color_0 to inner_color_5 hold six consecutive ids, 0x7f0a01cd through 0x7f0a01d2.
     */
    public final static int inner_color_0 = 0x7f0a01cd;
    public final static int inner_color_1 = 0x7f0a01ce;
    public final static int inner_color_2 = 0x7f0a01cf;
    public final static int inner_color_3 = 0x7f0a01d0;
    public final static int inner_color_4 = 0x7f0a01d1;
    public final static int inner_color_5 = 0x7f0a01d2;
    /**
     * Thirteen entries, from ins_direction_bt through insider_stacked2, hold consecutive ids from
     * 0x7f0a01d4 to 0x7f0a01e0.
     */
    public final static int ins_direction_bt = 0x7f0a01d4;
    public final static int ins_dis_title = 0x7f0a01d5;
    public final static int ins_discovery_background = 0x7f0a01d6;
    public final static int insiderLayout = 0x7f0a01d7;
    public final static int insider_adjacent1 = 0x7f0a01d8;
    public final static int insider_adjacent2 = 0x7f0a01d9;
    public final static int insider_coupon_content = 0x7f0a01da;
    public final static int insider_coupon_layout = 0x7f0a01db;
    public final static int insider_lead_content = 0x7f0a01dc;
    public final static int insider_lead_layout = 0x7f0a01dd;
    public final static int insider_single = 0x7f0a01de;
    public final static int insider_stacked1 = 0x7f0a01df;
    public final static int insider_stacked2 = 0x7f0a01e0;
    public final static int isTermsOkCb = 0x7f0a01e7;
    public final static int isTermsOkTv = 0x7f0a01e8;
    public final static int italic = 0x7f0a01e9;
    /**
     * layout_0 to layout_5 run from 0x7f0a01fb to 0x7f0a0200, one apart in suffix order.
     */
    public final static int layout_0 = 0x7f0a01fb;
    public final static int layout_1 = 0x7f0a01fc;
    public final static int layout_2 = 0x7f0a01fd;
    public final static int layout_3 = 0x7f0a01fe;
    public final static int layout_4 = 0x7f0a01ff;
    public final static int layout_5 = 0x7f0a0200;
    public final static int left = 0x7f0a0201;
    public final static int leftBt = 0x7f0a0202;
    public final static int light = 0x7f0a0207;
    public final static int line1 = 0x7f0a0208;
    public final static int line3 = 0x7f0a020a;
    public final static int media_actions = 0x7f0a0225;
    public final static int name_layout = 0x7f0a0255;
    public final static int name_textview = 0x7f0a0256;
    public final static int none = 0x7f0a025e;
    public final static int normal = 0x7f0a0261;
    public final static int notDescTv = 0x7f0a0262;
    public final static int notTitleTv = 0x7f0a0264;
    /**
     * These four notification entries are consecutive, from 0x7f0a0267 to 0x7f0a026a.
     */
    public final static int notification_background = 0x7f0a0267;
    public final static int notification_main_column = 0x7f0a0268;
    public final static int notification_main_column_container = 0x7f0a0269;
    public final static int notify_icon = 0x7f0a026a;
    public final static int parentOfInapp = 0x7f0a02a6;
    public final static int playGifBt = 0x7f0a02c2;
    public final static int ratingBar = 0x7f0a02fc;
    public final static int right = 0x7f0a0312;
    public final static int rightBt = 0x7f0a0313;
    public final static int right_icon = 0x7f0a0318;
    public final static int right_side = 0x7f0a0319;
    public final static int scroll_layout = 0x7f0a032e;
    public final static int size_layout = 0x7f0a0357;
    public final static int standard = 0x7f0a036b;
    public final static int start = 0x7f0a036c;
    public final static int status_bar_latest_event_content = 0x7f0a0372;
    /**
     * The three tag_ entries and the three terms entries after them form one consecutive run,
     * 0x7f0a0382 through 0x7f0a0387.
     */
    public final static int tag_transition_group = 0x7f0a0382;
    public final static int tag_unhandled_key_event_manager = 0x7f0a0383;
    public final static int tag_unhandled_key_listeners = 0x7f0a0384;
    public final static int termsView = 0x7f0a0385;
    public final static int termsViewLayout = 0x7f0a0386;
    public final static int terms_view = 0x7f0a0387;
    public final static int text = 0x7f0a038a;
    public final static int text2 = 0x7f0a038b;
    /**
     * The three third_app_ entries are consecutive, from 0x7f0a03a0 to 0x7f0a03a2.
     */
    public final static int third_app_dl_progress_text = 0x7f0a03a0;
    public final static int third_app_dl_progressbar = 0x7f0a03a1;
    public final static int third_app_warn_text = 0x7f0a03a2;
    public final static int time = 0x7f0a03a4;
    public final static int title = 0x7f0a03a5;
    /**
     * title_0 to title_5 hold six consecutive ids, 0x7f0a03a9 through 0x7f0a03ae, in suffix order.
     */
    public final static int title_0 = 0x7f0a03a9;
    public final static int title_1 = 0x7f0a03aa;
    public final static int title_2 = 0x7f0a03ab;
    public final static int title_3 = 0x7f0a03ac;
    public final static int title_4 = 0x7f0a03ad;
    public final static int title_5 = 0x7f0a03ae;
    public final static int top = 0x7f0a03b4;
    public final static int version_layout = 0x7f0a03ce;
    public final static int version_textview = 0x7f0a03cf;
    public final static int wide = 0x7f0a03df;
}
