/*
 * Lets the user move, pinch-resize and corner-drag the crop rectangle over the editor canvas, and
 * draws the crop frame. Touch events arrive in attach. A gesture start records the grabbed corner
 * handle (or none), the drag origin, a frozen copy of the overlay transform and the starting crop
 * rect. Later move events either drag that corner, clamped to the image bounds in image space, or
 * rebuild the rect from the start state for pan and pinch. Each move writes the result back to
 * TransformSettings, and a release fits the crop rect to the canvas. drawUi reads the same crop
 * rect to paint the dimmed surround, the thirds grid and the corner handles.
 */
package app.tool.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.gesture.touch.TouchTracker;
import app.export.Anchor;
import app.layer.base.Overlay;
import app.util.pool.Transformation;
import app.gesture.touch.MathKt;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

public class AspectRotationListener extends Overlay {
    /**
     * Read once at class initialisation, so changing it later does not alter the two arm lengths
     * below. Each arm is 14 + 2 = 16 and is scaled by density in drawUi.
     */
    public static float HANDLE_STROKE_SCALE = 2.0f;
    public static float CORNER_ARM_X        = (14f + HANDLE_STROKE_SCALE);
    public static float CORNER_ARM_Y        = (14f + HANDLE_STROKE_SCALE);
    /**
     * Image bounds in image space, stored by setBounds. Drags are clamped to them, and
     * updateCropRect does nothing while they are null or empty.
     */
    public Rect                 imageRect;
    /**
     * Copy of the overlay transform taken when a gesture starts, so every move of one drag maps
     * between screen and image space with the same matrix.
     */
    public Transformation       transformation;
    /**
     * Crop rect as it was at gesture start; pan and pinch rebuild the rect from it on each move.
     */
    public MultiRect            startRect;
    /**
     * Start point of the drag: the grabbed handle's screen position, or the crop rect's centre
     * when no handle was grabbed.
     */
    public float                dragX;
    public float                dragY;
    public final TransformSettings transformSettings;
    /**
     * Canvas scale captured when a handle is grabbed and later passed to applyTransformation.
     */
    public float zoom;
    public float[] translation;
    /**
     * Null selects pan and pinch of the whole rect; non-null selects a corner drag.
     */
    public Anchor  activeHandle;
    /**
     * Passed as the flag to applyRect whenever the crop rect is refitted by aspect, rotation or
     * lock changes.
     */
    public boolean aspectLocked;
    /**
     * Working rect in which the dragged corner is placed and clamped before it is copied into the
     * screen rect.
     */
    public MultiRect scratchRect;
    public Path  path;
    public Paint framePaint;
    public Paint boundsPaint;
    public Paint clearPaint;

    // true when the value is neither NaN nor infinite
    public static boolean isFinite(float v) {
        // v == v is false only for NaN, and the bound rejects both infinities. For example, 3.5f
        // passes while 1f/0f fails.
        return v == v && Math.abs(v) <= Float.MAX_VALUE;
    }


    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isChanged() {
        return false;
    }

    @Override
    public boolean isHandling(TouchTracker tracker) {
        return false;
    }

