/*
 * Connects ProgressView widgets to the export lifecycle through EventSynchronizer. getEvents
 * subscribes the three export event names, and add() checks them by name against the inherited
 * activeEvents set. Registered views are refreshed in G0, d0 and f0, each reading ProgressState
 * from stateHandler at call time rather than caching it. add() casts its argument, so only
 * ProgressView instances can be registered.
 */
package app.ui.dialogs;

import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_PROGRESS;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.ui.widgets.ProgressView;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

/**
 * Drives a ProgressView from export events: start and finish call updateIndeterminate(), each progress event calls
 * updateProgress(), both with the current ProgressState.
 */
@Deprecated
public class ExportProgressHandler extends EventSynchronizer implements $EventCall_ProgressState_EXPORT_START.MainThread, $EventCall_ProgressState_EXPORT_PROGRESS.MainThread, $EventCall_ProgressState_EXPORT_FINISH.MainThread {

    /**
     * getEvents returns this array, and add() checks the same literal names against activeEvents,
     * so a rename must change both places.
     */
    public static final String[] eventNames = {
      "ProgressState.EXPORT_START",
      "ProgressState.EXPORT_PROGRESS",
      "ProgressState.EXPORT_FINISH",
    };
    /**
     * Zero-length array that getSyncEvents returns on every call.
     */
    public static final String[] emptyEvents = new String[0];


    @Override
    public String[] getEvents() {
        return eventNames;
    }

    @Override
    public String[] getSyncEvents() {
        return emptyEvents;
    }

    /**
     * Passes the ProgressState current at event time, so each call shows the latest export
     * progress.
     */
    @Override
    public void G0(Object eventCall) {
        ((ProgressView)eventCall).updateProgress(stateHandler.findState(ProgressState.class));
    }

    /**
     * Synchronized on this handler, so concurrent registrations run one at a time. An argument
     * that is not a ProgressView throws ClassCastException at the cast, before super.add registers
     * it.
     */
    @Override
    public synchronized void add(final Object eventCall) {
        final ProgressView progressView = (ProgressView) eventCall;
        super.add(progressView);

        // A view added mid-export gets the current state replayed. updateIndeterminate is queued before updateProgress, so
        // the progress update lands after the start/finish handling.
        if (activeEvents.contains("ProgressState.EXPORT_START") || activeEvents.contains("ProgressState.EXPORT_FINISH")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    progressView.updateIndeterminate(stateHandler.findState(ProgressState.class));
                }
            });
        }
        if (activeEvents.contains("ProgressState.EXPORT_PROGRESS")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    progressView.updateProgress(stateHandler.findState(ProgressState.class));
                }
            });
        }
    }

    /**
     * Same body as f0: both refresh the indeterminate display from the current ProgressState.
     */
    @Override
    public void d0(Object eventCall) {
        ((ProgressView)eventCall).updateIndeterminate(stateHandler.findState(ProgressState.class));
    }
    @Override
    public void f0(Object eventCall) {
        ((ProgressView)eventCall).updateIndeterminate(stateHandler.findState(ProgressState.class));
    }

}
