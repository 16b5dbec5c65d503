/*
 * Holds a mutable three-part version, parses it from text with REGEX and orders versions by major,
 * then minor, then patch. parse creates a zero version and fills it through set. equals, hashCode
 * and compareTo use the same three fields, so equal versions compare as 0.
 */
package app.version

import java.text.ParseException

/**
 * Version of the form "major[.minor][.patch]" with parsing and comparison.
 */
class SemVersion(var major: Int = 0, var minor: Int = 0, var patch: Int = 0) : Comparable<SemVersion> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) {
            return false
        } else {
            val version = other as SemVersion
            if (major != version.major) {
                return false
            } else if (minor != version.minor) {
                return false
            } else if (patch != version.patch) {
                return false
            } else {
                return true
            }
        }
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }

    fun set(version: String) {
        // find searches anywhere in the text, so "v2.5-beta" yields 2.5.0. Empty or too-large
        // parts become 0, and only text without any digit throws ParseException.
        val matchResult = REGEX.find(version)
        if (matchResult != null) {
            val (major, minor, patch) = matchResult.destructured
            this.major = major.toIntOrNull() ?: 0
            this.minor = minor.toIntOrNull() ?: 0
            this.patch = patch.toIntOrNull() ?: 0
        } else {
            throw ParseException("Version string \"$version\" is not in SemVersion Format", 0)
        }
    }

    override fun toString(): String = "$major.$minor.$patch"

    /**
     * Returns only 1, 0 or -1. Example: 1.4.0 against 1.3.9 has an equal major and minor 4 > 3,
     * giving 1. 1.2.0 against 1.3.0 fails the minor test and falls through to -1.
     */
    override fun compareTo(other: SemVersion): Int {
        if (this.major >= other.major) {
            if (this.major > other.major) {
                return 1
            } else if (this.minor >= other.minor) {
                if (this.minor > other.minor) {
                    return 1
                } else if (this.patch >= other.patch) {
                    return if (this.patch > other.patch) 1 else 0
                }
            }
        }
        return -1
    }

    companion object {
        @JvmField
        val REGEX = "([0-9]+)[.]?([0-9]*)[.]?([0-9]*)".toRegex()

        @JvmStatic
        fun parse(version: String): SemVersion {
            val result = SemVersion()
            result.set(version)
            return result
        }
    }
}
