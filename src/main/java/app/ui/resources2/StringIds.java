/*
 * Gathers the string resource ids of the text-design tool under plain constant names, each field
 * copied from the matching R.string id of the app's generated R class. Callers read an id here and
 * resolve it through the Android resources, so the text shown depends on the resources and locale
 * in use at lookup time, not on this class.
 */
package app.ui.resources2;

import tr.com.drarenor.valdefen.R;

/**
 * String ids of the text-design tool: its panel titles, quick options, designs and colours.
 */
public final class StringIds {
    /**
     * Titles of the tool's two panels, input and options; like every field here, the value is an
     * int resource id, not the text itself.
     */
    public static final int pesdk_obviLix_title_input = R.string.pesdk_obviLix_title_input;
    public static final int pesdk_obviLix_title_options = R.string.pesdk_obviLix_title_options;
    /**
     * Ids for the four action buttons: add, delete, invert and bring to front.
     */
    public static final int pesdk_obviLix_button_add = R.string.pesdk_obviLix_button_add;
    public static final int pesdk_obviLix_button_delete = R.string.pesdk_obviLix_button_delete;
    public static final int pesdk_obviLix_button_invert = R.string.pesdk_obviLix_button_invert;
    public static final int pesdk_obviLix_button_bringToFront = R.string.pesdk_obviLix_button_bringToFront;
    /**
     * Undo and redo use the pesdk_common_ prefix rather than pesdk_obviLix_, so their text comes
     * from the shared common resources and not from ones specific to this tool.
     */
    public static final int pesdk_common_button_undo = R.string.pesdk_common_button_undo;
    public static final int pesdk_common_button_redo = R.string.pesdk_common_button_redo;
    /**
     * One title id per design asset, sixteen in all, from blocks through watercolor; the grouping
     * follows the asset names, such as the three blocks variants and the four masked variants.
     */
    public static final int pesdk_obviLix_asset_blocks = R.string.pesdk_obviLix_asset_blocks;
    public static final int pesdk_obviLix_asset_blocksCondensed = R.string.pesdk_obviLix_asset_blocksCondensed;
    public static final int pesdk_obviLix_asset_blocksLight = R.string.pesdk_obviLix_asset_blocksLight;
    public static final int pesdk_obviLix_asset_celebrate = R.string.pesdk_obviLix_asset_celebrate;
    public static final int pesdk_obviLix_asset_celebrateSimple = R.string.pesdk_obviLix_asset_celebrateSimple;
    public static final int pesdk_obviLix_asset_equalWidth = R.string.pesdk_obviLix_asset_equalWidth;
    public static final int pesdk_obviLix_asset_equalWidthFat = R.string.pesdk_obviLix_asset_equalWidthFat;
    public static final int pesdk_obviLix_asset_masked = R.string.pesdk_obviLix_asset_masked;
    public static final int pesdk_obviLix_asset_maskedBadge = R.string.pesdk_obviLix_asset_maskedBadge;
    public static final int pesdk_obviLix_asset_maskedSpeechBubble = R.string.pesdk_obviLix_asset_maskedSpeechBubble;
    public static final int pesdk_obviLix_asset_maskedSpeechBubbleComic = R.string.pesdk_obviLix_asset_maskedSpeechBubbleComic;
    public static final int pesdk_obviLix_asset_multiline = R.string.pesdk_obviLix_asset_multiline;
    public static final int pesdk_obviLix_asset_particles = R.string.pesdk_obviLix_asset_particles;
    public static final int pesdk_obviLix_asset_rotated = R.string.pesdk_obviLix_asset_rotated;
    public static final int pesdk_obviLix_asset_sunshine = R.string.pesdk_obviLix_asset_sunshine;
    public static final int pesdk_obviLix_asset_watercolor = R.string.pesdk_obviLix_asset_watercolor;
    /**
     * Colour title ids, fifteen in all from white through aquamarin, all taken from the shared
     * pesdk_common_ names.
     */
    public static final int pesdk_common_title_whiteColor = R.string.pesdk_common_title_whiteColor;
    public static final int pesdk_common_title_grayColor = R.string.pesdk_common_title_grayColor;
    public static final int pesdk_common_title_blackColor = R.string.pesdk_common_title_blackColor;
    public static final int pesdk_common_title_lightBlueColor = R.string.pesdk_common_title_lightBlueColor;
    public static final int pesdk_common_title_blueColor = R.string.pesdk_common_title_blueColor;
    public static final int pesdk_common_title_purpleColor = R.string.pesdk_common_title_purpleColor;
    public static final int pesdk_common_title_orchidColor = R.string.pesdk_common_title_orchidColor;
    public static final int pesdk_common_title_pinkColor = R.string.pesdk_common_title_pinkColor;
    public static final int pesdk_common_title_redColor = R.string.pesdk_common_title_redColor;
    public static final int pesdk_common_title_orangeColor = R.string.pesdk_common_title_orangeColor;
    public static final int pesdk_common_title_goldColor = R.string.pesdk_common_title_goldColor;
    public static final int pesdk_common_title_yellowColor = R.string.pesdk_common_title_yellowColor;
    public static final int pesdk_common_title_oliveColor = R.string.pesdk_common_title_oliveColor;
    public static final int pesdk_common_title_greenColor = R.string.pesdk_common_title_greenColor;
    public static final int pesdk_common_title_aquamarinColor = R.string.pesdk_common_title_aquamarinColor;
}
