/*
 * Shows one category as a scrolling list whose first row is a header, fed by categoryResult in
 * CategoryViewModel. setupViews wires click handlers that open another category or a product,
 * configures the RecyclerView and its scroll listener, starts loadCategory, then observes results.
 * Each successful non-empty result is appended to items, which keeps the header at index 0, and
 * the adapter is refilled from that whole list. Failures show an error whose callback leaves the
 * screen.
 */
package com.valdefen.android.ui.category

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.base.Resource
import tr.com.drarenor.valdefen.databinding.ActivityCategoryBinding
import app.category.feed.CategoryBaseActivity
import app.category.feed.CategoryScrollListener
import app.category.feed.HomeFeedAdapter
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.utility.Constants
import com.useinsider.insider.Insider
import kotlinx.coroutines.launch
import app.category.feed.loadCategory

class CategoryActivity : CategoryBaseActivity() {
    val viewModel by viewModels<CategoryViewModel>()
    val adapter: HomeFeedAdapter by lazy { HomeFeedAdapter() }

    var hasLoadedItems = true
    lateinit var activityCategoryBinding: ActivityCategoryBinding

    var categoryId: Int = -1

    val items = arrayListOf<HomeFeedProductModel>()

    var firstLoad: Boolean = true

    /**
     * Assigns the lateinit binding that setupViews reads; touching it before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun createContentView(inflate: Bundle?): ViewGroup {
        activityCategoryBinding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(activityCategoryBinding.root)
        return activityCategoryBinding.root
    }

    /**
     * View ve init işlemlerinizi yapın
     */
    override fun setupViews() {
        // Opens a new CategoryActivity on top of this one, passing the tapped id and name as the
        // same extras this screen reads.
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
        // Falls back to -1 when the extra is absent, and that value is still passed to
        // loadCategory.
        categoryId = intent.getIntExtra(Constants.ArgumentsConstants.ARG_CATEGORY_ID, -1)
        activityCategoryBinding.backBtn.setOnClickListener { onBackPressed() }

        activityCategoryBinding.categoryRcv.setHasFixedSize(true)
        activityCategoryBinding.categoryRcv.setNestedScrollingEnabled(false)
        val linearLayoutManager = LinearLayoutManager(this)
        activityCategoryBinding.categoryRcv.setLayoutManager(linearLayoutManager)
        activityCategoryBinding.categoryRcv.addOnScrollListener(
            CategoryScrollListener(this, linearLayoutManager, linearLayoutManager)
        )

        viewModel.viewModelScope.launch {
            loadCategory(viewModel, categoryId, 1)
        }
        activityCategoryBinding.categoryTitle.text = intent.getStringExtra(Constants.ArgumentsConstants.ARG_CATEGORY_TITLE)
        // header row that carries the category title
        items.add(HomeFeedProductModel(activityCategoryBinding.categoryTitle.text.toString(), null, null, null, "Header", null, null, null))
        val pageName = intent.getStringExtra(Constants.ArgumentsConstants.ARG_CATEGORY_TITLE) ?: "CategoryTitle"
        Insider.Instance.visitListingPage(arrayOf(pageName))
        activityCategoryBinding.categoryRcv.adapter = adapter

        viewModel.categoryResult.observe(this) { state ->
            hideProgress()
            when (state) {
                is Resource.Loading -> {
                    // Only the first Loading shows the spinner; later loads stay silent.
                    if (firstLoad) {
                        showProgress()
                        firstLoad = false
                    }
                }
                is Resource.Success -> {
                    //success
                    hasLoadedItems = false
                    val data = state.data.body()
                    val itemSize = data?.items?.size ?: 0
                    // An empty or null body leaves hasLoadedItems false and the list untouched.
                    if (itemSize > 0) {
                        // Example: after the header plus 10 items the list holds 11; a second
                        // result of 10 makes it 21, and the adapter is cleared and refilled with
                        // all 21.
                        data?.items?.let { items.addAll(it) }
                        val headerItem = items[0]
                        // Relies on the header added in setupViews staying at index 0; its text is
                        // swapped from the title to the category description.
                        headerItem.name = data?.categoryModel?.description
                        activityCategoryBinding.categoryTitle.text = data?.categoryModel?.name

                        adapter.items?.clear()
                        adapter.items?.addAll(items)
                        adapter.notifyDataSetChanged()
                        hasLoadedItems = true;
                    }
                    hideProgress()
                }
                is Resource.ApiFail -> {
                    hideProgress()
                    // Dismissing the error closes this screen.
                    showError(state.baseResponse, null) { onBackPressed() }
                }
                is Resource.Failure -> {
                    hideProgress()
                    showError(null, state.throwable) { onBackPressed() }
                }
            }
        }
    }
}
