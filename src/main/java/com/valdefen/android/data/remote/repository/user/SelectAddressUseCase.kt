/*
 * Sends the chosen address id to the server so it becomes the delivery address, along with the
 * session's language and token. The reply is only a BaseResponse and nothing is saved locally.
 * execute exposes the result as JetProductResult states.
 */
package com.valdefen.android.data.remote.repository.user

import app.api.base.NetworkBoundRepository
import app.remote.request.UserRepository
import app.session.Session
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.result.asJetProductResult

/**
 * Makes one of the user's addresses the one to deliver to.
 */
class SelectAddressUseCase(
    private val owner: UserRepository,
    private val addressId: Int
) : NetworkBoundRepository<BaseResponse, Unit>() {

    override suspend fun fetchFromRemote() =
        owner.apiHelper.apiService.selectAddress(addressId, Session.getInstance().languageId, Session.getInstance().accessToken)

    override suspend fun saveRemoteResult(result: BaseResponse) = Unit

    fun execute() = asFlow().asJetProductResult()
}
