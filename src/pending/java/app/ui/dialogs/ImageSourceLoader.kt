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

        ThreadUtils.f_2(tag) {
    /**
     * Returns early without handing anything back when the view has no content or the content has
     * no image source.
     */
    override fun run() {
        var content = ThreadUtils.h { view.a_4 } ?: return
        val imageSource = content.i ?: return

        if (content.c.a()) {
            val size: ImageSize
            val bitmap = content.g
            val drawable = content.h

            // Size is taken from the first available source in order: content size, bitmap,
            // drawable, resource, then image source, with 1x1 as a last fallback.
            if (content.a) {
                size = content.a()
            } else if (bitmap != null) {
                size = ImageSize(bitmap.width, bitmap.height)
            } else if (drawable != null) {
                // A drawable without intrinsic width reports -1, so a non-positive value falls
                // back to the content's own dimension.
                var width = drawable.intrinsicWidth
                if (width <= 0)
                    width = content.a().a_4
                var height = drawable.intrinsicHeight
                if (height <= 0)
                    height = content.a().b
                size = ImageSize(width, height)
            } else if (content.f != 0) {
                // bounds holds width at index 0 and height at index 1.
                val bounds = BitmapUtils.readResourceSize(AppContext.getResources(), content.f)
                size = ImageSize(bounds[0], bounds[1])
            } else {
                size = content.i?.size ?: ImageSize(1, 1)
            }
            content.c = size
        }

        // If there is no size to render the image, there is no need to render them
        val size = content.c
        // Decoding is skipped when the size check is true; the content is still handed back
        // unchanged.
        if (!size.a()) {
            val backgroundThread = ImageSourceView.g
            val newDrawable: ImageSourceView.a

            // GIFs outside PESDK keep the source drawable instead of a decoded bitmap.
            if (view.d_3 != Product.PESDK && imageSource.imageFormat == ImageFileFormat.GIF) {

                // Gifs are shown through the drawable of the image source
                newDrawable = view.a(content.e, drawable = imageSource.drawable, imageSource = imageSource)
            } else if (imageSource.stateList != null) {
                // Build a drawable with one bitmap per state
                val stateDrawable = StateListDrawable()
                // One bitmap of the target size is decoded per state, so cost grows with the
                // number of states.
                imageSource.stateList!!.forEach {
                    val overlayBitmap = imageSource.getBitmap(size.a_4, size.b, true, it)
                    stateDrawable.addState(it.states, BitmapDrawable(AppContext.getResources(), overlayBitmap))
                }

                newDrawable = view.a(content.e, drawable = stateDrawable, imageSource = imageSource)
            } else {
                // Otherwise decode one bitmap for the current drawable state
                val bitmap = imageSource.getBitmap(size.a_4, size.b, true, view.drawableState)
                newDrawable = view.a(content.e, bitmap = bitmap, imageSource = imageSource)
            }

            content = newDrawable
        }

        // Runs on every path past the early returns, with either the original or the newly built
        // content.
        ImageSourceView.b(view, content)
    }
}
