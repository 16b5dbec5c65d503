package unnamed;

import app.relatedproduct.AccessorizeCartObserver;
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Navigation action for an AccessorizeCartObserver; it calls onNavigateClick on that observer's
 * activity rather than pressing back.
 */
public final class RelatedProductHolderAction extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public RelatedProductHolderAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0 and 1 behave the same; any other index throws a NullPointerException.
        switch (this.index) {
            case 0:
                RelatedProductActivity.onNavigateClick(((AccessorizeCartObserver) this.owner).activity);
                return Unit.INSTANCE;
            case 1:
                RelatedProductActivity.onNavigateClick(((AccessorizeCartObserver) this.owner).activity);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
