package com.valdefen.android.ui.samedeliverydistrict

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import app.ui.samedeliverydistrict.SameDeliveryDistrictActivityBase
import com.valdefen.android.data.remote.repository.product.ProductRepository
import javax.inject.Inject
import tr.com.drarenor.valdefen.R

/**
 * Base of the same-day delivery districts screen: its content and views under the names the screen
 * uses, and the loading of the districts into its view model.
 */
abstract class SameDeliveryDistrictBaseActivity : SameDeliveryDistrictActivityBase() {

    @Inject
    lateinit var productRepositoryImpl: ProductRepository

    protected abstract fun inflateView(savedInstanceSate: Bundle?): ViewGroup

    protected abstract fun bindView()

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup = inflateView(savedInstanceState)

    override fun setupViews() = bindView()

    /** Fills the view model's district names; a failure shows the error. */
    suspend fun loadDistrictNames(viewModel: SameDeliveryDistrictViewModel) {
        try {
            viewModel.districtNames.set(productRepositoryImpl.getSameDeliveryDistricts().sameDayDelivery)
        } catch (throwable: Exception) {
            showError(null, throwable) {}
        }
    }

    fun dismiss() {
        finish()
    }

    /** The full same-day delivery list, on the web. */
    fun openPage() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.same_day_list_url))))
    }
}
