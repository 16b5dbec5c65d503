/*
 * Drives MenuTextButton widgets from load and tool events. Load info calls applyLoadState, which
 * hides the button with INVISIBLE for a broken source. Tool enter, leave or revert events pass the
 * button to buttonUpdater through setDelay(30, ...), and its listener sets visibility from the
 * current panel. Both paths set visibility, so whichever runs last decides it. add() registers a
 * button and replays any active events on the main thread.
 */
package app.ui.menu;

import android.view.View;

import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.gesture.touch.DelayedCall;
import app.state.EventSynchronizer;

/**
 * See {@link MenuTextButton}
 */

@Deprecated
public class MenuTextBinder extends EventSynchronizer implements $EventCall_LoadState_SOURCE_INFO.MainThread, $EventCall_UiStateMenu_ENTER_TOOL.MainThread, $EventCall_UiStateMenu_LEAVE_TOOL.MainThread, $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {

    public static final String[] eventNames = {
      "LoadState.SOURCE_INFO",
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL",
    };
    public static final String[] emptyEvents = new String[0];
    /**
     * One DelayedCall per binder, reused for every registered button.
     */
    public DelayedCall<MenuTextButton> buttonUpdater;

    public MenuTextBinder() {
        DelayedCall<MenuTextButton> updater = new DelayedCall<>();
        // Shows the button only for cancelable panels
        updater.listeners = new DelayedCall.CallConsumer<MenuTextButton>() {
            @Override
            public void accept(MenuTextButton value) {
                // A missing menuState, no current panel, or a detached panel skips everything,
                // leaving the button as it was.
                UiStateMenu currentMenuState = value.menuState;
                AbstractToolPanel currentToolPanel = null;
                if (currentMenuState != null) {
                    currentToolPanel = currentMenuState.getCurrentPanel();
                }
                if (currentToolPanel != null && currentToolPanel.isAttached()) {
                    // This can make a button visible again that applyLoadState hid for a broken
                    // source.
                    value.setVisibility(currentToolPanel.isCancelable() ? View.VISIBLE : View.GONE);

                    if ("imgly_tool_mainmenu".equals(value.menuState.getCurrentToolData().getAssetId())) {
                        value.setText(0);
                    } else {
                        value.setText(0);
                    }
                }
            }
        };
        buttonUpdater = updater;
    }

    @Override
    public String[] getEvents() {
        return eventNames;
    }

    @Override
    public String[] getSyncEvents() {
        return emptyEvents;
    }

    @Override
    public synchronized void add(final Object eventCall) {
        // The cast rejects anything but a MenuTextButton before super.add registers it.
        final MenuTextButton button = (MenuTextButton) eventCall;

        super.add(button);

        // LoadState is fetched when the posted task runs, not when add is called.
        if (activeEvents.contains("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    button.applyLoadState(stateHandler.findState(LoadState.class));
                }
            });
        }
        // One post covers all three tool events, since they share the delayed refresh. When the
        // load replay is also queued it runs first, so the later panel-based visibility can
        // override it.
        if (activeEvents.contains("UiStateMenu.ENTER_TOOL") || activeEvents.contains("UiStateMenu.LEAVE_TOOL") || activeEvents.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    buttonUpdater.setDelay(30, button);
                }
            });
        }
    }

    /**
     * Reads LoadState at event time and lets applyLoadState choose INVISIBLE or VISIBLE.
     */
    @Override
    public void g(Object eventCall) {
        ((MenuTextButton) eventCall).applyLoadState(stateHandler.findState(LoadState.class));
    }

    /**
     * f, k and v0 share one body; the panel check happens when the delay fires, not here.
     */
    @Override
    public void f(Object eventCall) {
        buttonUpdater.setDelay(30, (MenuTextButton) eventCall);
    }

    @Override
    public void k(Object eventCall) {
        buttonUpdater.setDelay(30, (MenuTextButton) eventCall);
    }

    @Override
    public void v0(Object eventCall) {
        buttonUpdater.setDelay(30, (MenuTextButton) eventCall);
    }
}