    /**
     * Objects from obtainPermanent are kept for the listener's lifetime and never recycled here,
     * unlike the obtain()/recycle2() temporaries used while handling touches.
     */
    public AspectRotationListener(StateHandler stateHandler) {
        super(stateHandler);
        
        translation = new float[]{0, 0};
        transformation = Transformation.obtainPermanent();
        startRect = MultiRect.obtainPermanent();
        zoom = 1;
        activeHandle = null;
        aspectLocked = true;
        scratchRect = MultiRect.obtainPermanent();
        path = new Path();

        // Looked up once; every crop rect read and write in this class goes through this instance.
        transformSettings = stateHandler.findState(TransformSettings.class);

        framePaint = new Paint();
        framePaint.setAntiAlias(true);
        boundsPaint = new Paint();
        boundsPaint.setAntiAlias(true);
        // Semi-transparent white hairline one density wide, used to outline the image bounds while
        // the user interacts.
        boundsPaint.setColor(0x66FFFFFF);
        boundsPaint.setStyle(Paint.Style.STROKE);
        boundsPaint.setStrokeWidth(this.density);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // CLEAR erases pixels, so drawing a circle with this paint cuts a hole in the dark layer
        // for elliptical crops.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void attach(TouchTracker snapshot) {
        // Pointer positions and the drag diff come from the parent tracker, while the action-up
        // and dirty flags come from the snapshot.
        TouchTracker touchTracker = snapshot.parent;
        if (!this.activated) {
            return;
        }

        // Fetched for every event and recycled at the end; in the pan branch it is overwritten and
        // written back as the new crop rect.
        MultiRect currentRect = this.transformSettings.getCropRect();
        // On release the crop rect is fitted to the canvas with the flag set to true, whatever
        // aspectLocked holds.
        if (snapshot.isActionUp()) {
            MultiRect cropRect = this.transformSettings.getCropRect();
            this.applyRect(cropRect, true);
            cropRect.recycle2();
        }
        else if (snapshot.dirty) {
            this.transformation.set(this.transform);
            MultiRect rect2 = this.getScreenRect(this.transformation);
            if (snapshot.getPointerCount() == 1) {
                // pick the nearest handle within the touch radius
                float[] e = touchTracker.getPointPosition(0);
                this.activeHandle = null;
                // Search radius of 40 dp. With density 2 it is 80 px; a touch 50 px from one
                // corner and 70 px from another picks the first, because min shrinks to each
                // closer hit.
                float min = this.density * 40.0f;
                for (final Anchor entry : Anchor.HANDLES) {
                    float[] anchorPoint = rect2.getAnchorPoint(entry);
                    float dx = e[0] - anchorPoint[0];
                    float dy = e[1] - anchorPoint[1];
                    float hypot = (float)Math.sqrt(dy * dy + dx * dx);
                    if (hypot < min) {
                        this.activeHandle = entry;
                        min = hypot;
                    }
                }
            }
            else {
                // Any multi-finger touch pans and pinches rather than dragging a corner.
                this.activeHandle = null;
            }

            if (this.activeHandle != null) {
                float[] anchorPoint2 = rect2.getAnchorPoint(this.activeHandle);
                this.dragX = anchorPoint2[0];
                this.dragY = anchorPoint2[1];


                this.zoom = this.getEditorShowState().getCanvasScale();
                this.transformation.set(this.transform);
                this.startRect.setFrom(currentRect);

            } else {
                // No handle: the origin is the crop centre in crop-rect coordinates, which the pan
                // branch later offsets by the finger diff.
                this.dragX = currentRect.centerX();
                this.dragY = currentRect.centerY();
                this.startRect.setFrom(currentRect);
            }
            rect2.recycle2();
        }
        else {
            // Move event: the screen rect is built from the transform frozen at gesture start.
            final MultiRect rect3 = this.getScreenRect(this.transformation);

            if (this.activeHandle != null) {

                final TouchTracker.TransformDiff snapShot = touchTracker.getSnapshot();
                // New corner position is the grab point plus the finger's total movement since the
                // gesture began.
                float[] ll = {dragX + snapShot.xDiff, dragY + snapShot.yDiff};
                snapShot.recycle2();

                Transformation trans = this.transformation;
                boolean needForce = this.transformSettings.getHasFixedAspect();
                this.scratchRect.setFrom(rect3);

                boolean changeTo = false;
                if (needForce) {
                    // fixed aspect: clamp the handle along its diagonal to the image bounds
                    Transformation inverse = trans.obtainInverse();
                    float[] axis = new float[4];
                    // For each image edge the finger point is mapped to image space. If it lies
                    // beyond that edge, the corner is slid along its diagonal toward the opposite
                    // corner until it meets the edge, which keeps the aspect ratio. Later edges
                    // read the already clamped scratch rect.
                    for (final AspectRotationListener.Edge entry : AspectRotationListener.Edge.values()) {
                        axis[0] = ll[0];
                        axis[1] = ll[1];
                        inverse.mapPoints(axis);
                        if (entry.isOutside(axis, this.imageRect)) {
                            float[] a = this.scratchRect.getAnchorPoint(this.activeHandle);
                            float[] anchorPoint = this.scratchRect.getAnchorPoint(this.activeHandle.getOpposite());
                            axis[0] = a[0];
                            axis[1] = a[1];
                            axis[2] = anchorPoint[0];
                            axis[3] = anchorPoint[1];
                            inverse.mapPoints(axis);
                            entry.clampTo(axis, this.imageRect);
                            // A clamp result that is not finite is dropped and that edge leaves
                            // the corner untouched.
                            if (AspectRotationListener.isFinite(axis[0]) && AspectRotationListener.isFinite(axis[1])) {

                                trans.mapPoints(axis);
                                this.scratchRect.setEdgeTo(this.activeHandle, axis[0], axis[1]);
                                changeTo = true;
                            }
                        }
                    }
                    // When no edge was crossed, the corner follows the finger directly.
                    if (!changeTo) {
                        this.scratchRect.setEdgeFromArray(this.activeHandle, ll);
                    }
                    inverse.recycle2();
                }
                else {
                    // Free aspect: the corner follows the finger, then three segments are clamped.
                    // These are the two neighbouring corners toward their own neighbours and the
                    // dragged corner toward its opposite, each moving only the segment's first
                    // anchor.
                    this.scratchRect.setEdgeFromArray(this.activeHandle, ll);
                    boolean forceHor = this.clampSegment(trans, this.activeHandle.horizontalNeighbor(), this.activeHandle.horizontalNeighbor().verticalNeighbor(), this.scratchRect);
                    boolean hasVer = this.clampSegment(trans, this.activeHandle.verticalNeighbor(), this.activeHandle.verticalNeighbor().horizontalNeighbor(), this.scratchRect);
                    // Bitwise | evaluates every operand, so the third clamp runs even when an
                    // earlier one already reported a change.
                    changeTo = (forceHor | hasVer | this.clampSegment(trans, this.activeHandle, this.activeHandle.getOpposite(), this.scratchRect));

                }

                float[] anchorPoint4 = this.scratchRect.getAnchorPoint(this.activeHandle);

                // A non-finite corner is not copied into the screen rect and suppresses the
                // viewport adjustment below.
                if(AspectRotationListener.isFinite(anchorPoint4[0]) && AspectRotationListener.isFinite(anchorPoint4[1])){
                    rect3.setEdgeFromArray(this.activeHandle, anchorPoint4);
                }else {
                    changeTo = false;
                }

                TransformSettings transformSettings = this.transformSettings;
       
                Transformation unit = this.transformation;
           
                // The screen rect goes back to image space through the inverse of the frozen
                // transform and becomes the stored crop rect.
                MultiRect imageSpaceRect = MultiRect.obtainCopy(rect3);
                Transformation inverse2 = unit.obtainInverse();
                inverse2.mapCenteredRect(imageSpaceRect, false);
                inverse2.recycle2();
                transformSettings.updateCropRect(imageSpaceRect);
                imageSpaceRect.recycle2();

                // With a free aspect this runs on every move. With a fixed aspect it runs only
                // when a clamp happened. The corner goes from screen space to image space through
                // the inverse, then through transformSettings.createTransformation().
                if (!this.transformSettings.getHasFixedAspect() || changeTo) {

                float[] _pointBuffer = rect3.getAnchorPoint(this.activeHandle);

                Transformation inverse3 = this.transformation.obtainInverse();
                inverse3.mapPoints(_pointBuffer);
                inverse3.recycle2();


                Transformation transformaation2 = this.transformSettings.createTransformation();
                transformaation2.mapPoints(_pointBuffer);
                transformaation2.recycle2();


                // Receives the zoom captured when the handle was grabbed, not the current canvas
                // scale, along with the finger point ll.
                this.getEditorShowState().applyTransformation(this.zoom, _pointBuffer, ll);
                }
            } else {
                TouchTracker.TransformDiff snapShot3 = snapshot.getSnapshot();
                // Rebuilt from startRect on every move, so changes never accumulate across events.
                currentRect.setFrom(this.startRect);

                // Inverse scale: a pinch to scale 2 turns a 400-wide start rect into a 200-wide
                // one, so the content appears enlarged.
                currentRect.scaleAroundCenter(1f / snapShot3.scale);

                // The centre moves against the finger: dragging 30 right shifts the crop centre 30
                // left, so the image appears to follow the finger.
                currentRect.centerAt(this.dragX - snapShot3.xDiff, this.dragY - snapShot3.yDiff);

                snapShot3.recycle2();
                this.transformSettings.updateCropRect(currentRect);
                MultiRect screenRect2 = this.transformSettings.getCropRect();
                // Unlike the release branch, pan refits with the flag false.
                this.applyRect(screenRect2, false);
                screenRect2.recycle2();
            }
            rect3.recycle2();
        }
        currentRect.recycle2();
        invalidateOverlay();
    }

