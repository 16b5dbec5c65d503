/*
 * Keeps TextOptionToolPanel instances in step with editor events by turning each event into a
 * panel update. The inherited EventSynchronizer code takes its event names from getSyncEvents and
 * getEvents. The short-named methods each receive a panel as Object and either refresh its
 * sticker, undo/redo or toggle options, or queue delayed work in one of the two DelayedCall
 * fields. add replays events already present in activeEvents, so a panel added after them still
 * receives their updates. The delayed listeners read UiStateMenu from stateHandler at fire time,
 * so a tool change during the delay is seen.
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
import ly.img.android.events.$EventCall_TextLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class TextPanelHandler extends EventSynchronizer implements
  $EventCall_TextLayerSettings_CONFIG.Synchrony,
  $EventCall_HistoryState_UNDO.MainThread,
  $EventCall_HistoryState_REDO.MainThread,
  $EventCall_HistoryState_HISTORY_CREATED.MainThread,
  $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED.MainThread,
  $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
  $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony,
  $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread,
  $EventCall_LayerListSettings_LAYER_LIST.MainThread {

  /**
   * Handled on the calling thread; add runs these replays inline, not through
   * ThreadUtils.runOnMainThread.
   */
  public static final String[] synchronousEvents = new String[]{
    "TextLayerSettings.CONFIG",
    "EditorShowState.LAYER_TOUCH_END",
  };

  /**
   * Updates for these names belong on the main thread; add posts their replays there. Only this
   * list is returned by getEvents.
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
   * Queues the delayed option list visibility update; fed by c0 and by the TOOL_STACK_CHANGED
   * replay in add.
   */
  public DelayedCall<TextOptionToolPanel> visibilityDispatcher;

  /**
   * Queues delayed saveLocalState calls; fed by h and by the LAYER_TOUCH_END replay in add.
   */
  public DelayedCall<TextOptionToolPanel> saveStateDispatcher;

  public TextPanelHandler() {
    saveStateDispatcher = new DelayedCall<>();
    // Saves the panel state only while the current tool is this panel type
    saveStateDispatcher.listeners = new DelayedCall.CallConsumer() {
      @Override
      public void accept(Object o) {
        // Casting to TextOptionToolPanel rejects any other object with ClassCastException,
        // although only AbstractToolPanel methods are used afterwards.
        AbstractToolPanel panel = (TextOptionToolPanel) o;
        final UiStateMenu uiStateMenu = stateHandler.findState(UiStateMenu.class);
        // Compares classes exactly, so a subclass of the current tool's panelClass does not count
        // as a match and its state is not saved.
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
        final TextOptionToolPanel panel = (TextOptionToolPanel) o;
        final UiStateMenu uiStateMenu = stateHandler.findState(UiStateMenu.class);
        // While the option list is null, the visibility stays as it was.
        if (panel.optionList != null) {
          // Compares panel references: only the very panel that UiStateMenu reports as current
          // becomes VISIBLE; INVISIBLE keeps its layout space.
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
    final TextOptionToolPanel panel = (TextOptionToolPanel) o;
    // The panel goes to the base before any active event is replayed for it.
    super.add(panel);
    if (activeEvents.contains("EditorShowState.LAYER_TOUCH_END")) {
      saveStateDispatcher.setDelay(30, panel);
    }

    if (activeEvents.contains("TextLayerSettings.CONFIG")) {
      // The CONFIG replay runs inline, on whatever thread called add.
      panel.updateStickerOptions();
    }

    // Any of the three history events triggers one refresh, because the update reads the whole
    // current HistoryState.
    if (activeEvents.contains("HistoryState.UNDO") ||
      activeEvents.contains("HistoryState.REDO") ||
      activeEvents.contains("HistoryState.HISTORY_CREATED")) {
      ThreadUtils.runOnMainThread(
        new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            panel.updateUndoRedoOptions(stateHandler.findState(HistoryState.class));
          }
        });
    }
    // Either layer list event triggers the same toggle refresh.
    if (activeEvents.contains("LayerListSettings.LAYER_LIST") ||
      activeEvents.contains("LayerListSettings.SELECTED_LAYER")) {
      ThreadUtils.runOnMainThread(
        new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            panel.updateToggleOptions();
          }
        });
    }
    if (activeEvents.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
      ThreadUtils.runOnMainThread(
        new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            // The main-thread post only schedules the delayed visibility call; the check itself
            // runs when the delay ends.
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
   * Refreshes sticker options on the calling thread, as the CONFIG branch of add does.
   */
  @Override
  public void S(Object o) {
    ((TextOptionToolPanel) o).updateStickerOptions();
  }

  /**
   * Hands the current HistoryState to the panel, matching the history branch of add.
   */
  @Override
  public void i(Object o) {
    ((TextOptionToolPanel) o).updateUndoRedoOptions(stateHandler.findState(HistoryState.class));
  }

  @Override
  public void y(Object o) {
    ((TextOptionToolPanel) o).updateUndoRedoOptions(stateHandler.findState(HistoryState.class));
  }

  /**
   * Same HistoryState refresh as i and y.
   */
  @Override
  public void z0(Object o) {
    ((TextOptionToolPanel) o).updateUndoRedoOptions(stateHandler.findState(HistoryState.class));
  }

  /**
   * Refreshes toggle options, matching the layer list branch of add.
   */
  @Override
  public void R(Object o) {
    ((TextOptionToolPanel) o).updateToggleOptions();
  }

  @Override
  public void e0(Object o) {
    ((TextOptionToolPanel) o).updateToggleOptions();
  }

  /**
   * Same scheduling as the LAYER_TOUCH_END replay in add.
   */
  @Override
  public void h(Object o) {
    TextOptionToolPanel panel = (TextOptionToolPanel) o;
    saveStateDispatcher.setDelay(30, panel);
  }

  /**
   * Same as the TOOL_STACK_CHANGED replay in add, but scheduled directly, without a main-thread
   * post.
   */
  @Override
  public void c0(Object o) {
    TextOptionToolPanel panel = (TextOptionToolPanel) o;
    visibilityDispatcher.setDelay(30, panel);
  }

  @Override
  public void s(Object o) {
    final TextOptionToolPanel panel = (TextOptionToolPanel) o;
    // Detached panels are ignored, so the text tool is never opened for them.
    if (!panel.isAttached()) {
      return;
    }

    // Unlike the ObviLix handler, this pushes through the panel's own getUiStateMenu instead of
    // finding the state through its state handler.
    panel.getUiStateMenu().pushTool("imgly_tool_text");
  }
}
