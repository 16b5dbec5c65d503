/*
 * Zero-argument action that reaches the activity through an AccessorizeCartObserver owner and
 * calls navigateToMain on it, then returns Unit.INSTANCE. Indices 0 and 1 take the same path, and
 * any other index throws a NullPointerException. An owner of another type fails its cast with a
 * ClassCastException when invoked.
 */
package unnamed;

import app.relatedproduct.AccessorizeCartObserver;
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RelatedProductHolderAction extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final Object owner;

    public RelatedProductHolderAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.index) {
            case 0:
                ((AccessorizeCartObserver) this.owner).getActivity().navigateToMain();
                return Unit.INSTANCE;
            case 1:
                ((AccessorizeCartObserver) this.owner).getActivity().navigateToMain();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
