/*
 * Wraps back navigation as a no-argument Kotlin function returning Unit, so code expecting a
 * Function0 can close the product detail screen.
 */
package unnamed;

import com.valdefen.android.ui.productdetail.ProductDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Both kinds forward to the enclosing product detail activity's back handling; owner must be a
 * ProductDetailActivity.
 */
public final class ProductDetailBackAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Must be 0 or 1; other values are accepted here and fail, with a NullPointerException, only
     * when invoked.
     */
    public final int kind;
    /**
     * Cast on each invoke, so a wrong type surfaces as a ClassCastException at that point and not
     * at construction.
     */
    public final Object owner;

    public ProductDetailBackAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                ((ProductDetailActivity) this.owner).onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((ProductDetailActivity) this.owner).onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
