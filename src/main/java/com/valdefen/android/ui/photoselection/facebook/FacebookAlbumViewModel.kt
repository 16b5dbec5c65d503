package com.valdefen.android.ui.photoselection.facebook

import app.api.base.Resource
import app.remote.request.UserRepository
import app.session.AuthEvents
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.LoginResponse
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.event.SingleLiveEvent

/**
 * State of the Facebook albums tab: the result of signing in, after which the albums load.
 */
class FacebookAlbumViewModel(
    val userRepository: UserRepository,
    val authEvents: AuthEvents,
    val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseScreen() {
    val loginResponseEvent = SingleLiveEvent<Resource<LoginResponse>>()
}
