/*
 * Zero-argument Kotlin function with four shared instances, FIRST through FOURTH for indices 0 to
 * 3. Each returns Unit.INSTANCE from invoke and does nothing else. An instance built with any
 * index outside 0 to 3 throws a NullPointerException when invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitFunctionO extends Lambda implements Function0 {
    public static final NoOpUnitFunctionO FIRST = new NoOpUnitFunctionO(0);
    public static final NoOpUnitFunctionO SECOND = new NoOpUnitFunctionO(1);
    public static final NoOpUnitFunctionO THIRD = new NoOpUnitFunctionO(2);
    public static final NoOpUnitFunctionO FOURTH = new NoOpUnitFunctionO(3);
    /**
     * Chooses among four branches that all return the same value; only 0 to 3 avoid the exception.
     */
    public final int index;

    public NoOpUnitFunctionO(int i) {
        super(0);
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        if (i == 0) {
            return Unit.INSTANCE;
        }
        if (i == 1) {
            return Unit.INSTANCE;
        }
        if (i != 2) {
            if (i != 3) {
                throw null;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
