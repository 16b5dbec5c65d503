/*
 * Reacts to each option-list result on the print type screen. It toggles the progress indicator. A
 * success with exactly one option fills productArg and opens photo selection, and any other
 * success shows a warning. API and transport failures show an error tied to a
 * SessionBackPressAction.
 */
package app.printtype

import android.content.Intent
import androidx.lifecycle.Observer
import app.api.base.Resource
import com.valdefen.android.data.remote.model.options.OptionResponse
import com.valdefen.android.ui.photoselection.PhotoSelectionActivity
import com.valdefen.android.ui.printtype.PrintTypeActivity
import com.valdefen.android.utility.Constants
import unnamed.SessionBackPressAction

class PrintTypeResultObserver(
    val activity: PrintTypeActivity,
    private val productId: Int,
) : Observer<Resource<OptionResponse>> {
    override fun onChanged(resource: Resource<OptionResponse>) {
        // Progress is hidden first on every update, so only a Loading result leaves it shown.
        activity.hideProgress()
        when (resource) {
            is Resource.Loading -> activity.showProgress()
            is Resource.Success -> {
                val options = resource.data.body()?.productOptions?.options
                // Exactly one option means there is nothing to choose. A one-item list goes ahead
                // with its id, while zero items, two items or a null list fall through to the
                // warning.
                options?.takeIf { it.size == 1 }?.let { optionList ->
                    Intent(activity, PhotoSelectionActivity::class.java).also { intent ->
                        activity.productArg?.apply {
                            this.productId = this@PrintTypeResultObserver.productId
                            this.productTitle = activity.productTitle
                            this.printType = activity.printTypeModel!!.type
                            this.optionId = optionList[0]?.id
                        }
                        intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, activity.productArg)
                        activity.startActivity(intent)
                    }
                } ?: activity.showWarning(null, null, null, NoOpCallback)
            }
            is Resource.ApiFail -> activity.showError(resource.baseResponse, null, SessionBackPressAction(0, this))
            is Resource.Failure -> activity.showError(null, resource.throwable, SessionBackPressAction(1, this))
        }
    }
}
