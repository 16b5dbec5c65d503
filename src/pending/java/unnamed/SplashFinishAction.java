/*
 * Ends the splash task as a Kotlin Function0. Both kinds call finishAffinity on the owner's
 * this$0, closing that activity and those below it in the task that share its affinity.
 */
package unnamed;

import com.valdefen.android.ui.splash.SplashActivity$d;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashFinishAction extends Lambda implements Function0 {
    public final int kind;
    /**
     * Cast on each invoke; kinds other than 0 or 1 throw a NullPointerException.
     */
    public final Object owner;

    public SplashFinishAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((SplashActivity$d) this.owner).this$0.finishAffinity();
                return Unit.INSTANCE;
            case 1:
                ((SplashActivity$d) this.owner).this$0.finishAffinity();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
