/*
 * Wraps one optional identifier; instances of exactly this class are equal when identifiers match,
 * two nulls included, and a null identifier hashes to 0.
 */
package ly.img.android.serializer._3._0._0

public class PESDKFileMetaData {
    public var identifier: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        return other is PESDKFileMetaData && identifier == other.identifier
    }

    override fun hashCode(): Int {
        return identifier?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PESDKFileMetaData(identifier=$identifier)"
    }
}
