/*
 * Base for overlay layers that keep their own copy of the editor canvas transformation plus a
 * bounds rectangle sized to the view. Activating, deactivating and each state update end by
 * invalidating the overlay so it is redrawn; attaching a touch tracker does nothing.
 */
package app.layer.base;

import android.graphics.Rect;

import ly.img.android.pesdk.backend.layer.base.LayerBase;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import app.util.pool.Transformation;
import app.gesture.touch.TouchTracker;

public abstract class Overlay extends LayerBase {
    public Transformation transform = Transformation.obtainPermanent();
    public Rect bounds = new Rect();

    public Overlay(StateHandler stateHandler) {
        super(stateHandler);
        this.setVisible(true);
    }

    @Override
    public void deactivate() {
        this.activated = false;
        this.invalidateOverlay();
    }

    @Override
    public void onSizeChanged(int w, int h) {
        this.bounds.set(0, 0, w, h);
    }

    @Override
    public void activate() {
        this.activated = true;
        this.invalidateOverlay();
    }

    public void updateFromState(EditorShowState showState) {
        Transformation matrix = showState.getCanvasMatrix();
        this.transform.set(matrix);
        // The values now live in transform, so the matrix obtained from the show state goes back
        // to the pool here.
        matrix.recycle2();
        this.invalidateOverlay();
    }

    @Override
    public void attach(TouchTracker engine) {
    }
}