    /**
     * Maps the segment aa→bb into image space once per edge. When aa lies beyond that edge, aa is
     * moved along the line through both points onto the edge, mapped back and stored into
     * screenRect. Anchors are re-read each pass, so clamps compound. It returns true if any clamp
     * was applied.
     */
    public boolean clampSegment(Transformation trans, Anchor aa, Anchor bb, MultiRect screenRect) {
        Transformation inverse = trans.obtainInverse();
        float[] axis = new float[4];
        boolean changeTo = false;
        for (final Edge entry : Edge.values()) {
            float[] pointBuffer = screenRect.getAnchorPoint(aa);
            float[] pointBuffer2 = screenRect.getAnchorPoint(bb);
            axis[0] = pointBuffer[0];
            axis[1] = pointBuffer[1];
            axis[2] = pointBuffer2[0];
            axis[3] = pointBuffer2[1];
            inverse.mapPoints(axis);
            if (entry.isOutside(axis, this.imageRect)) {
                entry.clampTo(axis, this.imageRect);
                if (AspectRotationListener.isFinite(axis[0]) && AspectRotationListener.isFinite(axis[1])) {
                    trans.mapPoints(axis);
                    screenRect.setEdgeTo(aa, axis[0], axis[1]);
                    changeTo = true;
                }
            }
        }
        inverse.recycle2();
        return changeTo;
    }

