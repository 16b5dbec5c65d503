/*
 * Forwards flip and aspect events to TransformToolPanel instances on the main thread. add replays
 * whichever of the two events is already active for a newly added panel.
 */
package app.editor.toolpanels;

import app.state.EventSynchronizer;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.pesdk.ui.panels.TransformToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class TransformToolSettings extends EventSynchronizer implements
  $EventCall_TransformSettings_HORIZONTAL_FLIP.MainThread,
  $EventCall_TransformSettings_ASPECT.MainThread {

  /**
   * Empty, so every event here runs on the main thread and add checks only main-thread names.
   */
  public static final String[] synchronousEvents = new String[]{
  };

  public static final String[] mainThreadEvents = new String[]{
    "TransformSettings.HORIZONTAL_FLIP",
    "TransformSettings.ASPECT",
  };

  @Override
  public String[] getEvents() {
    return mainThreadEvents;
  }


  // Runs the handlers of the events that are already active for the added panel
  @Override
  public synchronized void add(Object o) {
    final TransformToolPanel panel = (TransformToolPanel) o;
    super.add(panel);
    // Each active event is posted on its own, so a panel added after both events receives both
    // updates.
    if (activeEvents.contains("TransformSettings.HORIZONTAL_FLIP")) {
      ThreadUtils.runOnMainThread(
        new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            panel.onFlipChanged();
          }
        });
    }
    if (activeEvents.contains("TransformSettings.ASPECT")) {
      ThreadUtils.runOnMainThread(
        new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            panel.onAspectChanged();
          }
        });
    }
  }

  @Override
  public String[] getSyncEvents() {
    return synchronousEvents;
  }

  /**
   * Calls onFlipChanged directly, the same update that the HORIZONTAL_FLIP branch of add posts.
   */
  @Override
  public void t(Object o) {
    ((TransformToolPanel) o).onFlipChanged();
  }

  /**
   * Calls onAspectChanged directly, the same update that the ASPECT branch of add posts.
   */
  @Override
  public void A0(Object o) {
    ((TransformToolPanel) o).onAspectChanged();
  }
}
