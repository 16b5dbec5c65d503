/*
 * Wraps an optional DynamicProductCustomization as the payload of a BaseResponse, and Gson reads
 * it from the DynamicProductCustomization key. In a Parcel it is one presence int, followed by the
 * nested customization record only when that int is 1.
 */
package com.valdefen.android.data.remote.model.dynamicproduct

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class DynamicProductResponse(
    @SerializedName("DynamicProductCustomization")
    val dynamicProductCustomization: DynamicProductCustomization?
) : BaseResponse() {
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A 0 marker returns null without reading further, and any other value hands the
            // stream to the nested CREATOR.
            if (it == 0) null else DynamicProductCustomization.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dynamicProductCustomization != null) {
            parcel.writeInt(1)
            dynamicProductCustomization.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DynamicProductResponse> {
        override fun createFromParcel(parcel: Parcel): DynamicProductResponse {
            return DynamicProductResponse(parcel)
        }

        override fun newArray(size: Int): Array<DynamicProductResponse?> {
            return arrayOfNulls(size)
        }
    }
}
