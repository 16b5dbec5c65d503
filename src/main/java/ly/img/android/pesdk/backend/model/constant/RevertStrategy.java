package ly.img.android.pesdk.backend.model.constant;

/**
 * How a settings value is kept in a history snapshot and restored from it.
 */
public enum RevertStrategy {
    /** Not kept in snapshots. */
    NONE,
    /** The value itself is kept; for immutable values. */
    PRIMITIVE,
    /** A parcel copy of the value is kept and restored. */
    CLONE_REVERT,
    /** The value makes its own revert state (RevertibleInterface). */
    REVERTIBLE_INTERFACE,
    /** A list of layer settings, each with its own snapshot. */
    SETTINGS_LIST_REVERT
}
