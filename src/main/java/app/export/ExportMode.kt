/*
 * Lists three export policies for choosing when an export runs.
 */
package app.export

enum class ExportMode {
    EXPORT_ALWAYS,

    EXPORT_IF_NECESSARY,

    EXPORT_ONLY_SETTINGS_LIST,
}
