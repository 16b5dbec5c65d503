/*
 * Zero-argument Kotlin function with three shared instances for indices 0, 1 and 2; invoking any
 * of them just returns Unit.INSTANCE. Constructing it with another index leaves invoke throwing a
 * NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitFunctionE extends Lambda implements Function0 {
    public static final NoOpUnitFunctionE FIRST = new NoOpUnitFunctionE(0);
    public static final NoOpUnitFunctionE SECOND = new NoOpUnitFunctionE(1);
    public static final NoOpUnitFunctionE THIRD = new NoOpUnitFunctionE(2);
    /**
     * Selects the branch in invoke, though all valid branches return the same value.
     */
    public final int index;

    public NoOpUnitFunctionE(int i) {
        super(0);
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            return Unit.INSTANCE;
        }
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
