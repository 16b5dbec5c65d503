/*
 * Holds the user repository and the responseEvent stream that the forgot-password screen observes;
 * JvmField exposes both as plain fields without getters.
 */
package com.valdefen.android.ui.forgotpassword

import app.remote.request.UserRepository
import app.api.base.Resource
import app.ui.base.BaseScreen
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.utility.event.SingleLiveEvent

class ForgotPasswordViewModel(@JvmField val userRepositoryImpl: UserRepository) : BaseScreen() {

    @JvmField
    public val responseEvent: SingleLiveEvent<Resource<BaseResponse>> = SingleLiveEvent()
}
