/*
 * Turns editor events into actions on an EditorActivity. Each handler casts its argument and then
 * does one thing: leaves the current tool, shows a confirm dialog, opens the default tool, clears
 * the layer selection, finishes the activity or queues the export task on the worker. getEvents
 * and getSyncEvents give the names for the main-thread handlers and for the single synchronous
 * one. When an activity is added, add runs the same actions for every event name that activeEvents
 * already holds.
 */
package app.editor.event;

import ly.img.android.events.$EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND;
import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_LoadState_SOURCE_IS_BROKEN;
import ly.img.android.events.$EventCall_LoadState_SOURCE_IS_UNSUPPORTED;
import ly.img.android.events.$EventCall_UiStateMenu_ACCEPT_CLICKED;
import ly.img.android.events.$EventCall_UiStateMenu_CANCEL_CLICKED;
import ly.img.android.events.$EventCall_UiStateMenu_CLOSE_CLICKED;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_GROUND;
import ly.img.android.events.$EventCall_UiStateMenu_SAVE_CLICKED;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class EditorEventHandler extends EventSynchronizer implements
  $EventCall_UiStateMenu_ACCEPT_CLICKED.MainThread,
  $EventCall_LoadState_SOURCE_IS_UNSUPPORTED.MainThread,
  $EventCall_LoadState_SOURCE_IS_BROKEN.MainThread,
  $EventCall_UiStateMenu_ENTER_GROUND.MainThread,
  $EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND.MainThread,
  $EventCall_UiStateMenu_CLOSE_CLICKED.MainThread,
  $EventCall_EditorShowState_IMAGE_RECT.MainThread,
  $EventCall_UiStateMenu_SAVE_CLICKED.Synchrony,
  $EventCall_UiStateMenu_CANCEL_CLICKED.MainThread {

  /**
   * Eight names, one for each MainThread interface above. add compares activeEvents against these
   * same strings, so renaming an event means changing both places.
   */
  public static final String[] eventNames = {
    "UiStateMenu.ACCEPT_CLICKED",
    "LoadState.SOURCE_IS_UNSUPPORTED",
    "LoadState.SOURCE_IS_BROKEN",
    "UiStateMenu.ENTER_GROUND",
    "EditorSaveState.EXPORT_START_IN_BACKGROUND",
    "UiStateMenu.CLOSE_CLICKED",
    "EditorShowState.IMAGE_RECT",
    "UiStateMenu.CANCEL_CLICKED",
  };

  /**
   * Kept apart because the save event's interface is Synchrony, not MainThread.
   */
  public static final String[] saveEventNames = {
    "UiStateMenu.SAVE_CLICKED",
  };

  @Override
  public String[] getEvents() {
    return eventNames;
  }

  @Override
  public String[] getSyncEvents() {
    return saveEventNames;
  }

  @Override
  public void u0(Object o) {
    EditorActivity activity = (EditorActivity) o;
    // Queues the export on the worker instead of running it inside the handler. add does the same
    // for a pending save.
    ThreadUtils.getWorker().addTask(activity.getExportThread());
  }

  @Override
  public void w0(Object o) {
    EditorActivity activity = (EditorActivity) o;
    // Passes true to leaveTool. K0 makes the same call with false.
    activity.getMenuState().leaveTool(true);
  }

  @Override
  public void b(Object o) {
    EditorActivity activity = (EditorActivity) o;
    activity.showConfirmCancelDialog();
  }

  @Override
  public void s0(Object o) {
    EditorActivity activity = (EditorActivity) o;
    // The layer settings come from the inherited stateHandler, and passing null leaves no layer
    // selected.
    LayerListSettings layerListSettings = stateHandler.findState(LayerListSettings.class);
    layerListSettings.selectLayer(null);
  }

  @Override
  public void K0(Object o) {
    EditorActivity activity = (EditorActivity) o;
    activity.getMenuState().leaveTool(false);
  }

  @Override
  public void p0(Object o) {
    EditorActivity activity = (EditorActivity) o;
    activity.showConfirmDialog();
  }

  @Override
  public void r0(Object o) {
    EditorActivity activity = (EditorActivity) o;
    activity.showConfirmDialog();
  }

  @Override
  public void I(Object o) {
    EditorActivity activity = (EditorActivity) o;
    activity.finish();
  }

  @Override
  public void M(Object o) {
    EditorActivity activity = (EditorActivity) o;
    activity.openDefaultTool();
  }

  /**
   * Synchronized, so registration and the activeEvents checks below are not interleaved with
   * another add.
   */
  @Override
  public synchronized void add(Object o) {
    final EditorActivity activity = (EditorActivity) o;
    // Registers first, then acts on already active events for this activity only.
    super.add(activity);

    // Both load failures lead to the same dialog, so one check covers both names and the dialog is
    // posted once.
    if (activeEvents.contains("LoadState.SOURCE_IS_BROKEN") || activeEvents.contains("LoadState.SOURCE_IS_UNSUPPORTED")) {
      // Posted to the main thread, like the MainThread handlers, so UI work runs there whichever
      // thread calls add.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          activity.showConfirmDialog();
        }
      });
    }

    // Each check is independent. If several events are active, several actions are posted, in the
    // order of these blocks.
    if (activeEvents.contains("EditorShowState.IMAGE_RECT")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          activity.openDefaultTool();
        }
      });
    }

    if (activeEvents.contains("UiStateMenu.ENTER_GROUND")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          LayerListSettings layerListSettings = stateHandler.findState(LayerListSettings.class);
          layerListSettings.selectLayer(null);
        }
      });
    }

    if (activeEvents.contains("UiStateMenu.ACCEPT_CLICKED")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          activity.getMenuState().leaveTool(false);
        }
      });
    }

    if (activeEvents.contains("UiStateMenu.CANCEL_CLICKED")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          activity.getMenuState().leaveTool(true);
        }
      });
    }

    if (activeEvents.contains("UiStateMenu.CLOSE_CLICKED")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          activity.showConfirmCancelDialog();
        }
      });
    }

    if (activeEvents.contains("EditorSaveState.EXPORT_START_IN_BACKGROUND")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          activity.finish();
        }
      });
    }

    if (activeEvents.contains("UiStateMenu.SAVE_CLICKED")) {
      // No main-thread hop here: the export task is queued on the worker directly, as u0 does.
      ThreadUtils.getWorker().addTask(activity.getExportThread());
    }
  }
}
