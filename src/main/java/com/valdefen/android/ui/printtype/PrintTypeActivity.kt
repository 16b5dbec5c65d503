/*
 * Shows the print types offered for a product passed in through the intent, loading them via
 * PrintTypeViewModel and listing them in a vertical RecyclerView. createContentView inflates the
 * binding first, so setupViews, which reads the lateinit activityPrintTypeBinding, must run after
 * it. setupViews reads the product argument, starts the load, then observes printTypeResult.
 * Loading shows a progress indicator, Success fills the adapter and wires the item and continue
 * clicks, and both failure kinds go to showError with a back-press action.
 */
package com.valdefen.android.ui.printtype

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource
import app.printtype.PrintTypeActivityBase
import app.printtype.PrintTypeClickListener
import app.printtype.PrintTypeSelectionHandler
import app.printtype.adapter.PrintTypeAdapter
import tr.com.drarenor.valdefen.databinding.ActivityPrintTypeBinding
import com.valdefen.android.data.remote.model.printtype.PrintTypeModel
import com.valdefen.android.data.remote.model.printtype.PrintTypeResponse
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.utility.Constants
import unnamed.PrintTypeBackPressAction

class PrintTypeActivity : PrintTypeActivityBase() {

    // ViewBinding
    lateinit var activityPrintTypeBinding: ActivityPrintTypeBinding

    val viewModel: PrintTypeViewModel by viewModels()

    /**
     * Created on first use and reused on every Success, so its items list is cleared and refilled
     * rather than the adapter being replaced.
     */
    val printTypeAdapter by lazy { PrintTypeAdapter() }
    var productTitle = ""
    var productId = -1
    var productArg : ArgProductPreparingModel? = null
    var printTypeModel: PrintTypeModel? = null

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        activityPrintTypeBinding = ActivityPrintTypeBinding.inflate(layoutInflater)

        setContentView(activityPrintTypeBinding.root)
        return activityPrintTypeBinding.root
    }

    override fun setupViews() {
        productArg = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)
        // If the extra or its productId is missing this falls back to -1, and that value is still
        // passed to getPrintTypes.
        productId = productArg?.productId?:-1
        productTitle = productArg?.productTitle?:""
        viewModel.getPrintTypes(productId)
        activityPrintTypeBinding.productName.text = productTitle
        activityPrintTypeBinding.printTypeRcv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewModel.printTypeResult.observe(this, object : Observer<Resource<PrintTypeResponse>>{
            override fun onChanged(result: Resource<PrintTypeResponse>) {
                // Progress is hidden on every emission first, so only Loading leaves it visible.
                hideProgress()
                when (result) {
                    is Resource.Loading -> {
                        showProgress()
                    }
                    is Resource.Success -> {
                        val productList = result.data.body()?.printTypes
                        printTypeAdapter.apply {
                            // A null list leaves the previous items in place, but onItemClick is
                            // still replaced with a handler built from that null list.
                            if (productList != null) {
                                items.clear()
                                items.addAll(productList)
                                notifyDataSetChanged()
                            }
                            onItemClick = PrintTypeSelectionHandler(
                                context = this@PrintTypeActivity,
                                productList = productList
                            )
                        }
                        // The adapter is reattached and the continue listener rebuilt on each
                        // Success, and the listener is given the whole result rather than just the
                        // list.
                        activityPrintTypeBinding.printTypeRcv.adapter = printTypeAdapter
                        activityPrintTypeBinding.continueBtn.setOnClickListener(
                            PrintTypeClickListener.WriteOnPhoto(this@PrintTypeActivity, result)
                        )
                    }
                    is Resource.ApiFail -> {
                        // ApiFail passes the server's baseResponse, while Failure below passes a
                        // throwable, and each case gets its own PrintTypeBackPressAction.
                        showError(result.baseResponse, null, PrintTypeBackPressAction(0, this@PrintTypeActivity))
                    }
                    is Resource.Failure -> {
                        showError(null, result.throwable, PrintTypeBackPressAction(1, this@PrintTypeActivity))
                    }
                }
            }
        })

        activityPrintTypeBinding.backBtn.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })
    }

}
