/*
 * Lists int constants for string resources and holds no logic. Values are compile-time constants
 * that rise in name order, with PACKAGE__ly_img_android lowest.
 */
package app.core;

/**
 * Resource string ids.
 */
@SuppressWarnings("WeakerAccess")
public final class StringIds {
    public static final int PACKAGE__ly_img_android = 2131886082;
    public static final int app_name = 2131886189;
    public static final int imgly_no_gallery_found = 2131886381;
    public static final int imgly_pesdk_license_path = 2131886382;
    public static final int imgly_pesdk_module_package = 2131886383;
    public static final int imgly_unknown_source_from_gallery = 2131886464;
    public static final int imgly_vesdk_license_path = 2131886465;
    public static final int status_bar_notification_info_overflow = 2131886913;
}
