/*
 * Groups Gson-mapped options, month and language lists and an optional ProductWithText, and
 * parcels them in a fixed order: options, months, languages, then productWithText. Any field may
 * be null, so each is preceded by a 1 or 0 flag. The three lists also write their size before
 * their items, and the Parcel constructor reads everything back in exactly the order writeToParcel
 * writes it.
 */
package com.valdefen.android.data.remote.model.options

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valdefen.android.data.remote.model.productwithtext.ProductWithText

data class ProductOptionsModel (@SerializedName("options") var options: ArrayList<OptionModel>?,
                                @SerializedName("months") var months: ArrayList<LangMonthModel>?,
                                @SerializedName("languages") var languages: ArrayList<LangMonthModel>?,
                                @SerializedName("productWithText") var productWithText: ProductWithText?): Parcelable{
    /**
     * Leaves every field null.
     */
    constructor() : this(null, null, null, null)

    // Each list is a presence flag, then its size, then the items
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()!=0) parcel.readInt().let { size -> ArrayList<OptionModel>(size).apply { repeat(size) { add(OptionModel.CREATOR.createFromParcel(parcel)) } } } else null,
        if(parcel.readInt()!=0) parcel.readInt().let { size -> ArrayList<LangMonthModel>(size).apply { repeat(size) { add(LangMonthModel.CREATOR.createFromParcel(parcel)) } } } else null,
        if(parcel.readInt()!=0) parcel.readInt().let { size -> ArrayList<LangMonthModel>(size).apply { repeat(size) { add(LangMonthModel.CREATOR.createFromParcel(parcel)) } } } else null,
        if(parcel.readInt()!=0) ProductWithText.CREATOR.createFromParcel(parcel) else null) {
                }

    /**
     * Example: two options and null months writes 1, 2, the two options, then 0 for months. An
     * empty list writes 1 then 0 and is read back as an empty list, not null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(options!=null) {
            parcel.writeInt(1)
            // The !! is needed because options is a var, so the null check above does not
            // smart-cast it.
            parcel.writeInt(options!!.size)
            options!!.forEach { it.writeToParcel(parcel, 0) }
        }
        else
            parcel.writeInt(0)
        if(months!=null) {
            parcel.writeInt(1)
            parcel.writeInt(months!!.size)
            months!!.forEach { it.writeToParcel(parcel, 0) }
        }
        else
            parcel.writeInt(0)
        if(languages!=null) {
            parcel.writeInt(1)
            parcel.writeInt(languages!!.size)
            languages!!.forEach { it.writeToParcel(parcel, 0) }
        }
        else
            parcel.writeInt(0)
        // productWithText has no size; only the flag, then its own parcel data.
        parcel.writeInt(if(productWithText!=null) 1 else 0)
        productWithText?.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOptionsModel> {
        override fun createFromParcel(parcel: Parcel): ProductOptionsModel {
            return ProductOptionsModel(parcel)
        }

        override fun newArray(size: Int): Array<ProductOptionsModel?> {
            return arrayOfNulls(size)
        }
    }
}
