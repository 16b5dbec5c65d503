/*
 * Exposes back navigation as a Function0 returning Unit; kinds 0 and 1 both call onBackPressed
 * through the owner's this$0 field.
 */
package unnamed;

import com.valdefen.android.ui.campaigns.CampaignsActivity$d;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CampaignsBackAction extends Lambda implements Function0 {
    public final int kind;
    /**
     * Cast to CampaignsActivity$d at every invoke; kinds other than 0 or 1 throw a
     * NullPointerException.
     */
    public final Object owner;

    public CampaignsBackAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((CampaignsActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((CampaignsActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
