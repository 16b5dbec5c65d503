/*
 * Holds two reusable Kotlin actions, SLOT_0 and SLOT_1, whose invoke does nothing but return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionDuo2 extends Lambda implements Function0 {
    public static final NoOpActionDuo2 SLOT_0 = new NoOpActionDuo2(0);
    public static final NoOpActionDuo2 SLOT_1 = new NoOpActionDuo2(1);
    public final int kind;

    public NoOpActionDuo2(int i) {
        super(0);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both valid kinds fall through to Unit; a kind outside 0 and 1 reaches the throw and
        // raises a NullPointerException.
        switch (this.kind) {
            case 0:
            case 1:
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
