package app.export

/**
 * The target the exported data is to be written to.
 */
enum class OutputTarget {
    /**
     * TEMP, USER_URI and GALLERY_URI choose where the exported data is written.
     */
    TEMP,

    USER_URI,

    GALLERY_URI,
}
