package app.editor;

import android.graphics.Canvas;

/**
 * Implemented by views that draw UI content onto a given canvas.
 */
public interface CanvasDrawable {
    /**
     * Draws UI content onto the given canvas. StateView's default draws nothing.
     */
    void drawUi(Canvas canvas);
}
