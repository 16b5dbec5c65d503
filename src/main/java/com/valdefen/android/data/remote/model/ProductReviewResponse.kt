/*
 * Carries one page of product reviews with a more-button flag and the overall rating as text and
 * percent. Unlike the other models here, it reads a Parcel inside CREATOR rather than in a
 * secondary constructor, so createFromParcel and writeToParcel must list the same fields in the
 * same order: reviews, hasMoreButton, productRating, productRatingPercent.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.base.BaseResponse
import java.util.ArrayList

data class ProductReviewResponse(

    @SerializedName("reviews")
    val reviews: List<ProductReviewItem>?,

    @SerializedName("hasMoreButton")
    val hasMoreButton: Boolean?,

    @SerializedName("productRating")
    val productRating: String?,

    @SerializedName("productRatingPercent")
    val productRatingPercent: Double?

) : BaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each review writes its own fields right after the count, so the reader relies on
        // ProductReviewItem consuming exactly those fields before the next one starts.
        if (reviews != null) {
            parcel.writeInt(1)
            parcel.writeInt(reviews.size)
            for (item in reviews) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // The nullable Boolean takes up to two ints: true is 1, 1, false is 1, 0 and null is a
        // lone 0, which createFromParcel turns back into true, false or null.
        if (hasMoreButton != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasMoreButton) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(productRating)
        if (productRatingPercent != null) {
            parcel.writeInt(1)
            parcel.writeDouble(productRatingPercent)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductReviewResponse> {
        override fun createFromParcel(parcel: Parcel): ProductReviewResponse {
            return ProductReviewResponse(
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<ProductReviewItem>(size).apply {
                        repeat(size) { add(ProductReviewItem.CREATOR.createFromParcel(parcel)) }
                    }
                } else {
                    null
                },
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<ProductReviewResponse?> {
            return arrayOfNulls(size)
        }
    }
}
