/*
 * Zero-argument callback that calls finishAffinity on the SplashActivity held in a
 * SplashExitHandler's activity field; both variants do the same.
 */
package unnamed;

import com.valdefen.android.ui.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplashFinishAffinityAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object target;
    // Selects which of the merged callbacks this instance runs.
    public final int variant;

    public SplashFinishAffinityAction(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        if (i == 0) {
            SplashActivity.SplashExitHandler handler = (SplashActivity.SplashExitHandler) this.target;
            SplashActivity splashActivity = handler.activity;
            // finishAffinity finishes this activity and the activities below it in the current
            // task that share its affinity.
            splashActivity.finishAffinity();
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            SplashActivity.SplashExitHandler handler = (SplashActivity.SplashExitHandler) this.target;
            SplashActivity splashActivity2 = handler.activity;
            splashActivity2.finishAffinity();
            return Unit.INSTANCE;
        }
    }
}
