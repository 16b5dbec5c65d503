/*
 * Keeps a StickerOptionToolPanel in step with layer, sticker-settings, history and tool-stack
 * events. Five events are synchronous (getSyncEvents) and six run on the main thread (getEvents).
 * add registers the panel and, for each event name in activeEvents, repeats the update its
 * callback would make. History, layer and tool-stack updates are posted with runOnMainThread.
 * CONFIG, the colour events and the touch-end/reselect path run directly while add holds the
 * handler's lock. Two DelayedCall fields split the delayed work: stickerUpdater ends in a
 * visibility change, and selectionUpdater ends in saveLocalState.
 */
package app.editor.toolpanels;

import android.view.View;
import android.view.ViewGroup;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_COLORIZE_COLOR;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_SOLID_COLOR;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_RESELECTED_LAYER;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.gesture.touch.DelayedCall;
import app.state.EventSynchronizer;

@Deprecated
public class StickerOptionSettings
        extends EventSynchronizer
        implements
        $EventCall_LayerListSettings_RESELECTED_LAYER.Synchrony,
        $EventCall_ImageStickerLayerSettings_CONFIG.Synchrony,
        $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony,

        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread,
        $EventCall_LayerListSettings_LAYER_LIST.MainThread,
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread,
        $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,


        $EventCall_ImageStickerLayerSettings_SOLID_COLOR.Synchrony,
        $EventCall_ImageStickerLayerSettings_COLORIZE_COLOR.Synchrony {

    public static final String[] syncEventNames = new String[]{
            "LayerListSettings.RESELECTED_LAYER",
            "ImageStickerLayerSettings.CONFIG",
            "EditorShowState.LAYER_TOUCH_END",

            "ImageStickerLayerSettings.SOLID_COLOR",
            "ImageStickerLayerSettings.COLORIZE_COLOR",
    };

    public static final String[] eventNames = new String[]{
            "UiStateMenu.TOOL_STACK_CHANGED",
            "LayerListSettings.LAYER_LIST",
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "HistoryState.HISTORY_CREATED",
            "LayerListSettings.SELECTED_LAYER",
    };


    /**
     * Reached from c0 and from the TOOL_STACK_CHANGED catch-up in add. Its listener changes only
     * visibility.
     */
    public DelayedCall<StickerOptionToolPanel> stickerUpdater;
    /**
     * Reached from h, t0 and the LAYER_TOUCH_END / RESELECTED_LAYER catch-up in add. Its listener
     * may call saveLocalState.
     */
    public DelayedCall<StickerOptionToolPanel> selectionUpdater;

    public StickerOptionSettings() {
        stickerUpdater = new DelayedCall<>();
        // The listener shows the panel's view only when this panel is the current one.
        // Otherwise the view is INVISIBLE, so it keeps its layout space.
        stickerUpdater.listeners = new DelayedCall.CallConsumer<StickerOptionToolPanel>() {
            @Override
            public void accept(StickerOptionToolPanel object) {
                final StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
                // Looked up each time the listener runs, so the current panel is compared at that
                // moment.
                final UiStateMenu uiStateMenu = stateHandler.findState(UiStateMenu.class);
                ViewGroup view = panel.toolView;
                if (view != null) {
                    view.setVisibility(
                            uiStateMenu.getCurrentPanel() != panel ? View.INVISIBLE : View.VISIBLE
                    );
                }
            }
        };


        selectionUpdater = new DelayedCall<>();
        selectionUpdater.listeners = new DelayedCall.CallConsumer<StickerOptionToolPanel>() {
            @Override
            public void accept(StickerOptionToolPanel object) {
                final StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
                // Read when the delayed call fires, not when h, t0 or add scheduled it.
                final UiStateMenu uiStateMenu = stateHandler.findState(UiStateMenu.class);

                // Saves local state only while the current tool is the sticker options panel.
                // Otherwise the delayed call does nothing.
                if (uiStateMenu.getCurrentToolData().panelClass == StickerOptionToolPanel.class) {
                    // The test is on the current tool's panel class, not on this instance, so the
                    // passed panel saves whenever any sticker options tool is current. A subclass
                    // registered as panelClass would fail the == test and nothing would be saved.
                    panel.saveLocalState();
                }
            }
        };
    }

    /**
     * refresh comes before updateOptionToggles, the same order as the CONFIG catch-up in add.
     */
    @Override
    public void C0(Object object) {
        final StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        panel.refresh();
        panel.updateOptionToggles();
    }

    @Override
    public String[] getEvents() {
        return eventNames;
    }

    @Override
    public void J(Object object) {
        ((StickerOptionToolPanel) object).updateColorOptions();
    }

    @Override
    public void R(Object object) {
        ((StickerOptionToolPanel) object).onLayerSelectionChanged();
    }

    @Override
    public synchronized void add(Object object) {
        // Every method here casts to StickerOptionToolPanel; any other object throws
        // ClassCastException.
        final StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        super.add(panel);


        // One check for all three history names. With UNDO, REDO and HISTORY_CREATED all present,
        // updateUndoRedoToggles is posted only once.
        if (activeEvents.contains("HistoryState.UNDO") || activeEvents.contains("HistoryState.REDO") || activeEvents.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // HistoryState is looked up when the runnable runs on the main thread.
                    panel.updateUndoRedoToggles(stateHandler.findState(HistoryState.class));
                }
            });
        }


        // Layer list and selection changes share the catch-up onLayerSelectionChanged, which is also run by R and e0.
        if (activeEvents.contains("LayerListSettings.LAYER_LIST")
                || activeEvents.contains("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.onLayerSelectionChanged();
                }
            });
        }


        // Visibility is not set here. The panel goes to stickerUpdater from the main thread, the
        // same route c0 takes.
        if (activeEvents.contains("UiStateMenu.TOOL_STACK_CHANGED")) {

            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {

                    stickerUpdater.setDelay(30, panel);
                }
            });
        }

        // updateOptionToggles runs only for undo and redo, not HISTORY_CREATED. This matches y and
        // z0, which call it, and i, which does not.
        if (activeEvents.contains("HistoryState.REDO") || activeEvents.contains("HistoryState.UNDO")) {
            // If activeEvents holds only HISTORY_CREATED, the history block above posts its update
            // and this block posts nothing.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateOptionToggles();
                }
            });
        }


        // CONFIG is synchronous, so refresh and then updateOptionToggles run here on the calling thread.
        if (activeEvents.contains("ImageStickerLayerSettings.CONFIG")) {
            panel.refresh();
            panel.updateOptionToggles();
        }


        // Both colour events lead to the same updateColorOptions call, as J and h0 do.
        if (activeEvents.contains("ImageStickerLayerSettings.COLORIZE_COLOR")
                || activeEvents.contains("ImageStickerLayerSettings.SOLID_COLOR")
                ) {
            // Runs once even when both colour names are present. Like the CONFIG block, it runs on
            // the calling thread, not through runOnMainThread.
            panel.updateColorOptions();
        }


        if (activeEvents.contains("EditorShowState.LAYER_TOUCH_END") ||
                activeEvents.contains("LayerListSettings.RESELECTED_LAYER")) {

            // Neither event saves state here. The panel goes to selectionUpdater, as in h and t0,
            // so saving also depends on the listener's current-tool check.
            selectionUpdater.setDelay(30, panel);
        }

    }

    @Override
    public void c0(Object object) {
        final StickerOptionToolPanel stickerOptionToolPanel = (StickerOptionToolPanel) object;
        // Only schedules the visibility check through stickerUpdater; the view is not touched
        // here.
        stickerUpdater.setDelay(30, stickerOptionToolPanel);
    }

    @Override
    public void e0(Object object) {
        ((StickerOptionToolPanel) object).onLayerSelectionChanged();
    }

    @Override
    public void h(Object object) {
        final StickerOptionToolPanel stickerOptionToolPanel = (StickerOptionToolPanel) object;
        // Same route as t0 and the touch-end/reselect catch-up in add: the save is left to
        // selectionUpdater's listener.
        selectionUpdater.setDelay(30, stickerOptionToolPanel);
    }

    @Override
    public void h0(Object object) {
        ((StickerOptionToolPanel) object).updateColorOptions();
    }

    /**
     * Only the history update here. y and z0 also call updateOptionToggles afterwards.
     */
    @Override
    public void i(Object object) {
        ((StickerOptionToolPanel) object).updateUndoRedoToggles(stateHandler.findState(HistoryState.class));
    }

    @Override
    public String[] getSyncEvents() {
        return syncEventNames;
    }

    @Override
    public void t0(Object object) {
        final StickerOptionToolPanel stickerOptionToolPanel = (StickerOptionToolPanel) object;
        // Same body as h, so both events share selectionUpdater and its current-tool check.
        selectionUpdater.setDelay(30, stickerOptionToolPanel);
    }

    /**
     * Update from HistoryState first, then updateOptionToggles. z0 repeats this order.
     */
    @Override
    public void y(Object object) {
        final StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        panel.updateUndoRedoToggles(stateHandler.findState(HistoryState.class));
        panel.updateOptionToggles();
    }

    @Override
    public void z0(Object object) {
        final StickerOptionToolPanel panel = (StickerOptionToolPanel) object;
        panel.updateUndoRedoToggles(stateHandler.findState(HistoryState.class));
        panel.updateOptionToggles();
    }
}
