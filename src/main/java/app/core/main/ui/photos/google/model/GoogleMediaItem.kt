package app.core.main.ui.photos.google.model

/**
 * A photo of a Google Photos album: its id and the address of its image.
 */
data class GoogleMediaItem(val id: String?, val baseUrl: String?)
