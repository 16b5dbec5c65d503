/*
 * Applies a country picked in the dialog to the activity. It shows the country's name in the
 * country field and stores its id, using 0 when that id is null.
 */
package app.di.selectcountry

import android.app.AlertDialog
import android.content.DialogInterface
import com.valdefen.android.ui.selectcountryandlang.SelectCountryAndLangActivity

class CountrySelectedListener(private val activity: SelectCountryAndLangActivity, builder: AlertDialog.Builder) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, selectedIndex: Int) {
        activity.activitySelectCountryAndLangBinding.countryTv.text = activity.countries[selectedIndex].name
        activity.selectedCountryId = activity.countries[selectedIndex].id ?: 0
    }
}
