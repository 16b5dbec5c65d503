/*
 * Fetches the cargo companies for one saved address through the owner's API service. The isJet
 * flag is sent with the request, and the session's language and token are read at fetch time. The
 * reply is not stored, and execute maps the flow to JetProductResult.
 */
package com.valdefen.android.data.remote.repository.user

import app.api.base.NetworkBoundRepository
import app.remote.request.UserRepository
import app.session.Session
import com.valdefen.android.data.remote.model.CargoListResponse
import com.valdefen.android.data.remote.result.asJetProductResult

/**
 * The cargo companies that deliver to a saved address; isJet asks for same-day delivery.
 */
class CargoListUseCase(
    private val owner: UserRepository,
    private val addressId: Int,
    private val isJet: Boolean
) : NetworkBoundRepository<CargoListResponse, Unit>() {

    /**
     * Session values are read here, on each fetch, not when the use case is built.
     */
    override suspend fun fetchFromRemote() =
        owner.apiHelper.apiService.getAddressCargoList(addressId, isJet, Session.getInstance().languageId, Session.getInstance().accessToken)

    override suspend fun saveRemoteResult(result: CargoListResponse) = Unit

    fun execute() = asFlow().asJetProductResult()
}
