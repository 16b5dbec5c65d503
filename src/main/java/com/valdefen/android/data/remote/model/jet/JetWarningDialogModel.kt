/*
 * Holds a description and positive and negative button strings, passed between Android components
 * as a Parcelable made of three nullable strings.
 */
package com.valdefen.android.data.remote.model.jet

import android.os.Parcel
import android.os.Parcelable

data class JetWarningDialogModel(
    var desc:String?,
    var positiveButtonString:String?,
    var negativeButtonString:String?
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(desc)
            writeString(positiveButtonString)
            writeString(negativeButtonString)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JetWarningDialogModel> {
        override fun createFromParcel(parcel: Parcel): JetWarningDialogModel {
            // Arguments are positional, so the reads must follow the write order of description,
            // positive label, then negative label. Swapping two writes would swap those fields.
            return JetWarningDialogModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JetWarningDialogModel?> {
            return arrayOfNulls(size)
        }
    }

}
