/*
 * Describes a linear focus entry: a type tag defaulting to "linear" and linear focus options,
 * equal only when the parent's equals agrees and type and options also match.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * Linear focus.
 */
public class PESDKFileLinearFocus : PESDKFileFocusOptions() {
    @Required
    public override var type: String = "linear"

    /**
     * Unset options make equals, hashCode and toString throw, as each reads this lateinit
     * property.
     */
    public lateinit var options: PESDKFileLinearFocusOptions

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        return super.equals(other) && other is PESDKFileLinearFocus && type == other.type && options == other.options
    }

    override fun hashCode(): Int {
        var result = 31 * super.hashCode() + type.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String {
        return "PESDKFileLinearFocus(type='$type', options=$options)"
    }
}
