/*
 * Holds an HTML content string, a result code and a transaction id that Gson maps from the
 * serialized names, and copies them into and back out of a Parcel. The writer and CREATOR must
 * keep one field order: the string first, then each nullable Int as a flag followed by its value.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class FenneFenResponseModel(
    @SerializedName("htmlContent")
    var htmlContent: String? = null,
    @SerializedName("resultCode")
    var resultCode: Int? = null,
    @SerializedName("transcationId")
    var transId: Int? = null) :BaseResponse(){
    //region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(htmlContent)
        // With resultCode = 5 and transId = null, the string is followed by 1, 5 and then a lone
        // 0.
        if (resultCode!=null) {parcel.writeInt(1); parcel.writeInt(resultCode!!)}else{parcel.writeInt(0)}
        if (transId!=null) {parcel.writeInt(1); parcel.writeInt(transId!!)}else{parcel.writeInt(0)}
    }
    companion object CREATOR : Parcelable.Creator<FenneFenResponseModel> {
        override fun createFromParcel(parcel: Parcel): FenneFenResponseModel {
            return FenneFenResponseModel(parcel.readString(), if(parcel.readInt()!=0){parcel.readInt()}else{null},if(parcel.readInt()!=0){parcel.readInt()}else{null})
        }

        override fun newArray(size: Int): Array<FenneFenResponseModel?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
