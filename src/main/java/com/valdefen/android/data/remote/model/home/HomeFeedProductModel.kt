/*
 * Models one item in the home feed, with the same optional fields as HomeCarouselModel plus a list
 * of MessageBar entries. Its parcel layout repeats the carousel layout field for field and appends
 * the message list, with a 1 or 0 flag before each nullable value that is not a string. The Parcel
 * constructor reads in exactly that order and hands nested products to HomeCarouselModel and
 * messages to MessageBar. Adding or moving a field therefore means editing both sides.
 */
package com.valdefen.android.data.remote.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.MessageBar
import com.valdefen.android.data.remote.model.PriceModel

data class HomeFeedProductModel(
    @SerializedName("name")
    var name: String?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("products")
    var products: ArrayList<HomeCarouselModel>?,
    @SerializedName("itemType")
    var type: String?,
    @SerializedName("price")
    var priceModel: PriceModel?,
    @SerializedName("badges")
    var badges: HomeBadgesModel?,
    var messageList: ArrayList<MessageBar>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            mutableListOf<HomeCarouselModel>().apply {
                repeat(parcel.readInt()) {
                    add(HomeCarouselModel.createFromParcel(parcel))
                }
            }.run { arrayListOf(*this.toTypedArray())}
        } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) PriceModel.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) HomeBadgesModel.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            mutableListOf<MessageBar>().apply {
                repeat(parcel.readInt()) {
                    add(MessageBar.createFromParcel(parcel))
                }
            }.run { arrayListOf(*this.toTypedArray())}
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by 1 when present and 0 when null
        parcel.writeString(name)
        parcel.writeString(image)
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        products?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(type)
        priceModel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        badges?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)


        // messageList has no SerializedName annotation, unlike the other fields, yet it is still
        // parcelled here, so a list set on the object survives the trip through a Parcel.
        messageList?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeFeedProductModel> {
        override fun createFromParcel(parcel: Parcel): HomeFeedProductModel {
            return HomeFeedProductModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeFeedProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
