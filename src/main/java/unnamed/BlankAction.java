/*
 * Stateless zero-argument Kotlin callback with two shared instances, FIRST and SECOND; invoking
 * either one has no effect and returns Unit, so it can be passed wherever a Function0 is needed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BlankAction extends Lambda<Unit> implements Function0<Unit> {
    public static final BlankAction FIRST = new BlankAction(0);
    public static final BlankAction SECOND = new BlankAction(1);
    // Selects which merged callback this instance stands for; none of them does anything.
    public final int variant;

    public BlankAction(int i) {
        super(0);
        this.variant = i;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        if (i == 0) {
            return Unit.INSTANCE;
        }
        // Only variants 0 and 1 are valid; any other value passed to the public constructor
        // reaches throw null, which raises a NullPointerException.
        if (i != 1) {
            throw null;
        }
        return Unit.INSTANCE;
    }
}
