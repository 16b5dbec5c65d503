/*
 * Holds the three rects of one frame strip: start cap, middle piece and end cap, each empty until
 * a layout builder replaces it.
 */
package editor.frame;

import android.graphics.RectF;

public class FrameRects {
    public RectF endRect = new RectF();
    public RectF middleRect = new RectF();
    public RectF startRect = new RectF();
}
