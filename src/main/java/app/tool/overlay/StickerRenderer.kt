/*
 * Draws an image sticker as a textured GL quad, keeps that texture sized to the sticker's
 * on-screen pixel area, and turns touch gestures into new placements stored in settings. Placement
 * always starts from settings: obtainTransform turns the normalized position, size and rotation
 * into a pooled TransformedVector, getLayerRect builds an origin-centred rect from the image size,
 * and createTransformMatrix moves that rect into place. Texture work goes through
 * internalUpdateTexture, which runs TextureUpdateThread either on the calling thread or as a
 * worker; the worker decodes the bitmap, sets imageWidth, imageHeight and textureReady, then posts
 * renderCallback to the main thread. The flags renderPending, renderRequested, textureReady and
 * lastRenderSize are shared by the main, GL and worker paths and decide whether an update starts,
 * is skipped or is deferred. Touch input flows through isHandling for hit testing and then attach
 * for gesture start, move and release.
 */
package app.tool.overlay

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.opengl.GLES20
import app.gl.texture.CanvasTarget
import app.gl.texture.Availability
import app.gl.texture.GlTexture
import app.layer.base.RenderLayer
import app.render.gl.GlLayerRect
import app.render.request.ReadOnlyRequest
import app.render.sticker.GlStickerProgram
import app.state.TouchListener
import app.util.pool.PoolWrapper
import app.util.pool.Transformation
import app.core.AppContext
import app.editor.snap.SnapIndicatorRenderer
import app.gesture.touch.clampFloat
import editor.overlay.handles.CornerHandle
import editor.overlay.handles.EdgeGroup
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils
import app.gesture.touch.TouchTracker
import app.gesture.touch.TransformedVector
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.math.sqrt

/**
 * Renders an [ImageStickerLayerSettings] sticker and handles its touch gestures.
 * */