    @Override
    public boolean equals(final Object o) {
        // Any two instances of exactly this class compare equal; subclasses never do.
        return o != null && o.getClass() == AspectRotationListener.class;
    }

    @Override
    public void drawUi(final Canvas canvas) {
        if (this.activated) {
            // The image-bounds outline is drawn in image space under the overlay transform, and
            // only while the user interacts.
            if (this.getEditorShowState().isInteracting()) {
                canvas.save();
                canvas.concat(transform);
                canvas.drawRect(this.imageRect, this.boundsPaint);
                canvas.restore();
            }
            MultiRect rect4 = this.getScreenRect(transform);
            if (this.transformSettings.resolveAspect().ellipse) {
                // Radius keeps the circle inside the frame: width 300 at density 2 gives floor(296
                // / 2) = 148.
                float floor = (float)Math.floor((rect4.width() - 2.0f * this.density) / 2.0f);
                canvas.drawColor(Color.parseColor("#99000000"));
                canvas.drawCircle(rect4.centerX(), rect4.centerY(), floor, this.clearPaint);

            }
            this.framePaint.setColor(0xaa000000);
            this.framePaint.setStyle(Paint.Style.FILL);
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();
            final float n = (float)width;
            // Four non-overlapping strips dim everything outside the crop rect: full-width top and
            // bottom bands plus left and right pieces between them, so no area is darkened twice.
            canvas.drawRect(0.0f, 0.0f, n, rect4.top, this.framePaint);
            canvas.drawRect(0.0f, rect4.top, rect4.left, rect4.bottom, this.framePaint);
            canvas.drawRect(rect4.right, rect4.top, n, rect4.bottom, this.framePaint);
            canvas.drawRect(0.0f, rect4.bottom, n, (float)height, this.framePaint);
            this.drawHandle(canvas, rect4, Anchor.TOP_LEFT);
            this.drawHandle(canvas, rect4, Anchor.TOP_RIGHT);
            this.drawHandle(canvas, rect4, Anchor.BOTTOM_RIGHT);
            this.drawHandle(canvas, rect4, Anchor.BOTTOM_LEFT);
            this.framePaint.setColor(0x99FFFFFF);
            this.framePaint.setStyle(Paint.Style.STROKE);
            this.framePaint.setStrokeWidth(this.density * 1.0f);
            // Rule-of-thirds grid: for top 100 and height 300 the horizontal lines sit at y = 200
            // and y = 300.
            canvas.drawLines(new float[] {
                    rect4.left,   rect4.top + rect4.height() * 1.0f / 3.0f,
                    rect4.right,  rect4.top + rect4.height() * 1.0f / 3.0f,
                    rect4.left,   rect4.top + rect4.height() * 2.0f / 3.0f,
                    rect4.right,  rect4.top + rect4.height() * 2.0f / 3.0f,
                    rect4.left  + rect4.width() * 1.0f / 3.0f,  rect4.top,
                    rect4.left  + rect4.width() * 1.0f / 3.0f,  rect4.bottom,
                    rect4.left  + rect4.width() * 2.0f / 3.0f,  rect4.top,
                    rect4.left  + rect4.width() * 2.0f / 3.0f,  rect4.bottom
            }, this.framePaint);

            this.framePaint.setColor(0x99FFFFFF);
            this.framePaint.setStyle(Paint.Style.STROKE);
            this.framePaint.setStrokeWidth(this.density * 2.0f);
            final float density = this.density;
            // Side lines start one arm length from each corner. At density 2 the arm is 32 px
            // while a handle arm is 28 px, leaving a 4 px gap beside each handle.
            final float armX = AspectRotationListener.CORNER_ARM_X * density;
            final float armY = density * AspectRotationListener.CORNER_ARM_Y;


            // Sixteen floats hold four line segments, one per side: top, left, right, then bottom.
            final float[] pts = new float[16];
            float left = rect4.left;
            pts[0] = left + armX;
            float top = rect4.top;
            pts[1] = top;
            float right = rect4.right;
            pts[2] = right - armX;
            pts[3] = top;
            pts[4] = left;
            pts[5] = top + armY;
            pts[6] = left;
            float bottom = rect4.bottom;
            pts[7] = bottom - armY;
            pts[8] = right;
            pts[9] = top + armY;
            pts[10] = right;
            pts[11] = bottom - armY;
            pts[12] = left + armX;
            pts[13] = bottom;
            pts[14] = right - armX;
            pts[15] = bottom;

            canvas.drawLines(pts, this.framePaint);
            rect4.recycle2();
        }
    }

