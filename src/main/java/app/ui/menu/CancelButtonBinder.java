/*
 * Keeps CancelButton widgets visible only while the current tool panel is cancelable. Each of the
 * three tool events, and a registration made while any of them is active, hands the button to
 * buttonUpdater through setDelay(30, ...). Its listener then reads the button's menuState and
 * current panel to decide visibility.
 */
package app.ui.menu;

import android.view.View;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.widgets.buttons.CancelButton;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.gesture.touch.DelayedCall;
import app.state.EventSynchronizer;

/**
 * See {@link CancelButton}
 */

@Deprecated
public class CancelButtonBinder extends EventSynchronizer implements $EventCall_UiStateMenu_ENTER_TOOL.MainThread, $EventCall_UiStateMenu_LEAVE_TOOL.MainThread, $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {

    public static final String[] eventNames = {
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL",
    };
    public static final String[] emptyEvents = new String[0];
    /**
     * One DelayedCall per binder serves every registered button; its constructor-set listener is
     * what runs after the delay.
     */
    public DelayedCall<CancelButton> buttonUpdater;

    public CancelButtonBinder() {
        DelayedCall<CancelButton> updater = new DelayedCall<>();
        // Shows the button only for cancelable panels
        updater.listeners = new DelayedCall.CallConsumer<CancelButton>() {
            @Override
            public void accept(CancelButton value) {
                // A null menuState, no current panel, or a panel that is not attached leaves
                // visibility untouched, so the button keeps its previous state.
                UiStateMenu currentMenuState = value.menuState;
                AbstractToolPanel currentPanel = null;
                if (currentMenuState != null) {
                    currentPanel = currentMenuState.getCurrentPanel();
                }
                if (currentPanel != null && currentPanel.isAttached()) {
                    // GONE rather than INVISIBLE, so a hidden cancel button gives up its layout
                    // space.
                    value.setVisibility(currentPanel.isCancelable() ? View.VISIBLE : View.GONE);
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
        final CancelButton button = (CancelButton) eventCall;

        super.add(button);
        // Replay for a button added after a tool event; it is checked after super.add, so the
        // button is registered whether or not any event is active.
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
     * f, k and v0 behave the same: the visibility decision is made when the delayed call runs,
     * using the panel current at that time.
     */
    @Override
    public void f(Object eventCall) {
        CancelButton button = (CancelButton) eventCall;
        buttonUpdater.setDelay(30, button);
    }

    @Override
    public void k(Object eventCall) {
        CancelButton button = (CancelButton) eventCall;
        buttonUpdater.setDelay(30, button);
    }

    @Override
    public void v0(Object eventCall) {
        CancelButton button = (CancelButton) eventCall;
        buttonUpdater.setDelay(30, button);
    }
}
