/*
 * Shows one campaign: setupViews wires the feed adapter's taps and the back button, reads the
 * campaign id from the intent and starts CampaignDetailLoader in the view model's scope. It then
 * draws each state that campaignDetail emits. setupViews uses binding, so createContentView must
 * run before it.
 */
package com.valdefen.android.ui.campaigndetail

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.base.Resource
import app.campaigndetail.CampaignDetailBaseActivity
import app.campaigndetail.CampaignDetailLoader
import app.category.feed.HomeFeedAdapter
import com.valdefen.android.ui.category.CategoryActivity
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.extensions.loadImage
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.databinding.ActivityCampaignDetailBinding

/**
 * One campaign (ARG_CAMPAIGN_ID extra): its name and banner over the list of its products and
 * categories, which open their own screens.
 */
class CampaignDetailActivity : CampaignDetailBaseActivity() {

    /**
     * Obtained through the viewModels delegate, so the same instance outlives configuration
     * changes of this activity.
     */
    val viewModel by viewModels<CampaignDetailViewModel>()
    val adapter: HomeFeedAdapter by lazy { HomeFeedAdapter() }
    /**
     * Assigned in createContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCampaignDetailBinding

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityCampaignDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    override fun setupViews() {
        // Category taps open CategoryActivity with the category's id and name as extras; product
        // taps open ProductDetailActivity with the product id.
        adapter.categoryItemClick = { categoryId: Int, categoryName: String ->
            val intent = Intent(this, CategoryActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_CATEGORY_ID, categoryId)
            intent.putExtra(Constants.ArgumentsConstants.ARG_CATEGORY_TITLE, categoryName)
            startActivity(intent)
        }
        adapter.productItemClick = { productId: Int ->
            val intent = Intent(this, ProductDetailActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_ID, productId)
            startActivity(intent)
        }
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.campaignRcv.layoutManager = LinearLayoutManager(this)
        binding.campaignRcv.adapter = adapter

        // A missing extra gives -1, which is handed to the loader unchanged.
        val campaignId = intent.getIntExtra(Constants.ArgumentsConstants.ARG_CAMPAIGN_ID, -1)
        // Runs in viewModelScope, so the request is cancelled only when the view model is cleared,
        // not when the activity is recreated.
        viewModel.viewModelScope.launch { CampaignDetailLoader(viewModel, campaignId) }

        viewModel.campaignDetail.observe(this) { state ->
            hideProgress()
            // Both failure cases show the error and go back when it is dismissed: ApiFail passes
            // the server's response and Failure passes the exception.
            when (state) {
                is Resource.Loading -> showProgress()
                is Resource.Success -> {
                    // The body may be null, and then the title and banner get null and the list
                    // ends up empty.
                    val data = state.data.body()
                    binding.campaignTitle.text = data?.campaign?.name
                    binding.campaignBanner.loadImage(data?.campaign?.banner)
                    // Clearing before adding replaces the whole list; if the adapter's items are
                    // null, nothing is shown.
                    adapter.items?.clear()
                    data?.items?.let { adapter.items?.addAll(it) }
                    adapter.notifyDataSetChanged()
                }
                is Resource.ApiFail -> showError(state.baseResponse, null) { onBackPressed() }
                is Resource.Failure -> showError(null, state.throwable) { onBackPressed() }
            }
        }
    }
}