@SuppressLint("ViewConstructor")
open class StickerRenderer(
    stateHandler: StateHandler,
    val settings: ImageStickerLayerSettings
) : RenderLayer(stateHandler), TouchListener {
    /**
     * These values are read once, when each instance builds stickerEffect, so changing them later
     * affects only renderers created afterwards.
     */
    companion object {
        @JvmField
        val BACKGROUND_COLOR = floatArrayOf(0.09411765f, 0.09411765f, 0.09411765f, 1.0f);
        /**
         * Lower bound, in pixels, for texture area and for the change threshold in
         * internalUpdateTexture; 128 * 128 gives 16384.
         */
        var MIN_PIXEL_COUNT = 128L * 128L
        var EFFECT_RADIUS = 10f
        var EFFECT_MARGIN_W = 0.05f
        var EFFECT_MARGIN_X = 0.05f
        var EFFECT_MARGIN_Y = 0.05f
        var EFFECT_MARGIN_Z = 0.05f
        var ENABLE_SNAP = true
        var ENABLE_ROTATE_SNAP = true
        var SNAP_ANGLES = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
        /**
         * This field is set to the same array object as SNAP_ANGLES when the class initializes, so
         * reassigning SNAP_ANGLES later does not change it, but editing the array's elements
         * changes both.
         */
        @JvmField
        var DEFAULT_SNAP_ANGLES = SNAP_ANGLES
    }

    /**
     * Filled only by setBounds. A width of 0 means no layout yet, and in that case
     * applyTransformToSettings and computeTextureSize return early.
     */
    private val viewBounds = Rect();
    private lateinit var glLayerRect: GlLayerRect;
    private lateinit var glProgramSticker: GlStickerProgram;
    /**
     * Created in initGlResources as a CanvasTarget, which renderBitmap relies on when it casts.
     * internalUpdateTexture checks isInitialized first, because it can be called before GL setup.
     */
    protected lateinit var glTexture: GlTexture;

    /**
     * Set when requestRender arrives while an update is pending; renderCallback clears it and
     * replays the request on the main thread.
     */
    @Volatile
    private var renderRequested = false;
    /**
     * True from the moment an update is scheduled until TextureUpdateThread.run finishes; while it
     * is true, non-forced updates are refused.
     */
    private var renderPending = false;
    /**
     * Source image size in pixels, written by the worker in renderBitmap; both stay 0 until the
     * first decode, and getLayerRect lifts them to at least 1.
     */
    private var imageWidth = 0;
    private var imageHeight = 0;

    /** The texture is only available if this is true. */
    private var textureReady = false;

    private val logTag = "StickerRenderer" + System.identityHashCode(this)

    /** Target transformation based on [settings]. */
    private val currentTransform = TransformedVector()
    /** Temporally edit target based on touch controller interactions. */
    private val editTransform = TransformedVector();

    /**
     * Pixel count of the last scheduled texture; -1 makes the next internalUpdateTexture skip the
     * change-threshold test.
     */
    private var lastRenderSize: Long = -1L;

    /**
     * Clamped pixel count handed from internalUpdateTexture to the worker through this field.
     */
    private var requestedSize: Long = -1L;
    /**
     * Unbounded until the first decode, then limited to the source's own pixel count for raster
     * images; vector sources stay unbounded.
     */
    private var maxPixelCount = Long.MAX_VALUE;
    private val textureUpdateThread: ThreadUtils.WorkerTask = TextureUpdateThread();
    
    /**
     * Computes snapping and preview offsets in attach and draws guides in drawUi.
     */
    private val stickerEffect = SnapIndicatorRenderer(
        EFFECT_RADIUS,
        EFFECT_MARGIN_W,
        EFFECT_MARGIN_X,
        EFFECT_MARGIN_Y,
        EFFECT_MARGIN_Z,
        ENABLE_SNAP,
        ENABLE_ROTATE_SNAP,
        DEFAULT_SNAP_ANGLES)

    init {
        setVisible(true);
        Paint().apply {
            alpha = 255;
            isFilterBitmap = true;
            isAntiAlias = true;
        }

        // Deferred to the main thread; it returns early until the view has width and the texture
        // is ready, so renderCallback calls it again after the first successful decode.
        ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
            override fun run() {
                applyTransformToSettings()
            }
        })
        refresh()
    }

    /** Creates a transform matrix from [settings] that can be applied to the rect. See [getLayerRect]. */
    private fun createTransformMatrix(): Transformation {
        // A null transformation yields source-space coordinates. The translate comes first, so
        // that the mirror and the rotation both pivot on the sticker centre rather than on the
        // origin of the origin-centred layer rect.
        val current = obtainTransform(null);
        val matrix = Transformation.obtain();
        matrix.postTranslate(current.getSourceX(), current.getSourceY());
        if (settings.isHorizontalMirrored()) {
            matrix.postScale(-1.0f, 1.0f, current.getSourceX(), current.getSourceY());
        }
        matrix.postRotate(current.getSourceRotation(), current.getSourceX(), current.getSourceY());
        current.recycle2();
        return matrix;
    }

    /**
     * Gives the sticker's bounds in destination (view) space, sized from the image dimensions and
     * the destination radius. With withRotation false the result stays axis-aligned, which drawUi
     * uses alongside the rotated version.
     */
    protected fun getTransformedBounds(withRotation: Boolean): MultiRect {
        val current = obtainTransform(transform)
        val bounds = MultiRect.obtainSized(
            imageWidth.toDouble(), imageHeight.toDouble(),
            current.getDestinationRadius().toDouble(), current.getDestinationRadius().toDouble()
        );
        // Re-centres on the origin so that the following translate puts the rect's centre exactly
        // on the destination point.
        bounds.offset(-bounds.centerX(), -bounds.centerY());

        val matrix = Transformation.obtain();
        matrix.postTranslate(current.getDestinationX(), current.getDestinationY());
        if (settings.isHorizontalMirrored()) {
            matrix.postScale(-1.0f, 1.0f, current.getDestinationX(), current.getDestinationY());
        }
        if (withRotation) {
            matrix.postRotate(current.getDestinationRotation(), current.getDestinationX(), current.getDestinationY());
        }

        matrix.mapRect(bounds);
        matrix.recycle2()
        TransformedVector.release(current);
        return bounds;
    }

    /**
     * Acquires a pooled vector, so each caller releases it with recycle2 or
     * TransformedVector.release once done.
     */
    private fun obtainTransform(transform: Transformation?): TransformedVector {
        val result = TransformedVector.acquire()

        result.setTransformation(transform, viewBounds.width().toDouble(), viewBounds.height().toDouble())
        result.setSourceVectorPartial(
            settings.normalizedX,
            settings.normalizedY,
            settings.getClampedStickerSize(),
            settings.getRotation()
        );
        return result;
    }

    /**
     * While an update is in flight this only sets a flag, and renderCallback replays it
     * afterwards. Otherwise lastRenderSize is reset to -1, so internalUpdateTexture cannot skip
     * the update as too small a change.
     */
    open fun requestRender() {
        if (renderPending) {
            renderRequested = true;
            return;
        }

        lastRenderSize = -1L;
        renderPending = false;
        internalUpdateTexture();
    }

    /**
     * Gives a sticker without a stored placement its first one: centred in the editor's image
     * rect, radius 0.75 of the shorter side, rotation 0. For example, a 1000 x 600 rect gives a
     * radius of 450. If TransformSettings reports a horizontal flip, the sticker is flipped to
     * match.
     */
    private fun applyTransformToSettings() {
        if (viewBounds.width() == 0 || !textureReady) {
            return;
        }

        if (!settings.hasInitialPosition) {
            val spriteTransform = obtainTransform(transform);
            val editorViewRect = MultiRect.obtain();
            editorShowState.transformRect(transform, editorViewRect);
            spriteTransform.setPositionAndRadius(
                editorViewRect.centerX(),
                editorViewRect.centerY(),
                min(editorViewRect.width(), editorViewRect.height()) * 0.75f,
                0.0f);
            editorViewRect.recycle2();

            settings.setPosition(
                spriteTransform.getNormalizedSourceX(),
                spriteTransform.getNormalizedSourceY(),
                spriteTransform.getSourceRotation(),
                spriteTransform.getSourceRadiusRatio()
            );
            spriteTransform.recycle2() // to pool
            val transformFlipped = stateHandler.findState(TransformSettings::class.java).isHorizontalFlipped();
            if (transformFlipped) {
                settings.flipHorizontal()
            }
        }
        refresh()
    }

    /**
     * Posted after every preview render. While no texture is ready, it re-posts itself and
     * refreshes, so the main thread keeps retrying until the worker sets textureReady.
     */
    private val updateCallback: ThreadUtils.MainThreadRunnable = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            internalUpdateTexture();
            if (!textureReady) {
                ThreadUtils.mainHandler.post(this)
                this@StickerRenderer.refresh()
            }
        }
    }

    /**
     * Handle set that updateTouchState re-syncs before each hit test in attach and each draw in
     * drawUi.
     */
    private val touchController = EdgeGroup()

    /**
     * Places the handle group on the sticker centre, with the sticker's rotation and the size of
     * getLayerRect under the current view transform.
     */
    private fun updateTouchState() {
        val position = TransformedVector.acquire()
        position.setTransformationIntegers(transform, viewBounds.width(), viewBounds.height())
        position.setSourceVectorPartial(
            settings.normalizedX,
            settings.normalizedY,
            settings.getClampedStickerSize(),
            settings.getRotation()
        );

        touchController.attachTransform(transform)
        touchController.setPosition(position.getSourceX(), position.getSourceY())
        touchController.rotation = position.getSourceRotation()

        val tmpRect = getLayerRect(transform)
        touchController.setSize(tmpRect.width(), tmpRect.height())
        tmpRect.recycle2()

        position.recycle2() // to pool
    }

    /**
     * Records whether the gesture began on a corner handle; while it is true, the start centre
     * below is passed back to event.parent.setPoint on every move.
     */
    private var touchOnHandle: Boolean = false;
    private var startX = 0f
    private var startY = 0f

    /**
     * Acts only on an active sticker. A dirty event starts a gesture, action up clears snapping
     * state, and anything else is a move. Rects and snapshots are added to a pooled layer, so the
     * single recycle2 at the end returns them all.
     */
    override fun attach(event: TouchTracker) {
        val layer = PoolWrapper.POOL.acquire()
        if (settings.isActive()) {
            updateTouchState()
            currentTransform.setTransformationIntegers(transform, viewBounds.width(), viewBounds.height())
            editTransform.setTransformationIntegers(transform, viewBounds.width(), viewBounds.height())

            val stickerRect = getTransformedBounds(true)
            layer.addNext(stickerRect)

            val centerRect = MultiRect.obtainFromFactory(layer);
            editorShowState.transformRect(transform, centerRect);

            if (event.dirty) {
                // gesture start: take the stored placement as the current transform
                currentTransform.setSourceVectorPartial(
                    settings.normalizedX,
                    settings.normalizedY,
                    settings.getClampedStickerSize(),
                    settings.getRotation()
                );

                // Only a CornerHandle counts; the nearest handle is searched from the first
                // pointer's position.
                touchOnHandle = touchController.findNearest(event.parent.getPointPosition(0)) is CornerHandle
                if (touchOnHandle) {
                    startX = currentTransform.getDestinationX()
                    startY = currentTransform.getDestinationY()
                    event.parent.setPoint(startX, startY)
                }

                val snapshot = event.parent.getSnapshot();
                layer.addNext(snapshot)
                val span = snapshot.span

                // At gesture start the stored placement is run through the snap preview, so the
                // base for later moves already reflects any snap.
                val x = stickerEffect.previewX(currentTransform.getDestinationX(), centerRect, stickerRect)
                val y = stickerEffect.previewY(currentTransform.getDestinationY(), centerRect, stickerRect);
                val r = stickerEffect.roundRotation(currentTransform.getDestinationRotation(), span);
                // keeps the third argument at its default
                currentTransform.setPositionAndRadius(x, y, rotation = r)

                stickerEffect.reset();
            } else if (event.isActionUp()) {
                stickerEffect.reset();
            } else {
                // On each move editTransform is rebuilt from currentTransform, so the snapshot's
                // differences are applied to the gesture's base placement, not to the previous
                // move's result.
                if (touchOnHandle) {
                    event.parent.setPoint(startX, startY)
                }

                editTransform.setPositionAndRadius(
                    currentTransform.getDestinationX(),
                    currentTransform.getDestinationY(),
                    currentTransform.getDestinationRadius(),
                    currentTransform.getDestinationRotation()
                );

                val snapshot = event.parent.getSnapshot()
                layer.addNext(snapshot)

                with(editTransform) {
                    translateDestinationPosition(snapshot.xDiff, snapshot.yDiff)
                    setDestinationRotation(getDestinationRotation() + snapshot.angleDiff)
                    setDestinationRadiusScaled(getDestinationRadius() * snapshot.scale)

                    // Rotation snapping is forced when more than one pointer is down or the drag
                    // started on a handle.
                    setDestinationRotation(
                        stickerEffect.snapRotation(
                            getDestinationRotation(),
                            snapshot.span,
                            event.pointerCount > 1 || touchOnHandle));

                    setDestinationPosition(
                        stickerEffect.snapX(getDestinationX(), centerRect, stickerRect),
                        stickerEffect.snapY(getDestinationY(), centerRect, stickerRect))

                    // Clamping runs after snapping, so the centre always ends inside the editor
                    // image rect; for example, with left 0 and right 1000, an x of 1040 becomes
                    // 1000.
                    setDestinationPosition(
                            clampFloat(getDestinationX(), centerRect.left, centerRect.right),
                            clampFloat(getDestinationY(), centerRect.top, centerRect.bottom))
                }

                // Each move writes the placement back to settings, and that is what redraws the
                // sticker.
                settings.setPosition(
                    editTransform.getNormalizedSourceX(),
                    editTransform.getNormalizedSourceY(),
                    editTransform.getSourceRotation(),
                    editTransform.getSourceRadiusRatio()
                )

                // Shifts the gesture base by the offset stickerEffect reports, so later moves are
                // measured from the shifted base.
                if (stickerEffect.hasOffset()) {
                    currentTransform.translateDestinationPosition(stickerEffect.offsetX, stickerEffect.offsetY)
                }
            }
        }
        layer.recycle2()
        refresh()
    }

    /**
     * Maps the first pointer into the sticker's local space with the inverse placement matrix, so
     * the origin-centred layer rect can be tested directly, whatever the rotation or mirroring.
     */
    override fun isHandling(event: TouchTracker): Boolean {
        val matrix = this.createTransformMatrix()
        val inverse = matrix.obtainInverse()

        val points: FloatArray = event.getPointPosition(0)
        inverse.mapPoints(points)
        inverse.recycle2()
        matrix.recycle2()

        val rectF = getLayerRect(transform)
        // The hit area is enlarged by density * 10 beyond the sticker rectangle, so small stickers are
        // easier to tap.
        rectF.expandBy(density * 10)
        val contains = rectF.contains(points[0], points[1])
        rectF.recycle2()
        if (!contains) {
            return false
        }

        // A hit on an already active sticker with several images cycles the variant, for example 2
        // -> 0 when imageCount is 3, then notifies CONFIG and requests a new texture.
        if (settings.isActive() && settings.imageCount > 1) {
            settings.variant = (settings.variant + 1) % settings.imageCount
            settings.notifyChanged("ImageStickerLayerSettings.CONFIG")
            requestRender();
        }
        return true
    }

    /**
     * Guides are drawn from the unrotated and rotated bounds plus the editor rect; the handles are
     * re-synced and drawn last, so they sit above the guides.
     */
    override fun drawUi(canvas: Canvas) {
        if (settings.isActive()) {
            val layer = PoolWrapper.POOL.acquire()
            val bounds = getTransformedBounds(false)
            layer.addNext(bounds)
            val spriteTransform = obtainTransform(transform)
            layer.addNext(spriteTransform)
            val rotatedBounds = getTransformedBounds(true)
            layer.addNext(rotatedBounds)
            val centerRect = MultiRect.obtainFromFactory(layer)
            editorShowState.transformRect(transform, centerRect)
            stickerEffect.drawGuides(
                canvas,
                spriteTransform,
                bounds,
                rotatedBounds,
                centerRect
                )
            layer.recycle2()

            updateTouchState()
            touchController.draw(canvas)
        }
    }

    override fun setBounds(rect: Rect) {
        viewBounds.set(rect)
    }

    override fun isChanged(): Boolean {
        return false
    }

    override fun isEnabled(): Boolean = false

    /**
     * Placement and mode events only redraw. A state revert also renders a new texture. A config
     * change invalidates the sticker source before requesting a render, so the next decode reads
     * the current asset.
     */
    override fun onEventName(event: String) {
        when (event) {
            "ImageStickerLayerSettings.EDIT_MODE" -> {
                refresh()
            }
            "ImageStickerLayerSettings.PLACEMENT_INVALID" -> {
                refresh()
            }
            "ImageStickerLayerSettings.COLOR_FILTER" -> {
                refresh()
            }
            "ImageStickerLayerSettings.POSITION" -> {
                refresh()
            }
            "ImageStickerLayerSettings.STATE_REVERTED" -> {
                requestRender()
                refresh()
            }
            "ImageStickerLayerSettings.CONFIG" -> {
                settings.currentImageAsset.stickerSource.invalidate()
                requestRender()
            }
        }
    }

    /**
     * Runs for a fresh GL context, so all texture flags are reset. The texture starts at 1 x 1 and
     * renderBitmap resizes it to the decoded size.
     */
    override fun initGlResources(): Boolean {
        textureReady = false
        renderPending = false
        lastRenderSize = -1L

        glLayerRect = GlLayerRect();
        glTexture = CanvasTarget(1, 1);
        glTexture.setParameters(
            GLES20.GL_LINEAR,
            GLES20.GL_LINEAR,
            GLES20.GL_CLAMP_TO_EDGE,
            GLES20.GL_CLAMP_TO_EDGE);

        glProgramSticker = GlStickerProgram();
        // The sticker program is told the texture holds premultiplied alpha.
        glProgramSticker.setPremultipliedAlpha(true);

        var isReady = true;

        // If isPreviewHidden is true, the texture is loaded at once and the method returns whether the update
        // started. Otherwise the update is queued.
        if (isPreviewHidden) {
            lastRenderSize = -1L;
            renderPending = false;
            isReady = internalUpdateTexture(computeTextureSize(), true);
        } else {
            requestRender();
        }
        // False when the immediate update did not start, for example because computeTextureSize
        // returned 0 before layout.
        return isReady;
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        settings.addCallback(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.removeCallback(this)
    }

    override fun setShowState(showState: EditorShowState) {
        super.setShowState(showState)
    }

    /**
     * Draws the textured quad with the placement matrix combined with the request's
     * transformation. The crop values are the editor image rect expressed as fractions of the
     * render region; for example, a rect 500 wide and centred at x 500 in a region 1000 wide gives
     * sx 0.5 and centerX 0.5.
     */
    override fun renderContent(requested: ReadOnlyRequest) {
        // Until the texture exists, drawing is skipped and rendered is set.
        if (!textureReady) {
            rendered = true;
            return;
        }

        val renderTransformation = requested.transformation;
        val renderRegion = requested.region;

        val renderMatrix = this.createTransformMatrix();
        renderMatrix.postConcat(renderTransformation);

        val currentRect = getLayerRect(renderTransformation);
        glLayerRect.setVertexRect(
                currentRect,
                renderMatrix,
                renderRegion);

        val transformRect = MultiRect.obtain()
        editorShowState.transformRect(requested.transformation, transformRect)
        glLayerRect.setTextureRect(
            currentRect,
            renderMatrix,
            transformRect);

        renderMatrix.recycle2();

        val centerX = transformRect.centerX() / renderRegion.width();
        val centerY = transformRect.centerY() / renderRegion.height();
        val sx = transformRect.width() / renderRegion.width();
        val sy = transformRect.height() / renderRegion.height();
        val a = renderRegion.getAspectRatio().toFloat()

        currentRect.recycle2();
        transformRect.recycle2();

        // For a non-preview request the texture is updated at once on this thread, sized to the
        // layer under the request's own transformation, so the texture follows that size rather
        // than the view's.
        if (!requested.isPreviewMode) {
            val lSize = getLayerRect(renderTransformation);
            internalUpdateTexture((lSize.height() * lSize.width()).roundToLong(), true);
            lSize.recycle2();
        }

        // A texture that reports itself unavailable clears textureReady, so this draw is skipped
        // and the next update cannot be skipped by the change threshold.
        if (glTexture is Availability && !(glTexture as Availability).isAvailable()) {
            rendered = true;
            textureReady = false;
        } else {
            glProgramSticker.setUseExternalTexture(glTexture.isExternalTexture)
            glLayerRect.enable(glProgramSticker);

            glProgramSticker.setTexture(glTexture)
            glProgramSticker.setColorMatrix(settings.getColorMatrix());
            glProgramSticker.setClearColor(BACKGROUND_COLOR)
            glProgramSticker.setAspectRatio(a)
            glProgramSticker.setCropRect(centerX, centerY, sx, sy)
            glLayerRect.draw();
            glLayerRect.disable();
        }

        // Preview renders schedule updateCallback, which resizes the texture as the on-screen size
        // changes.
        if (requested.isPreviewMode) {
            ThreadUtils.runOnMainThread(updateCallback);
        }
    }

    /**
     * Same reset as in initGlResources: the next update runs in full.
     */
    override fun onReady() {
        textureReady = false
        renderPending = false
        lastRenderSize = -1L

        refresh();
    }

    /**
     * Pixel area of the layer rect under the current view transform; for example, 300 x 200 gives
     * 60000. It returns 0 before layout, and internalUpdateTexture then does nothing.
     */
    protected fun computeTextureSize(): Long {
        if (viewBounds.width() <= 0 || viewBounds.height() <= 0) return 0L

        val edgeTransform = getLayerRect(transform)
        val currentlyRendered: Long =
            (edgeTransform.height() * edgeTransform.width()).roundToLong()
        edgeTransform.recycle2();
        return currentlyRendered;
    }

    /**
     * Clamps the size to between MIN_PIXEL_COUNT and maxPixelCount, then, once a texture is ready,
     * skips changes smaller than maxChange. maxChange is (w+2)(h+2) - wh = 2w + 2h + 4 with a
     * floor of MIN_PIXEL_COUNT; a 512 x 512 texture gives 2052, so the floor of 16384 applies. A
     * forced call runs the worker body on the caller's thread even while another update is
     * pending.
     */
    @SuppressLint("WrongThread")
    open fun internalUpdateTexture(renderSize: Long = computeTextureSize(), force: Boolean = false): Boolean {
        var size = renderSize;
        if (size == 0L) return false
        if (!this::glTexture.isInitialized) return false
        if (renderPending && !force) return false

        var minPixelCount: Long = MIN_PIXEL_COUNT;
        var maxPixelCount: Long = this.maxPixelCount;

        if (size < minPixelCount) {
            size = minPixelCount;
        } else if (size > maxPixelCount) {
            size = maxPixelCount;
        }

        val maxChange: Long = max(
                minPixelCount,
                (glTexture.width + 2L) * (glTexture.height + 2L) - glTexture.width.toLong() * glTexture.height
        );

        if (textureReady) {
            if (lastRenderSize >= 0 && abs(size - lastRenderSize) < maxChange) {
                return false
            }
        }

        // These fields are set before the worker starts, so it reads this size and later calls
        // compare against it.
        renderPending = true
        requestedSize = size
        lastRenderSize = size

        if (force) {
            textureUpdateThread.run()
        } else {
            textureUpdateThread.execute()
        }
        return true
    }

    /**
     * width is image source width
     * height is image source height
     * */
    private fun getLayerRect(transformation: Transformation): MultiRect {
        // Sizes the rect from the image dimensions, lifted to at least 1, and the source radius,
        // then centres it on the origin; the caller recycles the result.
        val current = obtainTransform(transformation)
        val size = MultiRect.obtainSized(
            max(imageWidth.toDouble(), 1.0),
            max(imageHeight.toDouble(), 1.0),
            current.getSourceRadius().toDouble(),
            current.getSourceRadius().toDouble()
        );
        size.offset(-size.centerX(), -size.centerY());
        TransformedVector.release(current);
        return size;
    }

    /**
     * Executed on a worker, or directly when forced. Both the method lock and renderLock keep
     * forced and worker runs from overlapping.
     */
    private inner class TextureUpdateThread : ThreadUtils.WorkerTask(logTag) {
        var asset: ImageStickerAsset? = null
        val paint = Paint().apply {
            isAntiAlias = false;
            isFilterBitmap = true;
        }
        val renderLock = ReentrantLock()

        @Synchronized
        override fun run() {
            renderLock.withLock {
                // Reads the asset at run time, so a variant changed while waiting is picked up.
                asset = settings.currentImageAsset

                renderBitmap()
                // Cleared before renderCallback is posted, so the replayed requestRender there is
                // not deferred again.
                renderPending = false
                ThreadUtils.mainHandler.post(renderCallback)
                this@StickerRenderer.refresh()
            }
        }

        private fun renderBitmap() {
            synchronized(this) {
                // Derives texture sides that keep the source aspect and reach the target area,
                // each capped at 2048. For example, a 1000 x 500 source with a target of 20000
                // gives 200 x 100.
                val targetPixelCount = Math.max(requestedSize, MIN_PIXEL_COUNT)
                val asset = asset;
                if (asset == null) {
                    this@StickerRenderer.rendered = true
                    return
                }
                val source = asset.stickerSource
                source.setContext(this@StickerRenderer.stateHandler.context.get() ?: AppContext.getContext())

                val imageSize = source.size
                val size = intArrayOf(imageSize.width, imageSize.height)
                imageWidth = size[0]
                imageHeight = size[1]
                // Width over height, for example 2.0 for 1000 x 500.
                settings.serializeAspect = imageWidth / imageHeight.toDouble()
                this@StickerRenderer.refresh();

                maxPixelCount = if (source.isVector()) Long.MAX_VALUE else ceil((size[0] * size[1]).toDouble()).toLong()
                val aspect = size[0].toDouble() / size[1]
                val maxWidth = min(sqrt(targetPixelCount * aspect).toInt(), 2048)
                val maxHeight = min(sqrt(targetPixelCount / aspect).toInt(), 2048)

                val renderReady: Boolean
                val image = source.getBitmap(maxWidth, maxHeight, true)
                    ?: run {
                        this@StickerRenderer.rendered = true
                        return
                    }

                (glTexture as CanvasTarget).run {
                    setSize(maxWidth, maxHeight)
                    renderReady = lockCanvas()?.run {
                        try {
                            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            val tmpRect = MultiRect.obtainFromInts(0, 0, maxWidth, maxHeight)
                            drawBitmap(image, null, tmpRect, this@TextureUpdateThread.paint)
                            tmpRect.recycle2()
                            image.recycle()
                        } finally {
                            unlockCanvas()
                        }

                    true} ?: false
                }

                // On failure rendered is set and textureReady stays false, so renderContent skips drawing and
                // marks the state again.
                if (!renderReady) {
                    this@StickerRenderer.rendered = true
                }
                textureReady = renderReady
            }
        }
    }

    /**
     * Applies the initial placement and runs a render that was requested while the texture was updating.
     */
    private val renderCallback: ThreadUtils.MainThreadRunnable = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            this@StickerRenderer.applyTransformToSettings();
            if (renderRequested) {
                renderRequested = false;
                requestRender();
            }
        }
    }
}
