package unnamed;

import android.app.Activity;

import app.elrivio.ElriVioObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument callback that forwards a back press to the activity held by a ElriVioObserver.
 * Both variants are identical.
 */
public final class HostBackPressAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object target;
    // Selects which of the merged callbacks this instance runs.
    public final int variant;

    public HostBackPressAction(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        // Only variants 0 and 1 are valid. Other values throw a NullPointerException.
        int i = this.variant;
        if (i == 0) {
            ElriVioObserver elriVioObserver = (ElriVioObserver) this.target;
            Activity activity = elriVioObserver.getActivity();
            activity.onBackPressed();
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            ElriVioObserver elriVioObserver2 = (ElriVioObserver) this.target;
            Activity activity2 = elriVioObserver2.getActivity();
            activity2.onBackPressed();
            return Unit.INSTANCE;
        }
    }
}
