/*
 * Zero-argument action that reads the this$0 activity from its
 * SecurityBrowserActivity$ResultObserver owner and calls onBackPressed, then returns
 * Unit.INSTANCE. Indices 0, 1 and 2 all do the same thing, and any other index throws a
 * NullPointerException. Because the owner is stored as Object, a wrong type is only caught by the
 * cast at invocation, as a ClassCastException.
 */
package unnamed;

import com.valdefen.android.ui.fennefen.securitybrowser.SecurityBrowserActivity$ResultObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecurityBrowserBackPressAction extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public SecurityBrowserBackPressAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((SecurityBrowserActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((SecurityBrowserActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 2:
                ((SecurityBrowserActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
