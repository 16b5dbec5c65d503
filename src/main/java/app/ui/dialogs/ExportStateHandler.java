/*
 * Keeps EditorRootView widgets in step with export start and finish. Each of the two events, and a
 * registration made while either is active, calls updateExportState with the ProgressState looked
 * up from stateHandler at that moment. Registration and replay go through EventSynchronizer's add
 * and its activeEvents set.
 */
package app.ui.dialogs;

import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.ui.widgets.EditorRootView;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class ExportStateHandler extends EventSynchronizer implements $EventCall_ProgressState_EXPORT_START.MainThread, $EventCall_ProgressState_EXPORT_FINISH.MainThread {

    public static final String[] eventNames = {
      "ProgressState.EXPORT_START",
      "ProgressState.EXPORT_FINISH",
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
        // The cast rejects anything but an EditorRootView before super.add registers it.
        final EditorRootView editorRootView = (EditorRootView) eventCall;
        super.add(editorRootView);

        if (activeEvents.contains("ProgressState.EXPORT_START") || activeEvents.contains("ProgressState.EXPORT_FINISH")) {
            // Posted through ThreadUtils.runOnMainThread because add may be called off the main
            // thread; one call serves both events, since updateExportState receives the whole
            // ProgressState.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    editorRootView.updateExportState(stateHandler.findState(ProgressState.class));
                }
            });
        }
    }

    @Override
    public void d0(Object eventCall) {
        ((EditorRootView) eventCall).updateExportState(stateHandler.findState(ProgressState.class));
    }
    @Override
    public void f0(Object eventCall) {
        ((EditorRootView) eventCall).updateExportState(stateHandler.findState(ProgressState.class));
    }

}
