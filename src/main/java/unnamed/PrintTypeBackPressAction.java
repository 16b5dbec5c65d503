/*
 * Invoking it calls onBackPressed on the owner and returns Unit.INSTANCE. The owner is held as
 * Object and cast at each call, so a wrong type shows up only then as a ClassCastException.
 * Indices other than 0 and 1 throw a NullPointerException.
 */
package unnamed;

import com.valdefen.android.ui.printtype.PrintTypeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Back action whose owner must be a PrintTypeActivity; every valid index closes it.
 */
public final class PrintTypeBackPressAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Only 0 and 1 are handled, and both take the same path.
     */
    public final int index;
    public final Object owner;

    public PrintTypeBackPressAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                ((PrintTypeActivity) this.owner).onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((PrintTypeActivity) this.owner).onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
