/*
 * Delivers the editor transformation event synchronously, with no main-thread events, to
 * subscribers that must be Overlay layers. For each subscriber, e looks up the current
 * EditorShowState and passes it to updateFromState. add also pushes that state at once when the
 * event is already active, so a late subscriber does not wait for the next change.
 */
package app.layer.base;

import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

import app.state.EventSynchronizer;

/**
 * Forwards the transformation event to {@link Overlay} subscribers synchronously.
 */
@Deprecated
public class SingleEventSubscriberBase
        extends EventSynchronizer implements $EventCall_EditorShowState_TRANSFORMATION.Synchrony<Overlay> {

    public static final String[] TRANSFORMATION_EVENTS = new String[]{
            "EditorShowState.TRANSFORMATION",
    };
    public static final String[] NO_EVENTS = new String[]{
    };

    @Override
    public String[] getEvents() {
        return NO_EVENTS;
    }

    @Override
    public String[] getSyncEvents() {
        return TRANSFORMATION_EVENTS;
    }

    @Override
    public void e(Overlay object) {
        EditorShowState editShowState = stateHandler.findState(EditorShowState.class);
        object.updateFromState(editShowState);
    }

    @Override
    public synchronized void add(Object layer) {
        // A non-Overlay argument fails here with a ClassCastException before anything is stored.
        Overlay editShowState = (Overlay) layer;
        super.add(editShowState);
        if (activeEvents.contains("EditorShowState.TRANSFORMATION")) {
            // The event is already active: bring the new subscriber up to date
            editShowState.updateFromState(stateHandler.findState(EditorShowState.class));
        }
    }
}
