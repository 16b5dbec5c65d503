/*
 * Holds one order's detail from the server, with Gson filling its five nested parts by JSON key,
 * and turns it into an Android Parcel and back. The parcel holds five slots in constructor order.
 * Each slot is an int flag, followed by the nested object's own parcel data when the flag is
 * nonzero. writeToParcel and the Parcel constructor must keep that order. Android rebuilds
 * instances through CREATOR, which passes the parcel to the secondary constructor.
 */
package com.valdefen.android.data.remote.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.GetReceiverInfoModel as Address
import com.valdefen.android.data.remote.model.PaymentInfoModel
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.data.remote.model.cart.CartBasketModel

data class OrderDetailResponse(@SerializedName("paymentInfo") var paymentInfo: PaymentInfoModel? = null,
                               @SerializedName("basket") var basket: CartBasketModel? = null,
                               @SerializedName("transaction") var transaction: OrderListModel? = null,
                               @SerializedName("shipment") var shipment: ShipmentModel? = null,
                               @SerializedName("receiver") var receiver: Address? = null) : BaseResponse() {
   // Each field is preceded by a presence flag (1 = written, 0 = null)
   constructor(parcel: Parcel) : this(parcel.readInt().let {
      if (it != 0) {
         // Reads the nested object from the current parcel position, so it depends on
         // PaymentInfoModel writing exactly what its CREATOR reads back.
         PaymentInfoModel.CREATOR.createFromParcel(parcel)
      } else {
         null
      }
   }, parcel.readInt().let {
      if (it != 0) {
         CartBasketModel.CREATOR.createFromParcel(parcel)
      } else {
         null
      }
   }, parcel.readInt().let {
      if (it != 0) {
         OrderListModel.CREATOR.createFromParcel(parcel)
      } else {
         null
      }
   }, parcel.readInt().let {
      if (it != 0) {
         ShipmentModel.CREATOR.createFromParcel(parcel)
      } else {
         null
      }
   }, parcel.readInt().let {
      // Address is the imported alias, so this rebuilds the receiver part.
      if (it != 0) {
         Address.CREATOR.createFromParcel(parcel)
      } else {
         null
      }
   })
   
   /**
    * Mirrors the constructor: each non-null field writes 1 and then its data, and each null field
    * writes a bare 0. Example: with only basket and shipment set, the parcel holds 0, 1+basket, 0,
    * 1+shipment, 0.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      if (paymentInfo != null) {
         parcel.writeInt(1)
         // The !! is needed because a mutable property does not smart-cast after the null check.
         paymentInfo!!.writeToParcel(parcel, 0)
      } else {
         parcel.writeInt(0)
      }
      if (basket != null) {
         parcel.writeInt(1)
         basket!!.writeToParcel(parcel, 0)
      } else {
         parcel.writeInt(0)
      }
      if (transaction != null) {
         parcel.writeInt(1)
         transaction!!.writeToParcel(parcel, 0)
      } else {
         parcel.writeInt(0)
      }
      if (shipment != null) {
         parcel.writeInt(1)
         shipment!!.writeToParcel(parcel, 0)
      } else {
         parcel.writeInt(0)
      }
      if (receiver != null) {
         parcel.writeInt(1)
         receiver!!.writeToParcel(parcel, 0)
      } else {
         parcel.writeInt(0)
      }
   }
   
   /**
    * A companion named CREATOR becomes the static CREATOR field that Parcelable unmarshalling
    * looks up.
    */
   companion object CREATOR : Parcelable.Creator<OrderDetailResponse> {
      override fun createFromParcel(parcel: Parcel): OrderDetailResponse {
         return OrderDetailResponse(parcel)
      }
      
      override fun newArray(size: Int): Array<OrderDetailResponse?> {
         // Every slot starts as null for the caller to fill.
         return arrayOfNulls(size)
      }
   }
   
}
