/*
 * Configures the receiver it is invoked with from a float and a point fixed at construction, as a
 * one-argument Kotlin function returning Unit. The kind decides how the point is applied.
 */
package unnamed;

import android.graphics.PointF;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MapOptionsConfigurer extends Lambda implements Function1 {
    public final int kind;
    public final float value;
    /**
     * Kind 0 expects an android PointF here and kind 1 an f.b.a.b, so the point's type must match
     * the kind.
     */
    public final Object point;

    public MapOptionsConfigurer(int i, float f, Object obj) {
        super(1);
        this.kind = i;
        this.value = f;
        this.point = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                f.b.a.l.d.b.a update = (f.b.a.l.d.b.a) obj;
                w2.r.c.j.h(update, "$receiver");
                update.c(this.value, true);
                // The PointF's x and y are boxed and stored in h and i; g is then set and j
                // cleared.
                Float pointX = Float.valueOf(((PointF) this.point).x);
                Float pointY = Float.valueOf(((PointF) this.point).y);
                update.h = pointX;
                update.i = pointY;
                update.g = true;
                update.j = false;
                return Unit.INSTANCE;
            case 1:
                f.b.a.l.d.b.a update2 = (f.b.a.l.d.b.a) obj;
                w2.r.c.j.h(update2, "$receiver");
                update2.c(this.value, true);
                // The point goes whole to a, with true as the second argument, and is not split
                // into coordinates.
                update2.a((f.b.a.b) this.point, true);
                update2.j = false;
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
