/*
 * Holds int constants for filter category images, filter lookup tables and assorted notification
 * and editor images, all read as static fields. The category and lookup-table fields are blank
 * finals, filled by the static block on first class initialization, so they are read at run time
 * rather than copied into callers. The fields set where they are declared are compile-time
 * constants and are copied. Lookup-table values run without gaps from 2131231528 to 2131231588,
 * and category values run from 2131231801 to 2131231807.
 */
package filter.resources;

/**
 * Final, with only static fields, so it keeps no per-instance state.
 */
public final class LutDrawableIds {
  /**
   * Set inline and therefore a compile-time constant, unlike the category and lookup-table fields
   * below it.
   */
  public static final int imgly_filter_preview_photo = 2131231297;

  /**
   * The seven category fields take 2131231801 to 2131231807 in alphabetical order of their suffix,
   * b_w first and warm last, though the static block assigns warm first.
   */
  public static final int pesdk_filter_category_warm;

  public static final int pesdk_filter_category_b_w;

  public static final int pesdk_filter_category_cold;

  public static final int pesdk_filter_category_legacy;

  public static final int pesdk_filter_category_smooth;

  public static final int pesdk_filter_category_vintage;

  public static final int pesdk_filter_category_duotone;

  /**
   * Blank final assigned in the static block. Because it is not a constant expression, it cannot
   * be a switch case label, and reading classes fetch its value when they run.
   */
  public static final int imgly_lut_soft_5_5_128;

  public static final int imgly_lut_lomo100_5_5_128;

  /**
   * Several lookup-table names, this one included, lack the _5_5_128 suffix the rest carry, yet
   * their numbers sit in the same sorted run: celsius at 2131231536 falls between bw at 2131231535
   * and chest at 2131231537.
   */
  public static final int imgly_lut_celsius;

  public static final int imgly_lut_k1_5_5_128;

  public static final int imgly_lut_ad1920_5_5_128;

  public static final int imgly_lut_pale_5_5_128;

  /**
   * Lookup-table names do not match the FilterAssetIds asset names one for one. For example,
   * pola669 here stands against 669 there and gobblin against goblin, so a pairing cannot be got
   * just by swapping prefixes.
   */
  public static final int imgly_lut_pola669_5_5_128;

  public static final int imgly_lut_blues_5_5_128;

  public static final int imgly_lut_tender_5_5_128;

  public static final int imgly_lut_highcarb_5_5_128;

  public static final int imgly_lut_x400_5_5_128;

  public static final int imgly_lut_summer_5_5_128;

  public static final int imgly_lut_colorful_5_5_128;

  public static final int imgly_lut_polasx_5_5_128;

  public static final int imgly_lut_breeze_5_5_128;

  public static final int imgly_lut_food_5_5_128;

  public static final int imgly_lut_lucid_5_5_128;

  public static final int imgly_lut_gobblin_5_5_128;

  public static final int imgly_lut_glam_5_5_128;

  public static final int imgly_lut_evening_5_5_128;

  public static final int imgly_lut_pro400_5_5_128;

  public static final int imgly_lut_sepiahigh_5_5_128;

  public static final int imgly_lut_lenin_5_5_128;

  public static final int imgly_lut_blueshadows_5_5_128;

  public static final int imgly_lut_classic_5_5_128;

  public static final int imgly_lut_lomo;

  public static final int imgly_lut_texas;

  public static final int imgly_lut_cool_5_5_128;

  public static final int imgly_lut_seventies_5_5_128;

  public static final int imgly_lut_quozi_5_5_128;

  public static final int imgly_lut_ancient_5_5_128;

  public static final int imgly_lut_k2;

  public static final int imgly_lut_k6_5_5_128;

  public static final int imgly_lut_cottoncandy_5_5_128;

  public static final int imgly_lut_bleachedblue_5_5_128;

  public static final int imgly_lut_fall_5_5_128;

  public static final int imgly_lut_fixie;

  public static final int imgly_lut_front;

  public static final int imgly_lut_elder_5_5_128;

  public static final int imgly_lut_chest;

  public static final int imgly_lut_litho_5_5_128;

  public static final int imgly_lut_creamy_5_5_128;

  public static final int imgly_lut_plate_5_5_128;

  public static final int imgly_lut_settled_5_5_128;

  public static final int imgly_lut_fridge;

  public static final int imgly_lut_keen_5_5_128;

  public static final int imgly_lut_sin;

  public static final int imgly_lut_bw_5_5_128;

  public static final int imgly_lut_orchid_5_5_128;

  public static final int imgly_lut_sunset_5_5_128;

  public static final int imgly_lut_highcontrast_5_5_128;

  public static final int imgly_lut_kdynamic_5_5_128;

  public static final int imgly_lut_mellow;

  public static final int imgly_lut_eighties_5_5_128;

  public static final int imgly_lut_pitched_5_5_128;

  public static final int imgly_lut_twilight_5_5_128;

  public static final int imgly_lut_bleached_5_5_128;

  public static final int imgly_lut_winter_5_5_128;

  public static final int imgly_lut_neat_5_5_128;

  public static final int imgly_lut_steel_5_5_128;

  public static final int imgly_lut_nogreen_5_5_128;

  /**
   * Inline constants from here down. Each is a compile-time constant, and none falls inside the
   * lookup-table range or the category range.
   */
  public static final int imgly_headless_processing_icon = 2131231334;

  public static final int imgly_transparent_identity = 2131231748;

  public static final int imgly_transparent_identity_image_bg = 2131231751;

