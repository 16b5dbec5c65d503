/*
 * Stateless no-op Function0 with five shared instances, FIRST through FIFTH, for variants 0 to 4;
 * every one of them returns Unit.INSTANCE, so they differ only in their variant number.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IdleAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The variant passed to each constructor here matches its position: FIRST is 0 and FIFTH is 4,
     * covering every case in the switch below.
     */
    public static final IdleAction FIRST = new IdleAction(0);
    public static final IdleAction SECOND = new IdleAction(1);
    public static final IdleAction THIRD = new IdleAction(2);
    public static final IdleAction FOURTH = new IdleAction(3);
    public static final IdleAction FIFTH = new IdleAction(4);
    // Selects which merged callback this instance stands for; none of them does anything.
    public final int variant;

    public IdleAction(int i) {
        super(0);
        this.variant = i;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            // Values outside 0 to 4 reach throw null and raise a NullPointerException.
            default:
                throw null;
        }
    }
}
