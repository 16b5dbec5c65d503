/*
 * Callbacks invoked by the feed rows: named taps, taps that carry only an id, and message bar
 * actions.
 */
package app.home.feed.ui

import com.valdefen.android.data.remote.model.MessageBarActionModel

interface HomeFeedListener {
    fun onProductClick(id: Int, title: String)
    fun onItemClick(id: Int)
    fun onMessageBarAction(model: MessageBarActionModel?)
}
