package com.valdefen.android.ui.photoselection.instagram.service

/** True when the media item is a video. */
inline fun InstaMedia.isVideo(): Boolean = "VIDEO".equals(media_type, ignoreCase = true)

/** Removes the video items from the list. */
fun MutableList<InstaMedia>.filterVideosAndReduce() {
    // Mutates the receiver in place; items whose media_type is null are kept because they never
    // match.
    removeAll { it.isVideo() }
}
