/*
 * Starts an intent for a result from the main thread, registering the callback under a fresh
 * request code that the activity's onActivityResult later looks up and removes.
 */
package app.editor.event;

import android.content.Intent;

import ly.img.android.pesdk.utils.ThreadUtils;

public class ActivityLaunchRunnable extends ThreadUtils.MainThreadRunnable {
  public final ImgLyEditorActivity activity;
  public final ImgLyEditorActivity.ActivityResultCallback callback;
  public final Intent intent;

  public ActivityLaunchRunnable(ImgLyEditorActivity activity, ImgLyEditorActivity.ActivityResultCallback callback, Intent intent) {
    this.activity = activity;
    this.callback = callback;
    this.intent = intent;
  }

  @Override
  public void run() {
    int requestId = activity.requestCounter++;
    // Stored before launching, so the callback is already in the map when the result comes back.
    activity.pendingResults.put(requestId, callback);
    activity.startActivityForResult(intent, requestId);
  }
}
