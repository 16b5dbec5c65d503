/*
 * Holds a product's detail as Gson fills it from the product JSON, including nested badge and
 * price objects, and makes it Parcelable so it can be handed between screens. writeToParcel
 * flattens the constructor values into one stream in declaration order and hands the badge and
 * price blocks to those types' own writers. CREATOR.createFromParcel rebuilds the object by
 * reading the same stream in the same order. The two body properties, deliveryTimes and
 * sellerHoodProductId, sit outside the constructor, so the data class's equals, hashCode, toString
 * and copy leave them out, and a copy starts them at null.
 */
package com.valdefen.android.data.remote.model

import com.valdefen.android.data.remote.model.jet.DeliveryTimeModel
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.home.HomeBadgesModel

data class ProductDetailModel(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("images")
    var images: ArrayList<String>? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("badges")
    var badges: HomeBadgesModel? = null,

    @SerializedName("price")
    var priceModel: PriceModel? = null,

    @SerializedName("longDescription")
    var longDescription: String? = null,

    @SerializedName("sizeDescription")
    var sizeDescription: String? = null,

    @SerializedName("shortDescription")
    var shortDescription: String? = null,

    @SerializedName("customizationType")
    var customizationType: String? = null,

    @SerializedName("hasOptions")
    var hasOptions: Boolean? = null,

    @SerializedName("hasPrintTypes")
    var hasPrintTypes: Boolean? = null,

    @SerializedName("hasRelatedProducts")
    var hasRelatedProducts: Boolean? = null,

    @SerializedName("defaultOptionId")
    var defaultOptionId: Int? = null,

    @SerializedName("hasBundleProducts")
    var hasBundleProducts: Boolean? = null,

    @SerializedName("outOfStock")
    var outOfStock: Boolean? = null,

    @SerializedName("isSameDayDelivery")
    var isSameDayDelivery: Boolean? = null,

    @SerializedName("preparationType")
    var preparationType: String? = null,

    @SerializedName("customizationTypes")
    var customizationTypes: ArrayList<String>? = null,

    var isAddable: Boolean = true,
    var isAdded: Boolean = false

) : Parcelable {

    /** Same-day (jet) delivery: the delivery times offered in the picked hood; not parcelled. */
    @SerializedName("deliveryTimes")
    var deliveryTimes: ArrayList<DeliveryTimeModel>? = null

    /** Same-day (jet) delivery: the product as the hood's seller sells it; not parcelled. */
    @SerializedName("sellerHoodProductId")
    var sellerHoodProductId: Int? = null

    // For example, an id of 42 is written as 1 then 42 and a null id as just 0, while a Boolean
    // false is written as 1 then 0, so it stays distinct from null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val id = id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(type)
        val images = images
        // A list is written as a flag, then its size, then each string: ["a","b"] gives 1, 2, "a",
        // "b", and an empty list gives 1, 0, so it comes back empty rather than null.
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (item in images) {
                parcel.writeString(item)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(image)
        val badges = badges
        // The badges are written inline by their own writeToParcel with flags 0, not through
        // writeParcelable, so no class name is stored and the reader must call
        // HomeBadgesModel.CREATOR directly at this same position.
        if (badges != null) {
            parcel.writeInt(1)
            badges.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val priceModel = priceModel
        // The price uses the same inline layout, and PriceModel's six values follow this flag in
        // that class's order.
        if (priceModel != null) {
            parcel.writeInt(1)
            priceModel.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(longDescription)
        parcel.writeString(sizeDescription)
        parcel.writeString(shortDescription)
        parcel.writeString(customizationType)
        val hasOptions = hasOptions
        if (hasOptions != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasOptions) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val hasPrintTypes = hasPrintTypes
        if (hasPrintTypes != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPrintTypes) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val hasRelatedProducts = hasRelatedProducts
        if (hasRelatedProducts != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasRelatedProducts) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val defaultOptionId = defaultOptionId
        if (defaultOptionId != null) {
            parcel.writeInt(1)
            parcel.writeInt(defaultOptionId)
        } else {
            parcel.writeInt(0)
        }
        val hasBundleProducts = hasBundleProducts
        if (hasBundleProducts != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasBundleProducts) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val outOfStock = outOfStock
        if (outOfStock != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (outOfStock) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val isSameDayDelivery = isSameDayDelivery
        if (isSameDayDelivery != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isSameDayDelivery) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(preparationType)
        val customizationTypes = customizationTypes
        if (customizationTypes != null) {
            parcel.writeInt(1)
            parcel.writeInt(customizationTypes.size)
            for (item in customizationTypes) {
                parcel.writeString(item)
            }
        } else {
            parcel.writeInt(0)
        }
        // These two are non-null, so each is written as a bare 1 or 0 with no presence flag, and
        // together they close the stream.
        parcel.writeInt(if (isAddable) 1 else 0)
        parcel.writeInt(if (isAdded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductDetailModel> {
            // Reads must mirror writeToParcel step for step: one extra or missing readInt shifts
            // every later value, so a field added on one side must be added on the other at the
            // same position.
            override fun createFromParcel(parcel: Parcel): ProductDetailModel {
                // The flag is read before the value inside the if, so a null id uses up only one
                // int.
                val id = if (parcel.readInt() != 0) parcel.readInt() else null
                val name = parcel.readString()
                val type = parcel.readString()
                val images = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The list is sized from the stored count; the cast to ArrayList<String> only
                    // changes the static type, because generics are erased and no element is
                    // checked.
                    val list = ArrayList<String?>(size)
                    repeat(size) { list.add(parcel.readString()) }
                    @Suppress("UNCHECKED_CAST")
                    list as ArrayList<String>
                } else {
                    null
                }
                val image = parcel.readString()
                // HomeBadgesModel.CREATOR reads the nested block in place and uses up exactly what
                // badges.writeToParcel wrote.
                val badges = if (parcel.readInt() != 0) {
                    HomeBadgesModel.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                val priceModel = if (parcel.readInt() != 0) PriceModel.CREATOR.createFromParcel(parcel) else null
                val longDescription = parcel.readString()
                val sizeDescription = parcel.readString()
                val shortDescription = parcel.readString()
                val customizationType = parcel.readString()
                // For Booleans the second int decides the value: 1 then 0 gives false, 1 then 1
                // gives true, and a lone 0 gives null.
                val hasOptions = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val hasPrintTypes = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val hasRelatedProducts = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val defaultOptionId = if (parcel.readInt() != 0) parcel.readInt() else null
                val hasBundleProducts = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val outOfStock = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val isSameDayDelivery = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val preparationType = parcel.readString()
                val customizationTypes = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<String?>(size)
                    repeat(size) { list.add(parcel.readString()) }
                    @Suppress("UNCHECKED_CAST")
                    list as ArrayList<String>
                } else {
                    null
                }
                // These are read without a flag, matching their bare writes.
                val isAddable = parcel.readInt() != 0
                val isAdded = parcel.readInt() != 0
                // Values are passed to the constructor positionally in declaration order;
                // deliveryTimes and sellerHoodProductId are not in the stream, so on the rebuilt
                // object they stay null.
                return ProductDetailModel(
                    id,
                    name,
                    type,
                    images,
                    image,
                    badges,
                    priceModel,
                    longDescription,
                    sizeDescription,
                    shortDescription,
                    customizationType,
                    hasOptions,
                    hasPrintTypes,
                    hasRelatedProducts,
                    defaultOptionId,
                    hasBundleProducts,
                    outOfStock,
                    isSameDayDelivery,
                    preparationType,
                    customizationTypes,
                    isAddable,
                    isAdded
                )
            }

            // Returns an array of the requested size, filled with nulls, for the Parcelable
            // framework.
            override fun newArray(size: Int): Array<ProductDetailModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
