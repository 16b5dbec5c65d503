package unnamed;

import com.valdefen.android.ui.productdetail.ProductDetailActivity$d;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Both kinds forward to the enclosing product detail activity's back handling; owner must be a
 * ProductDetailActivity$d.
 */
public final class ProductDetailBackAction extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;

    public ProductDetailBackAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ProductDetailActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((ProductDetailActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
