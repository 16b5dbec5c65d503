/*
 * Records which platform produced a serialized file, a version string and a creation date,
 * compared and hashed over all three.
 */
package ly.img.android.serializer._3._0._0

import ly.img.android.serializer._3.type.IMGLYJsonDate
import ly.img.android.serializer._3.type.Required
import ly.img.android.serializer._3.type.WriteAsString

public class PESDKFileMeta {
    @Required
    public var platform: Platform = Platform.ANDROID

    /**
     * Must be set before equals, hashCode or toString, since each reads it and an unset lateinit
     * property throws.
     */
    public lateinit var version: String

    @Required
    public var createdAt: IMGLYJsonDate? = null

    @WriteAsString
    public enum class Platform(public val value: String) {
        HTML_5("html5"),
        IOS("ios"),
        ANDROID("android"),
        UNKNOWN("UNKNOWN");

        /**
         * Prints the wire value, so ANDROID shows as "android".
         */
        override fun toString(): String = value

        public companion object {
            @JvmStatic
            public fun forValue(value: String): Platform = values().find { it.value == value } ?: UNKNOWN
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        return other is PESDKFileMeta && platform == other.platform && version == other.version && createdAt == other.createdAt
    }

    override fun hashCode(): Int {
        var result = 31 * platform.hashCode() + version.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PESDKFileMeta(platform=$platform, version='$version', createdAt=$createdAt)"
    }
}
