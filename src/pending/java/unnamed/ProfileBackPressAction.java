/*
 * Zero-argument callback that forwards a back press to the ProfileActivity held in a
 * ProfileBackHandler's activity field. Variants 0 and 1 are the same.
 */
package unnamed;

import com.valdefen.android.ui.profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileBackPressAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object target;
    // Selects which of the merged callbacks this instance runs.
    public final int variant;

    public ProfileBackPressAction(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        if (i == 0) {
            // The cast and the read of the activity field both happen at call time, so the
            // handler's current activity receives the back press.
            ProfileActivity.ProfileBackHandler handler = (ProfileActivity.ProfileBackHandler) this.target;
            ProfileActivity profileActivity = handler.activity;
            profileActivity.onBackPressed();
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            ProfileActivity.ProfileBackHandler handler = (ProfileActivity.ProfileBackHandler) this.target;
            ProfileActivity profileActivity2 = handler.activity;
            profileActivity2.onBackPressed();
            return Unit.INSTANCE;
        }
    }
}
