/*
 * Keeps a RenderTarget in step with the editor show state and the transform settings. Horizontal
 * flip is in the synchronous list, and the show-state transformation event is in the main-thread
 * list. add registers a target and replays both for events that are already active. y0 passes the
 * show state and D passes the transform settings, each with a fresh lookup.
 */
package app.tool.overlay;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

/**
 * Forwards show state transformation and horizontal flip events to a {@link RenderTarget}.
 */
@Deprecated
@SuppressWarnings({"unused", "WeakerAccess"})
public class TransformFlipSubscriber extends EventSynchronizer implements
    /* MainThread */ $EventCall_EditorShowState_TRANSFORMATION.MainThread,
    /* Synchrony */ $EventCall_TransformSettings_HORIZONTAL_FLIP.Synchrony {
  /**
   * @inheritDoc
   */
  @Override
  public String[] getSyncEvents() {
    return flipEvents;
  }

  /**
   * @inheritDoc
   */
  @Override
  public String[] getEvents() {
    return showStateEvents;
  }

  /**
   * Events handled synchronously.
   */
  public static final String[] flipEvents = new String[]{
      "TransformSettings.HORIZONTAL_FLIP",
  };

  /**
   * Events handled on the main thread.
   */
  public static final String[] showStateEvents = new String[]{
      "EditorShowState.TRANSFORMATION",
  };

  @Override
  public synchronized void add(final Object unitObj) {
    // Declared final so the runnable below can capture it; the cast happens before registration.
    final RenderTarget unit = (RenderTarget) unitObj;
    super.add(unit);
    if (activeEvents.contains("EditorShowState.TRANSFORMATION")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          // The lookup happens when the runnable executes, not when add is called.
          unit.setShowState(
              TransformFlipSubscriber.this.stateHandler.findState(EditorShowState.class));
        }
      });
    }
    // Not posted: this call runs on the caller's thread while the synchronized method still holds
    // its lock, so the target may receive transform settings before the posted show-state update.
    if (activeEvents.contains("TransformSettings.HORIZONTAL_FLIP")) {
      unit.onTransformSettingsChanged(stateHandler.findState(TransformSettings.class));
    }
  }

  @Override
  public void y0(Object renderTarget) {
    ((RenderTarget) renderTarget).setShowState(stateHandler.findState(EditorShowState.class));
  }

  @Override
  public void D(Object renderTarget) {
    ((RenderTarget) renderTarget).onTransformSettingsChanged(stateHandler.findState(TransformSettings.class));
  }
}
