/*
 * Keeps ObviLixOptionToolPanel instances in step with editor events by turning each event into a
 * panel update. The inherited EventSynchronizer code gets the two name lists from getSyncEvents
 * and getEvents. The short-named methods each take a panel as Object and either refresh its
 * undo/redo toggles, option toggles or selection, or schedule work through one of the two
 * DelayedCall fields. add replays the events already listed in activeEvents, so a panel added
 * after those events still gets their updates. Both DelayedCall listeners look up UiStateMenu from
 * stateHandler when they fire, not when they are scheduled.
 */
package app.editor.toolpanels;

import android.view.View;

import app.gesture.touch.DelayedCall;
import app.state.EventSynchronizer;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_ObviLixLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.panels.ObviLixOptionToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class ObviLixPanelHandler extends EventSynchronizer implements
  $EventCall_HistoryState_UNDO.MainThread,
  $EventCall_HistoryState_REDO.MainThread,
  $EventCall_HistoryState_HISTORY_CREATED.MainThread,
  $EventCall_ObviLixLayerSettings_CONFIG.Synchrony,
  $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED.MainThread,
  $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
  $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony,
  $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread,
  $EventCall_LayerListSettings_LAYER_LIST.MainThread {

  /**
   * Names handled on the calling thread; add checks these same strings in activeEvents and runs
   * their updates inline, without posting to the main thread.
   */
  public static final String[] synchronousEvents = new String[]{
    "ObviLixLayerSettings.CONFIG",
    "EditorShowState.LAYER_TOUCH_END",
  };

  /**
   * Names whose updates belong on the main thread; add replays them through
   * ThreadUtils.runOnMainThread. getEvents returns only this list, and the synchronous list comes
   * from getSyncEvents.
   */
  public static final String[] mainThreadEvents = new String[]{
    "HistoryState.UNDO",
    "HistoryState.REDO",
    "HistoryState.HISTORY_CREATED",

    "EditorShowState.LAYER_DOUBLE_TAPPED",
    "LayerListSettings.SELECTED_LAYER",

    "UiStateMenu.TOOL_STACK_CHANGED",
    "LayerListSettings.LAYER_LIST",
  };

  /**
   * Delays the option list visibility check for a panel; fed by c0 and by the TOOL_STACK_CHANGED
   * replay in add.
   */
  public DelayedCall<ObviLixOptionToolPanel> visibilityDispatcher;

  /**
   * Delays saveLocalState for a panel; fed by h and by the LAYER_TOUCH_END replay in add.
   */
  public DelayedCall<ObviLixOptionToolPanel> saveStateDispatcher;

  public ObviLixPanelHandler() {
    saveStateDispatcher = new DelayedCall<>();
    // Saves the panel state only while the current tool is this panel type
    saveStateDispatcher.listeners = new DelayedCall.CallConsumer() {
      @Override
      public void accept(Object o) {
        // The cast needs an ObviLixOptionToolPanel even though the variable is typed
        // AbstractToolPanel; any other object throws ClassCastException.
        AbstractToolPanel panel = (ObviLixOptionToolPanel) o;
        final UiStateMenu uiStateMenu =
          stateHandler.findState(UiStateMenu.class);
        // Exact class comparison: a subclass of the registered panel class would not match, so no
        // save happens for it.
        if (uiStateMenu.getCurrentToolData().panelClass == panel.getClass()) {
          panel.saveLocalState();
        }
      }
    };
    visibilityDispatcher = new DelayedCall<>();
    // Shows the option list only while this panel is the current one
    visibilityDispatcher.listeners = new DelayedCall.CallConsumer() {
      @Override
      public void accept(Object o) {
        ObviLixOptionToolPanel panel = (ObviLixOptionToolPanel) o;
        final UiStateMenu uiStateMenu =
          stateHandler.findState(UiStateMenu.class);
        // With a null optionList nothing changes. INVISIBLE hides the list but keeps its layout
        // space; for example, if another panel is current, this panel's list becomes INVISIBLE.
        if (panel.optionList != null) {
          panel.optionList
            .setVisibility(uiStateMenu.getCurrentPanel() == panel ? View.VISIBLE : View.INVISIBLE);
        }
      }
    };
  }

  @Override
  public String[] getEvents() {
    return mainThreadEvents;
  }


  // Runs the handlers of the events that are already active for the added panel
  @Override
  public synchronized void add(Object o) {
    final ObviLixOptionToolPanel panel = (ObviLixOptionToolPanel) o;
    // The base receives the panel first, and only then are the active events checked for it.
    super.add(panel);
    // Synchronous events are replayed directly on the calling thread, as their handlers would run.
    if (activeEvents.contains("EditorShowState.LAYER_TOUCH_END")) {
      saveStateDispatcher.setDelay(30, panel);
    }

    if (activeEvents.contains("ObviLixLayerSettings.CONFIG")) {
      panel.setSelection();
    }

    // Any one of the three history events leads to a single refresh, because the refresh is passed
    // the whole HistoryState.
    if (activeEvents.contains("HistoryState.UNDO") ||
      activeEvents.contains("HistoryState.REDO") ||
      activeEvents.contains("HistoryState.HISTORY_CREATED")) {
      ThreadUtils.runOnMainThread(
        new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            panel.updateUndoRedoToggles(stateHandler.findState(HistoryState.class));
          }
        });
    }
    if (activeEvents.contains("LayerListSettings.LAYER_LIST") ||
      activeEvents.contains("LayerListSettings.SELECTED_LAYER")) {
      ThreadUtils.runOnMainThread(
        new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            panel.updateOptionToggles();
          }
        });
    }
    // Here the main-thread post only schedules the delayed visibility call; the check itself runs
    // later.
    if (activeEvents.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
      ThreadUtils.runOnMainThread(
        new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            visibilityDispatcher.setDelay(30, panel);
          }
        });
    }
  }

  @Override
  public String[] getSyncEvents() {
    return synchronousEvents;
  }

  /**
   * Passes the current HistoryState to the panel, the same update as the history branch of add.
   */
  @Override
  public void i(Object o) {
    ((ObviLixOptionToolPanel) o).updateUndoRedoToggles(stateHandler.findState(HistoryState.class));
  }

  @Override
  public void y(Object o) {
    ((ObviLixOptionToolPanel) o).updateUndoRedoToggles(stateHandler.findState(HistoryState.class));
  }

  /**
   * Same HistoryState refresh as i and y.
   */
  @Override
  public void z0(Object o) {
    ((ObviLixOptionToolPanel) o).updateUndoRedoToggles(stateHandler.findState(HistoryState.class));
  }

  /**
   * Refreshes option toggles, matching the layer list branch of add.
   */
  @Override
  public void R(Object o) {
    ((ObviLixOptionToolPanel) o).updateOptionToggles();
  }

  @Override
  public void e0(Object o) {
    ((ObviLixOptionToolPanel) o).updateOptionToggles();
  }

  /**
   * Sets the panel selection on the calling thread, as the CONFIG branch of add does.
   */
  @Override
  public void F0(Object o) {
    ((ObviLixOptionToolPanel) o).setSelection();
  }

  /**
   * Same scheduling as the LAYER_TOUCH_END branch of add.
   */
  @Override
  public void h(Object o) {
    ObviLixOptionToolPanel panel = (ObviLixOptionToolPanel) o;
    saveStateDispatcher.setDelay(30, panel);
  }

  /**
   * Same as the TOOL_STACK_CHANGED branch of add, but scheduled directly, without a main-thread
   * post.
   */
  @Override
  public void c0(Object o) {
    ObviLixOptionToolPanel panel = (ObviLixOptionToolPanel) o;
    visibilityDispatcher.setDelay(30, panel);
  }

  @Override
  public void s(Object o) {
    AbstractToolPanel panel = (ObviLixOptionToolPanel) o;
    // A detached panel gets no tool pushed. Otherwise UiStateMenu is found through the panel's own
    // state handler, not the synchronizer's stateHandler.
    if (!panel.isAttached()) {
      return;
    }

    panel.getStateHandler().findState(UiStateMenu.class).pushTool("imgly_tool_text_design");
  }
}
