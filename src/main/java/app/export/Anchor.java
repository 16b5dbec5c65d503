package app.export;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;

/**
 * A corner or edge middle of a rectangle, by its relative position: 0 is left/top, 0.5 the
 * middle, 1 right/bottom.
 */
public enum Anchor {
    // The crop frame draws its corners by ordinal: 0, 5, 6 and 7 (AspectRotationListener.drawHandle).
    TOP_LEFT(0f, 0f),
    TOP(0.5f, 0f),
    LEFT(0f, 0.5f),
    RIGHT(1f, 0.5f),
    BOTTOM(0.5f, 1f),
    TOP_RIGHT(1f, 0f),
    BOTTOM_RIGHT(1f, 1f),
    /**
     * The ordinals are used by the crop frame's drawing, so reordering these constants changes
     * which anchors it draws as corners.
     */
    BOTTOM_LEFT(0f, 1f);

    /**
     * The anchors a crop rectangle can be dragged by: its corners and edge middles.
     */
    public static final Anchor[] HANDLES = {TOP_LEFT, TOP, TOP_RIGHT, RIGHT, BOTTOM_RIGHT, BOTTOM, BOTTOM_LEFT, LEFT};

    public final float relativeX;
    public final float relativeY;

    Anchor(float relativeX, float relativeY) {
        this.relativeX = relativeX;
        this.relativeY = relativeY;
    }

    /**
     * @return the anchor on the other side of the rectangle's centre
     */
    public Anchor getOpposite() {
        for (Anchor anchor : values()) {
            // Exact float comparison works here, since every coordinate is 0, 0.5 or 1, and 1
            // minus each of them is exact.
            if (anchor.relativeX == 1f - relativeX && anchor.relativeY == 1f - relativeY) {
                return anchor;
            }
        }
        // Not reached for these eight anchors, since each has its opposite among them.
        return null;
    }

    /**
     * @return the anchor mirrored across the vertical centre line (left and right swapped)
     */
    public Anchor horizontalNeighbor() {
        // For TOP and BOTTOM, whose x is 0.5, this returns the anchor itself.
        return find(1f - relativeX, relativeY);
    }

    /**
     * @return the anchor mirrored across the horizontal centre line (top and bottom swapped)
     */
    public Anchor verticalNeighbor() {
        // For LEFT and RIGHT, whose y is 0.5, this returns the anchor itself.
        return find(relativeX, 1f - relativeY);
    }

    private static Anchor find(float x, float y) {
        for (Anchor anchor : values()) {
            if (anchor.relativeX == x && anchor.relativeY == y) {
                return anchor;
            }
        }
        return null;
    }

    public float getX(MultiRect rect) {
        // E.g. RIGHT on a rect with left 10 and width 100 gives 10 + 100 * 1 = 110.
        return rect.left + rect.width() * relativeX;
    }

    public float getY(MultiRect rect) {
        return rect.top + rect.height() * relativeY;
    }
}
