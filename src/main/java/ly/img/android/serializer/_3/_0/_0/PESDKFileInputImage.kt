/*
 * Holds an input image whose data is raw bytes and whose type, width and height may be null,
 * compared and hashed by byte contents rather than array identity.
 */
package ly.img.android.serializer._3._0._0

public class PESDKFileInputImage {
    public var type: String? = null

    public var data: ByteArray? = null

    public var width: Int? = null

    public var height: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        // Two distinct arrays with the same bytes make equal images, matching contentHashCode in
        // hashCode.
        return other is PESDKFileInputImage && type == other.type && data.contentEquals(other.data) && width == other.width && height == other.height
    }

    override fun hashCode(): Int {
        var result = 31 * (type?.hashCode() ?: 0) + (data.contentHashCode())
        result = 31 * result + (width ?: 0)
        result = 31 * result + (height ?: 0)
        return result
    }

    override fun toString(): String {
        return "PESDKFileInputImage(type=$type, data=${data.contentToString()}, width=$width, height=$height)"
    }
}
