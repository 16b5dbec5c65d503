/*
 * Holds one strip of a patch frame, made of an optional start cap, a middle part and an optional
 * end cap, each built from an ImageSource. The parcel stores only the parts' sources and the tile
 * mode, and readPart rebuilds each Part from its source. Part.draw fills a rectangle with its
 * image, stretched to fit or repeated along the strip, and skips whatever falls outside the render
 * area.
 */
package ly.img.android.pesdk.backend.frame

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import editor.frame.TileMode
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * One strip of a [CustomPatchFrameAsset]: an optional [start] and [end] cap and the [middle]
 * part, which fills the rest of the strip in [midTileMode].
 */
class FrameImageGroup @JvmOverloads constructor(
    @JvmField val middle: Part?,
    @JvmField val midTileMode: TileMode = TileMode.Repeat,
    @JvmField val start: Part? = null,
    @JvmField val end: Part? = null,
) : Parcelable {

    @JvmOverloads
    constructor(middle: ImageSource, midTileMode: TileMode = TileMode.Repeat, start: ImageSource? = null, end: ImageSource? = null) :
        this(Part(middle), midTileMode, start?.let(::Part), end?.let(::Part))

    /**
     * The order is middle, the tile mode's ordinal, start, end, matching writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        readPart(parcel), TileMode.values()[parcel.readInt()], readPart(parcel), readPart(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(middle?.source, flags)
        dest.writeInt(midTileMode.ordinal)
        dest.writeParcelable(start?.source, flags)
        dest.writeParcelable(end?.source, flags)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean =
        other is FrameImageGroup && midTileMode == other.midTileMode && middle == other.middle &&
            start == other.start && end == other.end

    override fun hashCode(): Int = listOf(middle, midTileMode, start, end).hashCode()

    /** One image part of a strip. */
    data class Part(val source: ImageSource) {

        /** The part's image size; the layouts scale it to the strip's border size. */
        val size: ImageSize get() = source.size

        /**
         * Draws the part into [rect]: stretched over it, or repeated along the strip ([horizontal]
         * or vertical), each tile scaled to the strip's thickness. Nothing is drawn where [rect]
         * misses [renderArea].
         */
        fun draw(canvas: Canvas, rect: RectF, tileMode: TileMode, horizontal: Boolean, renderArea: RectF, paint: Paint) {
            // An empty rectangle, or one outside the render area, draws nothing.
            if (rect.isEmpty || !RectF.intersects(rect, renderArea)) return
            val imageSize = size
            // Stretch, or a part with no known size, draws one bitmap scaled over the rectangle;
            // its size is rounded up and is at least 1 x 1.
            if (tileMode == TileMode.Stretch || imageSize.width <= 0 || imageSize.height <= 0) {
                val bitmap = source.getBitmap(max(1, ceil(rect.width()).toInt()), max(1, ceil(rect.height()).toInt()), true) ?: return
                canvas.drawBitmap(bitmap, null, rect, paint)
                return
            }
            // Each tile keeps the part's aspect ratio at the strip's thickness: in a horizontal
            // strip 20 high, a 40 x 10 image gives tiles 40 * 20 / 10 = 80 long.
            val tileLength = if (horizontal) {
                imageSize.width * rect.height() / imageSize.height
            } else {
                imageSize.height * rect.width() / imageSize.width
            }
            if (tileLength <= 0f) return
            val tileWidth = if (horizontal) tileLength else rect.width()
            val tileHeight = if (horizontal) rect.height() else tileLength
            // One bitmap is decoded once and drawn for every tile.
            val bitmap = source.getBitmap(max(1, tileWidth.roundToInt()), max(1, tileHeight.roundToInt()), true) ?: return
            canvas.save()
            // The clip cuts the last tile at the end of the strip: a strip 200 long with 80-long
            // tiles draws tiles at 0, 80 and 160, and the last shows only 40.
            canvas.clipRect(rect)
            val tile = RectF()
            var position = if (horizontal) rect.left else rect.top
            val limit = if (horizontal) rect.right else rect.bottom
            while (position < limit) {
                if (horizontal) {
                    tile.set(position, rect.top, position + tileWidth, rect.bottom)
                } else {
                    tile.set(rect.left, position, rect.right, position + tileHeight)
                }
                // Tiles outside the render area are stepped over without being drawn.
                if (RectF.intersects(tile, renderArea)) canvas.drawBitmap(bitmap, null, tile, paint)
                position += tileLength
            }
            canvas.restore()
        }
    }

    companion object {
        /**
         * A null source gives a null part.
         */
        private fun readPart(parcel: Parcel): Part? =
            parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)?.let(::Part)

        @JvmField
        val CREATOR = object : Parcelable.Creator<FrameImageGroup> {
            override fun createFromParcel(source: Parcel) = FrameImageGroup(source)
            override fun newArray(size: Int) = arrayOfNulls<FrameImageGroup>(size)
        }
    }
}
