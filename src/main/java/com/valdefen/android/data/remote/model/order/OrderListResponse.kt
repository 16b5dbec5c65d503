/*
 * Carries the list of order summaries found under the transactions key and parcels it.
 * writeToParcel writes a presence flag, the count, and then each OrderListModel through that
 * class's own writeToParcel. The constructor reads the same sequence back through
 * OrderListModel.CREATOR.
 */
package com.valdefen.android.data.remote.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

import java.util.ArrayList

data class OrderListResponse(@SerializedName("transactions") var transactions: ArrayList<OrderListModel>?) : BaseResponse() {
   
   // Presence flag, then element count, then each element
   constructor(parcel: Parcel) : this(
         parcel.readInt().let {
            if (it != 0) {
               val size = parcel.readInt()
               // Capacity is preset to the count. An empty list comes back non-empty-flagged (1,
               // then 0) as an empty list, while a null list (0) comes back as null.
               val list = ArrayList<OrderListModel>(size)
               repeat(size) {
                  list.add(OrderListModel.CREATOR.createFromParcel(parcel))
               }
               list
            } else {
               null
            }
         })
   
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      // Copying the property into a local lets the null check smart-cast it for the loop.
      val transactions = transactions
      if (transactions != null) {
         parcel.writeInt(1)
         parcel.writeInt(transactions.size)
         for (transaction in transactions) {
            transaction.writeToParcel(parcel, 0)
         }
      } else {
         parcel.writeInt(0)
      }
   }
   
   companion object CREATOR : Parcelable.Creator<OrderListResponse> {
      override fun createFromParcel(parcel: Parcel): OrderListResponse {
         return OrderListResponse(parcel)
      }
      
      override fun newArray(size: Int): Array<OrderListResponse?> {
         return arrayOfNulls(size)
      }
   }
   
}
