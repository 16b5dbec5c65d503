package app.tool.overlay

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20
import app.gesture.touch.BitmapFactoryUtils
import app.gesture.touch.TouchTracker
import app.gl.texture.GlTexture
import app.inapp.v0.CoroutineUtils
import app.layer.base.RenderLayer
import app.layer.base.LazyProperty
import app.render.request.ReadOnlyRequest
import app.util.pool.PoolWrapper
import editor.frame.FrameDrawer
import app.render.gl.GlRect
import app.gl.texture.GlImageTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.programs.GlProgramFrameOpacity
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * The interactive frame overlay that sits on top of the preview.
 * Handles touch gestures that move, scale and rotate the crop and
 * renders the frame asset.
 */
class FrameOverlay(
    stateHandler: StateHandler,
    val settings: FrameSettings,
) : RenderLayer(stateHandler) {

    companion object {
        @JvmField
        var INACTIVE_SHADE_COLOR = 0xFF_000000.toInt()
        @JvmField
        var ACTIVE_SHADE_COLOR = 0xCC_000000.toInt()
    }

    private val transformSettingsLazy = CoroutineUtils.lazy {
        this.stateHandler.findState(TransformSettings::class.java) as TransformSettings
    }

    private val bounds = RectF()
    private var frameAsset: FrameAsset = settings.frameConfig
    private var startCenterX: Float = 0f
    private var startCenterY: Float = 0f
    private var startRotation: Float = 0f
    private var isDragging: Boolean = false

    private val shadePaint: Paint = Paint()
    private val startRegion: MultiRect = MultiRect.obtainPermanent()

    private val frameRect by LazyProperty(::GlRect)

    private val frameTexture by LazyProperty {
        GlImageTexture().also {
            it.setParameters(
                GLES20.GL_LINEAR,
                GLES20.GL_LINEAR,
                GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_CLAMP_TO_EDGE
            )
        }
    }

    private val frameDrawProgram by LazyProperty(::GlProgramFrameOpacity)

    private val frameLoadTask: ThreadUtils.WorkerTask = object : ThreadUtils.WorkerTask("FrameLoad") {
        // Synchronized with loadFrame and renderFrame, so a load never overlaps with a render into
        // the shared texture.
        @Synchronized
        override fun run() {
            val newAsset = settings.frameConfig
            frameAsset = newAsset
            renderFrame(newAsset, null)
            refresh()
        }
    }

    override val isInteractive: Boolean get() = true

    /**
     * Loads the frame asset unless [needsUpdate] is set.
     */
    fun loadFrameIfNeeded() {
        if (!needsUpdate) loadFrame()
    }

    /**
     * Starts the frame load task, or shows the empty bitmap for an empty frame.
     */
    @SuppressLint("WrongThread")
    @Synchronized
    fun loadFrame() {
        val newAsset = settings.frameConfig
        if (!newAsset.isEmptySource) {
            // A non-empty asset loads off the calling thread; the task sets frameAsset itself.
            frameLoadTask.execute()
        } else {
            frameAsset = newAsset
            frameTexture.o(BitmapFactoryUtils.NOTHING_BITMAP)
            refresh()
        }
    }

    override fun onTouchEvent(event: TouchTracker) {
        if (paused) {
            // Gestures take effect only while paused; the pooled rect is released at the end in
            // every branch.
            val rect = getTransformSettings().getCropRect()
            when {
                event.isActionUp -> {
                    isDragging = false
                    editorShowState.focusOn(rect, false)
                }
                event.isDirty -> {
                    startCenterX = rect.centerX()
                    startCenterY = rect.centerY()
                    startRotation = getTransformSettings().getRotationDegrees()
                    startRegion.setFrom(rect)
                    isDragging = true
                }
                isDragging -> {
                    val snapshot = event.obtainTransformDifference()
                    rect.setFrom(startRegion)
                    // The rect is divided by the gesture scale, so pinching outward shrinks the
                    // crop, which zooms the image in.
                    rect.scaleAroundCenter(1 / snapshot.scale)
                    // Subtracting the drag moves the crop opposite to the finger, so the image
                    // appears to follow it.
                    rect.moveCenterTo(startCenterX - snapshot.xDiff, startCenterY - snapshot.yDiff)
                    getTransformSettings().updateCropRect(rect)
                    getTransformSettings().setRotation(startRotation + snapshot.angleDiff)
                    snapshot.recycle2()
                    editorShowState.invalidateStage(false)
                }
            }
            rect.recycle2()
        }
    }

    /**
     * All FrameOverlay instances are equal, with a matching class-based hashCode, so a collection
     * holds at most one.
     */
    override fun equals(other: Any?): Boolean =
        other != null && FrameOverlay::class.java == other.javaClass

    override fun drawUi(canvas: Canvas) {
        if (paused) {
            shadePaint.color = if (isDragging) ACTIVE_SHADE_COLOR else INACTIVE_SHADE_COLOR
            shadePaint.style = Paint.Style.FILL
            val canvasWidth = canvas.getWidth().toFloat()
            val canvasHeight = canvas.getHeight().toFloat()
            val region = editorShowState.obtainImageRegion()
            // Four rects shade everything outside the image region without overdrawing it.
            canvas.drawRect(0f, 0f, canvasWidth, region.top, shadePaint)
            canvas.drawRect(0f, region.top, region.left, region.bottom, shadePaint)
            canvas.drawRect(region.right, region.top, canvasWidth, region.bottom, shadePaint)
            canvas.drawRect(0f, region.bottom, canvasWidth, canvasHeight, shadePaint)
            region.recycle2()
        }
    }

    override fun setBounds(rect: Rect) {
        bounds.set(rect)
        if (!needsUpdate) loadFrame()
        refresh()
    }

    override fun onAttached() {
        super.onAttached()
        editorShowState.invalidateStage(true)
    }

    override fun hashCode(): Int = FrameOverlay::class.java.hashCode()

    override fun onDetached() {
        super.onDetached()
        editorShowState.invalidateStage(true)
    }

    override fun initGlResources(): Boolean {
        loadFrame()
        return true
    }

    override fun renderContent(requested: ReadOnlyRequest) {
        val newAsset = frameAsset
        if (!newAsset.isEmptySource) {
            // Preview reuses the texture drawn at load time; export draws the frame again at the
            // requested region's resolution.
            val cropRegion = if (requested.isPreviewMode()) {
                getTransformSettings().getTransformedCropRect(requested.getTransformation())
            } else {
                renderFrame(newAsset, requested)
                MultiRect.obtain(requested.getRegion())
            }
            val requestRegion = requested.getRegion()
            val program = frameDrawProgram
            getFrameTexture()
            program.useProgram(false)
            val rect = frameRect
            rect.l(cropRegion, null, requestRegion, false)
            rect.f(program)
            val texture = getFrameTexture()
            // Uniform locations are looked up once and cached; -1 marks a location not yet
            // fetched.
            if (program.r == -1) program.r = program.j("u_image")
            texture.bindToUnit(program.r, GLES20.GL_TEXTURE0)
            val colorMatrixData = CoroutineUtils.colorMatrixOf(settings.frameOpacity).getArray()
            // This copies the 4×4 part of the 4×5 colour matrix, row by row, skipping each row's
            // fifth (offset) entry.
            System.arraycopy(colorMatrixData, 0, program.u, 0, 4)
            System.arraycopy(colorMatrixData, 5, program.u, 4, 4)
            System.arraycopy(colorMatrixData, 10, program.u, 8, 4)
            System.arraycopy(colorMatrixData, 15, program.u, 12, 4)
            val colorMatrix = program.u
            if (program.t == -1) program.t = program.j("u_colorMatrix")
            GLES20.glUniformMatrix4fv(program.t, 1, false, colorMatrix, 0)
            // The fifth column holds offsets on a 0–255 scale; dividing by 255 puts them in the
            // shader's 0–1 range.
            val colorR = colorMatrixData[4] / 255.0f
            val colorG = colorMatrixData[9] / 255.0f
            val colorB = colorMatrixData[14] / 255.0f
            val colorA = colorMatrixData[19] / 255.0f
            if (program.s == -1) program.s = program.j("u_colorOffset")
            GLES20.glUniform4f(program.s, colorR, colorG, colorB, colorA)
            rect.j()
            rect.e()
            cropRegion.recycle2()
        }
    }

    /**
     * Draws the frame asset into a bitmap and uploads it to the frame texture.
     */
    @Synchronized
    fun renderFrame(asset: FrameAsset, requested: ReadOnlyRequest?) {
        val region = PoolWrapper.POOL.obtain() as PoolWrapper
        if (!asset.isEmptySource) {
            val frameDestination: MultiRect
            if (requested == null) {
                frameDestination = editorShowState.obtainImageRegion()
                region.pool.add(frameDestination)
                region.setPool(frameDestination)
            } else {
                frameDestination = getTransformSettings().getCropRect()
                region.pool.add(frameDestination)
                region.setPool(frameDestination)
            }
            val requestRegion = requested?.getRegion() ?: frameDestination
            // The bitmap is capped at half the maximum texture size. Example: max 8192 and width
            // 5000 give 4096.
            val bitmapToDraw = Bitmap.createBitmap(
                Math.min(CoroutineUtils.roundToInt(requestRegion.width()), GlTexture.getMaxTextureSize() / 2),
                Math.min(CoroutineUtils.roundToInt(requestRegion.height()), GlTexture.getMaxTextureSize() / 2),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmapToDraw)
            // The scale shrinks drawing only when the bitmap was capped, and never enlarges it.
            canvas.scale(
                Math.min(bitmapToDraw.getWidth() / requestRegion.width(), 1.0f),
                Math.min(bitmapToDraw.getHeight() / requestRegion.height(), 1.0f)
            )
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            val cropRect = frameDestination.obtainRoundOut()
            val copy = PoolWrapper.POOL.obtain() as PoolWrapper
            copy.value = cropRect
            region.pool.add(copy)
            region.setPool(copy)
            FrameDrawer.draw(asset, canvas, cropRect, requestRegion, settings.frameScale)
            getFrameTexture().o(bitmapToDraw)
        }
        // Releases every rect added to the pool wrapper above, including the round-out copy.
        region.recycle2()
    }

    /**
     * Refreshes the layer unless [needsUpdate] is set.
     */
    fun invalidateIfReady() {
        if (!needsUpdate) refresh()
    }

    /**
     * Returns the GPU-backed frame texture.
     */
    fun getFrameTexture(): GlImageTexture = frameTexture

    /**
     * Returns the transform settings from the state handler (lazy-cached).
     */
    fun getTransformSettings(): TransformSettings = transformSettingsLazy.getValue()

}
