/*
 * Shows products related to a product passed in the intent, loads them through the activity-scoped
 * view model, and renders each result state. createContentView builds the binding that setupViews
 * then wires up. setupViews starts the load, attaches the list adapter and observes
 * relatedProductsResult. Every exit, whether back, continue or an error, goes through
 * navigateToMain.
 */
package com.valdefen.android.ui.relatedproduct

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.base.Resource
import app.relatedproduct.CartItemToggleHandler
import app.relatedproduct.GetRelatedProductsCoroutine
import app.relatedproduct.RelatedProductBaseActivity
import app.relatedproduct.adapter.RelatedProductAdapter
import com.valdefen.android.data.remote.model.RelatedProductModel
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.databinding.ActivityRelatedProductBinding

class RelatedProductActivity : app.relatedproduct.RelatedProductBaseActivity() {
    lateinit var relatedProductBinding : ActivityRelatedProductBinding

    override fun setupViews() {
        productId = intent.getIntExtra(Constants.ArgumentsConstants.ARG_PRODUCT_ID, -1)
        orderId = intent.getIntExtra(Constants.ArgumentsConstants.ARG_ORDER_ID, -1)

        relatedProductBinding.backBtn.setOnClickListener {
            navigateToMain()
        }


        val productIdSafe = productId
        // getIntExtra never yields null here, so this launches unless the product extra was absent
        // and the -1 default came back; in that case the user is sent to the main screen.
        if (productIdSafe == null || productIdSafe != -1) {
            viewModel.viewModelScope.launch { GetRelatedProductsCoroutine(viewModel, productId).execute() }
        }
        else {
            navigateToMain()
        }

        relatedProductBinding.relatedProductRcv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter.also {
            relatedProductBinding.relatedProductRcv.adapter = it
        }

        viewModel.relatedProductsResult.observe(this,  Observer {
            // Progress is hidden on every update and shown again only for Loading, so the spinner
            // follows the latest state.
            hideProgress()
            when (it) {
                is app.api.base.Resource.Loading -> {
                    showProgress()
                }

                is app.api.base.Resource.Success -> {
                    // The stored list is replaced only when the body and its list are both
                    // present; otherwise the earlier list, initially empty, is passed to the
                    // adapter.
                    it.data.body()?.relatedProducts?.let {
                        relatedProducts = it
                    }

                    adapter.let { adapter ->
                        adapter.onClickProduct = CartItemToggleHandler(this)
                    }

                    relatedProducts?.let {
                        adapter.let { adapter ->
                            adapter.addItems(it)
                        }
                    }
                }

                is app.api.base.Resource.ApiFail -> {
                    // Both failure kinds show an error whose callback returns the user to the main
                    // screen.
                    showError(it.baseResponse, null) { navigateToMain() }
                }

                is app.api.base.Resource.Failure -> {
                    showError(null, it.throwable) { navigateToMain() }
                }
            }
        })

        relatedProductBinding.continueBtn.setOnClickListener {
            navigateToMain()
        }
    }

    /**
     * setupViews reads relatedProductBinding, so this lateinit must be assigned here before that
     * happens.
     */
    override fun createContentView(bundle : Bundle?): ViewGroup {
        relatedProductBinding = ActivityRelatedProductBinding.inflate(layoutInflater)
        setContentView(relatedProductBinding.root)
        return relatedProductBinding.root
    }

    override fun onBackPressed() {
        navigateToMain()
    }

    /**
     * Opens MainActivity on tab position 3 and finishes this activity along with those beneath it
     * that share its affinity, so back cannot return here.
     */
    fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tabPosition", 3)
        startActivity(intent)
        finishAffinity()
    }

    var productId: Int? = null
    var orderId: Int? = null

    lateinit var analyticsHelper: MergeAnalyticsHelper

    var index = 0

    /**
     * Scoped to this activity's ViewModelStore and created through the default factory.
     */
    val viewModel by ViewModelLazy(
        RelatedProductViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )

    val adapter by lazy {
        RelatedProductAdapter()
    }

    var relatedProducts = ArrayList<RelatedProductModel>()
}
