package app.render.gl

/**
 * Shared vertex data of the GL shapes.
 */
object GlHelper {
    /** The whole viewport in GL clip space: top-left, bottom-left, top-right, bottom-right. */
    @JvmField
    val DEFAULT_VERTICES = floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f)

    /** The whole viewport upside down: bottom-left, top-left, bottom-right, top-right. */
    @JvmField
    val FLIPPED_VERTICES = floatArrayOf(-1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f)
}
