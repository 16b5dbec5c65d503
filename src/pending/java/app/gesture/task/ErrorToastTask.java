/*
 * Main-thread runnable that shows the stored IOException's localized message as a long Toast,
 * using the context from AppContext.
 */
package app.gesture.task;

import android.widget.Toast;

import java.io.IOException;

import ly.img.android.pesdk.utils.ThreadUtils;

import app.core.AppContext;

/**
 * Shows the message of an {@link IOException} in a toast.
 */
public class ErrorToastTask extends ThreadUtils.MainThreadRunnable {

  public final IOException exception;

  public ErrorToastTask(CallbackHost callbackHost, IOException e) {
    this.exception = e;
  }

  @Override
  public void run() {
    Toast.makeText(
            AppContext.getContext(),
            exception.getLocalizedMessage(),
            Toast.LENGTH_LONG).show();
  }
}
