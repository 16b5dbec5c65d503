/*
 * Holds an image entry of optional type and data strings plus @Required width and height
 * defaulting to 0, compared and hashed over all four fields.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

public class PESDKFileImage {
    public var type: String? = null

    public var data: String? = null

    @Required
    public var width: Int = 0

    @Required
    public var height: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        return other is PESDKFileImage && type == other.type && data == other.data && width == other.width && height == other.height
    }

    override fun hashCode(): Int {
        // A null type or data counts as 0, so with both null, width 2 and height 3 the hash is
        // 31*(31*0+2)+3 = 65.
        var result = 31 * (type?.hashCode() ?: 0) + (data?.hashCode() ?: 0)
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "PESDKFileImage(type=$type, data=$data, width=$width, height=$height)"
    }
}
