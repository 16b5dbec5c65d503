/*
 * Delivers the editor transformation event on the main thread, with no synchronous events, to
 * subscribers that must be ReactiveLayer instances. y0 casts each subscriber and hands it the
 * current EditorShowState from the state handler. add stores the layer and, when the event is
 * already active, sends the same update through the main thread so a late subscriber starts with
 * current state.
 */
package app.layer.base;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

/**
 * Forwards the transformation event to {@link ReactiveLayer} subscribers on the main thread.
 */
@Deprecated
public class TransformationStateHandler
        extends EventSynchronizer implements $EventCall_EditorShowState_TRANSFORMATION.MainThread {
    public static final String[] TRANSFORMATION_EVENTS = new String[]{
            "EditorShowState.TRANSFORMATION",
    };
    public static final String[] NO_EVENTS = new String[]{
    };

    @Override
    public String[] getEvents() {
        return TRANSFORMATION_EVENTS;
    }

    @Override
    public synchronized void add(Object layer) {
        // A non-ReactiveLayer argument fails here with a ClassCastException before anything is
        // stored.
        final ReactiveLayer reactiveLayer = (ReactiveLayer) layer;
        super.add(reactiveLayer);
        if (activeEvents.contains("EditorShowState.TRANSFORMATION")) {
            // The event is already active: bring the new subscriber up to date
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    reactiveLayer.setShowState(stateHandler.findState(EditorShowState.class));
                }
            });
        }
    }

    @Override
    public String[] getSyncEvents() {
        return NO_EVENTS;
    }

    @Override
    public void y0(Object object) {
        ReactiveLayer reactiveLayer = (ReactiveLayer) object;
        EditorShowState editShowState = stateHandler.findState(EditorShowState.class);
        reactiveLayer.setShowState(editShowState);
    }
}
