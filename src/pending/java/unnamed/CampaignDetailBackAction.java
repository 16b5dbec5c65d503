/*
 * Runs back navigation as a Kotlin Function0 returning Unit; both kinds call onBackPressed on the
 * object in the owner's this$0 field.
 */
package unnamed;

import com.valdefen.android.ui.campaigndetail.CampaignDetailActivity$d;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CampaignDetailBackAction extends Lambda implements Function0 {
    public final int kind;
    /**
     * Must be a CampaignDetailActivity$d; it is cast on each invoke, so a wrong type fails then
     * with a ClassCastException.
     */
    public final Object owner;

    public CampaignDetailBackAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((CampaignDetailActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            case 1:
                ((CampaignDetailActivity$d) this.owner).this$0.onBackPressed();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
