package com.valdefen.android.ui.photoselection.google

import app.core.main.data.repository.source.user.impl.UserRepositoryImpl
import app.core.main.data.session.LiveSession
import app.core.main.ui.common.base.BaseViewModel
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class GooglePhotosAlbumViewModel(
    userRepositoryImpl: UserRepositoryImpl,
    liveSession: LiveSession,
    mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseViewModel() {
    
    /**
     * Buffered so events sent before the UI starts collecting are kept rather than dropped;
     * receiveAsFlow hands each event to only one collector.
     */
    val eventChannel = Channel<Any>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()
}
