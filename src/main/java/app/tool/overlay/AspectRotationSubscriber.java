/*
 * Relays aspect and rotation changes and the editor show state to AspectRotationListener objects.
 * getEvents names the events delivered on the main thread and getSyncEvents names the one handled
 * synchronously. add registers a listener and at once replays whichever of these events are
 * already active, so a listener added late starts in step with the current state. A0 and G each
 * cast their argument and call one listener handler.
 */
package app.tool.overlay;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.layer.base.Overlay;
import app.layer.base.SingleEventSubscriberBase;

/**
 * Forwards aspect, rotation and show state changes to an {@link AspectRotationListener}.
 */
@Deprecated
@SuppressWarnings({"unused", "WeakerAccess"})
public class AspectRotationSubscriber extends SingleEventSubscriberBase implements
        /* MainThread */ $EventCall_TransformSettings_ASPECT.MainThread,
        /* MainThread */ $EventCall_TransformSettings_ROTATION.MainThread {
    /**
     * @inheritDoc
     */
    @Override
    public String[] getEvents() {
        return transformEvents;
    }

    /**
     * @inheritDoc
     */
    @Override
    public String[] getSyncEvents() {
        return showStateEvents;
    }

    /**
     * Events handled on the main thread.
     */
    public static final String[] transformEvents = new String[]{
            "TransformSettings.ASPECT",
            "TransformSettings.ROTATION",
    };

    /**
     * Events handled synchronously.
     */
    public static final String[] showStateEvents = new String[]{
            "EditorShowState.TRANSFORMATION",
    };

    // Pushes the current EditorShowState into the overlay through both its Overlay and its
    // AspectRotationListener types; the overlay must also implement AspectRotationListener, or the
    // second cast throws ClassCastException.
    public void bindOverlay(Overlay overlay) {
        overlay.updateFromState(stateHandler.findState(EditorShowState.class));
        ((AspectRotationListener) overlay).updateFromState(stateHandler.findState(EditorShowState.class));
    }

    @Override
    public synchronized void add(final Object unitObj) {
        // The cast comes before super.add, so an object that is not an AspectRotationListener
        // throws before it is registered.
        final AspectRotationListener unit = (AspectRotationListener) unitObj;
        super.add(unit);
        // Show state is replayed directly on the calling thread while this synchronized method
        // holds its lock, whereas the aspect and rotation replays below are handed to
        // ThreadUtils.runOnMainThread.
        if (activeEvents.contains("EditorShowState.TRANSFORMATION")) {
            unit.updateFromState(stateHandler.findState(EditorShowState.class));
        }
        if (activeEvents.contains("TransformSettings.ASPECT")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    unit.onAspectChanged();
                }
            });
        }
        if (activeEvents.contains("TransformSettings.ROTATION")) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    unit.onRotationChanged();
                }
            });
        }
    }

    // Same call that add makes when the aspect event is active.
    @Override
    public void A0(Object stateObservable) {
        ((AspectRotationListener) stateObservable).onAspectChanged();
    }

    // Same call that add makes when the rotation event is active.
    @Override
    public void G(Object stateObservable) {
        ((AspectRotationListener) stateObservable).onRotationChanged();
    }
}
