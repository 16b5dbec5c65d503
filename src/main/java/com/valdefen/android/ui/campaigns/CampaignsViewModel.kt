/*
 * Holds the campaign screen's state: responseEvent carries the Resource states of the campaign
 * list response for the activity to render.
 */
package com.valdefen.android.ui.campaigns

import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.CampaignsResponse
import com.valdefen.android.utility.event.SingleLiveEvent

class CampaignsViewModel(val productRepository: CartRepository) : BaseScreen() {
    val responseEvent = SingleLiveEvent<Resource<CampaignsResponse>>()
}
