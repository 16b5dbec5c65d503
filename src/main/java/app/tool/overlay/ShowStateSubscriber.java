/*
 * Gives a TextRenderer the editor show state through the main-thread event list, which holds a
 * single transformation event. add registers the renderer and, if that event is already active,
 * posts a setShowState call to the main thread. y0 makes the same call directly with a fresh
 * lookup.
 */
package app.tool.overlay;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

/**
 * Forwards show state transformation events to a {@link TextRenderer} on the main thread.
 */
@Deprecated
@SuppressWarnings({"unused", "WeakerAccess"})
public class ShowStateSubscriber extends EventSynchronizer implements
    /* MainThread */ $EventCall_EditorShowState_TRANSFORMATION.MainThread {
  /**
   * @inheritDoc
   */
  @Override
  public String[] getSyncEvents() {
    return noEvents;
  }

  /**
   * @inheritDoc
   */
  @Override
  public String[] getEvents() {
    return showStateEvents;
  }

  /**
   * No events are handled synchronously.
   */
  public static final String[] noEvents = new String[0];

  /**
   * Events handled on the main thread.
   */
  public static final String[] showStateEvents = new String[]{
      "EditorShowState.TRANSFORMATION",
  };

  @Override
  public synchronized void add(final Object unitObj) {
    // Declared final so the anonymous runnable below can capture it.
    final TextRenderer renderTarget = (TextRenderer) unitObj;
    super.add(renderTarget);
    if (activeEvents.contains("EditorShowState.TRANSFORMATION")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          // The state is looked up inside run, not when add is called, so the renderer gets the
          // state as it is when the runnable executes.
          renderTarget.setShowState(
              ShowStateSubscriber.this.stateHandler.findState(EditorShowState.class));
        }
      });
    }
  }

  @Override
  public void y0(Object renderTarget) {
    ((TextRenderer) renderTarget).setShowState(stateHandler.findState(EditorShowState.class));
  }
}
