/*
 * Pooled Android Matrix with helpers for building, blending and reading editor transformations.
 * Instances come from a shared ObjectPool through obtain or obtainPermanent and go back through
 * recycle2, which uses the recycled flag to log and ignore a second release; reset clears that
 * flag. The angle helpers map fixed axis vectors through the matrix into the shared points buffer
 * and compare the mapped axes to tell rotation from mirroring.
 */
package app.util.pool;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

import app.gesture.touch.DebugInfo;

public class Transformation extends Matrix implements Poolable, Resettable {
    public static ObjectPool<Transformation> pool = new ObjectPool(1000, Transformation::new);
    /**
     * Four x,y points: start and end of an x axis, then start and end of a y axis, each of length
     * 1000; computeAngle and isSkewed map copies of them.
     */
    public static final float[] UNIT_SQUARE = new float[]{0.0F, 0.0F, 1000.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1000.0F};
    public static final MatrixEvaluator evaluator = new MatrixEvaluator();
    public volatile boolean recycled = false;
    public boolean permanent = false;
    public Matrix cachedMatrix = null;
    public float[] values = new float[9];
    public final float[] points = new float[8];
    public float[] pointBuffer = new float[]{0.0F, 0.0F};
    public Poolable parent = null;

    public static Transformation obtain() {
        Transformation matrix = (Transformation) pool.acquire();
        return matrix;
    }

    public static Transformation obtainPermanent() {
        Transformation matrix = obtain();
        matrix.permanent = true;
        return matrix;
    }

    /**
     * Sets this matrix to a per-entry linear blend, factor 0 giving start and 1 giving end; an
     * entry going from 0 to 10 at factor 0.25 becomes 2.5. The blend is written into end.values,
     * so that buffer no longer holds end's own entries afterwards.
     */
    public void interpolate(Transformation start, Transformation end, float factor) {
        start.getValues(start.values);
        float[] fromValues = start.values;
        end.getValues(end.values);
        float[] toValues = end.values;
        int length = toValues.length;

        for (int i = 0; i < length; ++i) {
            float v1 = toValues[i];
            float v2 = 1.0F;
            float e1 = v1 * factor;
            v2 -= factor;
            float e2 = v2 * fromValues[i];
            toValues[i] = e1 + e2;
        }

        this.setValues(toValues);
    }

    public void setScaleRotate(float scale, float rotate, boolean flip, float[] fromArray, float[] toArray) {
        Matrix matrix = this.cachedMatrix != null ? this.cachedMatrix : (this.cachedMatrix = new Matrix());
        matrix.reset();
        // With one point pair this is a pure translation of fromArray's first point onto toArray's
        // first point; the scale and rotation below pivot on that target point.
        matrix.setPolyToPoly(fromArray, 0, toArray, 0, 1);
        // Flipping mirrors horizontally only
        float scaleX = flip ? -scale : scale;
        matrix.postScale(scaleX, scale, toArray[0], toArray[1]);
        if (flip) {
            // Mirroring reverses the turning direction, so 30 degrees becomes 330.
            rotate = 360.0F - rotate;
        }

        matrix.postRotate(rotate, toArray[0], toArray[1]);
        this.set(matrix);
    }

    public void setPolyPoints(float[] src, float[] dst) {
        // The point count comes from dst, so src needs at least as many pairs, and Matrix accepts
        // at most four.
        this.setPolyToPoly(src, 0, dst, 0, dst.length / 2);
    }

    @Override
    public void recycle2() {
        if (this.permanent) {
            Log.e("IllegalState", "recycle of a permanent Transformation is not allowed with recycle() use forcedRecycle() instead, " + DebugInfo.getCallerInfo());
        }

        if (!this.recycled) {
            this.recycled = true;
            pool.release(this);
        } else {
            Log.e("IllegalState", "recycle twice " + DebugInfo.getCallerInfo());
        }

    }

    public synchronized float getAngle() {
        return this.computeAngle(false);
    }

    @Override
    public Poolable getNext() {
        return this.parent;
    }

