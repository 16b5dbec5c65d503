/*
 * Injection hook that the campaigns base activity casts its generated component to.
 */
package app.campaigns;

import com.valdefen.android.ui.campaigns.CampaignsActivity;

public interface CampaignsInjector {
    void injectCampaignsActivity(CampaignsActivity campaignsActivity);
}
