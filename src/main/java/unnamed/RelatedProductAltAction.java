/*
 * Zero-argument callback that takes the RelatedProductActivity from a GiftWrapCartObserver and
 * calls navigateToMain on it. It has the same two identical variants as the ArtCartObserver
 * version.
 */
package unnamed;

import app.relatedproduct.GiftWrapCartObserver;

import com.valdefen.android.ui.relatedproduct.RelatedProductActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RelatedProductAltAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object target;
    // Selects which of the merged callbacks this instance runs.
    public final int variant;

    public RelatedProductAltAction(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        // The activity is looked up through the observer at each call, not captured when the
        // callback is built.
        if (i == 0) {
            ((GiftWrapCartObserver) this.target).getActivity().navigateToMain();
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            ((GiftWrapCartObserver) this.target).getActivity().navigateToMain();
            return Unit.INSTANCE;
        }
    }
}
