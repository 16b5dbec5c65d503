/*
 * Handles a pick in the month dialog by showing and storing the chosen month. It then reloads the
 * options with the current language and product, using -1 as the product id when no product
 * arguments exist.
 */
package app.ui.options

import android.app.AlertDialog
import android.content.DialogInterface
import com.valdefen.android.ui.options.OptionsActivity

class MonthSelectListener(
    val activity: OptionsActivity,
    builder: AlertDialog.Builder
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // The index i indexes monthList directly, so the dialog rows must match that list's order.
        activity.binding.selectedMonthTv.text = activity.monthList[i].toString()
        activity.selectedMonth = activity.monthList[i]
        activity.viewModel.getOptionList(
            activity.selectedMonth?.id,
            activity.productArgs?.productId ?: -1,
            activity.productArgs?.printType,
            activity.selectedLanguage?.id
        )
    }
}
