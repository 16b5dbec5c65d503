/*
 * Provides nine shared do-nothing Kotlin actions, SLOT_0 to SLOT_8, each returning Unit when
 * invoked. Callers can pass one wherever a Function0 is needed without allocating a new instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionGrid9 extends Lambda implements Function0 {
    public static final NoOpActionGrid9 SLOT_0 = new NoOpActionGrid9(0);
    public static final NoOpActionGrid9 SLOT_1 = new NoOpActionGrid9(1);
    public static final NoOpActionGrid9 SLOT_2 = new NoOpActionGrid9(2);
    public static final NoOpActionGrid9 SLOT_3 = new NoOpActionGrid9(3);
    public static final NoOpActionGrid9 SLOT_4 = new NoOpActionGrid9(4);
    public static final NoOpActionGrid9 SLOT_5 = new NoOpActionGrid9(5);
    public static final NoOpActionGrid9 SLOT_6 = new NoOpActionGrid9(6);
    public static final NoOpActionGrid9 SLOT_7 = new NoOpActionGrid9(7);
    public static final NoOpActionGrid9 SLOT_8 = new NoOpActionGrid9(8);
    /**
     * Only tags which shared instance this is; no kind changes the result.
     */
    public final int kind;

    public NoOpActionGrid9(int i) {
        super(0);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 8 all fall through to Unit. Only an instance built directly with another kind
        // reaches the throw, which raises a NullPointerException.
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
