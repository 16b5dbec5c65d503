package com.valdefen.android.ui.home.feed.listener

import com.valdefen.android.data.remote.model.MessageBarActionModel

/**
 * Click callbacks of the jet (same-day delivery) home's feed; the home feed itself uses
 * app.home.feed.ui.HomeFeedListener.
 */
interface HomeFeedListener {
    fun onClick()
    fun onCategoryClick(categoryId: Int, categoryName: String)
    fun onProductClick(productId: Int)
    fun onMessageBarActionClick(messageBarAction: MessageBarActionModel?)
}
