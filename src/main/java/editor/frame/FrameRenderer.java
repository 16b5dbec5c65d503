/*
 * Draws a patch frame asset around an entity area onto a Canvas. Each draw picks a horizontal or
 * vertical layout from the asset's layoutMode and gives it the entity size and border thickness.
 * It then draws four strips, each made of a start, middle and end image. The layout builds strip
 * rects lazily and caches them in its four fields for the length of the draw, so a strip already
 * built as a dependency of another is reused rather than rebuilt.
 */
package editor.frame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.util.pool.RectPool;
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset;
import ly.img.android.pesdk.backend.frame.FrameImageGroup;

public class FrameRenderer {
    public CustomPatchFrameAsset asset;
    public FrameLayout2 layout;

    public FrameRenderer(CustomPatchFrameAsset asset2) {
        this.asset = asset2;
    }

    /**
     * Scale is the border thickness as a fraction of the entity's smaller side; renderArea is
     * passed to each piece's draw in entity-local coordinates.
     */
    public void draw(Canvas canvas, Rect entityArea, RectF renderArea, float scale, Paint paint) {
        FrameLayout2 tempLayout;
        // Ordinal 0 (HorizontalInside) selects the horizontal layout and 1 (VerticalInside) the
        // vertical one; making a fresh layout on each call means no rects from an earlier draw are
        // reused.
        int ordinal = this.asset.layoutMode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                this.layout = new VerticalFrameLayout(this.asset);
            }
        } else {
            this.layout = new HorizontalFrameLayout(this.asset);
        }
        // The translation moves the entity's top-left corner to the origin so layouts work in
        // local coordinates, and renderArea is shifted by the same amount to stay aligned; entity
        // (50,30)-(250,130) gives bounds (0,0)-(200,100). The restore() at the end undoes it.
        canvas.save();
        canvas.translate((float) entityArea.left, (float) entityArea.top);
        RectF localRenderArea = new RectF(renderArea);
        localRenderArea.offset((float) (-entityArea.left), (float) (-entityArea.top));
        // Working on a pooled copy leaves the caller's entityArea unchanged.
        Rect relativeEntityArea = RectPool.obtainCopy(entityArea);
        relativeEntityArea.offsetTo(0, 0);
        tempLayout = this.layout;
        // New bounds invalidate the cached rects, they are rebuilt lazily while drawing.
        synchronized (tempLayout) {
            tempLayout.bounds = relativeEntityArea;
            tempLayout.minSize = Math.min((float) relativeEntityArea.width(), (float) relativeEntityArea.height());
            // Border thickness is rounded up to whole pixels: a 200×100 entity with scale 0.25
            // gives minSize 100 and borderSize 25.
            tempLayout.borderSize = (float) Math.ceil((double) (tempLayout.minSize * scale));
            tempLayout.leftRects = null;
            tempLayout.topRects = null;
            tempLayout.rightRects = null;
            tempLayout.bottomRects = null;
        }
        RectPool.release(relativeEntityArea);
        // Strips drawn later paint over earlier ones where they overlap: HorizontalInside draws
        // the vertical strips first and the horizontal ones on top, and the other mode does the
        // reverse.
        if (this.asset.layoutMode == LayoutMode.HorizontalInside) {
            drawRight(canvas, localRenderArea, paint);
            drawLeft(canvas, localRenderArea, paint);
            drawTop(canvas, localRenderArea, paint);
            drawBottom(canvas, localRenderArea, paint);
        } else {
            drawTop(canvas, localRenderArea, paint);
            drawBottom(canvas, localRenderArea, paint);
            drawRight(canvas, localRenderArea, paint);
            drawLeft(canvas, localRenderArea, paint);
        }
        canvas.restore();
    }

    /**
     * Top strip: built from asset.top at offset 0 and cached in topRects until the next draw clears
     * it.
     */
    public final void drawTop(Canvas canvas, RectF renderArea, Paint paint) {
        FrameLayout2 frameLayout2 = this.layout;
        FrameRects frameRects = frameLayout2.topRects;
        if (frameRects == null) {
            // createRightRects is the builder that makes the top strip in both layouts.
            frameRects = frameLayout2.createRightRects();
        }
        frameLayout2.topRects = frameRects;
        drawGroup(canvas, this.layout.topRects, this.asset.top, renderArea, Orientation.Horizontal, paint);
    }

    /**
     * Bottom strip: built from asset.bottom at height minus borderSize and cached in rightRects.
     */
    public final void drawBottom(Canvas canvas, RectF renderArea, Paint paint) {
        FrameLayout2 frameLayout2 = this.layout;
        FrameRects frameRects = frameLayout2.rightRects;
        if (frameRects == null) {
            frameRects = frameLayout2.createTopRects();
        }
        frameLayout2.rightRects = frameRects;
        drawGroup(canvas, this.layout.rightRects, this.asset.bottom, renderArea, Orientation.Horizontal, paint);
    }

    /**
     * Left strip: built from asset.left at x 0 and cached in bottomRects.
     */
    public final void drawLeft(Canvas canvas, RectF renderArea, Paint paint) {
        FrameLayout2 frameLayout2 = this.layout;
        FrameRects frameRects = frameLayout2.bottomRects;
        if (frameRects == null) {
            frameRects = frameLayout2.createBottomRects();
        }
        frameLayout2.bottomRects = frameRects;
        drawGroup(canvas, this.layout.bottomRects, this.asset.left, renderArea, Orientation.Vertical, paint);
    }

    /**
     * Right strip: built from asset.right at width minus borderSize and cached in leftRects.
     */
    public final void drawRight(Canvas canvas, RectF renderArea, Paint paint) {
        FrameLayout2 frameLayout2 = this.layout;
        FrameRects frameRects = frameLayout2.leftRects;
        if (frameRects == null) {
            frameRects = frameLayout2.createLeftRects();
        }
        frameLayout2.leftRects = frameRects;
        drawGroup(canvas, this.layout.leftRects, this.asset.right, renderArea, Orientation.Vertical, paint);
    }

    /**
     * The middle piece is drawn first and the caps after it, so the caps cover any overlap. The
     * middle uses the group's own tile mode and a flag that is true only for horizontal strips,
     * while caps are always stretched with the flag false. Nothing is drawn when the group or its
     * rects are null, and each missing piece is skipped. Because the method is synchronized on the
     * renderer, concurrent drawGroup calls through one renderer run one at a time.
     */
    public final synchronized void drawGroup(Canvas canvas, FrameRects frameRects, FrameImageGroup imageGroup, RectF renderArea, Orientation orientation, Paint paint) {
        if (!(imageGroup == null || frameRects == null)) {
            if (imageGroup.middle != null) {
                imageGroup.middle.draw(canvas, frameRects.middleRect, imageGroup.midTileMode, orientation == Orientation.Horizontal, renderArea, paint);
            }
            if (imageGroup.start != null) {
                imageGroup.start.draw(canvas, frameRects.startRect, TileMode.Stretch, false, renderArea, paint);
            }
            if (imageGroup.end != null) {
                imageGroup.end.draw(canvas, frameRects.endRect, TileMode.Stretch, false, renderArea, paint);
            }
        }
    }
}
