/*
 * Zero-argument callback that returns Unit.INSTANCE for its shared instances FIRST and SECOND,
 * indices 0 and 1, and performs no work. Constructing one with a different index makes invoke
 * throw a NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitFunctionK extends Lambda implements Function0 {
    public static final NoOpUnitFunctionK FIRST = new NoOpUnitFunctionK(0);
    public static final NoOpUnitFunctionK SECOND = new NoOpUnitFunctionK(1);
    public final int index;

    public NoOpUnitFunctionK(int i) {
        super(0);
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
