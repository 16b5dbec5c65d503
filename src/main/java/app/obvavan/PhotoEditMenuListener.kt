/*
 * Callbacks for the three edit menu actions, each receiving a list position.
 */
package app.obvavan

interface PhotoEditMenuListener {
    fun onMagicClick(position: Int)
    fun onCropClick(position: Int)
    fun onResetClick(position: Int)
}
