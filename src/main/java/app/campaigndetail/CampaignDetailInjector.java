/*
 * Injection hook that the campaign detail base activity casts its generated component to.
 */
package app.campaigndetail;

import com.valdefen.android.ui.campaigndetail.CampaignDetailActivity;

public interface CampaignDetailInjector {
    void injectCampaignDetailActivity(CampaignDetailActivity campaigndetailActivity);
}
