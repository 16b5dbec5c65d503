/*
 * Zero-argument action for the order detail screen, reached through an
 * OrderDetailActivity$ResultObserver owner and its this$0 activity. Index 0 first passes
 * Boolean.TRUE to the i method of the liveSession updateEvent and then calls onBackPressed.
 * Indices 1 and 2 only call onBackPressed, and any other index throws a NullPointerException.
 */
package unnamed;

import app.session.AuthEvents;
import com.valdefen.android.ui.orderdetail.OrderDetailActivity$ResultObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OrderDetailLiveSessionAction extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public OrderDetailLiveSessionAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                AuthEvents authEvents = ((OrderDetailActivity$ResultObserver) this.owner).this$0.liveSession;
                // The update is sent before the back press. If liveSession is unset, Kotlin's
                // UninitializedPropertyAccessException naming the property is thrown, and
                // onBackPressed is never reached.
                if (authEvents != null) {
                    authEvents.updateEvent.i(Boolean.TRUE);
                    ((OrderDetailActivity$ResultObserver) this.owner).this$0.onBackPressed();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("liveSession");
                throw null;
            case 1:
                ((OrderDetailActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 2:
                ((OrderDetailActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
