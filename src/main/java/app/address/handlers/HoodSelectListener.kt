/*
 * Handles a dialog pick by index into cargoCompanies. It puts that entry's toString text in the
 * cargo field and stores the entry as the selected company.
 */
package app.address.handlers

import android.content.DialogInterface

import com.valdefen.android.ui.address.AddressActivity

class HoodSelectListener(
    private val activity: AddressActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.addressBinding.cargoCompanyEt.setText(activity.cargoCompanies[i].toString())
        activity.selectedCargoCompany = activity.cargoCompanies[i]
    }

}
