/*
 * Fetches the user's address book through the owner's API service, reading the session's language
 * and access token when the request runs. Nothing is stored from the reply, and execute turns the
 * inherited resource flow into JetProductResult states.
 */
package com.valdefen.android.data.remote.repository.user

import app.api.base.NetworkBoundRepository
import app.remote.request.UserRepository
import app.session.Session
import com.valdefen.android.data.remote.model.address.AddressListResponse
import com.valdefen.android.data.remote.result.asJetProductResult

/**
 * The user's address book; addressId, when given, is the address to show as selected.
 */
class AddressListUseCase(
    private val owner: UserRepository,
    private val addressId: Int?
) : NetworkBoundRepository<AddressListResponse, Unit>() {

    /**
     * addressId may be null and is passed to getAddresses unchanged.
     */
    override suspend fun fetchFromRemote() =
        owner.apiHelper.apiService.getAddresses(addressId, Session.getInstance().languageId, Session.getInstance().accessToken)

    override suspend fun saveRemoteResult(result: AddressListResponse) = Unit

    fun execute() = asFlow().asJetProductResult()
}
