/*
 * Deletes one address by id through the owner's API service, using the session's language and
 * access token; the reply is a plain BaseResponse and nothing is saved. It defines no execute, so
 * its flow comes only from the inherited asFlow, without the JetProductResult mapping.
 */
package com.valdefen.android.data.remote.repository.user

import app.api.base.NetworkBoundRepository
import app.remote.request.UserRepository
import app.session.Session
import com.valdefen.android.data.remote.model.base.BaseResponse

/**
 * Removes an address from the user's address book.
 */
class DeleteAddressUseCase(
    private val owner: UserRepository,
    private val addressId: Int
) : NetworkBoundRepository<BaseResponse, Unit>() {

    override suspend fun fetchFromRemote() =
        owner.apiHelper.apiService.deleteAddress(addressId, Session.getInstance().languageId, Session.getInstance().accessToken)

    override suspend fun saveRemoteResult(result: BaseResponse) = Unit
}
