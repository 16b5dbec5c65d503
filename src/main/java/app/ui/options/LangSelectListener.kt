/*
 * Handles a pick in the language dialog by showing and storing the chosen language. It then
 * reloads the option list with the current month, product and print type, using -1 as the product
 * id when no product arguments are set.
 */
package app.ui.options

import android.app.AlertDialog
import android.content.DialogInterface
import com.valdefen.android.ui.options.OptionsActivity

class LangSelectListener(
    val activity: OptionsActivity,
    builder: AlertDialog.Builder
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // The index i is the row picked in the dialog, so the dialog's items must follow
        // languageList's order.
        activity.binding.selectedLangTv.text = activity.languageList[i].toString()
        activity.selectedLanguage = activity.languageList[i]
        activity.viewModel.getOptionList(
            activity.selectedMonth?.id,
            activity.productArgs?.productId ?: -1,
            activity.productArgs?.printType,
            activity.selectedLanguage?.id
        )
    }
}
