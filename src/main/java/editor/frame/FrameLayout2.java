/*
 * Base for frame layouts that turn the entity bounds and border size into four cached sets of
 * strip rects. Subclasses supply the four builders. The renderer resets the bounds and clears the
 * cache fields before each draw, and the fields are then refilled lazily.
 */
package editor.frame;

import android.graphics.Rect;
import android.graphics.RectF;

public abstract class FrameLayout2 {
    public float borderSize;
    public Rect bounds = new Rect();
    /**
     * Cache fields are named apart from the strips they hold: in the shown subclasses topRects
     * holds the top strip, rightRects the bottom, bottomRects the left and leftRects the right.
     */
    public FrameRects bottomRects;
    public FrameRects leftRects;
    public float minSize;
    public FrameRects rightRects;
    public FrameRects topRects;

    public abstract FrameRects createBottomRects();

    public abstract FrameRects createLeftRects();

    public abstract FrameRects createRightRects();

    public abstract FrameRects createTopRects();

    // Builds a rect from its left/top corner and its width/height.
    public static RectF makeRect(float l, float t, float w, float h) {
        return new RectF(l, t, l + w, t + h);
    }

    /**
     * Lazily fills the cache through createTopRects, which builds the bottom strip in both shown
     * layouts.
     */
    public FrameRects getRightRects() {
        if (this.rightRects == null) {
            this.rightRects = createTopRects();
        }
        return this.rightRects;
    }
}
