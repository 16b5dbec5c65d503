/*
 * Keeps a MenuToolPanel's toggle states and view visibility in step with history and tool-stack
 * events. All four events run on the main thread, and getSyncEvents lists none. add registers the
 * panel and, for each group of names present in activeEvents, posts the matching update to the
 * main thread. i, y and z0 each update the toggle states from HistoryState. c0 and the tool-stack
 * catch-up hand the panel to menuUpdater, whose listener sets the view's visibility.
 */
package app.editor.toolpanels;

import android.view.View;
import android.view.ViewGroup;

import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.gesture.touch.DelayedCall;
import app.state.EventSynchronizer;

@Deprecated
public class MenuPanelHandler
        extends EventSynchronizer
        implements
        $EventCall_HistoryState_UNDO.MainThread,
        $EventCall_HistoryState_REDO.MainThread,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread {

    public static final String[] emptyNames = new String[]{};
    public static final String[] eventNames = new String[]{
            "HistoryState.UNDO",
            "HistoryState.REDO",
            "HistoryState.HISTORY_CREATED",
            "UiStateMenu.TOOL_STACK_CHANGED",
    };
    /**
     * One DelayedCall for the handler. Its listener is assigned in the constructor, so it is in
     * place before add or c0 can call setDelay.
     */
    public DelayedCall<MenuToolPanel> menuUpdater;

    /**
     * The listener shows the panel's view only when menu.getCurrentPanel() returns this panel. Otherwise the
     * view is INVISIBLE, so it keeps its layout space.
     */
    public MenuPanelHandler() {
        menuUpdater = new DelayedCall<>();
        menuUpdater.listeners = new DelayedCall.CallConsumer<MenuToolPanel>() {
            @Override
            public void accept(MenuToolPanel object) {
                final MenuToolPanel menuPanel = (MenuToolPanel) object;

                // The menu state is read when the listener runs, so the current panel is checked
                // at that time, not when setDelay was called.
                final UiStateMenu menu = stateHandler.findState(UiStateMenu.class);

                ViewGroup view = menuPanel.toolView;
                // A panel whose toolView is null keeps its visibility unchanged.
                if (view != null) {
                    view.setVisibility(
                            menu.getCurrentPanel() != menuPanel ? View.INVISIBLE : View.VISIBLE
                    );
                }
            }
        };
    }

    @Override
    public String[] getEvents() {
        return eventNames;
    }

    @Override
    public synchronized void add(Object object) {
        // Every method here casts to MenuToolPanel; any other object throws ClassCastException.
        final MenuToolPanel panel = (MenuToolPanel) object;
        super.add(panel);

        // The tool-stack catch-up does not set visibility itself. From the main thread it passes
        // the panel to menuUpdater with 30 as the delay argument, as c0 does.
        if (activeEvents.contains("UiStateMenu.TOOL_STACK_CHANGED")) {

            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {

                    menuUpdater.setDelay(30, panel);
                }
            });
        }

        // The three history names share one check. With UNDO, REDO and HISTORY_CREATED all
        // present, updateToggleStates is posted once.
        if (activeEvents.contains("HistoryState.UNDO")
                || activeEvents.contains("HistoryState.REDO")
                || activeEvents.contains("HistoryState.HISTORY_CREATED")
                ) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // HistoryState is looked up when the runnable runs, not when add is called.
                    panel.updateToggleStates(stateHandler.findState(HistoryState.class));
                }
            });
        }
    }

    @Override
    public void c0(Object object) {
        final MenuToolPanel menuToolPanel = (MenuToolPanel) object;
        // The visibility change happens in menuUpdater's listener, not here.
        menuUpdater.setDelay(30, menuToolPanel);

    }

    @Override
    public void i(Object object) {
        ((MenuToolPanel) object).updateToggleStates(stateHandler.findState(HistoryState.class));
    }

    @Override
    public String[] getSyncEvents() {
        return emptyNames;
    }

    /**
     * i, y and z0 have the same body. Unlike FramePanelHandler, none of them updates a slider.
     */
    @Override
    public void y(Object object) {
        ((MenuToolPanel) object).updateToggleStates(stateHandler.findState(HistoryState.class));
    }

    @Override
    public void z0(Object object) {
        ((MenuToolPanel) object).updateToggleStates(stateHandler.findState(HistoryState.class));
    }
}
