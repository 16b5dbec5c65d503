package app.editor.state;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_START;
import ly.img.android.pesdk.backend.model.state.VideoState;

import app.state.EventSynchronizer;

/**
 * Sets the pending timestamp back to zero on the video state when export starts.
 */
@Deprecated
public class VideoStateListener extends EventSynchronizer implements
    $EventCall_EditorSaveState_EXPORT_START.Synchrony
{
  public static final String[] exportStartEvents = {
      "EditorSaveState.EXPORT_START",
  };
  public static final String[] noEvents = {
  };

  @Override
  public String[] getEvents() {
    return noEvents;
  }

  @Override
  public synchronized void add(final Object object) {
    VideoState state = (VideoState) object;
    super.add(state);

    // The event name is sent only when the timestamp actually changes, so a value that is already zero sends
    // nothing.
    if (activeEvents.contains("EditorSaveState.EXPORT_START")
        && state.getPendingTimestamp() != 0) {
      state.setPendingTimestamp(0);
      state.notifyChanged("VideoState.PRESENTATION_TIME");
    }
  }

  @Override
  public void N(Object state) {
   VideoState folder = (VideoState) state;
    // Same guard as add: no notification when the timestamp is already zero.
    if (folder.getPendingTimestamp() != 0) {
      folder.setPendingTimestamp(0);
      folder.notifyChanged("VideoState.PRESENTATION_TIME");
    }
  }

  @Override
  public String[] getSyncEvents() {
    return exportStartEvents;
  }
}
