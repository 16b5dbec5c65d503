/*
 * Keeps an AdjustmentToolPanel in step with history and colour-adjustment events. getEvents lists
 * four events, all handled on the main thread, and getSyncEvents lists none. When a panel is
 * added, add checks activeEvents for those names and, for each one present, posts to the main
 * thread the same update a callback would make. The callbacks i, y and z0 share one body, which
 * refreshes the toggle options from HistoryState, and L0 runs the seek slider animation.
 */
package app.editor.toolpanels;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class AdjustmentPanelHandler
        extends EventSynchronizer
        implements
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_ColorAdjustmentSettings_STATE_REVERTED.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread {

    /**
     * add tests activeEvents against its own string literals, not against this array, so renaming
     * an entry here means changing the matching literal in add as well.
     */
    public static final String[] eventNames = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "ColorAdjustmentSettings.STATE_REVERTED",
            "HistoryState.HISTORY_CREATED",
    };
    public static final String[] emptyNames = new String[]{};

    @Override
    public String[] getEvents() {
        return eventNames;
    }

    @Override
    public void L0(Object object) {
        // Every method here casts its argument to AdjustmentToolPanel, so any other object throws
        // ClassCastException.
        final AdjustmentToolPanel adjustmentPanel = (AdjustmentToolPanel) object;
        adjustmentPanel.animateSeekSliderIn();
    }

    @Override
    public synchronized void add(Object object) {
        final AdjustmentToolPanel panel = (AdjustmentToolPanel) object;

        super.add(panel);

        // The three history names share one check. With UNDO and REDO both in activeEvents, the
        // toggle refresh is still posted only once.
        if (activeEvents.contains("HistoryState.UNDO") ||
                activeEvents.contains("HistoryState.REDO") ||
                activeEvents.contains("HistoryState.HISTORY_CREATED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // HistoryState is looked up when the runnable runs on the main thread, not
                    // when add is called.
                    panel.refreshToggleOptions(stateHandler.findState(HistoryState.class));
                }
            });
        }
        // A revert catch-up repeats the slider animation, the same call L0 makes, rather than
        // refreshing toggles.
        if (activeEvents.contains("ColorAdjustmentSettings.STATE_REVERTED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.animateSeekSliderIn();
                }
            });
        }
    }

    @Override
    public void i(Object object) {

        ((AdjustmentToolPanel) object).refreshToggleOptions(stateHandler.findState(HistoryState.class));
    }

    @Override
    public String[] getSyncEvents() {
        return emptyNames;
    }

    @Override
    public void y(Object object) {
        ((AdjustmentToolPanel) object).refreshToggleOptions(stateHandler.findState(HistoryState.class));
    }

    @Override
    public void z0(Object object) {
        ((AdjustmentToolPanel) object).refreshToggleOptions(stateHandler.findState(HistoryState.class));
    }
}
