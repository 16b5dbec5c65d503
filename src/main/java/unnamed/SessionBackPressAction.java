/*
 * Zero-argument action that gets the activity from its PrintTypeResultObserver owner and calls
 * onBackPressed on it, returning Unit.INSTANCE. Both indices 0 and 1 do this, other indices throw
 * a NullPointerException, and the owner cast happens only at invocation.
 */
package unnamed;

import app.printtype.PrintTypeResultObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionBackPressAction extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final Object owner;

    public SessionBackPressAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                ((PrintTypeResultObserver) this.owner).getActivity().onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((PrintTypeResultObserver) this.owner).getActivity().onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
