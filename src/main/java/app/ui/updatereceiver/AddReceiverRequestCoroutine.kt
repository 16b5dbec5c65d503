/*
 * Submits the receiver form through the model's user repository and posts every emitted result to
 * receiverEvent.
 */
package app.ui.updatereceiver

import com.valdefen.android.ui.updatereceiver.UpdateReceiverViewModel
import kotlinx.coroutines.flow.collect

suspend fun addReceiverRequest(
    model: UpdateReceiverViewModel,
    cargoId: Int,
    title: String,
    description: String,
    phone: String,
    email: String,
    address: String,
    city: String,
    district: String,
    hood: String,
    zipCode: String,
    cargoCompany: String,
    note: String
) {
    // Without flowOn, the submission flow runs on whatever dispatcher the calling coroutine uses.
    model.userRepository.submitForm(cargoId, title, description, phone, email, address, city, district, hood, zipCode, cargoCompany, note).collect { model.receiverEvent.postValue(it) }
}
