package app.core.main.ui.photos.google

/**
 * Asks for the photos of one Google Photos album.
 */
data class AlbumMediaRequest(val albumId: String)
