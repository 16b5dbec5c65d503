/*
 * Holds search screen state: a cart repository and analytics helper passed in by the constructor,
 * plus two one-shot event streams, each wrapping its response in a Resource.
 */
package com.valdefen.android.ui.seach

import app.api.base.Resource
import app.api.request.CartRepository
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.SearchResponse
import com.valdefen.android.data.remote.model.search.PopularSearchResponse
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.event.SingleLiveEvent

class SearchViewModel(
    val productRepositoryImpl: CartRepository,
    val mergeAnalyticsHelper: MergeAnalyticsHelper
) :BaseScreen(){

    val searchResults = SingleLiveEvent<Resource<SearchResponse>>()
    val popularSearches = SingleLiveEvent<Resource<PopularSearchResponse>>()
}
