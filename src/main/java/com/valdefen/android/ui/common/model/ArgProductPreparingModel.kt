/*
 * Carries the product choices passed between screens as one Parcelable argument. writeToParcel
 * writes each field in a fixed order, and CREATOR reads them back in that same order into the
 * positional constructor, so any new field must be added at the same position in both. Nullable
 * fields go through writeValue and readValue, which record a type tag and keep null distinct from
 * zero or false.
 */
package com.valdefen.android.ui.common.model

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.options.OptionDetailModel
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel

data class ArgProductPreparingModel(
    var productId: Int,
    var productTitle: String? = null,
    var printType: String? = null,
    var optionId: Int? = null,
    var optionDetailModel: OptionDetailModel? = null,
    var hasRelatedProducts: Boolean? = null,
    var fontAndColorModel: FontAndColorModel? = null,
    var productDetailModel: PhotoUploadAnalyticsDataModel? = null,
    var addOnOrderId: Int? = null,
    var customizationTypes: ArrayList<String>? = null,
    /** The same-day (jet) hood and chosen delivery time; null for other products. */
    var hoodId: Int? = null,
    var deliveryTime: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // CREATOR reads the values back in this order.
        parcel.writeInt(productId)
        parcel.writeString(productTitle)
        parcel.writeString(printType)
        parcel.writeValue(optionId)
        // Nested models must be types that writeValue supports, such as Parcelable, or writing
        // throws.
        parcel.writeValue(optionDetailModel)
        parcel.writeValue(hasRelatedProducts)
        parcel.writeValue(fontAndColorModel)
        parcel.writeValue(productDetailModel)
        parcel.writeValue(addOnOrderId)
        parcel.writeValue(customizationTypes)
        parcel.writeValue(hoodId)
        parcel.writeValue(deliveryTime)
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ArgProductPreparingModel> {
        /**
         * Needed because the list read back is cast to ArrayList<String> without checking its
         * elements.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ArgProductPreparingModel {
            // This class's loader lets readValue instantiate the nested parcelable models.
            val loader = ArgProductPreparingModel::class.java.classLoader
            return ArgProductPreparingModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as OptionDetailModel?,
                parcel.readValue(loader) as Boolean?,
                parcel.readValue(loader) as FontAndColorModel?,
                parcel.readValue(loader) as PhotoUploadAnalyticsDataModel?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as ArrayList<String>?,
                parcel.readValue(loader) as Int?,
                parcel.readValue(loader) as Int?
            )
        }

        override fun newArray(size: Int): Array<ArgProductPreparingModel?> = arrayOfNulls(size)
    }
}
