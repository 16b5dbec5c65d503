/*
 * Zero-argument action that takes the this$0 activity from its
 * ChangePasswordActivity$ResultObserver owner and calls onBackPressed, then returns Unit.INSTANCE.
 * All three handled indices, 0, 1 and 2, do exactly this. Any other index throws a
 * NullPointerException, and an owner of another type fails its cast with a ClassCastException at
 * invocation.
 */
package unnamed;

import com.valdefen.android.ui.changepassword.ChangePasswordActivity$ResultObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangePasswordBackPressAction extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public ChangePasswordBackPressAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((ChangePasswordActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((ChangePasswordActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 2:
                ((ChangePasswordActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
