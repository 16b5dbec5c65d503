/*
 * Zero-argument Kotlin function with three shared instances, for indices 0, 1 and 2, each of which
 * returns Unit.INSTANCE with no side effect. An instance built with any other index throws a
 * NullPointerException when invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitFunction extends Lambda implements Function0 {
    public static final NoOpUnitFunction FIRST = new NoOpUnitFunction(0);
    public static final NoOpUnitFunction SECOND = new NoOpUnitFunction(1);
    public static final NoOpUnitFunction THIRD = new NoOpUnitFunction(2);
    /**
     * Only tells the instances apart; every valid value gives the same result.
     */
    public final int index;

    public NoOpUnitFunction(int i) {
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
