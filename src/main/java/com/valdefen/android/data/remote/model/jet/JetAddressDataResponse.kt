/*
 * Carries the address selection and the place entry found under the addressData and cargoData
 * keys, as a BaseResponse subtype that overrides writeToParcel. Each nested object is written
 * inline after an int flag, and createFromParcel reads those flags in the same order, so the
 * nested layouts must stay in step with this one.
 */
package com.valdefen.android.data.remote.model.jet

import android.os.Parcel
import android.os.Parcelable

import com.valdefen.android.data.remote.model.base.BaseResponse

import com.google.gson.annotations.SerializedName

data class JetAddressDataResponse(
    @SerializedName("addressData")
    var selectedJetAddressModel: SelectedJetAddressModel?,
    @SerializedName("cargoData")
    var cargoData: AddressPlaceModel?
) : BaseResponse() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            selectedJetAddressModel?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)

            cargoData?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<JetAddressDataResponse> {
        override fun createFromParcel(parcel: Parcel): JetAddressDataResponse {
            return JetAddressDataResponse(
                if (parcel.readInt() != 0)
                    SelectedJetAddressModel.createFromParcel(parcel)
                else
                    null,
                if (parcel.readInt() != 0)
                    AddressPlaceModel.createFromParcel(parcel)
                else
                    null
            )
        }

        override fun newArray(size: Int): Array<JetAddressDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
