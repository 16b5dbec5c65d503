/*
 * Applies a language picked in the dialog to the activity. It shows the language text and stores
 * the picked index itself as the selection.
 */
package app.di.selectcountry

import android.app.AlertDialog
import android.content.DialogInterface
import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangActivity

class LanguageSelectedListener(private val activity: SelectCountryAndLangActivity, builder: AlertDialog.Builder) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, selectedIndex: Int) {
        activity.activitySelectCountryAndLangBinding.langTv.text = activity.languages[selectedIndex]
        activity.selectedLangIndex = selectedIndex
    }
}
