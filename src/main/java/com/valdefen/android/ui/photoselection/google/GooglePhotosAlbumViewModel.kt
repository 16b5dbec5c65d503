/*
 * Exposes a buffered channel of untyped events as a flow. The constructor takes a repository,
 * session and analytics helper but stores none of them.
 */
package com.valdefen.android.ui.photoselection.google

import app.remote.request.UserRepository
import com.valdefen.android.data.session.LiveSession
import com.valdefen.android.ui.base.viewmodel.BaseViewModel
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class GooglePhotosAlbumViewModel(
    userRepositoryImpl: UserRepository,
    liveSession: LiveSession,
    mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseViewModel() {
    
    val eventChannel = Channel<Any>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
}
