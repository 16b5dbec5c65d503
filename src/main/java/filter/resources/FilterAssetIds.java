/*
 * Holds int constants naming filter assets, filter folders and a few shared strings, read as
 * static fields without needing an instance. Fields given a value where they are declared are
 * compile-time constants, so the compiler copies their numbers into any class that reads them. The
 * blank finals are filled once by the static block when the class is first initialized, so readers
 * load them at run time and see the values set there. Asset values run without gaps from
 * 2131886673 to 2131886743, and folder values run from 2131886744 to 2131886750.
 */
package filter.resources;

/**
 * Final, with only static fields, so it cannot be subclassed and keeps no per-instance state.
 */
public final class FilterAssetIds {
  /**
   * Blank final, so this is not a constant expression: it cannot be a switch case label or an
   * annotation value. It must be assigned exactly once in the static block below, or the class
   * does not compile.
   */
  public static final int pesdk_filter_asset_669;

  /**
   * Set where it is declared, unlike the filter fields, so its value is copied into reading
   * classes at compile time. UiResourceIds declares the same name with the same number,
   * 2131886189.
   */
  public static final int app_name = 2131886189;

  public static final int pesdk_filter_asset_70s;

  public static final int pesdk_filter_asset_80s;

  public static final int pesdk_filter_asset_none;

  public static final int pesdk_filter_asset_ad1920;

  public static final int pesdk_filter_asset_ancient;

  public static final int pesdk_filter_asset_bw;

  public static final int pesdk_filter_asset_celsius;

  public static final int pesdk_filter_asset_classic;

  public static final int pesdk_filter_asset_duotoneBreezy;

  public static final int pesdk_filter_asset_duotoneDeepBlue;

  public static final int pesdk_filter_asset_duotoneSunset;

  public static final int pesdk_filter_asset_duotoneDesert;

  public static final int pesdk_filter_asset_duotonePeach;

  public static final int pesdk_filter_asset_sunset;

  public static final int pesdk_filter_asset_duotoneClash;

  public static final int pesdk_filter_asset_fall;

  public static final int pesdk_filter_asset_evening;

  public static final int pesdk_filter_asset_bleached;

  public static final int pesdk_filter_asset_steel;

  public static final int pesdk_filter_asset_quozi;

  /**
   * Identity is the only filter asset set where it is declared. Its 2131886711 fills the slot
   * between hicon at 2131886710 and k1 at 2131886712, which keeps the asset range contiguous.
   */
  public static final int pesdk_filter_asset_identity = 2131886711;

  public static final int pesdk_filter_asset_k1;

  public static final int pesdk_filter_asset_fixie;

  public static final int pesdk_filter_asset_duotoneFrog;

  public static final int pesdk_filter_asset_k2;

  public static final int pesdk_filter_asset_keen;

  public static final int pesdk_filter_asset_k6;

  public static final int pesdk_filter_asset_colorful;

  public static final int pesdk_filter_asset_soft;

  public static final int pesdk_filter_asset_fridge;

  public static final int pesdk_filter_asset_front;

  public static final int pesdk_filter_asset_dynamic;

  public static final int pesdk_filter_asset_lomo;

  public static final int pesdk_filter_asset_mellow;

  public static final int pesdk_filter_asset_texas;

  public static final int pesdk_filter_asset_bBlue;

  public static final int pesdk_filter_asset_sepiaHigh;

  public static final int pesdk_filter_asset_creamy;

  public static final int pesdk_filter_asset_lucid;

  public static final int pesdk_filter_asset_pitched;

  public static final int pesdk_filter_asset_blues;

  public static final int pesdk_filter_asset_sin;

  public static final int pesdk_filter_asset_noGreen;

  public static final int pesdk_filter_asset_neat;

  public static final int pesdk_filter_asset_breeze;

  public static final int pesdk_filter_asset_settled;

  public static final int pesdk_filter_asset_winter;

  public static final int pesdk_filter_asset_pale;

