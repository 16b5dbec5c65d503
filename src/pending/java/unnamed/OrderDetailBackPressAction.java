/*
 * Zero-argument callback that forwards a back press to the OrderDetailActivity stored in an
 * OrderDetailBackHandler. Both variants perform the same cast, field read and onBackPressed call.
 */
package unnamed;

import com.valdefen.android.ui.orderdetail.OrderDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OrderDetailBackPressAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object target;
    // Selects which of the merged callbacks this instance runs.
    public final int variant;

    public OrderDetailBackPressAction(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        if (i == 0) {
            // The target is cast on every invocation; an object that is not an
            // OrderDetailBackHandler throws a ClassCastException here.
            OrderDetailActivity.OrderDetailBackHandler handler = (OrderDetailActivity.OrderDetailBackHandler) this.target;
            OrderDetailActivity orderDetailActivity = handler.activity;
            orderDetailActivity.onBackPressed();
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            OrderDetailActivity.OrderDetailBackHandler handler = (OrderDetailActivity.OrderDetailBackHandler) this.target;
            OrderDetailActivity orderDetailActivity2 = handler.activity;
            orderDetailActivity2.onBackPressed();
            return Unit.INSTANCE;
        }
    }
}
