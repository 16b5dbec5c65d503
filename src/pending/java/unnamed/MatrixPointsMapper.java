/*
 * Maps point arrays for a TransformedVector as a one-argument Kotlin function. Kind 1 pairs the
 * sourcePositionCache values with transformation, and kind 0 pairs the destinationPositionCache
 * values with inverseTransformation.
 */
package unnamed;

import app.gesture.touch.TransformedVector;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MatrixPointsMapper extends Lambda<float[]> implements Function1<float[], float[]> {
    public final int kind;
    /**
     * Cast to TransformedVector on every call to reach its caches and transformations.
     */
    public final Object activity;

    public MatrixPointsMapper(int i, Object obj) {
        super(1);
        this.kind = i;
        this.activity = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final float[] invoke(float[] fArr) {
        switch (this.kind) {
            case 0:
                float[] destinationPoints = fArr;
                w2.r.c.j.g(destinationPoints, "it");
                w2.n.e.e(((TransformedVector) this.activity).destinationPositionCache.values, destinationPoints, 0, 0, 0, 14);
                ((TransformedVector) this.activity).inverseTransformation.mapPoints(destinationPoints);
                // Returns the very array it was given after e and mapPoints have worked on it, so
                // no new array is allocated per call.
                return destinationPoints;
            case 1:
                float[] sourcePoints = fArr;
                w2.r.c.j.g(sourcePoints, "it");
                w2.n.e.e(((TransformedVector) this.activity).sourcePositionCache.values, sourcePoints, 0, 0, 0, 14);
                ((TransformedVector) this.activity).transformation.mapPoints(sourcePoints);
                // Same steps as kind 0, but with the source cache and the forward transformation.
                return sourcePoints;
            default:
                throw null;
        }
    }
}
