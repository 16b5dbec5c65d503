/*
 * Loads one campaign's details by collecting a flow whose upstream runs on the IO dispatcher, and
 * writes each emitted value into the view model's campaignDetail.
 */
package app.campaigndetail

import app.api.request.CampaignDetailCall
import com.valdefen.android.ui.campaigndetail.CampaignDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun CampaignDetailLoader(viewModel: CampaignDetailViewModel, campaignId: Int) {
    val flow = CampaignDetailCall(
        viewModel.cartRepository, campaignId
    ).asFlow().flowOn(Dispatchers.IO)
    // Only the upstream moves to IO; collection, and so this write, stays in the caller's context
    // and suspends until the flow completes.
    flow.collect {
        viewModel.campaignDetail.value = it
    }
}
