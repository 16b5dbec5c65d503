package app.data.remote.repository

import app.api.base.NetworkBoundRepository
import app.session.Session
import com.valdefen.android.data.remote.model.ProductDetailResponse
import com.valdefen.android.data.remote.repository.jet.JetProductRepository
import com.valdefen.android.data.remote.result.asJetProductResult

/**
 * A product for same-day (jet) delivery to a hood (-1 when none is picked yet), with what the jet
 * product screen does next.
 */
class JetProductDetailRequest(
    private val owner: JetProductRepository,
    private val hoodProductId: Int,
    private val hoodId: Int?
) : NetworkBoundRepository<ProductDetailResponse, Unit>() {

    /**
     * hoodId may be null. The language is the session's current one at the time of the fetch.
     */
    override suspend fun fetchFromRemote() =
        owner.apiHelper.apiService.getJetProductDetail(hoodProductId, hoodId, Session.getInstance().languageId)

    /**
     * Nothing is stored; the result is only passed on.
     */
    override suspend fun saveRemoteResult(result: ProductDetailResponse) = Unit

    fun execute() = asFlow().asJetProductResult()
}
