/*
 * Holds a shipment's cargo company, code and tracking URL from JSON, and parcels the three
 * nullable strings in a fixed order.
 */
package com.valdefen.android.data.remote.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShipmentModel(@SerializedName("cargoCompany") var cargoCompany: String? = null,
                         @SerializedName("code") var code: String? = null,
                         @SerializedName("trackingUrl") var trackingUrl: String? = null) : Parcelable {
   constructor(parcel: Parcel) : this(
         parcel.readString(),
         parcel.readString(),
         parcel.readString())
   
   /**
    * Writes in the order the constructor reads: cargoCompany, code, trackingUrl. writeString
    * accepts null, so no presence flags are needed.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(cargoCompany)
      parcel.writeString(code)
      parcel.writeString(trackingUrl)
   }
   
   override fun describeContents(): Int {
      return 0
   }
   
   companion object CREATOR : Parcelable.Creator<ShipmentModel> {
      override fun createFromParcel(parcel: Parcel): ShipmentModel {
         return ShipmentModel(parcel)
      }
      
      override fun newArray(size: Int): Array<ShipmentModel?> {
         return arrayOfNulls(size)
      }
   }
   
}
