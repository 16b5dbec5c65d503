/*
 * Describes a patch frame as a layout mode and four optional strips, and travels as a Parcelable.
 * The parcel stores the mode's ordinal followed by the strips in the order top, left, bottom,
 * right. Two assets are equal when the mode and all four strips match.
 */
package ly.img.android.pesdk.backend.frame

import android.os.Parcel
import android.os.Parcelable
import editor.frame.LayoutMode

/**
 * A frame built from four strips of image parts around the image, laid out by [layoutMode]
 * (which strips run the full length and which fit between them). Drawn by
 * [editor.frame.FrameRenderer].
 */
class CustomPatchFrameAsset(
    @JvmField val layoutMode: LayoutMode,
    @JvmField val top: FrameImageGroup?,
    @JvmField val left: FrameImageGroup?,
    @JvmField val bottom: FrameImageGroup?,
    @JvmField val right: FrameImageGroup?,
) : Parcelable {

    /**
     * This reads back in the same order writeToParcel writes. A strip written as null comes back
     * null, and reordering LayoutMode's constants would change how stored ordinals are read.
     */
    private constructor(parcel: Parcel) : this(
        LayoutMode.values()[parcel.readInt()],
        parcel.readParcelable(FrameImageGroup::class.java.classLoader),
        parcel.readParcelable(FrameImageGroup::class.java.classLoader),
        parcel.readParcelable(FrameImageGroup::class.java.classLoader),
        parcel.readParcelable(FrameImageGroup::class.java.classLoader),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layoutMode.ordinal)
        dest.writeParcelable(top, flags)
        dest.writeParcelable(left, flags)
        dest.writeParcelable(bottom, flags)
        dest.writeParcelable(right, flags)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean =
        other is CustomPatchFrameAsset && layoutMode == other.layoutMode && top == other.top &&
            left == other.left && bottom == other.bottom && right == other.right

    /**
     * The hash covers the same five fields as equals, and the list's hash takes the null strips as
     * they are.
     */
    override fun hashCode(): Int = listOf(layoutMode, top, left, bottom, right).hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomPatchFrameAsset> {
            override fun createFromParcel(source: Parcel) = CustomPatchFrameAsset(source)
            override fun newArray(size: Int) = arrayOfNulls<CustomPatchFrameAsset>(size)
        }
    }
}
