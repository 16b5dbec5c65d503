/*
 * Three shared no-op Kotlin actions, SLOT_0 to SLOT_2, each returning Unit on invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpActionTrio extends Lambda implements Function0 {
    public static final NoOpActionTrio SLOT_0 = new NoOpActionTrio(0);
    public static final NoOpActionTrio SLOT_1 = new NoOpActionTrio(1);
    public static final NoOpActionTrio SLOT_2 = new NoOpActionTrio(2);
    public final int kind;

    public NoOpActionTrio(int i) {
        super(0);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind affects nothing but validity: 0, 1 and 2 return Unit, and any other value throws a
        // NullPointerException.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
