/*
 * Holds a related product parsed from JSON (name, image, id, type, price and badges) plus the
 * isAdded and createdOrderId fields, and carries it across a Parcel. Gson can build it through the
 * no-argument constructor, while CREATOR uses the full secondary constructor. Writing and reading
 * follow one fixed order. The nested PriceModel and HomeBadgesModel write their fields inline into
 * the same parcel, so their own read order has to match as well.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.home.HomeBadgesModel

class RelatedProductModel() : Parcelable {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("image")
    var image: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("price")
    var priceModel: PriceModel? = null

    @SerializedName("badges")
    var badges: HomeBadgesModel? = null

    var isAdded: Boolean = false

    var createdOrderId: Int? = null

    constructor(
        name: String?,
        image: String?,
        id: Int?,
        type: String?,
        priceModel: PriceModel?,
        badges: HomeBadgesModel?,
        isAdded: Boolean,
        createdOrderId: Int?
    ) : this() {
        this.name = name
        this.image = image
        this.id = id
        this.type = type
        this.priceModel = priceModel
        this.badges = badges
        this.isAdded = isAdded
        this.createdOrderId = createdOrderId
    }

    override fun describeContents(): Int = 0

    // Each nullable non-string value is preceded by a 1/0 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings take no flag because writeString records null itself and readString returns it.
        parcel.writeString(name)
        parcel.writeString(image)
        val id = id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        val priceModel = priceModel
        if (priceModel != null) {
            parcel.writeInt(1)
            // The nested price writes inline right after its flag, and is read back at the same
            // position with PriceModel.CREATOR.
            priceModel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val badges = badges
        if (badges != null) {
            parcel.writeInt(1)
            badges.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // A non-null Boolean is written as 1 or 0 with no presence flag and is read back as
        // readInt() != 0.
        parcel.writeInt(if (isAdded) 1 else 0)
        val createdOrderId = createdOrderId
        if (createdOrderId != null) {
            parcel.writeInt(1)
            parcel.writeInt(createdOrderId)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<RelatedProductModel> {
        override fun createFromParcel(parcel: Parcel): RelatedProductModel {
            // The arguments mirror the write order. For example, with a null id the parcel holds
            // name, image, 0, type and so on, so the id lambda reads the 0 and skips the value
            // read.
            return RelatedProductModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else PriceModel.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else HomeBadgesModel.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0,
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<RelatedProductModel?> = arrayOfNulls(size)
    }

}
