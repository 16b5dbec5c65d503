/*
 * RelativeLayout base that gets its StateHandler in the constructor, records the display density
 * and keeps itself registered with the handler's observers only while attached to a window.
 * Subclasses get two hooks, onStateHandlerAttached and onStateHandlerDetached, which are empty
 * here and are called around that registration.
 */
package overlay.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Class to subscribe immediately every time to the state handler events
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public abstract class StateRelativeLayout extends RelativeLayout {
    public float density;
    public StateHandler stateHandler = null;

    public StateRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The handler is assigned after the super constructor, and because the field starts out
        // null, getStateHandler does the lookup here.
        this.stateHandler = getStateHandler();

        // This is the display scale factor in pixels per dp, kept public for subclasses.
        density = getResources().getDisplayMetrics().density;
    }

    public StateHandler getStateHandler() {
        if (stateHandler == null) {
            try {
                if (isInEditMode()) {
                    stateHandler = new StateHandler(getContext(), new SettingsList());
                } else {
                    stateHandler = StateHandler.findInContext(getContext());
                }
            } catch (StateHandler.StateHandlerNotFoundException e) {
                // Unlike the other two state views, this one treats a missing handler as fatal:
                // construction fails with a RuntimeException that wraps the lookup error.
                throw new RuntimeException(e);
            }
        }
        return stateHandler;
    }


    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subclass hook runs before the subscription on attach and after its removal on
        // detach, mirroring the order.
        onStateHandlerAttached(stateHandler);

        stateHandler.observers.dispatch(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stateHandler.observers.apply(this);
        onStateHandlerDetached(stateHandler);
    }

    public void onStateHandlerAttached(StateHandler stateHandler) {}
    public void onStateHandlerDetached(StateHandler stateHandler) {}
}
