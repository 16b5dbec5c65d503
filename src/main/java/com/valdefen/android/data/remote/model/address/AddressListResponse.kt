/*
 * Wraps an optional address list, read from either the addresses or the addressData JSON key,
 * together with an optional getUserEmail flag and an optional SelectedJetAddressModel, and extends
 * BaseResponse. Its hand-written parceling writes a presence flag before each field. The list is
 * written as a count followed by each AddressListModel, and is read back through
 * AddressListModel.createFromParcel. The Parcel constructor must mirror writeToParcel field for
 * field.
 */
package com.valdefen.android.data.remote.model.address

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.jet.SelectedJetAddressModel

data class AddressListResponse(
    @SerializedName(value = "addresses", alternate = ["addressData"]) val addresses: ArrayList<AddressListModel>?,
    @SerializedName("getUserEmail") val getUserEmail: Boolean?,
    @SerializedName("newAddress") val newAddresses: SelectedJetAddressModel?
) : BaseResponse() {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            if (it != 0) {
                // presence flag is followed by the element count
                parcel.readInt().let { size ->
                    ArrayList<AddressListModel>(size).also { addresses ->
                        repeat(size) {
                            addresses.add(AddressListModel.createFromParcel(parcel))
                        }
                    }
                }
            } else {
                null
            }
        },
        parcel.readInt().let {
            // Takes two ints, the flag and then 1 or 0: false becomes 1, 0, while null is a single
            // 0.
            if (it != 0) parcel.readInt() != 0 else null
        },
        parcel.readInt().let {
            if (it != 0) SelectedJetAddressModel.CREATOR.createFromParcel(parcel) else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        addresses?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                // Elements write straight into the shared parcel, so the reader must consume
                // exactly size elements before the getUserEmail flag.
                it.writeToParcel(parcel, 0)
            }
        }
            ?: parcel.writeInt(0)
        getUserEmail?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        newAddresses?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<AddressListResponse> {
        override fun createFromParcel(parcel: Parcel): AddressListResponse {
            return AddressListResponse(parcel)
        }

        override fun newArray(size: Int): Array<AddressListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
