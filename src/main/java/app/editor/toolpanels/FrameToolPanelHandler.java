/*
 * Recomputes which frames a FrameToolPanel offers when the crop aspect changes.
 * TransformSettings.ASPECT is listed only by getSyncEvents, and getEvents returns the empty array,
 * so this handler names no main-thread events. Both add, as a catch-up when the name is in
 * activeEvents, and k0 read the aspect from TransformSettings.resolveAspect and store it in
 * cropAspect. They then set panel::isFrameAvailable as the filter of filteredFrames and apply it.
 */
package app.editor.toolpanels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.ui.panels.FrameToolPanel;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.utils.FilteredDataSourceIdItemList;

import app.state.EventSynchronizer;

@Deprecated
public class FrameToolPanelHandler
        extends EventSynchronizer
        implements $EventCall_TransformSettings_ASPECT.Synchrony {

    public static final String[] eventNames = new String[]{
            "TransformSettings.ASPECT",
    };
    public static final String[] emptyNames = new String[]{};

    @Override
    public String[] getEvents() {
        return emptyNames;
    }

    @Override
    public synchronized void add(Object object) {
        final FrameToolPanel panel = (FrameToolPanel) object;
        super.add(panel);

        if (activeEvents.contains("TransformSettings.ASPECT")) {
            TransformSettings transformSettings = stateHandler.findState(TransformSettings.class);

            // cropAspect is set before applyFilter, so the filter runs after the panel holds the
            // new aspect. These four steps match k0 line for line, so a change to one belongs in
            // both.
            panel.cropAspect = transformSettings.resolveAspect();
            FilteredDataSourceIdItemList<FrameItem> filteredFrames = panel.filteredFrames;
            // The filter is set again on every update, each time to the method of the same panel.
            filteredFrames.setFilter(panel::isFrameAvailable);
            filteredFrames.applyFilter();
        }
    }

    @Override
    public void k0(Object object) {
        FrameToolPanel panel = (FrameToolPanel) object;

        TransformSettings transformSettings = stateHandler.findState(TransformSettings.class);

        panel.cropAspect = transformSettings.resolveAspect();
        FilteredDataSourceIdItemList<FrameItem> filteredFrames = panel.filteredFrames;
        filteredFrames.setFilter(panel::isFrameAvailable);
        filteredFrames.applyFilter();
    }

    @Override
    public String[] getSyncEvents() {
        return eventNames;
    }
}
