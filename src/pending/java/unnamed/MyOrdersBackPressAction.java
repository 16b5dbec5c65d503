/*
 * Zero-argument action that calls onBackPressed on the this$0 activity of its
 * MyOrdersActivity$ResultObserver owner and returns Unit.INSTANCE. Indices 0 and 1 run the same
 * code, any other index throws a NullPointerException, and the owner is cast only when invoked.
 */
package unnamed;

import com.valdefen.android.ui.myorders.MyOrdersActivity$ResultObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MyOrdersBackPressAction extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public MyOrdersBackPressAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((MyOrdersActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((MyOrdersActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
