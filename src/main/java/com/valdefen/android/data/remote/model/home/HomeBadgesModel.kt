/*
 * Pairs a campaign badge with a product badge and flattens both into a Parcel by delegating to
 * HomeBadge, campaign first.
 */
package com.valdefen.android.data.remote.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HomeBadgesModel(
    @SerializedName("campaignBadge")
    var campaignBadge: HomeBadge,
    @SerializedName("productBadge")
    var productBadge: HomeBadge
) : Parcelable {
    constructor(parcel: Parcel) : this(
        HomeBadge.createFromParcel(parcel),
        HomeBadge.createFromParcel(parcel)) {
    }

    /**
     * No presence flag is written for either badge, so both must be non-null here, and the reader
     * expects exactly two HomeBadge records back to back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        campaignBadge.writeToParcel(parcel, 0)
        productBadge.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeBadgesModel> {
        override fun createFromParcel(parcel: Parcel): HomeBadgesModel {
            return HomeBadgesModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeBadgesModel?> {
            return arrayOfNulls(size)
        }
    }
}
