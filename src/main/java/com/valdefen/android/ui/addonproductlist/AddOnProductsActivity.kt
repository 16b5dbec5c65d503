/*
 * Shows a list of add-on bundle products for the product id passed in the intent, and lets the
 * user select at most one. On continue, it opens the screen matching that product's preparation
 * type. setupViews wires the back and continue buttons and the row-click handler, starts the fetch
 * in the view model's scope, and observes productResponse to fill the list. Every dead end goes to
 * MainActivity: a missing id, an empty result, no selection, or the back button.
 */
package com.valdefen.android.ui.addonproductlist

import unnamed.AddOnProductsRefreshAction
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource
import tr.com.drarenor.valdefen.databinding.ActivityAddOnProductBinding
import app.ui.addonproducts.AddOnProductListFetcher
import app.ui.addonproducts.AddOnProductsBaseActivity
import app.product.addon.AddOnProductAdapter
import com.valdefen.android.data.remote.model.ProductDetailModel
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.common.model.PhotoUploadAnalyticsDataModel
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.options.OptionsActivity
import com.valdefen.android.ui.photoselection.PhotoSelectionActivity
import com.valdefen.android.ui.printtype.PrintTypeActivity
import com.valdefen.android.ui.productwithtext.ProductWithTextActivity
import com.valdefen.android.utility.Constants
import kotlinx.coroutines.launch

class AddOnProductsActivity : AddOnProductsBaseActivity() {

    /**
     * The activity owns this list and the isAdded/isAddable flags on it; the adapter's own list is
     * cleared and refilled from it after every change.
     */
    private var products: ArrayList<ProductDetailModel> = ArrayList()
    private lateinit var activityAddOnProductBinding: ActivityAddOnProductBinding
    private val viewModel by viewModels<AddOnProductsViewModel>()
    private var addOnOrderId: Int? = null
    private val adapter by lazy { AddOnProductAdapter() }
    /**
     * Holds the product whose isAdded is true, or null when none is; the continue button relies on
     * it.
     */
    private var selectedProduct:ProductDetailModel?=null

    /**
     * Creates the binding behind the lateinit field, so any later use of
     * activityAddOnProductBinding needs this to have run first.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        activityAddOnProductBinding = ActivityAddOnProductBinding.inflate(layoutInflater)
        setContentView(activityAddOnProductBinding.root)
        return activityAddOnProductBinding.root
    }

    override fun setupViews() {
        activityAddOnProductBinding.backBtn.setOnClickListener {
            openMainScreen()
        }
        // Tapping the selected product clears the selection; otherwise it becomes the only selected one
        adapter.onClickProduct ={ position, productDetailModel ->
            if (products[position].isAdded){
                selectedProduct=null
                products.forEach {
                    it.isAdded = false
                    it.isAddable = true
                }
                products[position].isAddable = true
                products[position].isAdded = false
            }else{
                products.forEach {
                    it.isAdded = false
                    it.isAddable = true
                }
                products[position].isAddable = false
                products[position].isAdded = true
                selectedProduct = products[position]
            }

            adapter.products.clear()
            adapter.products.addAll(products)
            adapter.notifyDataSetChanged()
        }
        activityAddOnProductBinding.addOnProductRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        activityAddOnProductBinding.addOnProductRv.adapter = adapter

        // -1 is the fallback when the extra is absent; in that case nothing is fetched and the
        // user is sent straight to the main screen.
        if (intent.getIntExtra(Constants.ArgumentsConstants.ARG_ADD_ON_PRODUCT_ID,-1)!=-1){
            viewModel.viewModelScope.launch { AddOnProductListFetcher(viewModel,intent.getIntExtra(
                Constants.ArgumentsConstants.ARG_ADD_ON_PRODUCT_ID,-1)).fetch() }
        }else{
            openMainScreen()
        }
        // Holds -1 rather than null when the extra is missing, and is passed on unchanged to the
        // next screen.
        addOnOrderId =intent.getIntExtra(Constants.ArgumentsConstants.ARG_ADD_ON_ORDER_ID,-1)
        viewModel.productResponse.observe(this@AddOnProductsActivity) { response ->
            hideProgress()
            when (response) {
                is Resource.Loading -> {
                    showProgress()
                }

                is Resource.Success -> {
                    val bundleProducts = response.data.body()?.data?.bundleProducts
                    if (!bundleProducts.isNullOrEmpty()) {
                        // New items are appended to products, and the adapter's copy is then
                        // rebuilt from the whole list.
                        products.addAll(bundleProducts)
                        adapter.products.clear()
                        adapter.products.addAll(products)
                        adapter.notifyDataSetChanged()
                    }else{
                        // Reached when the body, its data or bundleProducts is null, or the list
                        // is empty.
                        openMainScreen()
                    }
                }

                is Resource.ApiFail -> {
                    // The first argument is 0 for API failures here and 1 for thrown failures
                    // below.
                    showError(response.baseResponse, null, AddOnProductsRefreshAction(0, this))
                }

                is Resource.Failure -> {
                    showError(null, response.throwable, AddOnProductsRefreshAction(1, this))
                }
            }
        }

        activityAddOnProductBinding.continueBtn.setOnClickListener {
            // The let block ends in a when that yields Unit, so the elvis branch runs only when no
            // product is selected.
            selectedProduct?.let {
                // A missing product id becomes -1.
                val productPreparing = ArgProductPreparingModel(
                    it.id?:-1,
                    productTitle = it.name
                )
                productPreparing.hasRelatedProducts =false
                productPreparing.addOnOrderId = addOnOrderId
                productPreparing.productDetailModel = PhotoUploadAnalyticsDataModel(it.id, it.name, it.type, it.priceModel)
                productPreparing.optionId = it.defaultOptionId
                // Only "Custom" also copies customizationTypes. "None", "Bundle" and any unlisted
                // type start nothing and leave the user on this screen.
                when (it.preparationType) {
                    "Custom" -> {
                        val intent = Intent(this, ProductWithTextActivity::class.java)
                        productPreparing.customizationTypes = it.customizationTypes
                        intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                    "PhotoWithDefault" -> {
                        val intent = Intent(this, PhotoSelectionActivity::class.java)
                        intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                    "PhotoWithOption" -> {
                        val intent = Intent(this, OptionsActivity::class.java)
                        intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                    "PhotoWithPrintType" -> {
                        val intent = Intent(this, PrintTypeActivity::class.java)
                        intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                    "None" -> {

                    }
                    "Bundle" -> {

                    }
                }
            }?: openMainScreen()
        }
    }

    /**
     * Back never returns to the previous screen; it always resets to the main screen.
     */
    override fun onBackPressed() {
        openMainScreen()
    }
    fun openMainScreen() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tabPosition",3)
        startActivity(intent)
        // finishAffinity closes this activity together with those below it in the task that share
        // its affinity, so MainActivity is left on top with tab position 3.
        finishAffinity()
    }
}
