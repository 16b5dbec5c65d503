/*
 * Keeps the view-side state of the editor: image and view rectangles, the canvas transformation
 * that maps the crop rectangle into the view, overlay drawers and canvas mode flags.
 * fitRectToCanvas is the core step. It scales and centres a crop rect in the view, then either
 * applies that at once through applyTransformation or animates to it. TransformAnimatorListener
 * applies the exact target when an animation ends without being cancelled. getCanvasMatrix puts
 * the TransformSettings transformation before the canvas transformation and creates the latter
 * lazily. onImageLoaded records the source size and then fits the crop on the main thread.
 */
package ly.img.android.pesdk.backend.model.state

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import app.util.pool.Transformation
import app.editor.state.TransformationUpdateListener
import app.core.sdk.editor.backend.views.CanvasView
import app.editor.CanvasDrawable
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.ThreadUtils
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Status, wenn Bilder angezeigt und geändert werden.
 *
 */

class EditorShowState : ImglyState() {
    var isLoaded = false
    var isDirty = false;
    var isLocked = false
    var canvasTransformation: Transformation? = null
    var animator: ValueAnimator? = null
    var isInteracting: Boolean = false
    var sourceIsPng: Boolean = false
    /** Set while the editor is paused for a permission request; cleared when it resumes. */
    var isPausedForPermission: Boolean = false
    val transformSettings: TransformSettings by lazy { findState(TransformSettings::class.java) }

    private val loadState: LoadState by lazy { findState(LoadState::class.java) }

    private var canvasMode: Int = 15
    val overlayDrawers = ArrayList<CanvasDrawable>()

    /**
     * The 1 by 1 start size marks the image rect as not yet known, since getImageRect treats a
     * width of 1 or less that way.
     */
    private var imageRect: Rect = Rect(0, 0, 1, 1)
    val fullRect: MultiRect = MultiRect.obtainPermanentCoords(0f, 0f, 1f, 1f)

    @JvmField
    val viewRect = Rect()
    /**
     * Working copy of viewRect used by fitRectToCanvas, so viewRect itself is not altered there.
     */
    val scratchRect = Rect()

    var canvasScale: Float = 1f
    var canvasRef: WeakReference<CanvasView?> = WeakReference(null)
    /**
     * Zero or less means no limit, and a positive value caps the bottom edge used when fitting.
     */
    var maxHeight = -1

    val sourcePos = FloatArray(2)
    val destinationPos = FloatArray(2)

    val animatorListener = TransformAnimatorListener()


    fun applyCropRect(cropRect: MultiRect, animate: Boolean) {
        val layerScale = getLayerScale()
        fitRectToCanvas(cropRect, layerScale, animate)
    }

    fun resetTransform(animate: Boolean) {
        val transformSettings = transformSettings;
        val multiRect = MultiRect.obtain();

        transformSettings.fillCropRect(multiRect)
        fitRectToCanvas(multiRect, getLayerScale(), animate);
        multiRect.recycle2()
    }

    /// Helper functions


    fun applyTransformRect(rect: MultiRect?): MultiRect {
        findState(TransformSettings::class.java).fillCropRect(rect!!)
        return rect
    }

    fun getCanvasView(): CanvasView? = canvasRef.get()


    fun getImageRect(): Rect {
        // Fills in the size from LoadState only off the main thread, and only while the
        // placeholder is still there.
        if (imageRect.width() <= 1 && !ThreadUtils.isMainThread()) {
            imageRect = Rect(0, 0, loadState.sourceSize.width, loadState.sourceSize.height)
        }
        return imageRect
    }

    fun getLayerScale(): Float = findState(LayerListSettings::class.java).activeLayer?.surfaceScale ?: 1f

    fun getViewHeight(): Int {
        return viewRect.height()
    }

    fun getViewWidth(): Int {
        return viewRect.width()
    }

    fun transformRect(transformation: Transformation?, rect: MultiRect?): MultiRect {
        val settings = findState(TransformSettings::class.java)
        settings.transformCropRect(rect!!, transformation!!)
        return rect
    }

    /**
     * With the default mode 15, hasCanvasFlag(4) computes 15 and 4 = 4 and returns true, while
     * hasCanvasFlag(16) computes 0 and returns false.
     */
    fun hasCanvasFlag(flag: Int): Boolean = canvasMode and flag == flag

