/*
 * Passes a clicked campaign's id to the callback, or -1 when that id is null.
 */
package app.campaigns.adapter

import android.view.View
import com.valdefen.android.data.remote.model.CampaignModel

class CampaignClickListener(private val listener: (Int) -> Unit, private val campaign: CampaignModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        listener.invoke(campaign.id ?: -1)
    }
}
