/*
 * Requests runtime permissions as a MainThreadRunnable. It collects the permissions not yet
 * granted and, if there are none, calls onGranted at once. Otherwise it stores a PendingRequest
 * under an unused code in PermissionUtils.pendingRequests, flags EditorShowState as paused for
 * permission, and asks the target's activity, platform fragment or support fragment.
 * PermissionUtils.onRequestPermissionsResult later removes that code and calls onGranted or
 * onDenied.
 */
package app.ui.viewutils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.utils.ThreadUtils;

import androidx.core.content.ContextCompat;

/**
 * Task to request permissions.
 */
public final class PermissionRequestTask extends ThreadUtils.MainThreadRunnable {

  private final ImgLyIntent.StartTarget target;
  private final String[] permissions;
  private final PermissionUtils.PermissionCallback callback;

  public PermissionRequestTask(ImgLyIntent.StartTarget target, String[] permissions,
      PermissionUtils.PermissionCallback callback) {
    this.target = target;
    this.permissions = permissions;
    this.callback = callback;
  }

  @Override
  public void run() {
    // A set, so duplicate entries in permissions are asked only once.
    final Set<String> permissionsToAsk = new HashSet<>();

    Context context = target.getContext();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission)
          != PackageManager.PERMISSION_GRANTED) {
        permissionsToAsk.add(permission);
      }
    }
    if (permissionsToAsk.size() > 0) {
      // Start with a fixed request code and pick random ones while it is taken.
      int code = 42167;
      // Retries with random codes from 0 to Integer.MAX_VALUE until one is not already pending, so
      // concurrent requests never share a key.
      while (PermissionUtils.pendingRequests.containsKey(code)) {
        code = (int) Math.round(Math.random() * Integer.MAX_VALUE);
      }
      // Stores the full permissions array, although only the missing ones are asked for.
      PermissionUtils.pendingRequests.put(code,
          new PermissionUtils.PendingRequest(callback, permissions));

      StateHandler stateHandler = null;
      // Without a StateHandler the error is printed and the request still goes ahead, without the
      // pause flag.
      try {
        stateHandler = StateHandler.findInContext(target.getContext());
        EditorShowState editorShowState = stateHandler.findState(EditorShowState.class);
        editorShowState.setPausedForPermission(true);
      } catch (StateHandler.StateHandlerNotFoundException e) {
        e.printStackTrace();
      }

      String[] permissionsArray = permissionsToAsk.toArray(new String[permissionsToAsk.size()]);
      // The activity is used first, then the platform fragment, then the support fragment.
      if (Build.VERSION.SDK_INT >= 23) {
        Activity activity = target.getActivity();
        if (activity != null) {
          activity.requestPermissions(permissionsArray, code);
        } else {
          Fragment fragment = target.getFragment();
          if (fragment != null) {
            fragment.requestPermissions(permissionsArray, code);
          } else {
            androidx.fragment.app.Fragment supportFragment = target.getSupportFragment();
            Object host = supportFragment.getHost();
            // A support fragment with no host cannot request permissions, so this throws instead.
            if (host == null) {
              throw new IllegalStateException(
                  "Fragment " + supportFragment + " not attached to Activity");
            }
            supportFragment.requestPermissions(permissionsArray, code);
          }
        }
      }
    } else {
      // Nothing is stored in pendingRequests in this case.
      callback.onGranted();
    }
  }
}
