package app.core.main.ui.photos.google.model

/**
 * The photos of one Google Photos album.
 */
data class AlbumMediaResponse(val mediaItems: List<GoogleMediaItem>?)
