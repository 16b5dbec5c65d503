/*
 * Updates the editor show state from three kinds of event. Rotation and horizontal flip re-init
 * the canvas transform on the main thread. Size change and source info rerun onImageLoaded with
 * the load state. A transform revert is routed through a DelayedCall whose consumer posts an
 * ApplyRectRunnable to the main thread. The state handler and active event names are set only by
 * the inherited update, so add and the callbacks need update to have run first.
 */
package app.editor.state;

import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE;
import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;
import app.gesture.touch.DelayedCall;

@Deprecated
public class ShowStateListener extends EventSynchronizer implements
    $EventCall_EditorShowState_CHANGE_SIZE.Synchrony,
    $EventCall_TransformSettings_STATE_REVERTED.Synchrony,
    $EventCall_TransformSettings_HORIZONTAL_FLIP.MainThread,
    $EventCall_TransformSettings_ROTATION.MainThread,
    $EventCall_LoadState_SOURCE_INFO.Synchrony
{
  public static final String[] syncEvents = {
      "EditorShowState.CHANGE_SIZE",
      "TransformSettings.STATE_REVERTED",
      "LoadState.SOURCE_INFO",
  };
  public static final String[] mainThreadEvents = {
      "TransformSettings.HORIZONTAL_FLIP",
      "TransformSettings.ROTATION",
  };

  /**
   * One instance is shared by every added state. The constructor sets its consumer, so whatever
   * state reaches that consumer is wrapped and posted to the main thread.
   */
  public DelayedCall<EditorShowState> stateQueue;

  public ShowStateListener() {
    DelayedCall<EditorShowState> delayedCall = new DelayedCall<>();
    delayedCall.listeners = new DelayedCall.CallConsumer<EditorShowState>() {
      @Override
      public void accept(EditorShowState state) {
        ThreadUtils.runOnMainThread(new ApplyRectRunnable(state));
      }
    };
    stateQueue = delayedCall;
  }

  @Override
  public String[] getEvents() {
    return mainThreadEvents;
  }

  @Override
  public void G(Object folder) {
    ((EditorShowState) folder).initCanvasTransform(
        stateHandler.findState(TransformSettings.class));
  }

  @Override
  public void a0(Object source) {
    ((EditorShowState) source).onImageLoaded(stateHandler.findState(LoadState.class));
  }

  @Override
  public void t(Object folder) {
    ((EditorShowState) folder).initCanvasTransform(
        stateHandler.findState(TransformSettings.class));
  }

  @Override
  public synchronized void add(final Object object) {
    final EditorShowState state = (EditorShowState) object;
    super.add(state);

    // If either transform name is active, a newly added state inits its canvas transform in a
    // runnable posted to the main thread, like the callbacks for these events.
    if (activeEvents.contains("TransformSettings.ROTATION")
        || activeEvents.contains("TransformSettings.HORIZONTAL_FLIP")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          state.initCanvasTransform(
              stateHandler.findState(TransformSettings.class));
        }
      });
    }

    if (activeEvents.contains("EditorShowState.CHANGE_SIZE")
        || activeEvents.contains("LoadState.SOURCE_INFO")) {
      state.onImageLoaded(stateHandler.findState(LoadState.class));
    }

    // A revert is not applied directly: the state goes through stateQueue with 30 as the delay,
    // the same as j does.
    if (activeEvents.contains("TransformSettings.STATE_REVERTED")) {
      stateQueue.setDelay(30, state);
    }
  }

  @Override
  public void j(Object state) {
    stateQueue.setDelay(30, ((EditorShowState) state));
  }

  @Override
  public void j0(Object folder) {
    ((EditorShowState) folder).onImageLoaded(
        stateHandler.findState(LoadState.class));
  }

  @Override
  public String[] getSyncEvents() {
    return syncEvents;
  }
}
