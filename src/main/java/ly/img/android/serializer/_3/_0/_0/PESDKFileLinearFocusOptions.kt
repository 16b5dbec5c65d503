package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * Parameters specific to a Linear blur.
 */
public class PESDKFileLinearFocusOptions {
    /**
     * Coordinates of a start position.
     */
    public lateinit var start: PESDKFileVector

    /**
     * Coordinates of an end position.
     */
    public lateinit var end: PESDKFileVector

    /**
     * Defines strength of an effect specifically for Linear blur.
     */
    @Required
    public var blurRadius: Double = 0.01

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        // start and end are lateinit, so equality and hashing throw until both are assigned.
        return other is PESDKFileLinearFocusOptions && start == other.start && end == other.end && blurRadius == other.blurRadius
    }

    override fun hashCode(): Int {
        // Order matters in the hash: swapping start and end gives a different hash.
        var result = 31 * start.hashCode() + end.hashCode()
        result = 31 * result + blurRadius.hashCode()
        return result
    }

    override fun toString(): String {
        return "PESDKFileLinearFocusOptions(start=$start, end=$end, blurRadius=$blurRadius)"
    }
}
