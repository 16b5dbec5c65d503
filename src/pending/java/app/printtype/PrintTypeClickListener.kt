package app.printtype

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.model.printtype.PrintTypeResponse
import com.valdefen.android.ui.options.OptionsActivity
import com.valdefen.android.ui.printtype.PrintTypeActivityHost
import com.valdefen.android.utility.Constants
import app.api.base.Resource
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R

/**
 * Click handlers for the print type screen; each reads current state from the activity at click
 * time.
 */
sealed class PrintTypeClickListener(val owner: PrintTypeActivityHost) : View.OnClickListener {

    class WriteOnPhoto(owner: PrintTypeActivityHost, val responseHandler: Resource) : PrintTypeClickListener(owner) {
        override fun onClick(v: View?) {

            val printTypeModel = owner.activity.printTypeModel
            if (printTypeModel != null) {
                // Only valid once the print type response has loaded; any Resource other than
                // Success throws ClassCastException here.
                val data = (responseHandler as Resource.Success).baseResponse.data as PrintTypeResponse?

                if (data?.printTypeProductModel?.hasOptions == true) {
                    val intent = Intent(owner.activity, OptionsActivity::class.java)
                    // productArg is changed in place before being put into the intent, so the
                    // activity's copy carries the same product id, title and print type.
                    owner.activity.productArg?.apply {
                        this.productId = owner.activity.productId
                        this.productTitle = owner.activity.productTitle
                        this.printType = owner.activity.printTypeModel!!.type
                    }
                    intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, owner.activity.productArg)
                    owner.activity.startActivity(intent)
                } else {
                    val printType = owner.activity.printTypeModel!!.type
                    owner.activity.run {
                        productId.let { productId ->
                            viewModel.run {
                                viewModelScope.launch {
                                    getOptionList(this@run, null, productId, printType, null)
                                }
                                // A new observer is added on every click, so repeated clicks leave
                                // several observers, each reacting to later results.
                                optionsResult.observe(owner.activity, PrintTypeResultObserver(owner.activity, productId))
                            }
                        }
                    }
                }
            } else {
                // No print type is chosen yet, so the user is asked to pick one.
                owner.activity.showWarning(
                    null, owner.activity.getString(R.string.warning_print_type_desc), null,
                    WarningDismissCallback
                )
            }
        }
    }
}
