/*
 * SemVersion subclass marked @WriteAsString. parse starts from a 0.0.0 instance and passes the
 * text to the inherited set. The masked constructor lets callers zero any of the three parts by
 * setting a bit.
 */
package ly.img.android.serializer._3.type;

import app.version.SemVersion;

import runtime.jvm.support.ConstructorMarker;

@WriteAsString
public final class IMGLYJsonSemVersion extends SemVersion {
    public static final Companion Companion = new Companion(null);

    public IMGLYJsonSemVersion() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments are replaced and the result is
        // 0.0.0.
        this(0, 0, 0, 7, null);
    }

    // Each set bit of defaultsMask replaces the matching argument with 0.
    public IMGLYJsonSemVersion(int major, int minor, int patch, int defaultsMask, ConstructorMarker marker) {
        // Bit 1 zeroes major, bit 2 zeroes minor and bit 4 zeroes patch. For example, (1, 5, 3)
        // with mask 2 gives 1.0.3.
        this((defaultsMask & 1) != 0 ? 0 : major, (defaultsMask & 2) != 0 ? 0 : minor, (defaultsMask & 4) != 0 ? 0 : patch);
    }

    public static final IMGLYJsonSemVersion parse(String version) {
        return Companion.parse(version);
    }

    public IMGLYJsonSemVersion(int major, int minor, int patch) {
        super(major, minor, patch);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final IMGLYJsonSemVersion parse(String version) {
            IMGLYJsonSemVersion semVersion = new IMGLYJsonSemVersion(0, 0, 0, 7, null);
            // The version text is applied to the fresh 0.0.0 object by the inherited set method,
            // and that same object is returned.
            semVersion.set(version);
            return semVersion;
        }
    }
}
