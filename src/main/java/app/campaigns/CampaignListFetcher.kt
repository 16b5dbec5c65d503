package app.campaigns

import app.api.request.FetchCampaignsRequest
import com.valdefen.android.ui.campaigns.CampaignsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class CampaignListFetcher(private val viewModel: CampaignsViewModel) {

    // Every response emitted by the request is published to the view model.
    suspend fun fetch() {
        // Only constructing the request runs on the IO dispatcher; collection continues on the
        // caller's context, so view model writes happen there.
        val request = withContext(Dispatchers.IO) {
            FetchCampaignsRequest(viewModel.productRepository)
        }
        // Suspends until the flow completes, so fetch returns only after the last response.
        request.asFlow().collect { response ->
            viewModel.responseEvent.value = response
        }
    }

}
