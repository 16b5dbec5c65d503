/*
 * Describes a Gaussian focus entry: a type tag defaulting to "gaussian" plus Gaussian-specific
 * options, where equality and hashing first defer to the parent class and then add type and
 * options.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * Apply a Gaussian filter.
 */
public class PESDKFileGaussianFocus : PESDKFileFocusOptions() {
    @Required
    public override var type: String = "gaussian"

    /**
     * Must be assigned before equals, hashCode or toString, which all read it.
     */
    public lateinit var options: PESDKFileGaussianFocusOptions

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        return super.equals(other) && other is PESDKFileGaussianFocus && type == other.type && options == other.options
    }

    override fun hashCode(): Int {
        var result = 31 * super.hashCode() + type.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String {
        return "PESDKFileGaussianFocus(type='$type', options=$options)"
    }
}
