package app.tool.overlay

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.opengl.GLES20
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils
import app.gesture.touch.w
import app.gesture.touch.y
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
) : p.a.a.a.c.i.p.d(stateHandler), p.a.a.a.c.j.f.p.d {
    companion object {
        @JvmField
        val BACKGROUND_COLOR = floatArrayOf(0.09411765f, 0.09411765f, 0.09411765f, 1.0f);
        var MIN_PIXEL_COUNT = 128L * 128L
        var EFFECT_RADIUS = 10f
        var EFFECT_MARGIN_W = 0.05f
        var EFFECT_MARGIN_X = 0.05f
        var EFFECT_MARGIN_Y = 0.05f
        var EFFECT_MARGIN_Z = 0.05f
        var ENABLE_SNAP = true
        var ENABLE_ROTATE_SNAP = true
        var SNAP_ANGLES = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
        @JvmField
        var DEFAULT_SNAP_ANGLES = SNAP_ANGLES
    }

    private val viewBounds = Rect();
    private lateinit var glLayerRect: p.a.a.s.d.e;
    private lateinit var glProgramSticker: p.a.a.a.c.k.a.g;
    protected lateinit var glTexture: p.a.a.s.g.h;

    @Volatile
    private var renderRequested = false;
    private var renderPending = false;
    private var imageWidth = 0;
    private var imageHeight = 0;

    /** The texture is only available if this is true. */
    private var textureReady = false;

    private val logTag = "StickerRenderer" + System.identityHashCode(this)

    /** Target transformation based on [settings]. */
    private val currentTransform = y()
    /** Temporally edit target based on touch controller interactions. */
    private val editTransform = y();

    private var lastRenderSize: Long = -1L;

    private var requestedSize: Long = -1L;
    private var maxPixelCount = Long.MAX_VALUE;
    private val textureUpdateThread: ThreadUtils.WorkerTask = TextureUpdateThread();
    
    private val stickerEffect = p.a.a.a.c.j.f.o.a(
        EFFECT_RADIUS,
        EFFECT_MARGIN_W,
        EFFECT_MARGIN_X,
        EFFECT_MARGIN_Y,
        EFFECT_MARGIN_Z,
        ENABLE_SNAP,
        ENABLE_ROTATE_SNAP,
        DEFAULT_SNAP_ANGLES)

    init {
        n(true);
        Paint().apply {
            alpha = 255;
            isFilterBitmap = true;
            isAntiAlias = true;
        }

        ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
            override fun run() {
                applyTransformToSettings()
            }
        })
        r()
    }

    /** Creates a transform matrix from [settings] that can be applied to the rect. See [getLayerRect]. */
    private fun createTransformMatrix(): p.a.a.a.c.j.c.i {
        val current = obtainTransform(null);
        val matrix = p.a.a.a.c.j.c.i.t();
        matrix.postTranslate(current.F(), current.G());
        if (settings.r0()) {
            matrix.postScale(-1.0f, 1.0f, current.F(), current.G());
        }
        matrix.postRotate(current.I(), current.F(), current.G());
        current.a();
        return matrix;
    }

    protected fun getTransformedBounds(withRotation: Boolean): MultiRect {
        val current = obtainTransform(g_2)
        val bounds = MultiRect.F(
            imageWidth.toDouble(), imageHeight.toDouble(),
            current.s().toDouble(), current.s().toDouble()
        );
        bounds.offset(-bounds.centerX(), -bounds.centerY());

        val matrix = p.a.a.a.c.j.c.i.t();
        matrix.postTranslate(current.j(), current.o());
        if (settings.r0()) {
            matrix.postScale(-1.0f, 1.0f, current.j(), current.o());
        }
        if (withRotation) {
            matrix.postRotate(current.t(), current.j(), current.o());
        }

        matrix.mapRect(bounds);
        matrix.a()
        y.C.c(current);
        return bounds;
    }

    private fun obtainTransform(transform: p.a.a.a.c.j.c.i?): y {
        val result = y.C.a()

        result.b0(transform, viewBounds.width(), viewBounds.height())
        result.V(
            settings.n0(),
            settings.o0(),
            settings.l0(),
            settings.k0()
        );
        return result;
    }

    /**
     * While an update is pending, the request is only remembered and renderCallback runs it
     * afterwards. Otherwise lastRenderSize is reset so the size check cannot skip the update.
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

    private fun applyTransformToSettings() {
        // Placement needs both the view size and the loaded image size, so the method returns
        // early until both are available.
        if (viewBounds.width() == 0 || !textureReady) {
            return;
        }

        if (!(settings.N.k(settings, ImageStickerLayerSettings.R[13]) as Boolean)) {
            val transform = obtainTransform(g_2);
            val editorViewRect = MultiRect.T();
            l().M(g_2, editorViewRect);
            // An unplaced sticker is centred in the visible editor area. Its size is 75% of that
            // area's shorter side, and its rotation is 0.
            transform.L(
                editorViewRect.centerX(),
                editorViewRect.centerY(),
                min(editorViewRect.width(), editorViewRect.height()) * 0.75f,
                0.0f);
            editorViewRect.a();

            settings.s0(
                transform.x(),
                transform.A(),
                transform.I(),
                transform.B()
            );
            transform.a() // to pool
            // If the image is flipped by the transform settings, the sticker is flipped as well so
            // it stays the same way round on screen.
            val transformFlipped = f_3.k(TransformSettings::class.java).isHorizontalFlipped();
            if (transformFlipped) {
                settings.Y()
            }
        }
        r()
    }

    private val updateCallback: ThreadUtils.MainThreadRunnable = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            internalUpdateTexture();
            // If the texture is still not ready, the callback schedules itself again and keeps
            // retrying until the upload succeeds.
            if (!textureReady) {
                ThreadUtils.Companion.e(this)
                this@StickerRenderer.r()
            }
        }
    }

    private val touchController: p.a.a.a.a.s.c = p.a.a.a.a.s.c()

    private fun updateTouchState() {
        val position = y.C.a()
        position.c0(g_2, viewBounds.width(), viewBounds.height())
        position.V(
            settings.n0(),
            settings.o0(),
            settings.l0(),
            settings.k0()
        );

        touchController.y(g_2)
        touchController.w(position.F(), position.G())
        touchController.x = position.I()

        val tmpRect = getLayerRect(g_2)
        touchController.I(tmpRect.width(), tmpRect.height())
        tmpRect.a()

        position.a() // to pool
    }

    private var touchOnHandle: Boolean = false;
    private var startX = 0f
    private var startY = 0f

    override fun b(event: w) {
        val layer = p.a.a.a.c.j.c.g.d.a()
        if (settings.T()) {
            updateTouchState()
            currentTransform.c0(g_2, viewBounds.width(), viewBounds.height())
            editTransform.c0(g_2, viewBounds.width(), viewBounds.height())

            val stickerRect = getTransformedBounds(true)
            layer.c_3.z(stickerRect);
            layer.c(stickerRect);

            val centerRect = MultiRect.Y(layer);
            l().M(g_2, centerRect);

            // At the start of a gesture the stored placement is taken as the base transform. Each
            // later move event rebuilds editTransform from this base plus the whole gesture delta,
            // so changes do not build up twice.
            if (event.d) {
                // gesture start: take the stored placement as the current transform
                currentTransform.V(
                    settings.n0(),
                    settings.o0(),
                    settings.l0(),
                    settings.k0()
                );

                // A touch on a handle fixes the gesture pivot at the sticker centre. That way a
                // one-finger drag scales and rotates instead of moving the sticker.
                touchOnHandle = touchController.G(event.screenEvent.getPosition(0)) is p.a.a.a.a.s.d
                if (touchOnHandle) {
                    startX = currentTransform.j()
                    startY = currentTransform.o()
                    event.screenEvent.B(startX, startY)
                }

                val snapshot = event.screenEvent.u();
                layer.c_3.z(snapshot);
                layer.c(snapshot);
                val span = snapshot.b;

                val x = stickerEffect.h(currentTransform.j(), centerRect, stickerRect)
                val y = stickerEffect.j(currentTransform.o(), centerRect, stickerRect);
                val r = stickerEffect.f(currentTransform.t(), span);
                // keeps the third argument at its default
                p.a.a.a.e.y.N(currentTransform, x, y, 0.0f, r, 4, null);

                stickerEffect.k();
            } else if (event.s()) {
                stickerEffect.k();
            } else {
                if (touchOnHandle) {
                    event.screenEvent.B(startX, startY)
                }

                editTransform.L(
                    currentTransform.j(),
                    currentTransform.o(),
                    currentTransform.s(),
                    currentTransform.t()
                );

                val snapshot = event.screenEvent.u()
                layer.c_3.z(snapshot);
                layer.c(snapshot);

                with(editTransform) {
                    Q(snapshot.e, snapshot.f_3);
                    S(t() + snapshot.d);
                    R(s() * snapshot.g);

                    // Rotation snapping is applied only while scaling or rotating, that is with
                    // more than one pointer or a handle drag.
                    S(
                        stickerEffect.e(
                            t(),
                            snapshot.b,
                            event.h() > 1 || touchOnHandle));

                    P(
                        stickerEffect.g(j(), centerRect, stickerRect),
                        stickerEffect.i(o(), centerRect, stickerRect))

                    // After snapping, the centre is clamped to the visible editor area so the
                    // sticker cannot be dragged off screen.
                    P(
                            p.a.a.a.e.e.b(j(), centerRect.left, centerRect.right),
                            p.a.a.a.e.e.b(o(), centerRect.top, centerRect.bottom))
                }

                settings.s0(
                    editTransform.x(),
                    editTransform.A(),
                    editTransform.I(),
                    editTransform.B()
                )

                // When a position snap is active, the base transform moves to the snapped point so
                // the snap is kept for the rest of the gesture.
                if (stickerEffect.d()) {
                    currentTransform.Q(stickerEffect.v, stickerEffect.w_2)
                }
            }
        }
        layer.a()
        r()
    }

    override fun d(event: w): Boolean {
        val matrix = this.createTransformMatrix()
        val inverse = matrix.u()

        val points: FloatArray = event.getPosition(0)
        inverse.mapPoints(points)
        inverse.a()
        matrix.a()

        val rectF = getLayerRect(g_2)
        // The hit area is enlarged by d_3 * 10 beyond the sticker rectangle, so small stickers are
        // easier to tap.
        rectF.B(d_3 * 10)
        val contains = rectF.contains(points[0], points[1])
        rectF.a()
        if (!contains) {
            return false
        }

        // A tap on a sticker with several frames steps to the next frame and wraps back to 0 after
        // the last one.
        if (settings.y && settings.Q > 1) {
            settings.x0((settings.q0() + 1) % settings.Q);
            settings.d("ImageStickerLayerSettings.CONFIG");
            requestRender();
        }
        return true
    }

    override fun f(canvas: Canvas) {
        if (settings.T()) {
            val layer = p.a.a.a.c.j.c.g.d.a()
            val bounds = getTransformedBounds(false)
            layer.c_3.z(bounds)
            layer.c(bounds)
            val transform = obtainTransform(g_2)
            layer.c_3.z(transform)
            layer.c(transform)
            val rotatedBounds = getTransformedBounds(true)
            layer.c_3.z(rotatedBounds)
            layer.c(rotatedBounds)
            val centerRect = MultiRect.Y(layer)
            l().M(g_2, centerRect)
            stickerEffect.a(
                canvas,
                transform,
                bounds,
                rotatedBounds,
                centerRect
                )
            layer.a()

            updateTouchState()
            touchController.a(canvas)
        }
    }

    override fun g(rect: Rect) {
        viewBounds.set(rect)
    }

    override fun c(): Boolean {
        return false
    }

    override fun i(event: String) {
        when (event) {
            "ImageStickerLayerSettings.EDIT_MODE" -> {
                r()
            }
            "ImageStickerLayerSettings.PLACEMENT_INVALID" -> {
                r()
            }
            "ImageStickerLayerSettings.COLOR_FILTER" -> {
                r()
            }
            "ImageStickerLayerSettings.POSITION" -> {
                r()
            }
            "ImageStickerLayerSettings.STATE_REVERTED" -> {
                requestRender()
                r()
            }
            "ImageStickerLayerSettings.CONFIG" -> {
                settings.i0().d.invalidate()
                requestRender()
            }
        }
    }

    /**
     * The GL objects are created again because the old context has been lost. Cached size values
     * are reset so the next update is always done.
     */
    override fun o(): Boolean {
        textureReady = false
        renderPending = false
        lastRenderSize = -1L

        glLayerRect = p.a.a.s.d.e();
        glTexture = GlCanvasTexture(1, 1);
        glTexture.j(
            GLES20.GL_LINEAR,
            GLES20.GL_LINEAR,
            GLES20.GL_CLAMP_TO_EDGE,
            GLES20.GL_CLAMP_TO_EDGE);

        glProgramSticker = p.a.a.a.c.k.a.g();
        glProgramSticker.n(true);

        var isReady = true;

        // If p() is true, the texture is loaded at once and the method returns whether the update
        // started. Otherwise the update is queued.
        if (p()) {
            lastRenderSize = -1L;
            renderPending = false;
            isReady = internalUpdateTexture(computeTextureSize(), true);
        } else {
            requestRender();
        }
        return isReady;
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        settings.b(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.v(this)
    }

    override fun setShowState(showState: EditorShowState) {
        super.setShowState(showState)
    }

    override fun u(requested: p.a.a.a.c.l.c.k.f_2) {
        // Until the texture exists, drawing is skipped and p_3 is set.
        if (!textureReady) {
            p_3 = true;
            return;
        }

        val renderTransformation = requested.n();
        val renderRegion = requested.w();

        val renderMatrix = this.createTransformMatrix();
        renderMatrix.postConcat(renderTransformation);

        val currentRect = getLayerRect(renderTransformation);
        glLayerRect.j(
                currentRect,
                renderMatrix,
                renderRegion);

        val transformRect = MultiRect.T()
        l().M(requested.n(), transformRect)
        glLayerRect.i(
            currentRect,
            renderMatrix,
            transformRect);

        renderMatrix.a();

        // The centre and size of the visible area are given as fractions of the render region, for
        // the shader.
        val centerX = transformRect.centerX() / renderRegion.width();
        val centerY = transformRect.centerY() / renderRegion.height();
        val sx = transformRect.width() / renderRegion.width();
        val sy = transformRect.height() / renderRegion.height();
        val a = renderRegion.H().toFloat()

        currentRect.a();
        transformRect.a();

        // For a one-off render, the texture is first updated at the size needed for this request.
        // For a preview render, the update is queued afterwards.
        if (!requested.r()) {
            val lSize = getLayerRect(renderTransformation);
            internalUpdateTexture((lSize.height() * lSize.width()).roundToLong(), true);
            lSize.a();
        }

        // A texture that cannot be bound marks the layer as not ready, so it is uploaded again.
        if (glTexture is p.a.a.s.g.a && !(glTexture as p.a.a.s.g.a).a()) {
            p_3 = true;
            textureReady = false;
        } else {
            glProgramSticker.m(glTexture.h());
            glLayerRect.e(glProgramSticker);

            glProgramSticker.q(glTexture);
            glProgramSticker.p(settings.c0());
            glProgramSticker.s(BACKGROUND_COLOR)
            glProgramSticker.r(a);
            glProgramSticker.t(centerX, centerY, sx, sy);
            glLayerRect.h();
            glLayerRect.d();
        }

        if (requested.r()) {
            ThreadUtils.runOnMainThread(updateCallback);
        }
    }

    override fun v() {
        textureReady = false
        renderPending = false
        lastRenderSize = -1L

        r();
    }

    protected fun computeTextureSize(): Long {
        if (viewBounds.width() <= 0 || viewBounds.height() <= 0) return 0L

        val edgeTransform = getLayerRect(g_2)
        val currentlyRendered: Long =
            (edgeTransform.height() * edgeTransform.width()).roundToLong()
        edgeTransform.a();
        return currentlyRendered;
    }

    @SuppressLint("WrongThread")
    open fun internalUpdateTexture(renderSize: Long = computeTextureSize(), force: Boolean = false): Boolean {
        var size = renderSize;
        // A size of 0 means the view has no bounds yet.
        if (size == 0L) return false
        if (!this::glTexture.isInitialized) return false
        if (renderPending && !force) return false

        var minPixelCount: Long = MIN_PIXEL_COUNT;
        var maxPixelCount: Long = this.maxPixelCount;

        // The size is clamped to at least MIN_PIXEL_COUNT and at most maxPixelCount, the source's
        // own pixel count for a raster source. For example, a 100x100 layer asks for 10000 pixels
        // and is raised to 16384.
        if (size < minPixelCount) {
            size = minPixelCount;
        } else if (size > maxPixelCount) {
            size = maxPixelCount;
        }

        // Small size changes are ignored to avoid redrawing the texture on every frame. The
        // threshold is the pixel gain of growing the texture by one pixel on each side, and at
        // least MIN_PIXEL_COUNT. For a 512x512 texture this is 514*514 - 512*512 = 2052, so
        // MIN_PIXEL_COUNT (16384) applies.
        val maxChange: Long = max(
                minPixelCount,
                (glTexture.f() + 2L) * (glTexture.g() + 2L) - glTexture.f() * glTexture.g()
        );

        if (textureReady) {
            if (lastRenderSize >= 0 && abs(size - lastRenderSize) < maxChange) {
                return false
            }
        }

        // These fields are set before the update starts, so later calls are held back by the
        // renderPending check until the update finishes.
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
    private fun getLayerRect(transformation: p.a.a.a.c.j.c.i): MultiRect {
        // Each side is at least 1, so the layer rectangle is never empty before the image size is
        // known.
        val current = obtainTransform(transformation)
        val size = MultiRect.F(
            max(imageWidth.toDouble(), 1.0),
            max(imageHeight.toDouble(), 1.0),
            current.H().toDouble(),
            current.H().toDouble()
        );
        size.offset(-size.centerX(), -size.centerY());
        y.C.c(current);
        return size;
    }

    private inner class TextureUpdateThread : ThreadUtils.WorkerTask(logTag) {
        var asset: ImageStickerAsset? = null
        val paint = Paint().apply {
            isAntiAlias = false;
            isFilterBitmap = true;
        }
        val renderLock = ReentrantLock()

        /**
         * run() can be called directly on a forced update or from the worker thread. The lock
         * makes sure only one bitmap is drawn at a time.
         */
        @Synchronized
        override fun run() {
            renderLock.withLock {
                asset = settings.i0()

                renderBitmap()
                renderPending = false
                // applyTransformToSettings and any render requested meanwhile are run after the
                // texture exists, because the placement needs imageWidth and imageHeight.
                ThreadUtils.Companion.e(renderCallback)
                this@StickerRenderer.r()
            }
        }

        private fun renderBitmap() {
            synchronized(this) {
                val targetPixelCount = Math.max(requestedSize, MIN_PIXEL_COUNT)
                val asset = asset;
                if (asset == null) {
                    this@StickerRenderer.p_3 = true
                    return
                }
                val source = asset.d
                source.setContext(this@StickerRenderer.f_3.c_3.get() ?: p.a.a.o.d())

                val imageSize = source.size
                val size = intArrayOf(imageSize.a_4, imageSize.b)
                imageWidth = size[0]
                imageHeight = size[1]
                // The aspect ratio is stored in the settings so placement can use it. A source
                // height of 0 gives a ratio of Infinity or NaN.
                settings.O.p(settings, ImageStickerLayerSettings.R[14], imageWidth / imageHeight.toDouble());
                this@StickerRenderer.r();

                // A vector source can be rendered at any size, so only a raster source limits the
                // pixel budget to its own size.
                maxPixelCount = if (source.isVector) Long.MAX_VALUE else ceil((size[0] * size[1]).toDouble()).toLong()
                val aspect = size[0].toDouble() / size[1]
                // The width and height are chosen so that their product is about the target pixel
                // count at the source's aspect ratio, with each side capped at 2048. For example,
                // 16384 pixels at aspect 4.0 gives 256x64.
                val maxWidth = min(sqrt(targetPixelCount * aspect).toInt(), 2048)
                val maxHeight = min(sqrt(targetPixelCount / aspect).toInt(), 2048)

                val renderReady: Boolean
                val image = source.getBitmap(maxWidth, maxHeight, true)
                    ?: run {
                        this@StickerRenderer.p_3 = true
                        return
                    }

                (glTexture as GlCanvasTexture).run {
                    n(maxWidth, maxHeight)
                    renderReady = o()?.run {
                        try {
                            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                            val tmpRect = MultiRect.obtain(0, 0, maxWidth, maxHeight)
                            drawBitmap(image, null, tmpRect, this@TextureUpdateThread.paint)
                            tmpRect.a()
                            image.recycle()
                        } finally {
                            p()
                        }

                    // renderReady is false when no canvas could be obtained. The finally block
                    // always releases the canvas, even if drawing throws.
                    true} ?: false
                }

                // On failure p_3 is set and textureReady stays false, so u() skips drawing and
                // marks the state again.
                if (!renderReady) {
                    this@StickerRenderer.p_3 = true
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
