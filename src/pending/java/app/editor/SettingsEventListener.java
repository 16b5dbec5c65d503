/*
 * Listener that keeps an EditorPreviewView in step with editor state. Each callback casts its
 * argument to EditorPreviewView and updates it, mostly by calling setRenderingEnabled(false) and
 * otherwise by invalidating it, copying state values into it, updating layer sizes or ensuring its
 * minimum zoom. It extends EventSynchronizer and reports two lists: getEvents returns the three
 * overlay events handled through the MainThread interfaces, and getSyncEvents returns the eight
 * handled through the Synchrony interfaces. When a view is added, add repeats the effect of each
 * listed event name already in activeEvents, so a view registered late starts from the current
 * state.
 */
package app.editor;

import ly.img.android.events.$EventCall_EditorShowState_PAUSE;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_EditorShowState_RESUME;
import ly.img.android.events.$EventCall_EditorShowState_STAGE_OVERLAP;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID;
import ly.img.android.events.$EventCall_LayerListSettings_BACKGROUND_COLOR;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.gl.thread.ListenerHandle;
import app.state.EventSynchronizer;
import app.util.pool.Transformation;

@Deprecated
public class SettingsEventListener extends EventSynchronizer implements
    $EventCall_EditorShowState_UI_OVERLAY_INVALID.MainThread,
    $EventCall_EditorShowState_TRANSFORMATION.MainThread,
    $EventCall_EditorShowState_STAGE_OVERLAP.MainThread,
    $EventCall_EditorShowState_TRANSFORMATION.Synchrony,
    $EventCall_LayerListSettings_LAYER_LIST.Synchrony,
    $EventCall_LayerListSettings_PREVIEW_DIRTY.Synchrony,
    $EventCall_EditorShowState_RESUME.Synchrony,
    $EventCall_LayerListSettings_BACKGROUND_COLOR.Synchrony,
    $EventCall_EditorShowState_PREVIEW_DIRTY.Synchrony,
    $EventCall_EditorShowState_PAUSE.Synchrony,
    $EventCall_TransformSettings_CROP_RECT_TRANSLATE.Synchrony {

    /**
     * These names must match the strings checked in add; TRANSFORMATION is in both lists because
     * it has both a MainThread and a Synchrony interface here.
     */
    public static final String[] overlayEvents = {"EditorShowState.UI_OVERLAY_INVALID",
        "EditorShowState.TRANSFORMATION", "EditorShowState.STAGE_OVERLAP"};
    public static final String[] subscribedEvents = {
        "EditorShowState.TRANSFORMATION",
        "LayerListSettings.LAYER_LIST",
        "LayerListSettings.PREVIEW_DIRTY",
        "EditorShowState.RESUME",
        "LayerListSettings.BACKGROUND_COLOR",
        "EditorShowState.PREVIEW_DIRTY",
        "EditorShowState.PAUSE",
        "TransformSettings.CROP_RECT_TRANSLATE"
    };

    @Override
    public String[] getEvents() {
        return overlayEvents;
    }

    @Override
    public String[] getSyncEvents() {
        return subscribedEvents;
    }

    /**
     * EditorShowState.UI_OVERLAY_INVALID
     **/
    @Override
    public void P(Object view) {
        ((EditorPreviewView) view).invalidate();
    }

    @Override
    public void B(Object view) {
        ((EditorPreviewView) view).setRenderingEnabled(false);
    }

    /**
     * LayerListSettings.LAYER_LIST
     **/
    @Override
    public void Q(Object object) {
        // Layer sizes are refreshed before setRenderingEnabled(false), the same order add follows
        // for LAYER_LIST.
        EditorPreviewView view = (EditorPreviewView) object;
        view.updateLayerSizes();
        view.setRenderingEnabled(false);
    }

    /**
     * LayerListSettings.BACKGROUND_COLOR
     **/
    @Override
    public void r(Object object) {
        EditorPreviewView view = (EditorPreviewView) object;
        // The colour is read from LayerListSettings on each event, because the callback receives
        // only the view, and add repeats the same read.
        LayerListSettings layerListSettings = this.stateHandler.k(LayerListSettings.class);
        view.backgroundColor = layerListSettings.y;
        view.setRenderingEnabled(false);
    }

    /**
     * EditorShowState.PAUSE
     **/
    @Override
    public void a(Object view) {
        ((EditorPreviewView) view).isActive = false;
    }


    /**
     * EditorShowState.TRANSFORMATION
     **/
    @Override
    public void y0(Object object) {
        EditorPreviewView view = (EditorPreviewView) object;
        EditorShowState showState = this.stateHandler.k(EditorShowState.class);

        // The Transformation from showState.S() is passed to uiSafeTransformation.set and only
        // then recycled, so set has finished with it first; add repeats these steps.
        Transformation transformation = showState.S();
        view.uiSafeTransformation.set(transformation);
        transformation.recycle();
        view.setRenderingEnabled(false);
    }

    /**
     * EditorShowState.STAGE_OVERLAP
     **/
    @Override
    public void O(Object view) {
        ((EditorPreviewView) view).ensureMinZoom();
    }

    /**
     * EditorShowState.RESUME
     **/
    @Override
    public void g0(Object view) {
        // This is the only callback here that passes true to setRenderingEnabled, and it sets
        // isActive back to true first; the PAUSE callback only clears isActive.
        ListenerHandle listenerHandle = (EditorPreviewView) view;
        listenerHandle.isActive = true;
        listenerHandle.setRenderingEnabled(true);
    }

    @Override
    public void D0(Object view) {
        ((EditorPreviewView) view).setRenderingEnabled(false);
    }

    @Override
    public void L(Object view) {
        ((EditorPreviewView) view).setRenderingEnabled(false);
    }

    @Override
    public void e(Object view) {
        ((EditorPreviewView) view).setRenderingEnabled(false);
    }

    /**
     * Being synchronized, the registration and the activeEvents checks run as one step relative to
     * other synchronized methods on this object.
     */
    @Override
    public synchronized void add(Object object) {
        final EditorPreviewView view = (EditorPreviewView) object;
        // Registration with the superclass comes first, and the checks below then bring only this
        // new view up to date.
        super.add(view);

        if (activeEvents.contains("EditorShowState.UI_OVERLAY_INVALID")) {
            // The three overlay events are replayed through ThreadUtils.runOnMainThread, matching
            // their MainThread handlers, while the sync-event steps below run directly on the
            // calling thread.
            ThreadUtils.runOnMainThread(new ThreadUtils.e() {
                @Override
                public void run() {
                    view.invalidate();
                }
            });
        }
        // These are the same steps as in the BACKGROUND_COLOR callback r, done inline.
        if (activeEvents.contains("LayerListSettings.BACKGROUND_COLOR")) {
            LayerListSettings layerListSettings = this.stateHandler.k(LayerListSettings.class);
            view.backgroundColor = layerListSettings.y;
            view.setRenderingEnabled(false);
        }
        if (activeEvents.contains("EditorShowState.TRANSFORMATION")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.e() {
                @Override
                public void run() {
                    EditorShowState showState = SettingsEventListener.this.stateHandler.k(EditorShowState.class);

                    Transformation transformation = showState.S();
                    view.uiSafeTransformation.set(transformation);
                    transformation.recycle();
                    view.setRenderingEnabled(false);
                }
            });
        }
        // Only the layer sizes are updated here; the setRenderingEnabled(false) that the
        // LAYER_LIST callback also makes is left to the combined check at the end.
        if (activeEvents.contains("LayerListSettings.LAYER_LIST")) {
            view.updateLayerSizes();
        }
        if (activeEvents.contains("EditorShowState.STAGE_OVERLAP")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.e() {
                @Override
                public void run() {
                    view.ensureMinZoom();
                }
            });
        }
        // One call covers all five events, so several active events still give a single call. For
        // example, with TRANSFORMATION and LAYER_LIST both active there is one call here, plus the
        // one inside the posted TRANSFORMATION task.
        if (activeEvents.contains("EditorShowState.TRANSFORMATION")
            || activeEvents.contains("EditorShowState.PREVIEW_DIRTY")
            || activeEvents.contains("LayerListSettings.LAYER_LIST")
            || activeEvents.contains("LayerListSettings.PREVIEW_DIRTY")
            || activeEvents.contains("TransformSettings.CROP_RECT_TRANSLATE")) {
            view.setRenderingEnabled(false);
        }
    }
}
