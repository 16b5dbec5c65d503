/*
 * Response that carries an optional ProductOptionsModel under productOptions. It is parcelled as a
 * presence flag, followed by the model's own data only when the model is present.
 */
package com.valdefen.android.data.remote.model.options

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class OptionResponse (@SerializedName("productOptions") var productOptions: ProductOptionsModel?): BaseResponse(), Parcelable{
    /**
     * Leaves productOptions null.
     */
    constructor() : this(null)

    /**
     * A zero flag yields null without reading anything further, so a null model takes up just one
     * int in the parcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) ProductOptionsModel.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag must come first so the Parcel constructor knows whether a model follows.
        parcel.writeInt(if(productOptions!=null) 1 else 0)
        productOptions?.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<OptionResponse> {
        override fun createFromParcel(parcel: Parcel): OptionResponse {
            return OptionResponse(parcel)
        }

        override fun newArray(size: Int): Array<OptionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
