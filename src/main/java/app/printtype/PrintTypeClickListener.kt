/*
 * Handles the continue action on the print type screen. With no print type selected, it shows a
 * warning. With one selected, it either opens the options screen when the product has options, or
 * requests the option list through the view model and lets PrintTypeResultObserver act on the
 * result.
 */
package app.printtype

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.model.printtype.PrintTypeResponse
import com.valdefen.android.ui.options.OptionsActivity
import com.valdefen.android.ui.printtype.PrintTypeActivity
import com.valdefen.android.utility.Constants
import app.api.base.Resource
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R

sealed class PrintTypeClickListener(val activity: PrintTypeActivity) : View.OnClickListener {

    class WriteOnPhoto(activity: PrintTypeActivity, val responseHandler: Resource<PrintTypeResponse>) : PrintTypeClickListener(activity) {
        override fun onClick(v: View?) {

            val printTypeModel = activity.printTypeModel
            if (printTypeModel != null) {
                // Precondition: responseHandler must be a Resource.Success, or this cast throws
                // ClassCastException.
                val data = (responseHandler as Resource.Success).data.body()

                if (data?.printTypeProductModel?.hasOptions == true) {
                    val intent = Intent(activity, OptionsActivity::class.java)
                    // Fills the shared productArg with the chosen product, title and print type
                    // before it is sent as the extra. If productArg is null, a null extra is sent.
                    activity.productArg?.apply {
                        this.productId = activity.productId
                        this.productTitle = activity.productTitle
                        this.printType = activity.printTypeModel!!.type
                    }
                    intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, activity.productArg)
                    activity.startActivity(intent)
                } else {
                    val printType = activity.printTypeModel!!.type
                    activity.run {
                        productId.let { productId ->
                            viewModel.run {
                                // The request starts here, and its results go to optionsResult,
                                // which the observer registered just below receives within the
                                // activity's lifecycle.
                                viewModelScope.launch {
                                    getOptionList(this@run, null, productId, printType, null)
                                }
                                optionsResult.observe(activity, PrintTypeResultObserver(activity, productId))
                            }
                        }
                    }
                }
            } else {
                activity.showWarning(
                    null, activity.getString(R.string.warning_print_type_desc), null,
                    WarningDismissCallback
                )
            }
        }
    }
}
