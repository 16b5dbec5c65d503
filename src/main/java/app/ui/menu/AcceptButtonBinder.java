/*
 * Keeps AcceptButton widgets in line with the loaded source and the active tool. Load-info events
 * call onLoadStateSetChanged directly. Each tool enter, leave or revert event passes the button to
 * buttonUpdater through setDelay(30, ...), and its listener then shows or hides the button and
 * swaps the icon and label between save and confirm. add() registers a button and replays, on the
 * main thread, whichever of these events are already active, so a late button starts in the
 * current state.
 */
package app.ui.menu;

import android.view.View;
import android.widget.TextView;

import ly.img.android.events.$EventCall_LoadState_SOURCE_INFO;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptButton;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.gesture.touch.DelayedCall;
import app.state.EventSynchronizer;
import app.ui.styles.StringIds;
import tr.com.drarenor.valdefen.R;

/**
 * See {@link AcceptButton}
 */

@Deprecated
public class AcceptButtonBinder extends EventSynchronizer implements $EventCall_LoadState_SOURCE_INFO.MainThread, $EventCall_UiStateMenu_ENTER_TOOL.MainThread, $EventCall_UiStateMenu_LEAVE_TOOL.MainThread, $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {

    public static final String[] eventNames = {
      "LoadState.SOURCE_INFO",
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL",
    };
    public static final String[] emptyEvents = new String[0];
    /**
     * One DelayedCall per binder, used for every registered button; the listener set in the
     * constructor makes all tool-driven changes.
     */
    public DelayedCall<AcceptButton> buttonUpdater;

    public AcceptButtonBinder() {
        DelayedCall<AcceptButton> updater = new DelayedCall<>();
        // Shows the button only for acceptable panels and picks the save icon on the main menu
        updater.listeners = new DelayedCall.CallConsumer<AcceptButton>() {
            @Override
            public void accept(AcceptButton value) {
                // A null menuState, a missing panel or a detached panel skips the whole update, so
                // visibility, icon and label stay as they were.
                UiStateMenu currentMenuState = value.menuState;
                AbstractToolPanel currentToolPanel = null;
                if (currentMenuState != null) {
                    currentToolPanel = currentMenuState.getCurrentPanel();
                }
                if (currentToolPanel != null && currentToolPanel.isAttached()) {
                    // GONE takes the button out of the layout entirely, while VISIBLE restores it.
                    value.setVisibility(currentToolPanel.isAcceptable() ? View.VISIBLE : View.GONE);

                    // On the main menu the button shows the save icon, elsewhere the confirm icon.
                    // The word under it follows: save on the main menu, accept in a tool.
                    TextView label = ((View) value.getParent()).findViewById(R.id.acceptButtonLabel);
                    // The label is found by id within the parent's view tree, so acceptButtonLabel
                    // must sit there. The literal-first compare keeps a null asset id from
                    // throwing, and any other id, null included, takes the confirm branch.
                    if ("imgly_tool_mainmenu".equals(value.menuState.getCurrentToolData().getAssetId())) {
                        value.setImageSource(value.saveImageSource);
                        label.setText(StringIds.pesdk_editor_save);
                    } else {
                        value.setImageSource(value.confirmImageSource);
                        label.setText(StringIds.pesdk_editor_accept);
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
        final AcceptButton button = (AcceptButton) eventCall;

        super.add(button);

        // The LoadState is read when the posted task runs on the main thread, not when add is
        // called.
        if (activeEvents.contains("LoadState.SOURCE_INFO")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    button.onLoadStateSetChanged(stateHandler.findState(LoadState.class));
                }
            });
        }
        // Any one of the three tool events is enough; they all lead to the same delayed refresh,
        // so one post covers them.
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
     * Applies the current LoadState at once, without the delay used for tool events.
     */
    @Override
    public void g(Object eventCall) {
        ((AcceptButton) eventCall).onLoadStateSetChanged(stateHandler.findState(LoadState.class));
    }

    /**
     * f, k and v0 share this body; the listener reads the panel only when DelayedCall invokes it,
     * so it sees the panel current at that moment rather than at the event.
     */
    @Override
    public void f(Object eventCall) {
        buttonUpdater.setDelay(30, (AcceptButton) eventCall);
    }

    @Override
    public void k(Object eventCall) {
        buttonUpdater.setDelay(30, (AcceptButton) eventCall);
    }

    @Override
    public void v0(Object eventCall) {
        buttonUpdater.setDelay(30, (AcceptButton) eventCall);
    }
}
