/*
 * Holds one order summary: date, status, amount, thumbnail and flags saying whether the owner may
 * cancel the order or edit it. Gson fills it from JSON keys. OrderDetailResponse and
 * OrderListResponse embed it by calling its writeToParcel and CREATOR directly. Strings go
 * straight into the parcel, which can carry null strings. Each nullable Int or Boolean is written
 * as a flag followed by its value, and the Parcel constructor reads everything back in the same
 * order.
 */
package com.valdefen.android.data.remote.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OrderListModel(@SerializedName("date") var date: String? = null,
                          @SerializedName("status") var status: String? = null,
                          @SerializedName("predictedShipmentDate") var predictedShipmentDate: String? = null,
                          @SerializedName("amount") var amount: String? = null,
                          @SerializedName("thumbnail") var thumbnail: String? = null,
                          @SerializedName("additionalItemCount") var additionalItemCount: Int? = null,
                          @SerializedName("id") var id: Int? = null,
                          @SerializedName("statusDescription") var statusDescription: String? = null,
                          @SerializedName("canBeCancelledByOwner") var canBeCancelledByOwner: Boolean? = null,
                          @SerializedName("isEditableGiftNote") var isEditableGiftNote: Boolean? = null,
                          @SerializedName("isEditableReceiver") var isEditableReceiver: Boolean? = null) : Parcelable {
   // Nullable numbers and booleans are preceded by a presence flag (1 = written, 0 = null)
   constructor(parcel: Parcel) : this(
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readString(),
         parcel.readInt().let {
            // A nonzero flag means the next int is the value. Reading that int when the flag is 0
            // would shift every later field.
            if (it != 0) {
               parcel.readInt()
            } else {
               null
            }
         },
         parcel.readInt().let {
            if (it != 0) {
               parcel.readInt()
            } else {
               null
            }
         },
         parcel.readString(),
         parcel.readInt().let {
            if (it != 0) {
               // Booleans travel as ints, so any nonzero value reads back as true.
               parcel.readInt() != 0
            } else {
               null
            }
         },
         parcel.readInt().let {
            if (it != 0) {
               parcel.readInt() != 0
            } else {
               null
            }
         },
         parcel.readInt().let {
            if (it != 0) {
               parcel.readInt() != 0
            } else {
               null
            }
         })
   
   /**
    * The write order must match the constructor's read order field for field: five strings,
    * additionalItemCount, id, statusDescription, then the three booleans.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(date)
      parcel.writeString(status)
      parcel.writeString(predictedShipmentDate)
      parcel.writeString(amount)
      parcel.writeString(thumbnail)
      // Example: additionalItemCount = 3 writes 1 and then 3, while null writes only 0.
      if (additionalItemCount != null) {
         parcel.writeInt(1)
         parcel.writeInt(additionalItemCount!!)
      } else {
         parcel.writeInt(0)
      }
      if (id != null) {
         parcel.writeInt(1)
         parcel.writeInt(id!!)
      } else {
         parcel.writeInt(0)
      }
      parcel.writeString(statusDescription)
      if (canBeCancelledByOwner != null) {
         parcel.writeInt(1)
         // The value follows the presence flag, so false (1, 0) stays distinct from null (0).
         parcel.writeInt((if (canBeCancelledByOwner == true) 1 else 0))
      } else {
         parcel.writeInt(0)
      }
      if (isEditableGiftNote != null) {
         parcel.writeInt(1)
         parcel.writeInt((if (isEditableGiftNote == true) 1 else 0))
      } else {
         parcel.writeInt(0)
      }
      if (isEditableReceiver != null) {
         parcel.writeInt(1)
         parcel.writeInt((if (isEditableReceiver == true) 1 else 0))
      } else {
         parcel.writeInt(0)
      }
   }
   
   /**
    * No file descriptors are written, so no content flags are reported.
    */
   override fun describeContents(): Int {
      return 0
   }
   
   companion object CREATOR : Parcelable.Creator<OrderListModel> {
      override fun createFromParcel(parcel: Parcel): OrderListModel {
         return OrderListModel(parcel)
      }
      
      override fun newArray(size: Int): Array<OrderListModel?> {
         return arrayOfNulls(size)
      }
   }
   
}
