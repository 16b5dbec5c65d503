package app.ui.viewutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Util class to trigger permission requests.
 */
public class PermissionUtils {

  /**
   * Keyed by request code. PermissionRequestTask adds an entry before requesting, and
   * onRequestPermissionsResult removes it.
   */
  public static final Map<Integer, PendingRequest> pendingRequests = new ConcurrentHashMap<>();

  /**
   * This will trigger a request for the needed permissions.
   *
   * @param target start target on whose activity or fragment the permissions are requested
   * @param permissions the permissions which should be requested dynamically
   * @param callback a listener to catch the result
   */
  public static void requestPermissions(final ImgLyIntent.StartTarget target,
      final String[] permissions, final PermissionCallback callback) {
    // Permissions are requested at the app install on devices with SDK < 23.
    if (Build.VERSION.SDK_INT < 23) {
      // Below API 23 the callback runs at once on the caller's thread. Otherwise the request is
      // posted to the main thread.
      callback.onGranted();
      return;
    }
    ThreadUtils.runOnMainThread(new PermissionRequestTask(target, permissions, callback));
  }

  /**
   * Check if all permissions are granted.
   *
   * @param context context to use
   * @param permissions the permission which should be granted or not.
   * @return true if all permissions are granted on runtime or not needed.
   */
  public static boolean hasPermissions(Context context, String[] permissions) {
    // An empty array, null entries and location permissions all count as granted.
    if (Build.VERSION.SDK_INT >= 23) {
      for (String permission : permissions) {
        if (permission == null) {
          continue;
        }
        // Location permissions are not checked.
        if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)
            || "android.permission.ACCESS_COARSE_LOCATION".equals(permission)) {
          continue;
        }
        boolean noError = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        if (!noError) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Trap the result of {@link android.app.Activity#requestPermissions(String[], int)} and forward.
   *
   * @param requestCode request index
   * @param permissions which permissions are in question
   * @param grantResults the corresponding result to each permission
   */
  public static void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Removing the entry means each callback fires at most once. Unknown request codes are
    // ignored.
    PendingRequest pendingRequest = pendingRequests.remove(requestCode);
    if (pendingRequest == null) {
      return;
    }

    // Location permissions are always treated as granted.
    for (int i = 0, grantResultsLength = permissions.length; i < grantResultsLength; i++) {
      if (permissions[i].equals("android.permission.ACCESS_FINE_LOCATION") ||
          permissions[i].equals("android.permission.ACCESS_COARSE_LOCATION")) {
        grantResults[i] = 0;
      }
    }

    // Every result must be granted. An empty result counts as denied.
    boolean allGranted = grantResults.length > 0;
    for (int grantResult : grantResults) {
      if (grantResult != PackageManager.PERMISSION_GRANTED) {
        allGranted = false;
      }
    }
    if (allGranted) {
      pendingRequest.callback.onGranted();
    } else {
      pendingRequest.callback.onDenied();
    }
  }

  /**
   * Only the callback is kept.
   */
  public static class PendingRequest {
    public final PermissionCallback callback;

    public PendingRequest(PermissionCallback callback, String[] permissions) {
      this.callback = callback;
    }
  }

  /**
   * Callback for the result of a permission request.
   */
  public interface PermissionCallback {
    /**
     * Called if the permissions are granted.
     */
    void onGranted();

    /**
     * Called if the permissions are denied.
     */
    void onDenied();
  }
}
