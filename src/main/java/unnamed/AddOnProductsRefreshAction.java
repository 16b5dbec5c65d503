package unnamed;

import com.valdefen.android.ui.addonproductlist.AddOnProductsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that opens the main screen from the add-on products activity it is
 * given. Both variants behave the same.
 */
public final class AddOnProductsRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object target;
    // Selects which of the merged callbacks this instance runs.
    public final int variant;

    public AddOnProductsRefreshAction(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        // Only variants 0 and 1 are valid. Any other value throws a NullPointerException through
        // throw null.
        int i = this.variant;
        if (i == 0) {
            ((AddOnProductsActivity) this.target).openMainScreen();
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            ((AddOnProductsActivity) this.target).openMainScreen();
            return Unit.INSTANCE;
        }
    }
}
