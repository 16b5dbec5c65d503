package app.ui.dialogs

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import app.core.AppContext
import app.core.Product
import app.gesture.touch.BitmapUtils
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.ui.widgets.ImageSourceView
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Decodes the requested content of an [ImageSourceView] and hands it back to the view
 */
class ImageSourceLoader(
        name: String,
        tag: String?,
        val view: ImageSourceView
) :

        ThreadUtils.WorkerTask(tag ?: name) {
    /**
     * Returns early without handing anything back when the view has no content or the content has
     * no image source.
     */
    override fun run() {
        var content = view.pendingContent ?: return
        val imageSource = content.source ?: return

        if (content.size.isEmpty()) {
            val size: ImageSize
            val bitmap = content.bitmap
            val drawable = content.drawable

            // Size is taken from the first available source in order: content size, bitmap,
            // drawable, resource, then image source, with 1x1 as a last fallback.
            if (content.isNotCentered) {
                size = content.resolveSize()
            } else if (bitmap != null) {
                size = ImageSize(bitmap.width, bitmap.height)
            } else if (drawable != null) {
                // A drawable without intrinsic width reports -1, so a non-positive value falls
                // back to the content's own dimension.
                var width = drawable.intrinsicWidth
                if (width <= 0)
                    width = content.resolveSize().width
                var height = drawable.intrinsicHeight
                if (height <= 0)
                    height = content.resolveSize().height
                size = ImageSize(width, height)
            } else if (content.resourceId != 0) {
                // bounds holds width at index 0 and height at index 1.
                val bounds = BitmapUtils.readResourceSize(AppContext.getResources(), content.resourceId)
                size = ImageSize(bounds[0], bounds[1])
            } else {
                size = content.source?.size ?: ImageSize(1, 1)
            }
            content.size = size
        }

        // If there is no size to render the image, there is no need to render them
        val size = content.size
        // Decoding is skipped when the size is empty; the content is still handed back
        // unchanged.
        if (!size.isEmpty()) {
            val newDrawable: ImageSourceView.ImageContent

            // GIFs outside PESDK keep the source drawable instead of a decoded bitmap.
            if (view.product != Product.PESDK && imageSource.imageFormat == ImageFileFormat.GIF) {

                // Gifs are shown through the drawable of the image source
                newDrawable = view.ImageContent(content.id, drawable = imageSource.drawable, source = imageSource)
            } else if (imageSource.stateList != null) {
                // Build a drawable with one bitmap per state
                val stateDrawable = StateListDrawable()
                // One bitmap of the target size is decoded per state, so cost grows with the
                // number of states.
                imageSource.stateList!!.forEach {
                    val overlayBitmap = imageSource.getBitmap(size.width, size.height, true, it)
                    stateDrawable.addState(it.stateIds, BitmapDrawable(AppContext.getResources(), overlayBitmap))
                }

                newDrawable = view.ImageContent(content.id, drawable = stateDrawable, source = imageSource)
            } else {
                // Otherwise decode one bitmap for the current drawable state
                val bitmap = imageSource.getBitmap(size.width, size.height, true, view.drawableState)
                newDrawable = view.ImageContent(content.id, bitmap = bitmap, source = imageSource)
            }

            content = newDrawable
        }

        // Runs on every path past the early returns, with either the original or the newly built
        // content.
        view.setContentFromWorker(content)
    }
}
