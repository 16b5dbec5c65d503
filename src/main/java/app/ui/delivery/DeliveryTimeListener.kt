package app.ui.delivery

import com.valdefen.android.data.remote.model.jet.DeliveryTimeModel

/**
 * Told of the delivery time picked for a same-day (jet) product.
 */
interface DeliveryTimeListener {
    /**
     * Gets the whole selected DeliveryTimeModel rather than an index, so callers need no list
     * lookup.
     */
    fun onClick(deliveryTimeModel: DeliveryTimeModel)
}