    @Override
    public void setNext(Poolable poolable) {
        this.parent = poolable;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public final synchronized float computeAngle(boolean verbose) {
        System.arraycopy(UNIT_SQUARE, 0, this.points, 0, 8);
        this.mapPoints(this.points);
        float xDist = this.points[2] - this.points[0];
        float yDist = this.points[3] - this.points[1];
        float rotation = (float)Math.toDegrees(Math.atan2(yDist, xDist));
        float toR_xDist = this.points[6] - this.points[4];
        float toR_yDist = this.points[7] - this.points[5];
        // A normal y axis points 90 degrees past the x axis, so subtracting 90 makes both angles
        // comparable.
        float toRotation = (float)Math.toDegrees(Math.atan2(toR_yDist, toR_xDist)) - 90.0F;
        if (rotation < 0.0F) {
            rotation += 360.0F;
        }

        if (toRotation < 0.0F) {
            toRotation += 360.0F;
        }

        // A gap over 45 degrees means the mapped axes disagree, as with a mirrored matrix.
        // Example: scale(-1,1) maps the x axis to 180 and the y axis to 0, giving (360 - 180) %
        // 360 = 180, or (540 - 180) % 360 = 0 when verbose; the identity gives 0 with no gap.
        boolean error = Math.abs(toRotation - rotation) > 45.0F;
        if (!error) {
            return rotation;
        }
        float endRotation = verbose ? 540.0F - rotation : 360.0F - rotation;
        return endRotation % 360.0F;
    }

    public boolean isSkewed() {
        System.arraycopy(UNIT_SQUARE, 0, this.points, 0, 8);
        this.mapPoints(this.points);
        float xDist = this.points[2] - this.points[0];
        float yDist = this.points[3] - this.points[1];
        float rotation = (float)Math.toDegrees(Math.atan2(yDist, xDist));
        float toR_xDist = this.points[6] - this.points[4];
        float toR_yDist = this.points[7] - this.points[5];
        float toRotation = (float)Math.toDegrees(Math.atan2(toR_yDist, toR_xDist)) - 90.0F;
        if (rotation < 0.0F) {
            rotation += 360.0F;
        }

        if (toRotation < 0.0F) {
            toRotation += 360.0F;
        }

        return Math.abs(toRotation - rotation) > 45.0F;
    }

    public void mapCenteredRect(RectF rectF, boolean flip) {
        float[] centerPoint = new float[]{rectF.centerX(), rectF.centerY()};
        // mapRadius scales a length by the matrix's mean stretch, and flip swaps which side
        // becomes the width. Under a uniform scale of 2, rect 0,0,10,20 maps its center to 10,20
        // and becomes 0,0,20,40.
        float width = this.mapRadius(flip ? rectF.height() : rectF.width());
        float height = this.mapRadius(flip ? rectF.width() : rectF.height());
        float halfWidth = width / 2.0F;
        float halfHeight = height / 2.0F;
        this.mapPoints(centerPoint);
        rectF.set(centerPoint[0] - halfWidth, centerPoint[1] - halfHeight, centerPoint[0] + halfWidth, centerPoint[1] + halfHeight);
    }

    @Override
    public void reset() {
        this.recycled = false;
        super.reset();
    }

    @Override
    public void clearState() {

    }

    public synchronized float mapAngle(float angleFromOrigin) {
        // For a mirrored matrix the input angle runs the other way and is subtracted; otherwise
        // rotation 30 plus 10 gives 40. Results are not wrapped into 0 to 360.
        return this.isSkewed() ? 360.0F - angleFromOrigin - this.getAngle() : this.getAngle() + angleFromOrigin;
    }

    public Transformation obtainInverse() {
        Transformation inverted = obtain();
        // Getting this back from the pool means this object already sits in the pool while still
        // in use.
        if (inverted == this) {
            throw new RuntimeException("Transformation recycle error here: " + DebugInfo.getCallerInfo() + "\n" + DebugInfo.getStackTrace(1));
        } else {
            this.invert(inverted);
            return inverted;
        }
    }

    /**
     * Animator evaluator blending two Transformation values; every evaluate overwrites and returns
     * the same permanent result, so a caller must copy it before the next call.
     */
    public static class MatrixEvaluator implements TypeEvaluator {
        public Transformation result = obtainPermanent();

        @Override
        public Object evaluate(float percent, Object value1, Object value2) {
            Transformation start = (Transformation)value1;
            Transformation end = (Transformation)value2;
            this.result.interpolate(start, end, percent);
            return this.result;
        }
    }
}
