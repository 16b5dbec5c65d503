/*
 * Mutable pair of float width and height that serves as the drawing size passed to decorations,
 * with value equality and an aspect ratio.
 */
package app.obvilix.model

import ly.img.android.pesdk.backend.model.ImageSize

public class SizeValue {
    public var width: Float = 0f

    public var height: Float = 0f

    public constructor(width: Float, height: Float) {
        this.width = width
        this.height = height
    }

    public constructor(size: ImageSize) : this(size.width.toFloat(), size.height.toFloat())

    /**
     * Width divided by height, so 200x100 gives 2.0; a zero height yields infinity or NaN rather
     * than throwing.
     */
    public fun aspectRatio(): Float {
        return this.width / this.height
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The classes must match exactly, so an instance of a subclass never equals a plain
        // SizeValue.
        if (other?.javaClass != this.javaClass) {
            return false
        }
        val sizeValue: SizeValue = other as SizeValue
        if (this.width != sizeValue.width) {
            return false
        }
        return this.height == sizeValue.height
    }

    public override fun hashCode(): Int {
        var result: Int = this.width.hashCode()
        return this.height.hashCode() + (result * 31)
    }

    public override fun toString(): String {
        return "SizeValue{ width=${this.width}, height=${this.height} }"
    }
}