    @Override
    public void setBounds(final Rect imageRect) {
        this.imageRect = imageRect;
    }

    /**
     * Fits the rect to the canvas at the current layer scale; the boolean is passed through
     * unchanged.
     */
    public final void applyRect(final MultiRect rect5, final boolean b) {
        this.getEditorShowState().fitRectToCanvas(rect5, this.getEditorShowState().getLayerScale(), b);
    }

    @Override
    public void deactivate() {
        super.deactivate();
        // Listeners are notified of the crop rect before it is refitted with the aspect flag true.
        this.transformSettings.notifyChanged("TransformSettings.CROP_RECT");
        this.updateCropRect(false, true);
        this.invalidateOverlay();
    }

    @Override
    public void activate() {
        super.activate();
        this.updateCropRect(true, true);
        this.invalidateOverlay();
    }

    @Override
    public void updateFromState(EditorShowState editorShowState) {
        super.updateFromState(editorShowState);

    }

    @Override
    public void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);
    }

    @Override
    public void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
    }

    /**
     * Called by AspectRotationSubscriber when the crop aspect changed: fits the new crop rect to
     * the canvas, keeping the lock as it is.
     */
    public void onAspectChanged() {
        this.updateCropRect(this.activated, this.aspectLocked);
        this.invalidateOverlay();
    }

    /**
     * Called by AspectRotationSubscriber when the crop rotation changed; same fit as for the aspect.
     */
    public void onRotationChanged() {
        this.updateCropRect(this.activated, this.aspectLocked);
        this.invalidateOverlay();
    }

    /**
     * Flips the lock and refits the crop rect with the new value.
     */
    public void toggleAspectLock() {
        if (this.aspectLocked) {
            this.aspectLocked = false;
            this.updateCropRect(this.activated, false);
        }
        else {
            this.aspectLocked = true;
            this.updateCropRect(this.activated, true);
        }
        this.invalidateOverlay();
    }

    /**
     * Draws an L of two 14 dp arms meeting at the given corner. The path is built at the origin
     * and then offset onto the anchor point.
     */
    public final void drawHandle(final Canvas canvas, final MultiRect rect, final Anchor anchor) {
        this.framePaint.setColor(-1);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(this.density * 2.0f);
        this.path.reset();
        // Ordinal 0 draws arms down and right, 5 down and left, 6 up and left, and 7 up and right.
        // Any other ordinal throws.
        switch (anchor.ordinal()) {
            case 0:

                this.path.moveTo(0.0f, 14.0f * this.density);
                this.path.lineTo(0.0f, 0.0f);
                this.path.lineTo(14.0f * this.density, 0.0f);

                break;
            case 5:

                this.path.moveTo(0.0f, 14.0f * this.density);
                this.path.lineTo(0.0f, 0.0f);
                this.path.lineTo(-14.0f * this.density, 0.0f);

                break;
            case 6:

                this.path.moveTo(0.0f, -14.0f * this.density);
                this.path.lineTo(0.0f, 0.0f);
                this.path.lineTo(-14.0f * this.density, 0.0f);

                break;
            case 7:

                this.path.moveTo(0.0f, -14.0f * this.density);
                this.path.lineTo(0.0f, 0.0f);
                this.path.lineTo(14.0f * this.density, 0.0f);

                break;
            default:

                throw new RuntimeException("EDGE unknown");
        }
        float[] anchorPoint = rect.getAnchorPoint(anchor);
        this.path.offset(anchorPoint[0], anchorPoint[1]);
        canvas.drawPath(this.path, this.framePaint);
    }

    /**
     * Returns a pooled rect from obtain() that the caller must recycle2(). With a fixed aspect the
     * rect is forced to the resolved ratio, and in every case it is expanded to at least 40 dp per
     * side.
     */
    public final MultiRect getScreenRect(final Transformation transformation) {
        TransformSettings transformSettings = this.transformSettings;
        MultiRect rect = MultiRect.obtain();
        transformSettings.transformCropRect(rect, transformation);
        if (this.transformSettings.getHasFixedAspect()) {
            rect.fitSquare(this.transformSettings.resolveAspectRatio());
            double aspectRatio = this.transformSettings.resolveAspectRatio();
            rect.fitSquare(aspectRatio);
            rect.aspectRatio = aspectRatio;
            rect.applyConstraints(null);
        }
        rect.minimumSide = this.density * 40.0f;
        rect.expandToMin = true;
        rect.applyConstraints(null);
        return rect;
    }

    public final void updateCropRect(final boolean b, final boolean aspectLocked) {
        // No refit happens until both the image bounds and the overlay bounds have a positive
        // width and height.
        if (this.imageRect == null || this.imageRect.width() <= 0 || this.imageRect
                .height() <= 0) {
            return;
        }
        if (this.bounds.width() <= 0 || this.bounds
                .height() <= 0) {
            return;
        }

        this.translation[0] = 0.0f;
        this.translation[1] = 0.0f;

        MultiRect rect = this.transformSettings.getCropRect();
        this.applyRect(rect, aspectLocked);
        rect.recycle2();
        // Listeners learn of the refit through this named change event.
        this.transformSettings.notifyChanged("TransformSettings.CROP_RECT");
    }

    /**
     * Each constant tests the first point of an array against one side of a rect. clampTo moves
     * that point onto the side along the line defined by array[0..1] and array[2..3].
     */
    public enum Edge
    {
        TOP {
            @Override
            public boolean isOutside(final float[] array, final Rect rect) {
                // Strict comparisons treat a point lying exactly on the edge as inside, so it is
                // not clamped.
                return array[1] < (float)rect.top;
            }

            @Override
            public void clampTo(final float[] array, final Rect rect) {
                // The x-coordinate where the line crosses y = top replaces the point's
                // x-coordinate, keeping it on the same line.
                array[0] = MathKt.xOnLineAtY(array, (float)rect.top);
                array[1] = (float)rect.top;
            }
        },
        BOTTOM {
            @Override
            public boolean isOutside(final float[] array, final Rect rect) {
                return array[1] > rect.bottom;
            }

            @Override
            public void clampTo(final float[] array, final Rect rect) {
                array[0] = MathKt.xOnLineAtY(array, (float)rect.bottom);
                array[1] = (float)rect.bottom;
            }
        },
        LEFT {
            @Override
            public boolean isOutside(final float[] array, final Rect rect) {
                return array[0] < (float)rect.left;
            }

            @Override
            public void clampTo(final float[] array, final Rect rect) {
                array[1] = MathKt.yOnLineAtX(array, (float)rect.left);
                array[0] = (float)rect.left;
            }
        },
        RIGHT {
            @Override
            public boolean isOutside(final float[] array, final Rect rect) {
                return array[0] > rect.right;
            }

            @Override
            public void clampTo(final float[] array, final Rect rect) {
                array[1] = MathKt.yOnLineAtX(array, (float)rect.right);
                array[0] = (float)rect.right;
            }
        };

        public abstract boolean isOutside(final float[] p0, final Rect p1);

        public abstract void clampTo(final float[] p0, final Rect p1);
    }
}
