package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * Parameters specific to a Gaussian blur.
 */
public class PESDKFileGaussianFocusOptions {
    /**
     * Defines strength of an effect specifically for Gaussian blur.
     */
    @Required
    public var blurRadius: Double = 0.01

    /**
     * Instances of a subclass never compare equal to this class, because the runtime classes must
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        // Double equality here treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
        // hashCode.
        return other is PESDKFileGaussianFocusOptions && blurRadius == other.blurRadius
    }

    override fun hashCode(): Int {
        return blurRadius.hashCode()
    }

    override fun toString(): String {
        return "PESDKFileGaussianFocusOptions(blurRadius=$blurRadius)"
    }
}
