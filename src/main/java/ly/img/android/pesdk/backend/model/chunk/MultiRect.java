package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.util.Log;

import app.export.Anchor;
import app.gesture.touch.DebugInfo;
import kotlin.ranges.RangesKt;
import app.util.pool.ObjectPool;
import app.util.pool.Poolable;
import app.util.pool.PoolWrapper;
import app.util.pool.RectPool;
import app.util.pool.Resettable;

/**
 * A pooled, mutable RectF that re-applies its aspect ratio, minimum side and bounds constraints
 * after almost every mutation. Instances come from the shared pool and go back through recycle2();
 * permanent ones are refused there.
 */
public class MultiRect
        extends RectF
        implements Poolable, Resettable {

    public boolean permanent = false;
    public RectF bounds = new RectF();
    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative one, so by default
     * expandToMin enforces almost no minimum.
     */
    public float minimumSide = Float.MIN_VALUE;
    /**
     * <p>
     * If set to true and there is a aspectRatio defined, this parameter indicates that the
     * rectangle will have at least one edge with the minimum length {@link #minimumSide}.
     * If there is no aspectRatio defined this makes this rectangle as a minimum as big as
     * {@link #minimumSide}.
     * </p><p>
     * If set to false no special constraint will be applied.
     * </p><p>
     * The value will work in combination with {@link #limitToBounds}.
     * <p>
     * Note: The value will not change the current MultiRect
     */
    public boolean expandToMin = false;

    /**
     * If true, the size and the position of this MultiRect are kept inside of {@link #bounds}.
     */
    public boolean limitToBounds = false;
    /**
     * <p>
     * If set, this aspect ratio (width / height) will be applied.
     * If null there will be no aspect ratio applied.
     * </p><p>
     * If the aspect  ratio is 1 the "width" and the "height" will be equal. The MultiRect will
     * have a square form.
     * </p>
     */
    public Double aspectRatio = null;

    /**
     * Internal Marker for the pool if the MultiRect is already recycle or not
     */
    public volatile boolean recycled = false;
    /**
     * Link used by the pool while this rect is stored; getNext/setNext read and write it.
     */
    public Poolable parent = null;

    /**
     * Fits an area of the given source size into an area of the given destination size.
     *
     * @param sourceWidth       width of the area to fit in
     * @param sourceHeight      height of the area to fit in
     * @param destinationWidth  width of the area to fit in to by keeping the source aspect ratio
     * @param destinationHeight height of the area to fit in to by keeping the source aspect ratio
     * @return a fittend {@link MultiRect}
     */
    public static MultiRect obtainSized(final double sourceWidth, final double sourceHeight,
                                        final double destinationWidth, final double destinationHeight) {
        MultiRect rect = MultiRect.obtain();
        fitInto(rect, sourceWidth, sourceHeight, destinationWidth, destinationHeight, false);
        return rect;
    }

    /**
     * Insert the rational area, based on the given width and height of the area, into an
     * area of the given destination size starting at (0/0).
     *
     * @param rect              to write in. For performance reasons
     * @param sourceWidth       the width value of the area form 0 to width
     * @param sourceHeight      the height value of the area form 0 to width
     * @param destinationWidth  the width of the area to fit the source in to.
     * @param destinationHeight the height of the area to fit the source in to.
     * @param fill              true if the rect can go further then the destination to get the same ratio
     * @return the given MultiRect with the added viewBound of the area
     */
    public static MultiRect fitInto(MultiRect rect, double sourceWidth, double sourceHeight,
                                    double destinationWidth, double destinationHeight,
                                    final boolean fill) {

        // A zero source side gives an infinite scale; the check below falls back to the source
        // size only when both scales are infinite.
        double scaleWidth = destinationWidth / sourceWidth;
        double scaleHeight = destinationHeight / sourceHeight;

        double distWidth;
        double distHeight;
        if (scaleWidth != Double.POSITIVE_INFINITY || scaleHeight != Double.POSITIVE_INFINITY) {
            // With fill, the larger scale wins so the result covers the destination; without fill,
            // the smaller wins so it fits inside. Example: source 100x50 into 200x200 gives
            // 200x100 without fill and 400x200 with fill.
            if (fill != scaleWidth <= scaleHeight) {
                // Resize to width
                distWidth = destinationWidth;
                distHeight = distWidth * sourceHeight / sourceWidth;
            } else {
                distHeight = destinationHeight;
                distWidth = distHeight * sourceWidth / sourceHeight;
            }
        } else {
            distHeight = sourceHeight;
            distWidth = sourceWidth;
        }

        double dx;
        double dy;
        // The exactly matched axis gets zero offset and the other is centered; with fill the
        // centering offset goes negative.
        if (distWidth == destinationWidth) {
            dx = 0;
            dy = (destinationHeight - distHeight) / 2d;
        } else if (distHeight == destinationHeight) {
            dx = (destinationWidth - distWidth) / 2d;
            dy = 0;
        } else {
            dx = (destinationWidth - distWidth) / 2d;
            dy = (destinationHeight - distHeight) / 2d;
        }


        // Uses the overridden set, so constraints of the target rect are applied to the fitted
        // result.
        rect.set((float)dx, (float)dy, (float)(dx + distWidth), (float)(dy + distHeight));
        return rect;
    }

    public static boolean isFiniteValue(final float value) {
        // `value != value` is not for redundant check!
        if (value != value || Float.isInfinite(value)) {
            // Value is not a number or infinite
            return false;
        }
        return true;
    }

    /**
     * Holds up to 40 idle instances; acquire creates new ones with the no-arg constructor when
     * empty.
     */
    public static ObjectPool<MultiRect> pool = new ObjectPool<>(40, MultiRect::new);

    public static MultiRect obtain() {
        return MultiRect.pool.acquire();
    }

    public static MultiRect obtainFromCoords(final float left, final float top, final float right,
                                             final float bottom) {
        MultiRect rt = obtain();
        // Coordinates are set raw and constraints applied once, instead of once per edge.
        rt.setWithoutConstraints(left, top, right, bottom);
        rt.applyConstraints(null);
        return rt;
    }

    public static MultiRect obtainFromInts(final int left, final int top, final int right,
                                           final int bottom) {
        return MultiRect.obtainFromCoords(left, top, right, bottom);
    }

    public static MultiRect obtainFromRect(final RectF rect) {
        MultiRect multiRect = MultiRect.obtain();
        multiRect.setWithoutConstraints(rect);
        multiRect.applyConstraints(null);
        return multiRect;
    }

    public static MultiRect obtainCopy(final MultiRect rect) {
        MultiRect multiRect = MultiRect.obtain();
        // setFrom copies the constraint settings too, not just the coordinates.
        multiRect.setFrom(rect);
        return multiRect;
    }

    public static MultiRect obtainFromFactory(PoolWrapper wrapper) {
        return MultiRect.pool.acquireWrapped(wrapper);
    }

    public static MultiRect obtainFromFactoryCoords(PoolWrapper wrapper, final int left,
                                                    final int top, final int right,
                                                    final int bottom) {
        MultiRect rt = MultiRect.obtainFromFactory(wrapper);
        rt.setWithoutConstraints(left, top, right, bottom);
        rt.applyConstraints(null);
        return rt;
    }

    public static MultiRect obtainCopyFromFactory(PoolWrapper wrapper, final MultiRect rect) {
        MultiRect multiRect = MultiRect.obtainFromFactory(wrapper);
        multiRect.setFrom(rect);
        return multiRect;
    }

    /**
     * A permanent rect cannot be returned to the pool with recycle2 and keeps that flag until
     * reset.
     */
    public static MultiRect obtainPermanent() {
        MultiRect rect = MultiRect.pool.acquire();
        rect.permanent = true;
        return rect;
    }

    public static MultiRect obtainPermanentCoords(final float left, final float top,
                                                  final float right, final float bottom) {
        MultiRect rect = MultiRect.obtainFromCoords(left, top, right, bottom);
        rect.permanent = true;
        return rect;
    }

    public MultiRect expandBy(final float value) {
        this.top -= value;
        this.left -= value;
        this.right += value;
        this.bottom += value;
        applyConstraints(null);
        return this;
    }

    public double getAspectRatio() {
        // Returns 0 rather than infinity or NaN for a degenerate rect.
        if (this.width() == 0f || this.height() == 0f) {
            return 0;
        }
        return (double)width() / (double)height();
    }

    public void swapTopBottom() {
        set(left, bottom, right, top);
    }

    /**
     * The configured ratio wins over the rect's current shape.
     */
    public double getAspectRatioOrDefault() {
        if (aspectRatio != null) {
            return aspectRatio;
        } else {
            return getAspectRatio();
        }
    }

    public float[] getAnchorPoint(final Anchor edge) {
        return new float[]{edge.getX(this), edge.getY(this)};
    }

    /**
     * Fills eight values as four x,y corner pairs: left/top, left/bottom, right/top, right/bottom;
     * flipped swaps top and bottom in each pair. The array must hold at least 8 entries.
     */
    public MultiRect getCorners(float[] floats, boolean flipped) {

        floats[0] = this.left;
        floats[1] = flipped ? this.bottom : this.top;
        floats[2] = this.left;
        floats[3] = flipped ? this.top : this.bottom;

        floats[4] = this.right;
        floats[5] = flipped ? this.bottom : this.top;
        floats[6] = this.right;
        floats[7] = flipped ? this.top : this.bottom;
        return this;
    }

    /**
     * Moves without resizing; with limitToBounds the left/top check wins when the rect is wider or
     * taller than the bounds.
     */
    public final void clampOffsetTo(float newLeft, float newTop) {
        if (limitToBounds) {
            if (newLeft < bounds.left) {
                newLeft = bounds.left;
            } else if (newLeft + width() > bounds.right) {
                newLeft = bounds.right - width();
            }

            if (newTop < bounds.top) {
                newTop = bounds.top;
            } else if (newTop + height() > bounds.bottom) {
                newTop = bounds.bottom - height();
            }
        }

        // Calls RectF.offsetTo directly so the overridden offsetTo, which re-applies constraints,
        // is not reentered.
        super.offsetTo(newLeft, newTop);
    }

    public MultiRect centerAt(float newCenterX, float newCenterY) {

        float width = width();
        float height = height();


        clampOffsetTo(newCenterX - width / 2, newCenterY - height / 2);

        return this;
    }

    /**
     * Returns true if this rectangle is not empty.
     */
    public boolean isNotEmpty() {
        return !super.isEmpty();
    }

    public boolean intersects(final MultiRect rect) {
        return (rect.left < this.right && this.left < rect.right && rect.top < this.bottom &&
                this.top < rect.bottom);
    }

    @Override
    public void recycle2() {
        // Permanent rects only log here and are not released.
        if (permanent) {
            Log.e("IllegalState", "recycle of a permanent MultiRect is not allowed " +
                    "with recycle() use forcedRecycle() instead, " + DebugInfo.getCallerInfo());
        } else if (!recycled) {
            // Flag set before release so a second call logs instead of putting the same instance
            // in the pool twice.
            recycled = true;
            MultiRect.pool.release(this);
        } else {
            Log.e("IllegalState", "MultiRect already recycled, " + DebugInfo.getCallerInfo());
        }

    }

    public Rect getRoundOut() {
        // The returned Rect comes from RectPool and belongs to the caller.
        Rect rect = RectPool.obtainEmpty();
        super.roundOut(rect);
        return rect;
    }

    public Rect getRound() {
        Rect rect = RectPool.obtainEmpty();
        super.round(rect);
        return rect;
    }

    @Override
    public Poolable getNext() {
        return parent;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public void snapToPixels() {
        // Rounds outward so the pixel rect always contains the original.
        this.set((int)Math.floor(left), (int)Math.floor(top), (int)Math.ceil(right),
                (int)Math.ceil(bottom));
    }

    /**
     * <p>Scales the rectangle around the center. A scale of 0.5 will make the rectangle twice
     * as small, so it is 50%.
     *
     * @return The current rectangle
     */
    public MultiRect scaleAroundCenter(final float scale) {
        // Half sizes, so the center stays fixed. Example: width 100 with scale 0.5 gives half
        // width 25, new width 50.
        float hw = width() * 0.5f * scale;
        float hh = height() * 0.5f * scale;

        float cx = centerX();
        float cy = centerY();

        top = cy - hh;
        left = cx - hw;

        right = cx + hw;
        bottom = cy + hh;

        applyConstraints(null);
        applyConstraints(null);
        return this;
    }

    @Override
    public void inset(final float dx, final float dy) {
        super.inset(dx, dy);
        applyConstraints(null);
    }

    @Override
    public boolean intersect(final RectF other) {
        boolean response = super.intersect(other);
        applyConstraints(null);
        return response;
    }

    @Override
    public void scale(final float scale) {

        // Scales about the origin, not the center, so the position changes too.
        this.top *= scale;
        this.left *= scale;

        this.right *= scale;
        this.bottom *= scale;
        applyConstraints(null);
    }

    public void setFrom(final MultiRect rect) {
        super.set(rect);
        this.minimumSide = rect.minimumSide;
        this.limitToBounds = rect.limitToBounds;
        this.bounds.set(rect.bounds);

        this.expandToMin = rect.expandToMin;
        this.aspectRatio = rect.aspectRatio;

        applyConstraints(null);
    }

    /**
     * The smaller side is halved first and used as a half extent, so the resulting size does not
     * match the starting rect. Example: 100x80 with ratio 2 gives half height 40, half width 80,
     * so 160x80.
     */
    public void fitSquare(double ratio) {
        double width = Math.min(this.width(), this.height());
        double height = width;
        double cx = this.centerX();
        double cy = this.centerY();
        double leftCorrected;
        double rightCorrected;
        double topCorrected;
        double bottomCorrected;
        if (ratio > 1) {
            // The picture is widther
            height = width / 2;
            width = height * ratio;
            leftCorrected = cx - width;
            rightCorrected = cx + width;
            topCorrected = cy - height;
            bottomCorrected = cy + height;
        } else {
            // The picture is higher
            width = height / 2;
            height = width / ratio;
            leftCorrected = cx - width;
            rightCorrected = cx + width;
            topCorrected = cy - height;
            bottomCorrected = cy + height;
        }

        set((float)leftCorrected, (float)topCorrected, (float)rightCorrected, (float)bottomCorrected);
    }

    /**
     * The clamped setters write a single edge without running applyConstraints.
     */
    public MultiRect setBottomClamped(float bottom) {
        this.bottom = limitToBounds ? Math.min(bottom, bounds.bottom) : bottom;
        return this;
    }

    public MultiRect moveCenterTo(final float x, final float y) {
        this.centerAt(x, y);
        applyConstraints(null);
        return this;
    }

    public MultiRect setEdgeTo(final Anchor edge, final float x, final float y) {
        switch (edge) {
            case TOP_LEFT:
                left = x;
                top = y;
                break;
            case TOP:
                top = y;
                break;
            case LEFT:
                left = x;
                break;
            case RIGHT:
                right = x;
                break;
            case BOTTOM:
                bottom = y;
                break;
            case TOP_RIGHT:
                right = x;
                top = y;
                break;
            case BOTTOM_RIGHT:
                right = x;
                bottom = y;
                break;
            case BOTTOM_LEFT:
                left = x;
                bottom = y;
                break;
        }

        // The edge opposite the dragged one stays fixed while constraints resize the rect.
        applyConstraints(edge.getOpposite());
        return this;
    }

    /**
     * Set by using the delta-x and delta-y values
     *
     * @param dx how much to add to the left and right coordinates
     * @param dy how much to add to the top and bottom coordinates
     */
    @Override
    public void offset(final float dx, final float dy) {

        float repairDx = dx;
        float repairDy = dy;

        // When a move would cross the bounds, the delta is shortened so the edge stops at the
        // bound.
        if (limitToBounds) {
            if (right + dx > bounds.right) {
                repairDx = bounds.right - right;
            } else if (left + dx < bounds.left) {
                repairDx = bounds.left - left;
            }

            if (bottom + dy > bounds.bottom) {
                repairDy = bounds.bottom - bottom;
            } else if (top + dy < bounds.top) {
                repairDy = bounds.top - top;
            }
        }

        super.offset(repairDx, repairDy);
        applyConstraints(null);
    }

    @Override
    public void offsetTo(final float newLeft, final float newTop) {
        clampOffsetTo(newLeft, newTop);
        applyConstraints(null);
    }

    public MultiRect setEdgeFromArray(final Anchor edge, final float[] position) {
        this.setEdgeTo(edge, position[0], position[1]);
        return this;
    }

    public void setHeight(final float height) {
        bottom = top + height;
        // The top-left corner stays fixed, so only the bottom edge moves.
        applyConstraints(Anchor.TOP_LEFT);
    }

    public MultiRect setLeftClamped(float left) {
        this.left = limitToBounds ? Math.max(left, bounds.left) : left;
        return this;
    }

    /**
     * Update this Rect from the supplied {@link Parcel}. It must have previously
     * been written by writeToParcel().
     *
     * @param source The {@link Parcel} to read the rectangle's coordinates from
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        applyConstraints(null);
    }

    @Override
    public void reset() {
        this.top = 0f;
        this.left = 0f;
        this.right = 0f;
        this.bottom = 0f;
        // Clears the recycled flag for the instance as it goes back into use.
        this.recycled = false;
        this.minimumSide = Float.MIN_VALUE;
        this.limitToBounds = false;
        this.expandToMin = false;
        this.aspectRatio = null;
        this.permanent = false;
    }

    public MultiRect setBounds(final RectF bounds) {
        // Giving bounds turns on bounds limiting as well.
        this.limitToBounds = true;
        this.bounds.set(bounds);
        applyConstraints(null);
        return this;
    }

    @Override
    public void set(float left, float top, float right, float bottom) {
        super.set(left, top, right, bottom);
        applyConstraints(null);
    }

    @Override
    public void setEmpty() {
        super.setEmpty();
        applyConstraints(null);
    }

    @Override
    public boolean setIntersect(final RectF a, final RectF b) {
        boolean r = super.setIntersect(a, b);
        applyConstraints(null);
        return r;
    }

    @Override
    public void sort() {
        super.sort();
        applyConstraints(null);
    }

    public MultiRect setRightClamped(float right) {
        this.right = limitToBounds ? Math.min(right, bounds.right) : right;
        return this;
    }

    public MultiRect setTopClamped(float top) {
        this.top = limitToBounds ? Math.max(top, bounds.top) : top;
        return this;
    }

    @Override
    public void union(final float left, final float top,
                      final float right, final float bottom) {
        super.union(left, top, right, bottom);
        applyConstraints(null);
    }

    /**
     * Applies the constraints {@link #aspectRatio}, {@link #expandToMin} with
     * {@link #minimumSide} and {@link #limitToBounds} with {@link #bounds} to this rectangle.
     * The given anchor keeps its position; if it is null the center is kept.
     */
    public final void applyConstraints(Anchor anchor) {

        // Non-finite coordinates are left untouched, since the size math below would spread NaN.
        if (!isFiniteValue(top) || !isFiniteValue(left) || !isFiniteValue(right) || !isFiniteValue(bottom)) {
            return;
        }

        double width;
        double height;

        double minimumAnySide = minimumSide;

        if (aspectRatio != null) {
            double currentWidth = width();
            double currentHeight = height();
            // The ratio is shrunk to fit, never grown: whichever side is too long for aspectRatio
            // is reduced. Example: 200x100 with aspectRatio 1 becomes 100x100.
            double currentAspectRatio = currentWidth / currentHeight;

            if (aspectRatio > currentAspectRatio) {
                height = currentWidth / aspectRatio;
                width = currentWidth;
            } else if (aspectRatio < currentAspectRatio) {
                height = currentHeight;
                width = currentHeight * aspectRatio;
            } else {
                height = currentHeight;
                width = currentWidth;
            }

            if (expandToMin) {
                // Aspect ratios of at least 1 grow the height to the minimum side and narrower
                // ones grow the width, with the other side following the ratio.
                if (aspectRatio >= 1 && height < minimumAnySide) {
                    width = minimumAnySide * aspectRatio;
                    height = minimumAnySide;
                } else if (aspectRatio <= 1 && width < minimumAnySide) {
                    height = minimumAnySide / aspectRatio;
                    width = minimumAnySide;
                }
            }

            if (limitToBounds) {
                double maxSize;
                double boundsWidth = bounds.width();
                double boundsHeight = bounds.height();
                double maxAspectRatio = boundsWidth / boundsHeight;

                // Checks against the bounds come after the minimum, so the bounds win when both
                // conflict.
                if (aspectRatio >= maxAspectRatio && width > boundsWidth) {
                    maxSize = boundsWidth;
                    width = maxSize;
                    height = maxSize / aspectRatio;
                } else if (aspectRatio <= maxAspectRatio && height > boundsHeight) {
                    maxSize = boundsHeight;
                    height = maxSize;
                    width = maxSize * aspectRatio;
                }
            }
        } else if (limitToBounds && expandToMin) {
            // Without an aspect ratio each side is clamped on its own.
            width = RangesKt.coerceIn((double)width(), minimumAnySide, (double)bounds.width());
            height = RangesKt.coerceIn((double)height(), minimumAnySide, (double)bounds.height());
        } else if (expandToMin) {
            width = Math.max((double)width(), minimumAnySide);
            height = Math.max(height(), minimumAnySide);
        } else if (limitToBounds) {
            width = Math.min((double)width(), (double)bounds.width());
            height = Math.min((double)height(), (double)bounds.height());
        } else {
            // No constraint is active, so the size stays as it is.
            return;
        }

        setSizeFromAnchor(anchor, (float)width, (float)height);
    }

    /**
     * Sets the size of this rectangle while the given anchor (or the center if null) keeps its position.
     */
    public final void setSizeFromAnchor(Anchor anchor, float width, float height) {
        float anchorX;
        float anchorY;

        // The anchor point is read before the size is overwritten below, while it still marks the
        // old position.
        if (anchor != null) {
            anchorX = anchor.getX(this);
        } else {
            anchorX = this.centerX();
        }

        if (anchor != null) {
            anchorY = anchor.getY(this);
        } else {
            anchorY = this.centerY();
        }

        // The size is set at the origin, then moved so the anchor point returns to where it was.
        left = 0;
        right = width;
        top = 0;
        bottom = height;

        if (anchor == null) {
            this.centerAt(anchorX, anchorY);
        } else {
            switch (anchor) {
                case TOP_LEFT:
                    this.clampOffsetTo(anchorX, anchorY);
                    break;
                case TOP:
                    this.clampOffsetTo(anchorX - width / 2, anchorY);
                    break;
                case LEFT:
                    this.clampOffsetTo(anchorX, anchorY - height / 2);
                    break;
                case RIGHT:
                    this.clampOffsetTo(anchorX - width, anchorY - height / 2);
                    break;
                case BOTTOM:
                    this.clampOffsetTo(anchorX - width / 2, anchorY - height);
                    break;
                case TOP_RIGHT:
                    this.clampOffsetTo(anchorX - width, anchorY);
                    break;
                case BOTTOM_RIGHT:
                    this.clampOffsetTo(anchorX - width, anchorY - height);
                    break;
                case BOTTOM_LEFT:
                    this.clampOffsetTo(anchorX, anchorY - height);
                    break;
                default:
                    // Reached only for an anchor value outside the eight handled here, such as a
                    // center anchor.
                    throw new RuntimeException("Edge: " + anchor.name() + " not supported by iSetEdgeOffset()");
            }
        }
    }

    @Override
    public void setNext(final Poolable parent) {
        this.parent = parent;
    }

    @Override
    public boolean intersect(final float left, final float top, final float right,
                             final float bottom) {
        boolean response = super.intersect(left, top, right, bottom);
        applyConstraints(null);
        return response;
    }

    @Override
    public void set(final RectF src) {
        super.set(src);
        applyConstraints(null);
    }

    @Override
    public void union(final RectF r) {
        super.union(r);
        applyConstraints(null);
    }

    @Override
    public void set(final Rect src) {
        super.set(src);
        applyConstraints(null);
    }

    @Override
    public void union(final float x, final float y) {
        super.union(x, y);
        applyConstraints(null);
    }

    @Override
    public void clearState() {

    }

    /**
     * Sets the coordinates without applying the constraints.
     */
    private void setWithoutConstraints(float left, float top, float right, float bottom) {
        // Plain RectF.set, skipping applyConstraints.
        super.set(left, top, right, bottom);
    }

    /**
     * Sets the coordinates without applying the constraints.
     */
    private void setWithoutConstraints(RectF src) {
        super.set(src);
    }

    /**
     * Parcelable Interface
     * Create a new Rect containing the supplied data.
     */
    public static final Creator<MultiRect> CREATOR = new Creator<MultiRect>() {
        public MultiRect createFromParcel(Parcel in) {
            // A fresh instance, not taken from the pool.
            MultiRect r = new MultiRect();
            r.readFromParcel(in);
            return r;
        }

        public MultiRect[] newArray(int size) {
            return new MultiRect[size];
        }
    };
}
