/*
 * Rebinds ToolContainer widgets to the tool stack. When the stack-changed event fires, and when a
 * container registers after that event is active, attachTools is called with the UiStateMenu
 * looked up from stateHandler.
 */
package app.ui.dialogs;

import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.widgets.ToolContainer;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class ToolStackHandler extends EventSynchronizer implements $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread {

    public static final String[] eventNames = {
      "UiStateMenu.TOOL_STACK_CHANGED",
    };
    public static final String[] emptyEvents = new String[0];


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
        // A non-ToolContainer argument throws ClassCastException here, before super.add registers
        // it.
        final ToolContainer toolContainer = (ToolContainer) eventCall;
        super.add(toolContainer);

        // Replays the last stack change so a container attached late still shows the current
        // tools; the replay is posted to the main thread.
        if (activeEvents.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    toolContainer.attachTools(stateHandler.findState(UiStateMenu.class));
                }
            });
        }
    }

    @Override
    public void c0(Object eventCall) {
        ((ToolContainer)eventCall).attachTools(stateHandler.findState(UiStateMenu.class));
    }
}
