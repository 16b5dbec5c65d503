package app.gesture.task;

import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Notifies the callback of the host about the result.
 */
public class NotifyCallbackTask extends ThreadUtils.MainThreadRunnable {

  public final CallbackHost host;

  public NotifyCallbackTask(CallbackHost host) {
    this.host = host;
  }

  @Override
  public void run() {
    // The callback is read once into a local, so a concurrent clear between the check and the call
    // can't cause a null dereference.
    CallbackHost.Callback callback = host.callback;
    if (callback != null) {
      callback.onResult(host.result);
    }
  }
}
