/*
 * Checks the receiver form of UpdateReceiverActivity and submits it (kind 0) or goes back (kind
 * 1). Checks run in a fixed order and stop at the first failing field, so one tap shows at most
 * one warning. It reads the activity's binding, receiver, selected city and cargo company, so
 * these must be set before a tap.
 */
package com.valdefen.android.ui.updatereceiver

import android.text.TextUtils
import android.view.View

import com.valdefen.android.ui.common.components.phonefield.Country
import com.valdefen.android.utility.Constants

import tr.com.drarenor.valdefen.R

// Kind 0 validates the form and submits it, kind 1 goes back.
class ButtonClickListener(private val mKind: Int, private val mActivity: UpdateReceiverActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any kind other than 0 or 1 throws IllegalStateException.
        when (mKind) {
            0 -> {
                // Set only in the innermost else, once every check has passed; the submit below
                // runs only then.
                var validated = false
                mActivity.binding.run {
                    val name = nameEt.text.toString()
                    val address = addressEt.text.toString()
                    val district = districtEt.text.toString()
                    val city = cityEt.text.toString()
                    val postCode = postCodeEt.text.toString()
                    val hood = hoodName.text.toString()
                    // A name needs at least three characters and a space, so "Ab" fails and "Ab
                    // Cd" passes.
                    if(TextUtils.isEmpty(name) || name.length < 3 || !name.contains(" ")) {
                        mActivity.showWarning(null, mActivity.getString(R.string.warning_name_surname), null) {}
                    } else if(TextUtils.isEmpty(city) || city.length < 2) {
                        mActivity.showWarning(null, mActivity.getString(R.string.warning_city), null) {}
                    } else if(TextUtils.isEmpty(district) || district.length < 2) {
                        mActivity.showWarning(null, mActivity.getString(R.string.warning_district), null) {}
                    } else if(TextUtils.isEmpty(hood) || hood.length < 2) {
                        mActivity.showWarning(null, mActivity.getString(R.string.warning_hood), null) {}
                    } else if((mActivity.receiver?.countryId == Constants.CountryId.TURKEY) || (postCode.length >= 3)) {
                        // The address needs at least nine characters including a space.
                        if(TextUtils.isEmpty(address) || address.length < 9 || !address.contains(" ")) {
                            mActivity.showWarning(null, mActivity.getString(R.string.warning_address), null) {}
                        } else if(!phone.isValid) {
                            // Input that is only a plus sign and the chosen country's dial code
                            // counts as empty and gets the missing-phone warning; other invalid
                            // input gets the validation warning.
                            if(phone.rawInput.trim() == "+${(phone.spinner.selectedItem as Country).getDialCode(false)}") {
                                mActivity.showWarning(null, mActivity.getString(R.string.warning_phone), null) {}
                            } else {
                                mActivity.showWarning(null, mActivity.getString(R.string.warning_phone_validate), null) {}
                            }
                        } else if(mActivity.selectedCargoCompany == null) {
                            mActivity.showWarning(null, mActivity.getString(R.string.warning_cargo_company), null) {}
                        } else {
                            validated = true
                        }
                    } else {
                        mActivity.showWarning(null, mActivity.getString(R.string.warning_post_code), null) {}
                    }
                }

                if(validated) {
                    // Sends -1 as the id when no receiver was loaded, and passes the loaded gift
                    // note, or an empty one, since the form has no field for it.
                    mActivity.viewModel.addReceiver(mActivity.receiver?.id ?: -1, mActivity.binding.nameEt.text.toString(),
                        mActivity.binding.addressEt.text.toString(), mActivity.binding.districtEt.text.toString(),
                        mActivity.binding.cityEt.text.toString(), mActivity.binding.phone.rawInput,
                        mActivity.receiver?.giftNote ?: "", mActivity.selectedTurkeyCity?.id.toString(),
                        mActivity.receiver?.countryId.toString(), mActivity.selectedCargoCompany?.id.toString(),
                        mActivity.binding.postCodeEt.text.toString(), mActivity.binding.hoodName.text.toString())
                }
            }
            1 -> mActivity.onBackPressed()
            else -> throw IllegalStateException()
        }
    }
}
