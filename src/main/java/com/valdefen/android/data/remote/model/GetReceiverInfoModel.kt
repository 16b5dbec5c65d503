/*
 * A receiver record from JSON with fourteen nullable fields covering contact details, location and
 * a gift note, parcelled field by field. Strings are written directly, while each Int? goes as a
 * presence flag plus value, and the private Parcel constructor replays the same sequence in
 * declaration order. Adding, removing or reordering a field means changing the constructor and
 * writeToParcel together, or later values land in the wrong fields.
 */
package com.valdefen.android.data.remote.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetReceiverInfoModel(
    @SerializedName("countryName")
    val countryName: String?,
    @SerializedName("cityId")
    val cityId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("cargoCompanyId")
    val cargoCompanyId: Int?,
    @SerializedName("countryId")
    val countryId: Int?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("townId")
    val townId: Int?,
    @SerializedName("town")
    val town: String?,
    @SerializedName("postalCode")
    val postalCode: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("giftNote")
    val giftNote: String?,
    @SerializedName("hoodName")
    val hoodName: String?
) : Parcelable {

    /** A saved receiver is an address of the user's address book, under the same id. */
    val addressId: Int? get() = id


    /**
     * Arguments are evaluated left to right, so each read matches the write at the same step; with
     * cityId 34 and townId null, the stream holds 1, 34 right after countryName and a single 0 for
     * townId, which reads back as null without consuming a value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable number is preceded by a presence flag (1 = present, 0 = null)
        parcel.writeString(countryName)
        parcel.writeInt(if (cityId != null) 1 else 0)
        cityId?.let { parcel.writeInt(it) }
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeInt(if (cargoCompanyId != null) 1 else 0)
        cargoCompanyId?.let { parcel.writeInt(it) }
        parcel.writeInt(if (countryId != null) 1 else 0)
        countryId?.let { parcel.writeInt(it) }
        parcel.writeString(city)
        parcel.writeInt(if (id != null) 1 else 0)
        id?.let { parcel.writeInt(it) }
        parcel.writeInt(if (townId != null) 1 else 0)
        townId?.let { parcel.writeInt(it) }
        parcel.writeString(town)
        parcel.writeString(postalCode)
        parcel.writeString(address)
        parcel.writeString(giftNote)
        parcel.writeString(hoodName)
    }

    /**
     * Returns 0 since the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR serves as the static creator field that Parcel reads look up.
     */
    companion object CREATOR : Parcelable.Creator<GetReceiverInfoModel> {
        override fun createFromParcel(parcel: Parcel): GetReceiverInfoModel {
            return GetReceiverInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<GetReceiverInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
