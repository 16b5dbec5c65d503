/*
 * Mutable holder for an album's name, ids, size and thumbnail URI, all defaulted.
 */
package com.valdefen.android.ui.photoselection.storage.model

import android.net.Uri

data class AlbumModel(
  var name: String? = null,
  var id: String? = null,
  var bucketId: Long? = null,
  var size: Int = 0,
  var thumbnail: Uri? = null
)
