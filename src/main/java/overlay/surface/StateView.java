/*
 * View base that gets a StateHandler and its EditorShowState while its fields initialize and,
 * while willDrawUi is set, registers itself with that EditorShowState as an overlay drawer so its
 * drawUi can be given a canvas. Registration follows two flags: attached, which the window attach
 * and detach callbacks keep, and willDrawUi, which setWillDrawUi sets. On attach the view also
 * passes itself to observers.dispatch. On detach it passes itself to observers.apply before it is
 * removed as a drawer.
 */
package overlay.surface;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import app.editor.CanvasDrawable;

/**
 * Class to Auto Register CanvasOverlay and inject the StateHandler
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public abstract class StateView extends View implements CanvasDrawable{
    public float density;

    public boolean willDrawUi = false;
    public boolean attached = false;

    public StateHandler stateHandler = getStateHandler();
    // This depends on field order: stateHandler must be initialized on the line above, or
    // findState would be called on null.
    public final EditorShowState showState = stateHandler.findState(EditorShowState.class);

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
    }


    // Brings overlay registration in line with willDrawUi; onAttachedToWindow calls it, so a flag
    // set while the view was detached takes effect there.
    public void refreshRegistration() {
        if (willDrawUi) {
            showState.addOverlayDrawer(this);
        } else {
            showState.removeOverlayDrawer(this);
        }
    }

    public void unregister() {
        showState.removeOverlayDrawer(this);
    }

    public final StateHandler getStateHandler() {
        if (stateHandler == null) {
            try {
                if (isInEditMode()) {
                    stateHandler = new StateHandler(getContext(), new SettingsList());
                } else {
                    stateHandler = StateHandler.findInContext(getContext());
                }
            } catch (StateHandler.StateHandlerNotFoundException e) {
                e.printStackTrace();
            }
        }
        return stateHandler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        refreshRegistration();

        stateHandler.observers.dispatch(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;

        stateHandler.observers.apply(this);

        // Removes the drawer whatever willDrawUi holds, so the view does not stay registered after
        // it is detached.
        unregister();
    }

    public void setWillDrawUi(boolean willDrawUi) {
        this.willDrawUi = willDrawUi;
        // While the view is detached only the flag is stored; refreshRegistration applies it on
        // the next attach.
        if(attached){
            if (willDrawUi) {
                showState.addOverlayDrawer(this);
            } else {
                showState.removeOverlayDrawer(this);
            }
        }
    }

    @Override
    public void drawUi(Canvas canvas){
    }
}
