/*
 * Displays bitmaps, drawables, resource ids or ImageSource objects in an ImageView. Every setter
 * wraps its input in an ImageContent with a new id and passes it through setContent. Ready content
 * is applied directly, while a source that must be decoded becomes pendingContent and starts the
 * source loader. Worker results come back through setContentFromWorker and are applied on the main
 * thread only if their id still matches the pending one. Attaching and detaching add this view to
 * and remove it from the ProviderState call set of the StateHandler found in the context.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.ProviderState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils
import app.ui.dialogs.ImageSourceLoader
import app.core.Product

/**
 * This is the ImageSourceView, which displays an [ImageSource].
 * This view supports all image source types, including image resources as well as resizing
 * those image sources for a specific size.
 *
 * @property pendingContent The content currently being loaded. That `pendingContent` should overwrite `currentContent`.
 * @property currentContent The content currently displayed.
 */
open class ImageSourceView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    /**
     * Null when the context has no StateHandler, and in that case product falls back to
     * Product.UNKNOWN.
     */
    val stateHandler: StateHandler? = try {
        StateHandler.findInContext(context)
    } catch (e: StateHandler.StateHandlerNotFoundException) {
        null
    }

    /**
     * The editor this view is shown in; decides how GIFs are shown.
     */
    val product: Product = stateHandler?.product ?: Product.UNKNOWN

    /**
     * Volatile because both content fields are read from the loader's thread and written on the
     * main thread.
     */
    @Volatile
    private var currentContent: ImageContent? = null

    @Volatile
    internal var pendingContent: ImageContent? = null

    private val sourceLoader = ImageSourceLoader(
        "ImageSourceView-SourceLoader" + System.identityHashCode(this),
        "ImageSourceView-SourceLoader" + System.identityHashCode(this),
        this
    )

    /**
     * Each ImageContent created with the default id increments this, so later content gets a
     * larger id than earlier content.
     */
    private var contentIdCounter = 0

    init {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                val attributeName = attrs.getAttributeName(i)
                if (attributeName == "src" || attributeName == "srcCompat") {
                    val attributeValue = attrs.getAttributeValue(i)
                    if (attributeValue.startsWith("@")) {
                        // Tries the value without its leading "@" first and uses the full value
                        // only when that lookup returns 0.
                        val resourceId = resources.getIdentifier(
                            attributeValue.substring(1), null, context.packageName
                        ).takeIf { it != 0 } ?:
                        resources.getIdentifier(attributeValue, null, context.packageName)
                        setImageSource(ImageSource.create(resourceId))
                    }
                }
            }
        }
    }

    /**
     * A wrapper class to manage the content of [ImageSourceView] which is currently loaded or being loaded.
     */
    inner class ImageContent(val id: Int = contentIdCounter++,
                             val resourceId: Int = 0,
                             val bitmap: Bitmap? = null,
                             val drawable: Drawable? = null,
                             val source: ImageSource? = null) {
        var size: ImageSize = ImageSize(0, 0)
        /**
         * Captured when the content is created, so a scale type set later does not change it.
         */
        val isNotCentered = scaleType != ScaleType.CENTER

        var originalSize = ImageSize(0, 0)

        /**
         * Only sources need loading: those without a resource id, or with one that is not a static
         * image.
         */
        val needsLoading = source != null && (!source.hasResourceId() || !source.isStaticImage())

        fun resolveSize(): ImageSize {
            // A non-empty size is cached. Otherwise a positive view size is stored at once, or the
            // size is read later on the main thread, so this call may still return the empty size.
            if (size.isEmpty()) {
                val currentWidth = width
                val currentHeight = height

                if (currentWidth > 0 && currentHeight > 0) {
                    size = ImageSize(currentWidth, currentHeight)
                } else ThreadUtils.runOnMainThread {
                    size = ImageSize(this@ImageSourceView.width, this@ImageSourceView.height)
                }
            }
            return size
        }
    }

    /**
     * Sets the current content of this view.
     * Any loaded content will be applied to the view.
     * Any content which needs some processing gets prepared and an asynchronous load task will be scheduled.
     */
    private fun setContent(newContent: ImageContent) {
        // Order of precedence is bitmap, resource id, drawable, then source. Each direct case
        // clears pendingContent so late worker results are not applied. The super calls bypass
        // this class's overrides, which would otherwise re-enter setContent.
        when {
            newContent.bitmap != null -> {
                pendingContent = null
                super.setImageBitmap(newContent.bitmap)
            }
            newContent.resourceId != 0 -> {
                pendingContent = null
                super.setImageResource(newContent.resourceId)
            }
            newContent.drawable != null -> {
                pendingContent = null
                super.setImageDrawable(newContent.drawable)
            }
            else -> {
                if (newContent.source == null) {
                    pendingContent = null
                    super.setImageDrawable(null)
                }
                newContent.source?.let { source ->
                    // Checks if this source is already loaded
                    if (source != currentContent?.source) {
                        if (newContent.needsLoading) {
                            pendingContent = newContent
                            // The old image is cleared while the new source loads.
                            super.setImageDrawable(null)
                            sourceLoader.execute()
                        } else {
                            pendingContent = null
                            super.setImageResource(source.getResourceId())
                        }
                    }
                }
            }
        }
        currentContent = newContent
    }

    internal fun setContentFromWorker(newContent: ImageContent) {
        ThreadUtils.runOnMainThread {
            val pending = pendingContent
            // A result is applied only if its id matches the pending content. If something else is
            // still pending, the loader is executed again.
            if (pending != null && pending.id == newContent.id) {
                setContent(newContent)
            } else if (pendingContent != null) {
                sourceLoader.execute()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered with the ProviderState call set while attached; removed in
        // onDetachedFromWindow.
        stateHandler?.findState(ProviderState::class.java)?.callSet?.add(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stateHandler?.findState(ProviderState::class.java)?.callSet?.remove(this, false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Runs only on the first change from no size to a real size, such as 0×0 to 200×100, so
        // loading that waited for a size can resume.
        if (oldW <= 0 && oldH <= 0 && w > 0 && h > 0) pendingContent?.let { sourceLoader.execute() }
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        setContent(ImageContent(bitmap = bitmap))
    }

    override fun setImageDrawable(drawable: Drawable?) {
        setContent(ImageContent(drawable = drawable))
    }

    override fun setImageResource(resId: Int) {
        setContent(ImageContent(resourceId = resId))
    }

    /**
     * Set the imageSource to display.
     *
     * @param newImageSource the new imageSource.
     */
    fun setImageSource(newImageSource: ImageSource?) {
        // The context is handed to the source before it is wrapped and loaded; a null source
        // clears the image.
        newImageSource?.setContext(context)
        setContent(ImageContent(source = newImageSource))
    }

    companion object {
        var useWorkerThread = true
    }
}