  /**
   * This value, 2131231800, sits directly below the first category value, 2131231801. The
   * notification fields that follow fill 2131231789 to 2131231799.
   */
  public static final int notify_panel_notification_icon_bg = 2131231800;

  public static final int notification_action_background = 2131231789;

  public static final int notification_bg = 2131231790;

  public static final int notification_icon_background = 2131231796;

  public static final int notification_template_icon_bg = 2131231797;

  public static final int notification_template_icon_low_bg = 2131231798;

  public static final int notification_bg_low = 2131231791;

  public static final int notification_bg_low_normal = 2131231792;

  public static final int notification_bg_low_pressed = 2131231793;

  public static final int notification_bg_normal = 2131231794;

  public static final int notification_bg_normal_pressed = 2131231795;

  public static final int notification_tile_bg = 2131231799;

  public static final int imgly_broken_or_missing_file = 2131231275;

  public static final int imgly_layer_element_color_pipette = 2131231521;

  public static final int imgly_layer_element_color_pipette_mask = 2131231522;

  public static final int imgly_dct_table_lut = 2131231292;

  static {
    // Each blank final declared above gets exactly one assignment here. The compiler rejects an
    // absent or second one, so a new blank final needs its own line in this block.
    pesdk_filter_category_warm = 2131231807;
    pesdk_filter_category_b_w = 2131231801;
    pesdk_filter_category_cold = 2131231802;
    pesdk_filter_category_legacy = 2131231804;
    pesdk_filter_category_smooth = 2131231805;
    pesdk_filter_category_vintage = 2131231806;
    pesdk_filter_category_duotone = 2131231803;
    // Assignments follow declaration order, not numeric order: soft is 2131231580, while lomo100
    // on the next line is 2131231563.
    imgly_lut_soft_5_5_128 = 2131231580;
    imgly_lut_lomo100_5_5_128 = 2131231563;
    imgly_lut_celsius = 2131231536;
    imgly_lut_k1_5_5_128 = 2131231555;
    imgly_lut_ad1920_5_5_128 = 2131231528;
    imgly_lut_pale_5_5_128 = 2131231569;
    imgly_lut_pola669_5_5_128 = 2131231572;
    imgly_lut_blues_5_5_128 = 2131231532;
    imgly_lut_tender_5_5_128 = 2131231584;
    imgly_lut_highcarb_5_5_128 = 2131231553;
    imgly_lut_x400_5_5_128 = 2131231588;
    imgly_lut_summer_5_5_128 = 2131231582;
    imgly_lut_colorful_5_5_128 = 2131231539;
    imgly_lut_polasx_5_5_128 = 2131231573;
    imgly_lut_breeze_5_5_128 = 2131231534;
    imgly_lut_food_5_5_128 = 2131231548;
    imgly_lut_lucid_5_5_128 = 2131231564;
    imgly_lut_gobblin_5_5_128 = 2131231552;
    imgly_lut_glam_5_5_128 = 2131231551;
    imgly_lut_evening_5_5_128 = 2131231545;
    imgly_lut_pro400_5_5_128 = 2131231574;
    imgly_lut_sepiahigh_5_5_128 = 2131231576;
    imgly_lut_lenin_5_5_128 = 2131231560;
    imgly_lut_blueshadows_5_5_128 = 2131231533;
    imgly_lut_classic_5_5_128 = 2131231538;
    imgly_lut_lomo = 2131231562;
    imgly_lut_texas = 2131231585;
    imgly_lut_cool_5_5_128 = 2131231540;
    imgly_lut_seventies_5_5_128 = 2131231578;
    imgly_lut_quozi_5_5_128 = 2131231575;
    imgly_lut_ancient_5_5_128 = 2131231529;
    imgly_lut_k2 = 2131231556;
    imgly_lut_k6_5_5_128 = 2131231557;
    imgly_lut_cottoncandy_5_5_128 = 2131231541;
    imgly_lut_bleachedblue_5_5_128 = 2131231531;
    imgly_lut_fall_5_5_128 = 2131231546;
    imgly_lut_fixie = 2131231547;
    imgly_lut_front = 2131231550;
    imgly_lut_elder_5_5_128 = 2131231544;
    imgly_lut_chest = 2131231537;
    imgly_lut_litho_5_5_128 = 2131231561;
    imgly_lut_creamy_5_5_128 = 2131231542;
    imgly_lut_plate_5_5_128 = 2131231571;
    imgly_lut_settled_5_5_128 = 2131231577;
    imgly_lut_fridge = 2131231549;
    imgly_lut_keen_5_5_128 = 2131231559;
    imgly_lut_sin = 2131231579;
    imgly_lut_bw_5_5_128 = 2131231535;
    imgly_lut_orchid_5_5_128 = 2131231568;
    imgly_lut_sunset_5_5_128 = 2131231583;
    imgly_lut_highcontrast_5_5_128 = 2131231554;
    imgly_lut_kdynamic_5_5_128 = 2131231558;
    imgly_lut_mellow = 2131231565;
    imgly_lut_eighties_5_5_128 = 2131231543;
    imgly_lut_pitched_5_5_128 = 2131231570;
    imgly_lut_twilight_5_5_128 = 2131231586;
    imgly_lut_bleached_5_5_128 = 2131231530;
    imgly_lut_winter_5_5_128 = 2131231587;
    imgly_lut_neat_5_5_128 = 2131231566;
    imgly_lut_steel_5_5_128 = 2131231581;
    // The lowest lookup-table value is ad1920 at 2131231528 and the highest is x400 at 2131231588.
    // Those ends span 61 values, one for each of the 61 lookup-table fields.
    imgly_lut_nogreen_5_5_128 = 2131231567;
  }
}