  /**
   * Set inline and outside both filter ranges; UiResourceIds holds this same value under the same
   * name.
   */
  public static final int status_bar_notification_info_overflow = 2131886913;

  public static final int pesdk_filter_asset_goblin;

  public static final int pesdk_filter_asset_candy;

  public static final int pesdk_filter_asset_pro400;

  public static final int pesdk_filter_asset_sx;

  public static final int pesdk_filter_asset_chest;

  public static final int pesdk_filter_asset_tender;

  public static final int pesdk_filter_asset_cool;

  public static final int pesdk_filter_asset_lenin;

  public static final int pesdk_filter_asset_orchid;

  public static final int pesdk_filter_asset_duotonePlum;

  public static final int pesdk_filter_asset_hicon;

  public static final int pesdk_filter_asset_lomo100;

  public static final int pesdk_filter_asset_litho;

  public static final int pesdk_filter_asset_elder;

  public static final int pesdk_filter_asset_glam;

  public static final int pesdk_filter_asset_carb;

  public static final int pesdk_filter_asset_blueShade;

  public static final int pesdk_filter_asset_x400;

  public static final int pesdk_filter_asset_twilight;

  public static final int pesdk_filter_asset_summer;

  public static final int pesdk_filter_asset_food;

  public static final int pesdk_filter_asset_plate;

  /**
   * The seven folder fields take the seven numbers just above the assets, 2131886744 through
   * 2131886750, and the static block assigns them.
   */
  public static final int pesdk_filter_folder_smooth;

  public static final int pesdk_filter_folder_warm;

  public static final int pesdk_filter_folder_vintage;

  public static final int pesdk_filter_folder_legacy;

  public static final int pesdk_filter_folder_b_and_w;

  public static final int pesdk_filter_folder_duotone;

  public static final int pesdk_filter_folder_cold;

  /**
   * These three package fields are inline constants below the filter range. The first also appears
   * with the same value in UiResourceIds; the backend-filter and basic-assets entries are not in
   * that class.
   */
  public static final int PACKAGE__ly_img_android = 2131886082;

  public static final int PACKAGE__ly_img_android_pesdk_backend_filter = 2131886095;

  public static final int PACKAGE__ly_img_android_pesdk_assets_filter_basic = 2131886083;

  /**
   * The five imgly fields match UiResourceIds name for name and value for value, so changing a
   * number in only one class makes the two disagree.
   */
  public static final int imgly_no_gallery_found = 2131886381;

  public static final int imgly_pesdk_license_path = 2131886382;

  public static final int imgly_pesdk_module_package = 2131886383;

  public static final int imgly_unknown_source_from_gallery = 2131886464;

  public static final int imgly_vesdk_license_path = 2131886465;

