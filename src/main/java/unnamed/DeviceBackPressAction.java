/*
 * Zero-argument callback that sends a back press to the Activity held in the activity field of an
 * UploadStateObserver. Variants 0 and 1 run the same steps.
 */
package unnamed;

import android.app.Activity;

import app.photoupload.UploadStateObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceBackPressAction extends Lambda<Unit> implements Function0<Unit> {
    public final Object target;
    // Selects which of the merged callbacks this instance runs.
    public final int variant;

    public DeviceBackPressAction(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        if (i == 0) {
            UploadStateObserver uploadStateObserver = (UploadStateObserver) this.target;
            // The activity is read from the observer at each call rather than at construction, so
            // the activity stored in the observer at that moment gets the back press; if that
            // field is null, the next line throws a NullPointerException.
            Activity activity = uploadStateObserver.activity;
            activity.onBackPressed();
            return Unit.INSTANCE;
        } else if (i != 1) {
            // Any variant other than 0 or 1 raises a NullPointerException through throw null.
            throw null;
        } else {
            UploadStateObserver uploadStateObserver2 = (UploadStateObserver) this.target;
            Activity activity2 = uploadStateObserver2.activity;
            activity2.onBackPressed();
            return Unit.INSTANCE;
        }
    }
}
