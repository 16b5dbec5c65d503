/*
 * Keeps the editor's UI overlay view in step with four editor events, each handled on the main
 * thread: two handlers redraw the view and two attach its layers.
 */
package app.editor.state;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.pesdk.backend.views.UiOverlayView;

import app.state.EventSynchronizer;

/**
 * Keeps the layers' UI view in step: new layers and a newly known image rect attach and size the
 * layers; an invalidated UI layer or a moved canvas redraws it.
 */
public class UiOverlayHandler extends EventSynchronizer implements
        $EventCall_EditorShowState_UI_OVERLAY_INVALID.MainThread<UiOverlayView>,
        $EventCall_EditorShowState_TRANSFORMATION.MainThread<UiOverlayView>,
        $EventCall_LayerListSettings_LAYER_LIST.MainThread<UiOverlayView>,
        $EventCall_EditorShowState_IMAGE_RECT.MainThread<UiOverlayView> {

    /**
     * The names of the events this handler subscribes to, one per implemented interface.
     */
    public static final String[] EVENTS = new String[]{"EditorShowState.UI_OVERLAY_INVALID",
            "EditorShowState.TRANSFORMATION", "LayerListSettings.LAYER_LIST", "EditorShowState.IMAGE_RECT"};
    public static final String[] NO_EVENTS = new String[0];

    @Override
    public String[] getEvents() {
        return EVENTS;
    }

    /**
     * Lists no sync events, returning the shared empty array rather than a new one on each call.
     */
    @Override
    public String[] getSyncEvents() {
        return NO_EVENTS;
    }

    /**
     * Redraws the overlay view; y0 does the same.
     */
    @Override
    public void P(UiOverlayView view) {
        view.invalidate();
    }

    @Override
    public void y0(UiOverlayView view) {
        view.invalidate();
    }

    /**
     * Attaches the layers to the overlay view; M does the same.
     */
    @Override
    public void R(UiOverlayView view) {
        view.attachLayers();
    }

    @Override
    public void M(UiOverlayView view) {
        view.attachLayers();
    }
}
