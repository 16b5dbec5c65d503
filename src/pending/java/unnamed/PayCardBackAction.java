/*
 * Lets a no-argument Kotlin callback trigger back navigation, returning Unit so it fits any
 * Function0 slot.
 */
package unnamed;

import com.valdefen.android.ui.fennefen.FenneFenActivity$f;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Both kinds forward to the enclosing card payment activity's back handling; owner must be a
 * FenneFenActivity$f.
 */
public final class PayCardBackAction extends Lambda implements Function0 {
    /**
     * Only 0 and 1 are handled; any other value is stored without complaint and throws a
     * NullPointerException at invoke.
     */
    public final int kind;
    public final Object owner;

    public PayCardBackAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((FenneFenActivity$f) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((FenneFenActivity$f) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
