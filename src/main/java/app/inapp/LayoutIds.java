/*
 * Maps layout names to fixed integer ids, as public static final int constants in a final class
 * that has no methods. Each value is a compile-time constant, so Java copies it into every class
 * that reads it; a changed value reaches those callers only after they are recompiled. The
 * constants can also serve as switch case labels. Entries are sorted by name, and the ids rise
 * strictly in the same order with no two equal.
 */
package app.inapp;

public final class LayoutIds
{
    public final static int activity_endisable_service = 0x7f0d0024;
    public final static int browser_actions_context_menu_page = 0x7f0d0050;
    public final static int browser_actions_context_menu_row = 0x7f0d0051;
    public final static int hms_download_progress = 0x7f0d007b;
    /**
     * From ins_but_xcv_adjacent to ins_star_rating_layout, the twenty-one entries take consecutive
     * ids one apart, 0x7f0d00ad through 0x7f0d00c1.
     */
    public final static int ins_but_xcv_adjacent = 0x7f0d00ad;
    public final static int ins_but_xcv_single = 0x7f0d00ae;
    public final static int ins_but_xcv_stacked = 0x7f0d00af;
    public final static int ins_lay_ter_con = 0x7f0d00b0;
    public final static int ins_lay_xcv_bot_top = 0x7f0d00b1;
    public final static int ins_lay_xcv_carousel = 0x7f0d00b2;
    public final static int ins_lay_xcv_cou_bot_top = 0x7f0d00b3;
    public final static int ins_lay_xcv_cou_dir = 0x7f0d00b4;
    public final static int ins_lay_xcv_dis_but = 0x7f0d00b5;
    public final static int ins_lay_xcv_discovery = 0x7f0d00b6;
    public final static int ins_lay_xcv_expanded = 0x7f0d00b7;
    public final static int ins_lay_xcv_lead = 0x7f0d00b8;
    public final static int ins_lay_xcv_slider = 0x7f0d00b9;
    /**
     * sty_0 to sty_5 hold six consecutive values, in suffix order.
     */
    public final static int ins_lay_xcv_sty_0 = 0x7f0d00ba;
    public final static int ins_lay_xcv_sty_1 = 0x7f0d00bb;
    public final static int ins_lay_xcv_sty_2 = 0x7f0d00bc;
    public final static int ins_lay_xcv_sty_3 = 0x7f0d00bd;
    public final static int ins_lay_xcv_sty_4 = 0x7f0d00be;
    public final static int ins_lay_xcv_sty_5 = 0x7f0d00bf;
    public final static int ins_lay_xcv_terms_view = 0x7f0d00c0;
    public final static int ins_star_rating_layout = 0x7f0d00c1;
    /**
     * The fifteen notification entries take consecutive ids from 0x7f0d010d through 0x7f0d011b.
     */
    public final static int notification_action = 0x7f0d010d;
    public final static int notification_action_tombstone = 0x7f0d010e;
    public final static int notification_media_action = 0x7f0d010f;
    public final static int notification_media_cancel_action = 0x7f0d0110;
    public final static int notification_template_big_media = 0x7f0d0111;
    public final static int notification_template_big_media_custom = 0x7f0d0112;
    public final static int notification_template_big_media_narrow = 0x7f0d0113;
    public final static int notification_template_big_media_narrow_custom = 0x7f0d0114;
    public final static int notification_template_custom_big = 0x7f0d0115;
    public final static int notification_template_icon_group = 0x7f0d0116;
    public final static int notification_template_lines_media = 0x7f0d0117;
    public final static int notification_template_media = 0x7f0d0118;
    public final static int notification_template_media_custom = 0x7f0d0119;
    public final static int notification_template_part_chronometer = 0x7f0d011a;
    public final static int notification_template_part_time = 0x7f0d011b;
    public final static int upsdk_app_dl_progress_dialog = 0x7f0d0131;
    public final static int upsdk_ota_update_view = 0x7f0d0132;
}
