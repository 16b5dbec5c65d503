/*
 * Holds process-wide static state (the application Context, a bundle identifier and a shared Paint
 * and Canvas) and routes license queries to Authorization. recordEdit increments a persisted edit
 * counter and starts an authorization task with it. getContext and every helper built on it throw
 * until appContext is set, while getResources falls back to system resources.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class AppContext {

    /**
     * Must be assigned before getContext, getSharedPreferences2, getPackageName2 or recordEdit is
     * called; lint's static-field leak warning is suppressed for it.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    public static String bundleIdentifier;
    public static boolean initialized = false;

    /**
     * Reads the expired flag of whatever license Authorization returns for the product.
     */
    public static boolean isLicenseExpired(Product product) {
        return Authorization.getInstance().getLicense(product).expired;
    }

    public static final Paint paint = new Paint();
    public static final Canvas canvas = new Canvas();

    public static boolean hasFeature(Product product, ToolType toolType) {
        return Authorization.getInstance().getLicense(product).hasFeature(toolType);
    }

    /**
     * Runs only when the license lacks NO_EXPORT_TRACKING. Each call reads edit_count from the
     * auth preferences, adds one (a stored 4 becomes 5), writes it back with apply(), and starts
     * an AuthorizationTask with the license domains, API token and new count; any exception in
     * that block is swallowed.
     */
    public static void recordEdit(Product product) {
        final License license = Authorization.getInstance().getLicense(product);

        // Only check if has none export tracking
        if (license != null && !license.hasFeature(ToolType.NO_EXPORT_TRACKING)) {

            try {
                SharedPreferences preferences = AppContext.getSharedPreferences2(Authorization.authPreferencesName, Context.MODE_PRIVATE);
                int editCount = preferences.getInt("edit_count", 0);

                // A negative stored count is reset to 1 instead of being incremented.
                if (editCount >= 0) {
                    editCount++;
                } else {
                    Log.i("IMGLY", "Please, do not hack the license check vendor.example");
                    editCount = 1;
                }
                preferences.edit().putInt("edit_count", editCount).apply();

                Authorization.AuthorizationTask task = new Authorization.AuthorizationTask(license.domains, license.apiToken, editCount);
                task.start();
            } catch (Exception ignore) {
                // We don't care what happen here
            }
        }
    }

    public static SharedPreferences getSharedPreferences2(String preferencesName, int mode) {
        return getContext().getSharedPreferences(preferencesName, mode);
    }

    /**
     * Stores the given name as Authorization.pesdkLicensePath.
     */
    public static void setVersionName(String name) {
        Authorization.pesdkLicensePath = name;
    }

    /**
     * Unlike getContext, this does not throw when appContext is null; it logs and returns
     * Resources.getSystem(), which has no app resources.
     */
    public static Resources getResources() {
        if (appContext != null) {
            return appContext.getResources();
        } else {
            Log.e("ImgLySdk", "Please Call IMGLY.init() in Application onCreate");
            return Resources.getSystem();
        }
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new RuntimeException("Please Call PESDK.init() in Application onCreate");
        }
        return appContext;
    }

    public static String getPackageName2() {
        return getContext().getPackageName();
    }

    /**
     * Stores the given name as Authorization.vesdkLicensePath.
     */
    public static void setPackageName(String name) {
        Authorization.vesdkLicensePath = name;
    }

    /**
     * Splits on dots, strips every & and ? from each segment and rejoins with dots, e.g.
     * "com.a&b.c?" becomes "com.ab.c". A null identifier is first replaced and stored so split
     * does not fail.
     */
    public static String getSanitizedBundleId() {
        if (bundleIdentifier == null) {
            bundleIdentifier = "";
        }
        String[] parts = bundleIdentifier.split("[.]");
        String id = "";
        int i = 0;

        for (String p : parts) {
            p = p.replace("&", "").replace("?", "");
            // The post-increment test is true only for the first segment, so only that segment has
            // no leading dot.
            id += i++ == 0 ? p : "." + p;
        }

        return id;
    }
}