  static {
    // No assignment here reads another field, so their order does not matter. Every blank final
    // above must get exactly one assignment, and an absent or repeated one is a compile error.
    pesdk_filter_asset_669 = 2131886673;
    pesdk_filter_asset_70s = 2131886674;
    pesdk_filter_asset_80s = 2131886675;
    // Numbers increase with the alphabetical order of the name suffix. That puts none at
    // 2131886724, between noGreen at 2131886723 and orchid at 2131886725, rather than near the
    // start.
    pesdk_filter_asset_none = 2131886724;
    pesdk_filter_asset_ad1920 = 2131886676;
    pesdk_filter_asset_ancient = 2131886677;
    pesdk_filter_asset_bw = 2131886683;
    pesdk_filter_asset_celsius = 2131886686;
    pesdk_filter_asset_classic = 2131886688;
    pesdk_filter_asset_duotoneBreezy = 2131886692;
    pesdk_filter_asset_duotoneDeepBlue = 2131886694;
    pesdk_filter_asset_duotoneSunset = 2131886699;
    pesdk_filter_asset_duotoneDesert = 2131886695;
    pesdk_filter_asset_duotonePeach = 2131886697;
    // This plain sunset, 2131886737, is a different asset from duotoneSunset, 2131886699; the two
    // names differ only by the duotone prefix.
    pesdk_filter_asset_sunset = 2131886737;
    pesdk_filter_asset_duotoneClash = 2131886693;
    pesdk_filter_asset_fall = 2131886703;
    pesdk_filter_asset_evening = 2131886702;
    pesdk_filter_asset_bleached = 2131886679;
    pesdk_filter_asset_steel = 2131886735;
    pesdk_filter_asset_quozi = 2131886730;
    pesdk_filter_asset_k1 = 2131886712;
    pesdk_filter_asset_fixie = 2131886704;
    pesdk_filter_asset_duotoneFrog = 2131886696;
    pesdk_filter_asset_k2 = 2131886713;
    pesdk_filter_asset_keen = 2131886715;
    pesdk_filter_asset_k6 = 2131886714;
    pesdk_filter_asset_colorful = 2131886689;
    pesdk_filter_asset_soft = 2131886734;
    pesdk_filter_asset_fridge = 2131886706;
    pesdk_filter_asset_front = 2131886707;
    pesdk_filter_asset_dynamic = 2131886700;
    pesdk_filter_asset_lomo = 2131886718;
    pesdk_filter_asset_mellow = 2131886721;
    pesdk_filter_asset_texas = 2131886740;
    pesdk_filter_asset_bBlue = 2131886678;
    pesdk_filter_asset_sepiaHigh = 2131886731;
    pesdk_filter_asset_creamy = 2131886691;
    pesdk_filter_asset_lucid = 2131886720;
    pesdk_filter_asset_pitched = 2131886727;
    pesdk_filter_asset_blues = 2131886681;
    pesdk_filter_asset_sin = 2131886733;
    pesdk_filter_asset_noGreen = 2131886723;
    pesdk_filter_asset_neat = 2131886722;
    pesdk_filter_asset_breeze = 2131886682;
    pesdk_filter_asset_settled = 2131886732;
    pesdk_filter_asset_winter = 2131886742;
    pesdk_filter_asset_pale = 2131886726;
    pesdk_filter_asset_goblin = 2131886709;
    pesdk_filter_asset_candy = 2131886684;
    pesdk_filter_asset_pro400 = 2131886729;
    pesdk_filter_asset_sx = 2131886738;
    pesdk_filter_asset_chest = 2131886687;
    pesdk_filter_asset_tender = 2131886739;
    pesdk_filter_asset_cool = 2131886690;
    pesdk_filter_asset_lenin = 2131886716;
    pesdk_filter_asset_orchid = 2131886725;
    pesdk_filter_asset_duotonePlum = 2131886698;
    pesdk_filter_asset_hicon = 2131886710;
    pesdk_filter_asset_lomo100 = 2131886719;
    pesdk_filter_asset_litho = 2131886717;
    pesdk_filter_asset_elder = 2131886701;
    pesdk_filter_asset_glam = 2131886708;
    pesdk_filter_asset_carb = 2131886685;
    pesdk_filter_asset_blueShade = 2131886680;
    pesdk_filter_asset_x400 = 2131886743;
    pesdk_filter_asset_twilight = 2131886741;
    pesdk_filter_asset_summer = 2131886736;
    pesdk_filter_asset_food = 2131886705;
    pesdk_filter_asset_plate = 2131886728;
    // Folder numbers also follow suffix order, from b_and_w at 2131886744 to warm at 2131886750.
    // So smooth is 2131886748 even though it is assigned first.
    pesdk_filter_folder_smooth = 2131886748;
    pesdk_filter_folder_warm = 2131886750;
    pesdk_filter_folder_vintage = 2131886749;
    pesdk_filter_folder_legacy = 2131886747;
    pesdk_filter_folder_b_and_w = 2131886744;
    pesdk_filter_folder_duotone = 2131886746;
    pesdk_filter_folder_cold = 2131886745;
  }
}
