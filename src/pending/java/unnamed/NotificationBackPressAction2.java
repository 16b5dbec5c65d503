/*
 * Zero-argument callback that sends a back press to a NotificationActivity. It reaches the
 * activity through the activity field of a NotificationBackHandler passed as the target, and
 * variants 0 and 1 follow the same path.
 */
package unnamed;

import com.valdefen.android.ui.notification.NotificationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationBackPressAction2 extends Lambda<Unit> implements Function0<Unit> {
    public final Object target;
    // Selects which of the merged callbacks this instance runs.
    public final int variant;

    public NotificationBackPressAction2(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        if (i == 0) {
            // The target is held as Object, so the cast happens on each call; a target of another
            // type fails here with a ClassCastException.
            NotificationActivity.NotificationBackHandler handler = (NotificationActivity.NotificationBackHandler) this.target;
            NotificationActivity notificationActivity = handler.activity;
            // The handler's activity field is read at call time; if it holds null, this call
            // throws a NullPointerException.
            notificationActivity.onBackPressed();
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            NotificationActivity.NotificationBackHandler handler = (NotificationActivity.NotificationBackHandler) this.target;
            NotificationActivity notificationActivity2 = handler.activity;
            notificationActivity2.onBackPressed();
            return Unit.INSTANCE;
        }
    }
}
