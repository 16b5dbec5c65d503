/*
 * Fetches the addresses that marketplace sellers deliver to, using only the session's language and
 * access token, which are read when the request runs. The reply is not stored, and execute maps
 * the inherited flow to JetProductResult states.
 */
package com.valdefen.android.data.remote.repository.user

import app.api.base.NetworkBoundRepository
import app.remote.request.UserRepository
import app.session.Session
import com.valdefen.android.data.remote.model.address.AddressListResponse
import com.valdefen.android.data.remote.result.asJetProductResult

/**
 * The addresses of the user's address book that marketplace sellers deliver to.
 */
class MarketplaceAddressesUseCase(
    private val owner: UserRepository
) : NetworkBoundRepository<AddressListResponse, Unit>() {

    override suspend fun fetchFromRemote() =
        owner.apiHelper.apiService.getMarketplaceAddresses(Session.getInstance().languageId, Session.getInstance().accessToken)

    override suspend fun saveRemoteResult(result: AddressListResponse) = Unit

    fun execute() = asFlow().asJetProductResult()
}
