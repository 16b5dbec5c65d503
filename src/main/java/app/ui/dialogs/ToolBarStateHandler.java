package app.ui.dialogs;

import ly.img.android.events.$EventCall_UiStateMenu_ENTER_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_UiStateMenu_LEAVE_TOOL;
import ly.img.android.pesdk.ui.widgets.ImgLyTitleBar;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

/**
 * Binds an ImgLyTitleBar to tool menu events: entering a tool calls showTitle(), leaving or
 * reverting calls animateTitle().
 */
@Deprecated
public class ToolBarStateHandler extends EventSynchronizer implements $EventCall_UiStateMenu_ENTER_TOOL.MainThread, $EventCall_UiStateMenu_LEAVE_TOOL.MainThread, $EventCall_UiStateMenu_LEAVE_AND_REVERT_TOOL.MainThread {

    public static final String[] eventNames = {
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL",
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
        final ImgLyTitleBar titleBar = (ImgLyTitleBar) eventCall;
        super.add(titleBar);

        // A bar registered after these events fired gets them replayed on the main thread. When
        // enter and leave are both active, showTitle() is queued before animateTitle(), so
        // animateTitle() runs last.
        if (activeEvents.contains("UiStateMenu.ENTER_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    titleBar.showTitle();
                }
            });
        }
        if (activeEvents.contains("UiStateMenu.LEAVE_TOOL") || activeEvents.contains("UiStateMenu.LEAVE_AND_REVERT_TOOL")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    titleBar.animateTitle();
                }
            });
        }
    }

    @Override
    public void f(Object eventCall) {
        ((ImgLyTitleBar)eventCall).showTitle();
    }

    /**
     * Leave and leave-and-revert are handled the same way.
     */
    @Override
    public void k(Object eventCall) {
        ((ImgLyTitleBar)eventCall).animateTitle();
    }

    @Override
    public void v0(Object eventCall) {
        ((ImgLyTitleBar)eventCall).animateTitle();
    }
}
