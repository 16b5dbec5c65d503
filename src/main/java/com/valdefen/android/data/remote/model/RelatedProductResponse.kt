/*
 * Wraps a nullable hasRelatedProducts flag and a nullable list of RelatedProductModel parsed from
 * JSON, and carries both across a Parcel. The list is written as a count followed by each model's
 * own writeToParcel output. createFromParcel rebuilds the list by reading that count and calling
 * RelatedProductModel's reader that many times.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse

data class RelatedProductResponse(
    @SerializedName("hasRelatedProducts")
    val hasRelatedProducts: Boolean?,
    @SerializedName("relatedProducts")
    var relatedProducts: ArrayList<RelatedProductModel>?
) : BaseResponse() {

    // Each nullable value is preceded by a 1/0 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val hasRelatedProducts = hasRelatedProducts
        if (hasRelatedProducts != null) {
            parcel.writeInt(1)
            // The Boolean takes two ints, a presence flag and then 1 or 0, so null, false and true
            // stay distinct as 0, then 1 and 0, then 1 and 1.
            parcel.writeInt(if (hasRelatedProducts) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val relatedProducts = relatedProducts
        if (relatedProducts != null) {
            parcel.writeInt(1)
            // The count comes before the items. For example, two models write 1, then 2, then both
            // models' fields in turn.
            parcel.writeInt(relatedProducts.size)
            for (model in relatedProducts) {
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RelatedProductResponse> {
        override fun createFromParcel(parcel: Parcel): RelatedProductResponse {
            // The list lambda reads the count and then exactly that many models, so the count must
            // match what was written.
            return RelatedProductResponse(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<RelatedProductModel>(size).apply { repeat(size) { add(RelatedProductModel.createFromParcel(parcel)) } } } }
            )
        }

        override fun newArray(size: Int): Array<RelatedProductResponse?> = arrayOfNulls(size)
    }

}
