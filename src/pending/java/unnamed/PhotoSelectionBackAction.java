/*
 * Exposes back navigation as a Kotlin Function0 returning Unit; all three kinds call onBackPressed
 * on the owner's this$0.
 */
package unnamed;

import com.valdefen.android.ui.photoselection.PhotoSelectionActivity$d;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhotoSelectionBackAction extends Lambda implements Function0 {
    public final int kind;
    /**
     * Cast to PhotoSelectionActivity$d on each invoke, so a wrong type fails then, not at
     * construction.
     */
    public final Object owner;

    public PhotoSelectionBackAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((PhotoSelectionActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((PhotoSelectionActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 2:
                ((PhotoSelectionActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                // Only kinds 0 to 2 are handled; any other throws a NullPointerException.
                throw null;
        }
    }
}
