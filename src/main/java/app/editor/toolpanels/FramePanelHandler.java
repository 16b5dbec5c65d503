/*
 * Keeps a FrameOptionToolPanel in step with frame config, history, layer-list and tool-stack
 * events. FRAME_CONFIG is the one synchronous event; the other six run on the main thread. add
 * registers the panel and, for each group of names found in activeEvents, applies the same update
 * a callback uses: toggle states from HistoryState, layer options, refresh, or the visibility
 * check. That check always goes through frameUpdater, whose listener is set in the constructor and
 * is shared by every panel passed to this handler.
 */
package app.editor.toolpanels;

import android.view.View;
import android.view.ViewGroup;

import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.gesture.touch.DelayedCall;
import app.state.EventSynchronizer;

@Deprecated
public class FramePanelHandler
        extends EventSynchronizer
        implements
        $EventCall_FrameSettings_FRAME_CONFIG.Synchrony,
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread,
        $EventCall_LayerListSettings_SELECTED_LAYER.MainThread,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread,
        $EventCall_LayerListSettings_LAYER_LIST.MainThread {

    public static final String[] syncEventNames = new String[]{
            "FrameSettings.FRAME_CONFIG",
    };
    public static final String[] eventNames = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "HistoryState.HISTORY_CREATED",
            "LayerListSettings.SELECTED_LAYER",
            "UiStateMenu.TOOL_STACK_CHANGED",
            "LayerListSettings.LAYER_LIST"
    };

    /**
     * One DelayedCall per handler. c0 and the TOOL_STACK_CHANGED catch-up in add both hand it
     * their panel, with 30 as the first argument of setDelay.
     */
    public DelayedCall<FrameOptionToolPanel> frameUpdater;

    /**
     * The listener shows the panel's view only when menu.getCurrentPanel() returns this panel. Otherwise the
     * view is INVISIBLE, so it keeps its layout space.
     */
    public FramePanelHandler() {
        frameUpdater = new DelayedCall<>();
        frameUpdater.listeners = new DelayedCall.CallConsumer<FrameOptionToolPanel>() {
            @Override
            public void accept(FrameOptionToolPanel object) {
                final FrameOptionToolPanel frameOptionToolPanel = object;

                // The menu state is read each time the listener runs, so the comparison uses
                // whichever panel is current at that moment, not when setDelay was called.
                final UiStateMenu menu = stateHandler.findState(UiStateMenu.class);

                ViewGroup view = frameOptionToolPanel.toolView;
                // A panel whose toolView is null is left as it is.
                if (view != null) {
                    view.setVisibility(
                            menu.getCurrentPanel() != frameOptionToolPanel ? View.INVISIBLE : View.VISIBLE
                    );
                }
            }
        };
    }

    @Override
    public void B0(Object object) {

        ((FrameOptionToolPanel) object).refresh();
    }

    @Override
    public String[] getEvents() {
        return eventNames;
    }

    @Override
    public void R(Object object) {
        ((FrameOptionToolPanel) object).updateLayerOptions();
    }

    @Override
    public synchronized void add(Object object) {
        // Every method here casts to FrameOptionToolPanel; any other object throws
        // ClassCastException.
        final FrameOptionToolPanel panel = (FrameOptionToolPanel) object;

        super.add(panel);

        // One check covers all three history names, so the update is posted once even if all are
        // present. This catch-up calls only updateToggleStates, as i does, while y and z0 also
        // call updateSlider afterwards.
        if (activeEvents.contains("HistoryState.UNDO")
                || activeEvents.contains("HistoryState.REDO")
                || activeEvents.contains("HistoryState.HISTORY_CREATED")
                ) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateToggleStates(stateHandler.findState(HistoryState.class));
                }
            });
        }


        // Layer list and selection changes share the same catch-up, updateLayerOptions(), which is also run by R
        // and e0.
        if (activeEvents.contains("LayerListSettings.LAYER_LIST")
                || activeEvents.contains("LayerListSettings.SELECTED_LAYER")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.updateLayerOptions();
                }
            });
        }


        // FRAME_CONFIG is synchronous, so refresh runs here on the calling thread while add holds
        // this handler's lock, not through runOnMainThread. B0 makes the same call.
        if (activeEvents.contains("FrameSettings.FRAME_CONFIG")) {
            panel.refresh();
        }

        // Visibility is not set here. The panel is handed to frameUpdater from the main thread,
        // the same route c0 takes.
        if (activeEvents.contains("UiStateMenu.TOOL_STACK_CHANGED")) {

            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {

                    frameUpdater.setDelay(30, panel);
                }
            });
        }
    }

    @Override
    public void c0(Object object) {
        final FrameOptionToolPanel frameOptionToolPanel = (FrameOptionToolPanel) object;
        // The panel goes to frameUpdater rather than being changed here. Its visibility is set
        // only when the listener from the constructor runs.
        frameUpdater.setDelay(30, frameOptionToolPanel);
    }

    @Override
    public void e0(Object object) {
        ((FrameOptionToolPanel) object).updateLayerOptions();
    }

    @Override
    public void i(Object object) {
        ((FrameOptionToolPanel) object).updateToggleStates(stateHandler.findState(HistoryState.class));
    }

    @Override
    public String[] getSyncEvents() {
        return syncEventNames;
    }

    @Override
    public void y(Object object) {
        // Toggle states are updated from HistoryState first, then the slider. z0 repeats the same
        // two steps in the same order.
        final FrameOptionToolPanel frameOptionToolPanel = (FrameOptionToolPanel) object;

        frameOptionToolPanel.updateToggleStates(stateHandler.findState(HistoryState.class));

        frameOptionToolPanel.updateSlider();
    }

    @Override
    public void z0(Object object) {
        final FrameOptionToolPanel frameOptionToolPanel = (FrameOptionToolPanel) object;

        frameOptionToolPanel.updateToggleStates(stateHandler.findState(HistoryState.class));
        frameOptionToolPanel.updateSlider();
    }
}
