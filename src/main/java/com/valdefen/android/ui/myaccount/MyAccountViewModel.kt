/*
 * Exposes whether a user is logged in by checking that the stored logged-in mode is not the
 * logged-out type, and holds loginEvent as a one-shot boolean event.
 */
package com.valdefen.android.ui.myaccount

import com.valdefen.android.utility.Constants
import app.remote.request.UserRepository
import app.ui.base.BaseScreen
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.event.SingleLiveEvent

class MyAccountViewModel(
    val userRepositoryImpl: UserRepository,
    val mergeAnalyticsHelper: MergeAnalyticsHelper
) : BaseScreen() {
    val loginEvent = SingleLiveEvent<Boolean>()

    fun isLoggedIn() = userRepositoryImpl.preferenceHelper.getLoggedInMode() != Constants.App.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type

}
