/*
 * Zero-argument action that passes the this$0 activity of its
 * RelatedProductActivity$ResultObserver owner to the static
 * RelatedProductActivity.onNavigateClick, then returns Unit.INSTANCE. Indices 0 and 1 make the
 * identical call, and any other index throws a NullPointerException. The owner is cast from Object
 * on every invocation, so a wrong type fails with a ClassCastException only then.
 */
package unnamed;

import com.valdefen.android.ui.relatedproduct.RelatedProductActivity;
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity$ResultObserver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RelatedProductBackAction extends Lambda implements Function0 {
    public final int index;
    public final Object owner;

    public RelatedProductBackAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                RelatedProductActivity.onNavigateClick(((RelatedProductActivity$ResultObserver) this.owner).this$0);
                return Unit.INSTANCE;
            case 1:
                RelatedProductActivity.onNavigateClick(((RelatedProductActivity$ResultObserver) this.owner).this$0);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
