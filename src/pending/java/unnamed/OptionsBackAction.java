/*
 * Lets a Function0 callback trigger back navigation: both kinds call onBackPressed on the owner's
 * this$0 and return Unit.
 */
package unnamed;

import com.valdefen.android.ui.options.OptionsActivity$d;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OptionsBackAction extends Lambda implements Function0 {
    public final int kind;
    /**
     * Cast to OptionsActivity$d on each invoke; a kind outside 0 and 1 throws a
     * NullPointerException.
     */
    public final Object owner;

    public OptionsBackAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((OptionsActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((OptionsActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
