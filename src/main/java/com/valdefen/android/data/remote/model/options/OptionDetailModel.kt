/*
 * Holds the detail record for one product option, filled from JSON by Gson through the
 * @SerializedName keys, and lets it be passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel form a matched pair: both walk the same 26 properties
 * in the same order and use the same encoding, so any change to one must be mirrored in the other.
 * equals, hashCode and toString are written out by hand and each covers every property. Only id
 * and productId are non-null; the rest may be absent and carry that through every method.
 */
package com.valdefen.android.data.remote.model.options

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Each nullable Int or Boolean costs one extra presence int in the parcel. Nullable Strings cost
 * no extra int, because Parcel.writeString and readString encode null themselves.
 */
data class OptionDetailModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("printType")
    val printType: Int?,
    @SerializedName("variant")
    val variant: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("minSidePx")
    val minSidePx: String?,
    @SerializedName("ratio")
    val ratio: String?,
    @SerializedName("horizontalImageCount")
    val horizontalImageCount: Int?,
    @SerializedName("verticalImageCount")
    val verticalImageCount: Int?,
    @SerializedName("backColor")
    val backColor: String?,
    @SerializedName("minPhotoCount")
    val minPhotoCount: Int?,
    @SerializedName("maxPhotoCount")
    val maxPhotoCount: Int?,
    @SerializedName("calenderMonthId")
    val calenderMonthId: Int?,
    @SerializedName("hasEditAndSort")
    val hasEditAndSort: Boolean?,
    @SerializedName("hasCrop")
    val hasCrop: Boolean?,
    @SerializedName("previewFrameUrl")
    val previewFrameUrl: String?,
    @SerializedName("hasLanguage")
    val hasLanguage: Boolean?,
    @SerializedName("hasStartingMonth")
    val hasStartingMonth: Boolean?,
    @SerializedName("previewShapeType")
    val previewShapeType: String?,
    @SerializedName("pathAfterPhotoSelection")
    val pathAfterPhotoSelection: String?,
    @SerializedName("previewPageType")
    val previewPageType: String?,
    @SerializedName("hasCounter")
    val hasCounter: Boolean?,
    @SerializedName("originPixel")
    val originPixel: Int?,
    @SerializedName("hasMultiColor")
    val hasMultiColor: Boolean?,
    @SerializedName("hasColorSelection")
    val hasColorSelection: Boolean?
) : Parcelable {
    // Zero means the parcel carries no file descriptors, which holds because only ints and strings
    // are written.
    override fun describeContents(): Int {
        return 0
    }

    // Two models are equal only when all 26 properties match. Two nulls count as equal, but a null
    // never equals a present value, so absent false and present false differ.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OptionDetailModel) return false

        if (id != other.id) return false
        if (productId != other.productId) return false
        if (printType != other.printType) return false
        if (variant != other.variant) return false
        if (description != other.description) return false
        if (imageUrl != other.imageUrl) return false
        if (minSidePx != other.minSidePx) return false
        if (ratio != other.ratio) return false
        if (horizontalImageCount != other.horizontalImageCount) return false
        if (verticalImageCount != other.verticalImageCount) return false
        if (backColor != other.backColor) return false
        if (minPhotoCount != other.minPhotoCount) return false
        if (maxPhotoCount != other.maxPhotoCount) return false
        if (calenderMonthId != other.calenderMonthId) return false
        if (hasEditAndSort != other.hasEditAndSort) return false
        if (hasCrop != other.hasCrop) return false
        if (previewFrameUrl != other.previewFrameUrl) return false
        if (hasLanguage != other.hasLanguage) return false
        if (hasStartingMonth != other.hasStartingMonth) return false
        if (previewShapeType != other.previewShapeType) return false
        if (pathAfterPhotoSelection != other.pathAfterPhotoSelection) return false
        if (previewPageType != other.previewPageType) return false
        if (hasCounter != other.hasCounter) return false
        if (originPixel != other.originPixel) return false
        if (hasMultiColor != other.hasMultiColor) return false
        if (hasColorSelection != other.hasColorSelection) return false

        return true
    }

    // Folds every property into a running value with multiplier 31, matching the fields used by
    // equals so that equal models hash alike. For example, id=1 and productId=2 give 31*1+2=33,
    // and a null printType then gives 31*33+0=1023. Int overflow simply wraps around.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + productId
        // A nullable Int adds its own value or 0 for null, so null and 0 hash the same even though
        // equals tells them apart.
        result = 31 * result + (printType ?: 0)
        result = 31 * result + (variant?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (minSidePx?.hashCode() ?: 0)
        result = 31 * result + (ratio?.hashCode() ?: 0)
        result = 31 * result + (horizontalImageCount ?: 0)
        result = 31 * result + (verticalImageCount ?: 0)
        result = 31 * result + (backColor?.hashCode() ?: 0)
        result = 31 * result + (minPhotoCount ?: 0)
        result = 31 * result + (maxPhotoCount ?: 0)
        result = 31 * result + (calenderMonthId ?: 0)
        // A Boolean adds its JVM hash (1231 for true, 1237 for false) or 0 for null, so all three
        // states stay distinct.
        result = 31 * result + (hasEditAndSort?.hashCode() ?: 0)
        result = 31 * result + (hasCrop?.hashCode() ?: 0)
        result = 31 * result + (previewFrameUrl?.hashCode() ?: 0)
        result = 31 * result + (hasLanguage?.hashCode() ?: 0)
        result = 31 * result + (hasStartingMonth?.hashCode() ?: 0)
        result = 31 * result + (previewShapeType?.hashCode() ?: 0)
        result = 31 * result + (pathAfterPhotoSelection?.hashCode() ?: 0)
        result = 31 * result + (previewPageType?.hashCode() ?: 0)
        result = 31 * result + (hasCounter?.hashCode() ?: 0)
        result = 31 * result + (originPixel ?: 0)
        result = 31 * result + (hasMultiColor?.hashCode() ?: 0)
        result = 31 * result + (hasColorSelection?.hashCode() ?: 0)
        return result
    }

    // Lists every property by name, including URLs and the description, so the output can be long.
    override fun toString(): String {
        return "OptionDetailModel(id=$id, productId=$productId, printType=$printType, variant=$variant, description=$description, imageUrl=$imageUrl, minSidePx=$minSidePx, ratio=$ratio, horizontalImageCount=$horizontalImageCount, verticalImageCount=$verticalImageCount, backColor=$backColor, minPhotoCount=$minPhotoCount, maxPhotoCount=$maxPhotoCount, calenderMonthId=$calenderMonthId, hasEditAndSort=$hasEditAndSort, hasCrop=$hasCrop, previewFrameUrl=$previewFrameUrl, hasLanguage=$hasLanguage, hasStartingMonth=$hasStartingMonth, previewShapeType=$previewShapeType, pathAfterPhotoSelection=$pathAfterPhotoSelection, previewPageType=$previewPageType, hasCounter=$hasCounter, originPixel=$originPixel, hasMultiColor=$hasMultiColor, hasColorSelection=$hasColorSelection)"
    }

    // Nullable values are written as a presence flag (1 or 0) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id and productId are non-null, so they go out as bare ints with no presence flag, and
        // the reader takes them in the same way.
        parcel.writeInt(id)
        parcel.writeInt(productId)
        // The elvis branch runs only when the value is null, because the let block ends in
        // writeInt, which returns a non-null Unit. A present value therefore writes the flag 1 and
        // then the value, and an absent one writes only 0.
        printType?.let {
            parcel.writeInt(1)
            parcel.writeInt(printType)
        } ?: parcel.writeInt(0)
        // Strings go straight to writeString, and null passes through it unchanged.
        parcel.writeString(variant)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(minSidePx)
        parcel.writeString(ratio)
        horizontalImageCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(horizontalImageCount)
        } ?: parcel.writeInt(0)
        verticalImageCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(verticalImageCount)
        } ?: parcel.writeInt(0)
        parcel.writeString(backColor)
        minPhotoCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(minPhotoCount)
        } ?: parcel.writeInt(0)
        maxPhotoCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(maxPhotoCount)
        } ?: parcel.writeInt(0)
        calenderMonthId?.let {
            parcel.writeInt(1)
            parcel.writeInt(calenderMonthId)
        } ?: parcel.writeInt(0)
        // A Boolean takes two ints when present, for example true gives 1,1 and false gives 1,0.
        // An absent one takes a single 0, so the reader must look at the flag before reading the
        // value.
        hasEditAndSort?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (hasEditAndSort) 1 else 0)
        } ?: parcel.writeInt(0)
        hasCrop?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (hasCrop) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(previewFrameUrl)
        hasLanguage?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (hasLanguage) 1 else 0)
        } ?: parcel.writeInt(0)
        hasStartingMonth?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (hasStartingMonth) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(previewShapeType)
        parcel.writeString(pathAfterPhotoSelection)
        parcel.writeString(previewPageType)
        hasCounter?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (hasCounter) 1 else 0)
        } ?: parcel.writeInt(0)
        // originPixel is an Int like the image counts, so it writes its raw value after the flag
        // rather than a 1/0 pair.
        originPixel?.let {
            parcel.writeInt(1)
            parcel.writeInt(originPixel)
        } ?: parcel.writeInt(0)
        hasMultiColor?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (hasMultiColor) 1 else 0)
        } ?: parcel.writeInt(0)
        hasColorSelection?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (hasColorSelection) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    // Naming the companion object CREATOR exposes it as the static CREATOR field that Android
    // looks up to rebuild Parcelable objects.
    companion object CREATOR : Parcelable.Creator<OptionDetailModel> {
        /**
         * Reads the values back in exactly the write order and passes them to the constructor by
         * position. Inserting, removing or reordering a field on only one side shifts every later
         * read and silently yields wrong values.
         */
        override fun createFromParcel(parcel: Parcel): OptionDetailModel {
            return OptionDetailModel(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    // A nonzero presence flag means the next int is the value. On zero nothing
                    // more is read and the property becomes null.
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    // After a nonzero flag, the stored 1 or 0 turns back into true or false
                    // through the != 0 test.
                    parcel.readInt() != 0
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    // This slot is originPixel, read as a plain Int, and it sits between the
                    // hasCounter and hasMultiColor Booleans just as in writeToParcel.
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                },
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills when it
         * unparcels a list or array of these models.
         */
        override fun newArray(size: Int): Array<OptionDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
