/*
 * Models a carousel entry from the home JSON, with an optional name, image, id, price and badges,
 * and a nested list of further entries of this same type. Parcelling writes the fields in
 * declaration order and puts a 1 or 0 flag before each nullable value that is not a string. That
 * flag tells the Parcel constructor whether to read the value. Nested entries recurse through
 * createFromParcel, so deep nesting means deep recursion.
 */
package com.valdefen.android.data.remote.model.home

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.PriceModel

data class HomeCarouselModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("products")
    var products: ArrayList<HomeCarouselModel>? = null,
    @SerializedName("itemType")
    var type: String? = null,
    @SerializedName("price")
    var priceModel: PriceModel? = null,
    @SerializedName("badges")
    var badges: HomeBadgesModel? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            // Rebuilt as a MutableList and then copied into an ArrayList, because the field's
            // declared type is ArrayList.
            mutableListOf<HomeCarouselModel>().apply {
                repeat(parcel.readInt()) {
                    add(HomeCarouselModel.createFromParcel(parcel))
                }
            }.run { arrayListOf(*this.toTypedArray()) }
        } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) PriceModel.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) HomeBadgesModel.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by 1 when present and 0 when null
        parcel.writeString(name)
        parcel.writeString(image)
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // A present but empty list writes 1 then 0, which reads back as an empty list, not null.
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
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeCarouselModel> {
        override fun createFromParcel(parcel: Parcel): HomeCarouselModel {
            return HomeCarouselModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeCarouselModel?> {
            return arrayOfNulls(size)
        }
    }
}
