/*
 * Holds int constants that the class comment marks as generated ids of drawable resources: a block
 * of emoticon stickers, a few editor images and masks, and a block of notification backgrounds.
 * Like any static final int with a constant initializer, each value is inlined by javac into the
 * classes that read it, so a change here reaches those classes only after they are recompiled. The
 * class holds no mutable state and has no methods, so no call order matters.
 */
package ly.img.android.drawables;

/** Generated resource ids of the drawable resources. */
public final class DrawableIds {

  /**
   * The emoticon sticker ids run unbroken from 2131231607 here to 2131231664 for the wrestler, 58
   * values whose names are in alphabetical order, so each value equals 2131231607 plus the
   * zero-based position of its field; angry, at position 2, is 2131231609. That arithmetic holds
   * only for the values as declared here.
   */
  public static final int imgly_sticker_emoticons_alien = 2131231607;

  public static final int imgly_sticker_emoticons_angel = 2131231608;

  public static final int imgly_sticker_emoticons_angry = 2131231609;

  public static final int imgly_sticker_emoticons_anxious = 2131231610;

  public static final int imgly_sticker_emoticons_asleep = 2131231611;

  public static final int imgly_sticker_emoticons_attention = 2131231612;

  public static final int imgly_sticker_emoticons_baby_chicken = 2131231613;

  public static final int imgly_sticker_emoticons_batman = 2131231614;

  public static final int imgly_sticker_emoticons_beer = 2131231615;

  public static final int imgly_sticker_emoticons_blush = 2131231616;

  public static final int imgly_sticker_emoticons_boxer = 2131231617;

  public static final int imgly_sticker_emoticons_business = 2131231618;

  public static final int imgly_sticker_emoticons_chicken = 2131231619;

  public static final int imgly_sticker_emoticons_cool = 2131231620;

  public static final int imgly_sticker_emoticons_cry = 2131231621;

  public static final int imgly_sticker_emoticons_deceased = 2131231622;

  public static final int imgly_sticker_emoticons_devil = 2131231623;

  public static final int imgly_sticker_emoticons_duckface = 2131231624;

  public static final int imgly_sticker_emoticons_furious = 2131231625;

  public static final int imgly_sticker_emoticons_grin = 2131231626;

  public static final int imgly_sticker_emoticons_guitar = 2131231627;

  public static final int imgly_sticker_emoticons_harry_potter = 2131231628;

  public static final int imgly_sticker_emoticons_hippie = 2131231629;

  public static final int imgly_sticker_emoticons_hitman = 2131231630;

  public static final int imgly_sticker_emoticons_humourous = 2131231631;

  public static final int imgly_sticker_emoticons_idea = 2131231632;

  public static final int imgly_sticker_emoticons_impatient = 2131231633;

  public static final int imgly_sticker_emoticons_kiss = 2131231634;

  public static final int imgly_sticker_emoticons_kisses = 2131231635;

  public static final int imgly_sticker_emoticons_laugh = 2131231636;

  public static final int imgly_sticker_emoticons_loud_cry = 2131231637;

  public static final int imgly_sticker_emoticons_loving = 2131231638;

  /**
   * In the middle of the sticker run the step stays 1: masked is 2131231639, and music, the next
   * field, is 2131231640.
   */
  public static final int imgly_sticker_emoticons_masked = 2131231639;

  public static final int imgly_sticker_emoticons_music = 2131231640;

  public static final int imgly_sticker_emoticons_nerd = 2131231641;

  public static final int imgly_sticker_emoticons_ninja = 2131231642;

  public static final int imgly_sticker_emoticons_not_speaking_to_you = 2131231643;

  public static final int imgly_sticker_emoticons_pig = 2131231644;

  public static final int imgly_sticker_emoticons_pumpkin = 2131231645;

  public static final int imgly_sticker_emoticons_question = 2131231646;

  public static final int imgly_sticker_emoticons_rabbit = 2131231647;

  public static final int imgly_sticker_emoticons_sad = 2131231648;

  public static final int imgly_sticker_emoticons_sick = 2131231649;

  public static final int imgly_sticker_emoticons_skateboard = 2131231650;

  public static final int imgly_sticker_emoticons_skull = 2131231651;

  public static final int imgly_sticker_emoticons_sleepy = 2131231652;

  public static final int imgly_sticker_emoticons_smile = 2131231653;

  public static final int imgly_sticker_emoticons_smoking = 2131231654;

  public static final int imgly_sticker_emoticons_sobbing = 2131231655;

  public static final int imgly_sticker_emoticons_star = 2131231656;

  public static final int imgly_sticker_emoticons_steaming_furious = 2131231657;

  public static final int imgly_sticker_emoticons_sunbathing = 2131231658;

  public static final int imgly_sticker_emoticons_tired = 2131231659;

  public static final int imgly_sticker_emoticons_tongue_out_wink = 2131231660;

  public static final int imgly_sticker_emoticons_wave = 2131231661;

  public static final int imgly_sticker_emoticons_wide_grin = 2131231662;

  public static final int imgly_sticker_emoticons_wink = 2131231663;

  public static final int imgly_sticker_emoticons_wrestler = 2131231664;

  /**
   * Declaration order stops matching numeric order here: this id, 2131231275, is lower than every
   * sticker id declared above it.
   */
  public static final int imgly_broken_or_missing_file = 2131231275;

  /**
   * Every value in this class differs from every other, so any set of these constants can serve as
   * case labels in one switch without a duplicate-label compile error.
   */
  public static final int imgly_dct_table_lut = 2131231292;

  public static final int imgly_filter_preview_photo = 2131231297;

  public static final int imgly_headless_processing_icon = 2131231334;

  public static final int imgly_layer_element_color_pipette_mask = 2131231522;

  /**
   * The two transparent-identity ids are not adjacent: this one is 2131231748 and the
   * image-background one below is 2131231751, a step of 3.
   */
  public static final int imgly_transparent_identity = 2131231748;

  public static final int imgly_transparent_identity_image_bg = 2131231751;

  /**
   * The pipette mask is declared before the pipette, yet its id, 2131231522, is one above this
   * one, 2131231521.
   */
  public static final int imgly_layer_element_color_pipette = 2131231521;

  /**
   * The notification ids run unbroken from 2131231789 here to 2131231800, twelve values in
   * declaration order, and they are the highest values in the class.
   */
  public static final int notification_action_background = 2131231789;

  public static final int notification_bg = 2131231790;

  public static final int notification_bg_low = 2131231791;

  public static final int notification_bg_low_normal = 2131231792;

  public static final int notification_bg_low_pressed = 2131231793;

  public static final int notification_bg_normal = 2131231794;

  public static final int notification_bg_normal_pressed = 2131231795;

  public static final int notification_icon_background = 2131231796;

  public static final int notification_template_icon_bg = 2131231797;

  public static final int notification_template_icon_low_bg = 2131231798;

  public static final int notification_tile_bg = 2131231799;

  public static final int notify_panel_notification_icon_bg = 2131231800;
}
