/*
 * Initializes transform settings from the load state when source info arrives. The source info
 * name is the only main-thread event here, and both add and g pass the load state from the state
 * handler to initFromLoadState.
 */
package app.editor.state;

import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class SourceInfoListener extends EventSynchronizer implements
    $EventCall_LoadState_SOURCE_INFO.MainThread
{
  public static final String[] noEvents = {};
  public static final String[] sourceInfoEvents = {
      "LoadState.SOURCE_INFO",
  };

  @Override
  public String[] getEvents() {
    return sourceInfoEvents;
  }

  @Override
  public synchronized void add(final Object object) {
    final TransformSettings state = (TransformSettings) object;
    super.add(state);
    // A transform added while source info is active is initialized in a runnable posted to the
    // main thread rather than inline.
    if (activeEvents.contains("LoadState.SOURCE_INFO")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          state.initFromLoadState(stateHandler.findState(LoadState.class));
        }

      });
    }
  }

  @Override
  public void g(Object folder) {
    ((TransformSettings) folder).initFromLoadState(stateHandler.findState(LoadState.class));
  }

  @Override
  public String[] getSyncEvents() {
    return noEvents;
  }
}
