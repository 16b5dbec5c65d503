/*
 * Zero-argument action that reads the this$0 activity from its CategoryActivity$ResultObserver
 * owner and calls onBackPressed, returning Unit.INSTANCE. Indices 0 and 1 share that path, while
 * other indices throw a NullPointerException. A wrongly typed owner fails only when invoked.
 */
package unnamed;

import com.valdefen.android.ui.category.CategoryActivity$ResultObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategoryBackPressAction extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public CategoryBackPressAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((CategoryActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((CategoryActivity$ResultObserver) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
