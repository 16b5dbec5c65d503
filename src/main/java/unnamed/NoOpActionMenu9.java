/*
 * Nine reusable no-op Function0 instances, SLOT_0 through SLOT_8, whose invoke returns Unit with
 * no side effect. The slots differ only in the stored kind, so any of them can stand where an
 * empty callback is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionMenu9 extends Lambda implements Function0 {
    public static final NoOpActionMenu9 SLOT_0 = new NoOpActionMenu9(0);
    public static final NoOpActionMenu9 SLOT_1 = new NoOpActionMenu9(1);
    public static final NoOpActionMenu9 SLOT_2 = new NoOpActionMenu9(2);
    public static final NoOpActionMenu9 SLOT_3 = new NoOpActionMenu9(3);
    public static final NoOpActionMenu9 SLOT_4 = new NoOpActionMenu9(4);
    public static final NoOpActionMenu9 SLOT_5 = new NoOpActionMenu9(5);
    public static final NoOpActionMenu9 SLOT_6 = new NoOpActionMenu9(6);
    public static final NoOpActionMenu9 SLOT_7 = new NoOpActionMenu9(7);
    public static final NoOpActionMenu9 SLOT_8 = new NoOpActionMenu9(8);
    /**
     * Distinguishes the nine shared instances; it never alters what invoke returns.
     */
    public final int kind;

    public NoOpActionMenu9(int i) {
        super(0);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every slot kind from 0 to 8 shares one return of Unit; any other kind throws a
        // NullPointerException.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
