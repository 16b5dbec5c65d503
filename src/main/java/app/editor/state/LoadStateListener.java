/*
 * Starts loading the source on a load state when the editor becomes ready or the load source
 * changes, passing the editor show state from the state handler. Both names are synchronous
 * events, so add and the two callbacks call startLoadingSource directly on the calling thread.
 */
package app.editor.state;

import ly.img.android.events.$EventCall_EditorShowState_IS_READY;
import ly.img.android.events.$EventCall_LoadSettings_SOURCE;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LoadState;

import app.state.EventSynchronizer;

@Deprecated
public class LoadStateListener extends EventSynchronizer implements
    $EventCall_EditorShowState_IS_READY.Synchrony,
    $EventCall_LoadSettings_SOURCE.Synchrony
{
  public static final String[] readyEvents = {
      "EditorShowState.IS_READY",
      "LoadSettings.SOURCE",
  };
  public static final String[] noEvents = {};

  public LoadStateListener() {
    super();
  }

  @Override
  public String[] getEvents() {
    return noEvents;
  }

  @Override
  public void E0(Object source) {
    ((LoadState) source).startLoadingSource(
        stateHandler.findState(EditorShowState.class));
  }

  @Override
  public synchronized void add(final Object object) {
    final LoadState state = (LoadState) object;
    super.add(state);

    // Either name being active is enough: an object added then starts loading at once, the same
    // call that E0 and m0 make.
    if (activeEvents.contains("EditorShowState.IS_READY")
        || activeEvents.contains("LoadSettings.SOURCE")) {
      state.startLoadingSource(stateHandler.findState(EditorShowState.class));
    }
  }

  @Override
  public String[] getSyncEvents() {
    return readyEvents;
  }

  @Override
  public void m0(Object folder) {
    ((LoadState) folder).startLoadingSource(
        stateHandler.findState(EditorShowState.class));
  }
}