    fun onImageLoaded(loadState: LoadState) {
        // Nothing changes unless the source size is known and the view has a positive width and
        // height.
        if (!loadState.sourceSize.isEmpty() && viewRect.width() > 0 && viewRect.height() > 0) {
            sourceIsPng = loadState.imageSource?.imageFormat == ImageFileFormat.PNG
            imageRect = Rect(0, 0, loadState.sourceSize.width, loadState.sourceSize.height)
            fullRect.set(getImageRect())
            notifyChanged("EditorShowState.IMAGE_RECT")

            // The crop fit is posted to the main thread and runs without animation.
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
                override fun run() { // Activate updates on main thread
                    val rect = MultiRect.obtain();
                    applyTransformRect(rect)
                    applyCropRect(rect, false);
                    rect.recycle2()
                }
            })
        }
    }

    fun transformedRect(): MultiRect {
        val matrix = getCanvasMatrix()
        try {
            val settings = findState(TransformSettings::class.java)
            // The returned rect comes from the pool and is not recycled here. The matrix is
            // recycled in finally even if the transform throws.
            val rect = MultiRect.obtain();
            settings.transformCropRect(rect, matrix)
            return rect;
        } finally {
            matrix.recycle2()
        }
    }

    /**
     * Liefert die Bild-Matrix für das Canvas.
     *
     * @return die Bild Matrix
     */
    fun getCanvasMatrix(): Transformation {
        if (canvasTransformation == null) {
            // canvasTransformation must be assigned before initCanvasTransform. The fit ends in
            // applyTransformation, which updates canvasTransformation only when it is not null.
            val matrix = Transformation.obtain()
            matrix.reset()
            canvasTransformation = matrix
            initCanvasTransform(transformSettings)
        }

        val settings = transformSettings
        // Builds a new transformation from the settings and applies the canvas transformation
        // after it.
        val mat = settings.createTransformation()
        mat.postConcat(canvasTransformation)
        return mat
    }

    fun initCanvasTransform(settings: TransformSettings?) {
        val multiRect = settings!!.getCropRect()
        fitRectToCanvas(multiRect, getLayerScale(), false);
        multiRect.recycle2()
    }

    fun setCanvasMode(mode: Int) {
        canvasMode = mode
        notifyChanged("EditorShowState.CANVAS_MODE")
    }


    fun applyTransformation(scale: Float, source: FloatArray?, destination: FloatArray?) {
        // Cancelling sets the listener's cancelled flag, so a running animation cannot later
        // overwrite this transformation in onAnimationEnd.
        animator?.cancel();

        canvasScale = scale;
        canvasTransformation?.setScaleRotate(scale, 0F, false, source, destination)
        notifyChanged("EditorShowState.TRANSFORMATION")
    }

    fun removeOverlayDrawer(uiOverlayDrawer: CanvasDrawable) {
        overlayDrawers.remove(uiOverlayDrawer);
    }

    fun addOverlayDrawer(uiOverlayDrawer: CanvasDrawable) {
        // Removing first keeps each drawer in the list once and moves a re-added drawer to the
        // end.
        overlayDrawers.remove(uiOverlayDrawer);
        overlayDrawers.add(uiOverlayDrawer);
    }

    fun fitRectToCanvas(cropRect: MultiRect, scale: Float, animate: Boolean) {
        val bufferViewRect = scratchRect
        bufferViewRect.set(viewRect)
        val maxHeight = maxHeight
        if (maxHeight > 0) {
            // With maxHeight 800 and a view from 0 to 1000, the bottom becomes 800, so the fit
            // uses a height of 800.
            bufferViewRect.bottom = Math.min(viewRect.bottom, maxHeight)
        }

        // Moving the rect to the origin makes the destination centre relative to the view's own
        // top-left corner.
        bufferViewRect.offsetTo(0, 0)
        val currentScaleX = bufferViewRect.width() / (cropRect.width() * scale)
        val currentScaleY = bufferViewRect.height() / (cropRect.height() * scale)

        // Example: a 1000 by 1000 view, no maxHeight, a 2000 by 1000 crop and scale 1 give scaleX
        // 0.5 and scaleY 1.0. So cropScale is 0.5, and the crop centre maps to (500, 500).
        var cropScale = Math.min(currentScaleX, currentScaleY)
        // The floor keeps the scale positive, for example when the view has zero size.
        cropScale = Math.max(cropScale, 0.0001f)
        sourcePos[0] = cropRect.centerX();
        sourcePos[1] = cropRect.centerY();
        destinationPos[0] = bufferViewRect.centerX().toFloat()
        destinationPos[1] = bufferViewRect.centerY().toFloat()

        val source = sourcePos
        val destination = destinationPos
        if (animate) {
            animator?.cancel()

            val old = Transformation.obtain()
            // old starts from the current canvas transformation and new is the fitted target, and
            // the animation runs between them.
            old.set(canvasTransformation)

            val new = Transformation.obtain()

            new.setScaleRotate(cropScale, 0f, false, source, destination)

            val animator = animator
            val animatorListener = animatorListener;
            if (animator == null) {
                this.animator = ObjectAnimator.ofObject(Transformation.evaluator, old, new).apply {
                    addUpdateListener(TransformationUpdateListener(this@EditorShowState))
                    addListener(animatorListener)
                }
            } else {
                animator.setObjectValues(old, new)
            }

            // The listener keeps copies of the target, so onAnimationEnd applies the exact final
            // state.
            animatorListener.also {
                it.cancelled = false;
                it.targetScale = cropScale;
                source.copyInto(it.sourcePoints);
                destination.copyInto(it.destinationPoints);
            }

            val xanimator: ValueAnimator? = this.animator
            if (xanimator != null) {
                // The animation starts after 200 ms and runs for 500 ms.
                xanimator.startDelay = 200
                xanimator.duration = 500;
                xanimator.start()
            }
        } else {
            applyTransformation(cropScale, source, destination)

        }
    }

    /**
     * Tracks whether the current animation was cancelled, and holds its target scale and points.
     */
    inner class TransformAnimatorListener : Animator.AnimatorListener {

        var cancelled = false;
        var targetScale = 0f
        var sourcePoints = floatArrayOf(0f, 0f);
        var destinationPoints = floatArrayOf(0f, 0f);

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true;
        }

        override fun onAnimationEnd(animation: Animator) {
            // A cancelled animation leaves the transformation as the cancelling code set it.
            if (!cancelled) {
                applyTransformation(targetScale, sourcePoints, destinationPoints)
            }
        }

        override fun onAnimationStart(animation: Animator) {
            cancelled = false;
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    };
}
