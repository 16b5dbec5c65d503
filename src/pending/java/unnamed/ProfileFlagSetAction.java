/*
 * Zero-argument callback that marks one of eight caches on a TransformedVector by setting its flag
 * field to true. The variant picks the cache: 0 destinationWidth, 1 sourcePositionCache, 2
 * sourceRotationCache, 3 sourceRadiusCache, 4 destinationHeight, 5 destinationPositionCache, 6
 * destinationRotationCache, 7 destinationRadiusCache.
 */
package unnamed;

import app.gesture.touch.TransformedVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileFlagSetAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Cast to TransformedVector in every case of invoke.
     */
    public final Object target;
    // Selects which of the merged callbacks this instance runs.
    public final int variant;

    public ProfileFlagSetAction(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke() {
        // Each case only sets its flag to true; nothing in this class clears it, so repeated calls
        // leave the flag set.
        switch (this.variant) {
            case 0:
                ((TransformedVector) this.target).destinationWidth.flag = true;
                return Unit.INSTANCE;
            case 1:
                ((TransformedVector) this.target).sourcePositionCache.flag = true;
                return Unit.INSTANCE;
            case 2:
                ((TransformedVector) this.target).sourceRotationCache.flag = true;
                return Unit.INSTANCE;
            case 3:
                ((TransformedVector) this.target).sourceRadiusCache.flag = true;
                return Unit.INSTANCE;
            case 4:
                ((TransformedVector) this.target).destinationHeight.flag = true;
                return Unit.INSTANCE;
            case 5:
                ((TransformedVector) this.target).destinationPositionCache.flag = true;
                return Unit.INSTANCE;
            case 6:
                ((TransformedVector) this.target).destinationRotationCache.flag = true;
                return Unit.INSTANCE;
            case 7:
                ((TransformedVector) this.target).destinationRadiusCache.flag = true;
                return Unit.INSTANCE;
            // Any variant outside 0 to 7 reaches throw null and raises a NullPointerException.
            default:
                throw null;
        }
    }
}
