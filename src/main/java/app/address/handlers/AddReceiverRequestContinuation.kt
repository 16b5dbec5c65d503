/*
 * Submits the receiver form through the view model's repository and copies each emitted result
 * into addReceiverResult, suspending until the returned flow completes.
 */
package app.address.handlers

import com.valdefen.android.ui.address.AddressViewModel

import kotlinx.coroutines.flow.collect

internal suspend fun AddressViewModel.addReceiverRequestContinuation(
    countryId: Int,
    containRecipientFirstName: String,
    containRecipientLastName: String,
    containRecipientPhone: String,
    containRecipientAddress: String,
    cityName: String,
    districtName: String,
    hoodName: String,
    logisticsCenterCode: String,
    logisticsCenterName: String,
    logisticsCenterAddress: String,
    logisticsCenterPhone: String
) {
    // Arguments are positional and mostly Strings, so changing the order here or in submitForm
    // swaps fields without a compile error.
    repository.submitForm(
        countryId,
        containRecipientFirstName,
        containRecipientLastName,
        containRecipientPhone,
        containRecipientAddress,
        cityName,
        districtName,
        hoodName,
        logisticsCenterCode,
        logisticsCenterName,
        logisticsCenterAddress,
        logisticsCenterPhone
    ).collect {
        // Each emission overwrites the previous value, so observers see only the latest one.
        addReceiverResult.value = it
    }
}
