package com.valdefen.android.ui.campaigndetail

import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.CampaignDetailResponse
import com.valdefen.android.utility.event.SingleLiveEvent

/**
 * Holds only the campaign result; the request runs in CampaignDetailLoader.
 */
class CampaignDetailViewModel(val cartRepository: CartRepository) : BaseScreen() {

    /**
     * Each result of the campaign request (see CampaignDetailLoader), delivered once.
     */
    val campaignDetail = SingleLiveEvent<Resource<CampaignDetailResponse>>()
}
