/*
 * Handles AddressActivity's continue and back buttons, picking the behaviour by the action number
 * it was built with. On continue it runs isValid, which checks the form in a fixed order and shows
 * the warning for the first failing field. Only when every check passes does it read the field
 * texts and the activity's selected country, city and cargo company into
 * viewModel.sendAddressInformation.
 */
package com.valdefen.android.ui.address

import android.text.TextUtils
import com.valdefen.android.ui.common.components.phonefield.Country
import com.valdefen.android.ui.common.components.phonefield.PhoneInputLayout
import com.valdefen.android.utility.Constants
import tr.com.drarenor.valdefen.R

// action 0 validates and submits the address, action 1 goes back
class AddressButtonListener(private val action: Int, private val activity: AddressActivity) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (action) {
            1 -> activity.onBackPressed()
            0 -> if (isValid(activity)) {
                val viewModel = activity.viewModel
                // Field texts are passed untrimmed; outside Turkey the city id is sent as "0", and
                // a null id becomes the text "null" through toString.
                viewModel.sendAddressInformation(
                    activity.addressBinding.nameEt.text.toString(),
                    activity.addressBinding.addressEt.text.toString(),
                    activity.addressBinding.districtEt.text.toString(),
                    activity.addressBinding.cityEt.text.toString(),
                    activity.addressBinding.phone.rawInput,
                    activity.addressBinding.giftNoteEt.text.toString(),
                    if (activity.selectedCountry?.id != Constants.CountryId.TURKEY) "0" else activity.selectedCity?.id.toString(),
                    activity.selectedCountry?.id.toString(),
                    activity.selectedCargoCompany?.id.toString(),
                    activity.addressBinding.postCodeEt.text.toString(),
                    activity.addressBinding.hoodName.text.toString()
                )
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * Each check returns false right after its warning, so one message shows at a time, in the
     * order name, city, district, hood, post code, address, phone, cargo company.
     */
    private fun isValid(activity: AddressActivity): Boolean {
            val name: String = activity.addressBinding.nameEt.getText().toString()
            var address: String = activity.addressBinding.addressEt.getText().toString()
            var district: String = activity.addressBinding.districtEt.getText().toString()
            var city: String = activity.addressBinding.cityEt.getText().toString()
            val phone: PhoneInputLayout = activity.addressBinding.phone
            var postCode: String = activity.addressBinding.postCodeEt.getText().toString()
            var hood: String = activity.addressBinding.hoodName.getText().toString()

            if (TextUtils.isEmpty(name) || name.length < 3) {
                activity.showWarning(null, activity.getString(R.string.warning_name_surname), null) {}
                return false
            } else {
                // Whitespace runs collapse to one space before looking for a space, so a padded
                // single word such as " Ali " passes the length check but fails here, while "Ali
                // Can" becomes "Ali Can" and passes.
                var trimMessage: String = name.trim()
                trimMessage = trimMessage.trim { it <= ' ' }
                trimMessage = Regex("\\s+").replace(trimMessage, " ")

                if (!trimMessage.contains(" ")) {
                    activity.showWarning(null, activity.getString(R.string.warning_name_surname), null) {}
                    return false
                }
            }
            if (TextUtils.isEmpty(city) || city.length < 2) {
                activity.showWarning(null, activity.getString(R.string.warning_city), null) {}
                return false
            } else if (TextUtils.isEmpty(district) || district.length < 2) {
                activity.showWarning(null, activity.getString(R.string.warning_district), null) {}
                return false
            } else if (TextUtils.isEmpty(hood) || hood.length < 2) {
                activity.showWarning(null, activity.getString(R.string.warning_hood), null) {}
                return false
            } else if (activity.selectedCountry?.id != Constants.CountryId.TURKEY && postCode.length < 3) {
                activity.showWarning(null, activity.getString(R.string.warning_post_code), null) {}
                return false
            } else if (TextUtils.isEmpty(address) || address.length < 9 || !address.contains(" ")) {
                activity.showWarning(null, activity.getString(R.string.warning_address), null) {}
                return false
            } else if (!phone.isValid) {
                // Input equal to "+" plus the dial code from getDialCode(false) means nothing was
                // typed after the prefix and gets warning_phone; any other invalid number gets
                // warning_phone_validate.
                val country: Country = phone.spinner.selectedItem as Country
                val input: String = phone.getRawInput().trim()
                if (input == "+" + country.getDialCode(false)) {
                    activity.showWarning(null, activity.getString(R.string.warning_phone), null) {}
                } else {
                    activity.showWarning(null, activity.getString(R.string.warning_phone_validate), null) {}
                }
                return false
            } else if (activity.selectedCargoCompany == null) {
                activity.showWarning(null, activity.getString(R.string.warning_cargo_company), null) {}
                return false
            }
            return true
    }
}
