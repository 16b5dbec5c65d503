/*
 * Supplies shared do-nothing Kotlin actions: SLOT_0 and SLOT_1 both return Unit when invoked, for
 * callers that need a Function0 with no effect.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction SLOT_0 = new NoOpAction(0);
    public static final NoOpAction SLOT_1 = new NoOpAction(1);
    public final int kind;

    public NoOpAction(int i) {
        super(0);
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The kind only guards the range; any value other than 0 or 1 throws a
        // NullPointerException.
        switch (this.kind) {
            case 0:
            case 1:
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
