/*
 * Describes a mirrored focus entry: a type tag defaulting to "mirrored" and mirrored focus
 * options; hashCode seeds from the parent's hash and mixes in type, then options, each step
 * multiplying by 31.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.Required

/**
 * Mirrored focus.
 */
public class PESDKFileMirroredFocus : PESDKFileFocusOptions() {
    @Required
    public override var type: String = "mirrored"

    /**
     * Must be assigned before equals, hashCode or toString, which all read it.
     */
    public lateinit var options: PESDKFileMirroredFocusOptions

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        return super.equals(other) && other is PESDKFileMirroredFocus && type == other.type && options == other.options
    }

    override fun hashCode(): Int {
        var result = 31 * super.hashCode() + type.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String {
        return "PESDKFileMirroredFocus(type='$type', options=$options)"
    }
}
