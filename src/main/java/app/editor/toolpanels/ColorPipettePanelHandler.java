/*
 * Keeps a ColorOptionToolPanel's pipette colour in step with ColorPipetteState.COLOR, which runs
 * on the main thread; getSyncEvents lists no events. add registers the panel and, if that name is
 * in activeEvents, posts setPipetteColor to the main thread. b0 makes the same call directly on
 * the object it receives.
 */
package app.editor.toolpanels;

import ly.img.android.events.$EventCall_ColorPipetteState_COLOR;
import ly.img.android.pesdk.ui.panels.ColorOptionToolPanel;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class ColorPipettePanelHandler extends EventSynchronizer implements $EventCall_ColorPipetteState_COLOR.MainThread {
    public static final String[] eventNames = new String[]{
            "ColorPipetteState.COLOR",
    };
    public static final String[] emptyNames = new String[]{};

    @Override
    public String[] getEvents() {
        return eventNames;
    }

    @Override
    public synchronized void add(Object object) {
        // The cast throws ClassCastException for anything other than a ColorOptionToolPanel; b0
        // has the same precondition.
        final ColorOptionToolPanel panel = (ColorOptionToolPanel) object;

        super.add(panel);

        if (activeEvents.contains("ColorPipetteState.COLOR")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    panel.setPipetteColor();
                }
            });
        }
    }

    @Override
    public void b0(Object object) {
        ((ColorOptionToolPanel) object).setPipetteColor();
    }

    @Override
    public String[] getSyncEvents() {
        return emptyNames;
    }
}
