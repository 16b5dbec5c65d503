package app.layer.base;

import android.graphics.Rect;

import app.gesture.touch.TouchTracker;

/**
 * Lifecycle and input contract shared by layers: activation, sizing, bounds and touch attachment.
 */
public interface LayerI {
    void deactivate();
    void onSizeChanged(int width, int height);

    boolean isEnabled();

    void activate();
    void setBounds(Rect bounds);
    void attach(TouchTracker engine);
    boolean isHandling(TouchTracker engine);
    boolean isChanged();
    boolean isFinished();

    /**
     * Attaches the layer to the editor's view on the first call.
     *
     * @return true when this call attached it
     */
    boolean isActive();

}
