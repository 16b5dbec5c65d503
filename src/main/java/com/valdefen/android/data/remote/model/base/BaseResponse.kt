package com.valdefen.android.data.remote.model.base

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Carries error fields from a response and round-trips them through a Parcel. writeToParcel writes
 * errorText, errorMsg, error, T and errorDesc in that order, and Creator reads them back in the
 * same order as constructor arguments, which Kotlin evaluates left to right.
 */
open class BaseResponse(@SerializedName("errorText") val errorText: String? = null,
                        @SerializedName("errorMsg") val errorMsg: String? = null,
                        @SerializedName("error") val error: Int = 0,
                        @SerializedName("T") val T: Int = 0,
                        @SerializedName("errorDesc") val errorDesc: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorText)
        parcel.writeString(errorMsg)
        // The two Int fields cannot be null, so they are written bare, unlike the strings, which
        // writeString stores with its own null marker.
        parcel.writeInt(error)
        parcel.writeInt(T)
        parcel.writeString(errorDesc)
    }

    class Creator : Parcelable.Creator<BaseResponse> {
        override fun createFromParcel(parcel: Parcel): BaseResponse {
            return BaseResponse(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<BaseResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }
}
