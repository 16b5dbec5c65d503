/*
 * Callbacks for per-photo actions in the preview list, each given the photo's adapter position.
 */
package app.photolist.preview

interface PhotoActionListener {
    fun onEditPhoto(position: Int)

    fun onDeletePhoto(position: Int)

    fun onRotatePhoto(position: Int)

    fun onCropPhoto(position: Int)

    fun onMovePhoto(position: Int)

    fun onSharePhoto(position: Int)
}
