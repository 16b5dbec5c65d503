package com.valdefen.android.ui.masterpasscardlist.adapter

import android.os.Parcel
import android.os.Parcelable
import cardtek.masterpass.data.MasterPassCard

/**
 * A wallet card in the card list, with whether it is the chosen one; parcelled to the payment
 * summary with the card's name and masked number.
 */
data class CardAdapterModel(var selected: Boolean, val card: MasterPassCard?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) MasterPassCard(parcel.readString(), parcel.readString()) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (card != null) 1 else 0)
        card?.let {
            parcel.writeString(it.name)
            parcel.writeString(it.maskedPan)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CardAdapterModel> {
        override fun createFromParcel(parcel: Parcel) = CardAdapterModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CardAdapterModel>(size)
    }
}
