/*
 * Groups delivery time entries in one list, without Parcelable support.
 */
package com.valdefen.android.data.remote.model.jet

import java.util.ArrayList

data class DeliveryDateListModel(
    var deliveryTimes:ArrayList<DeliveryTimeModel>
) {
}
