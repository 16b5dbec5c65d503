/*
 * Draws a frame asset over the image through OpenGL and, while activated, lets touch gestures
 * move, scale and rotate the crop rect, shading the area outside the image. loadFrame either gives
 * the texture a one-pixel bitmap for an empty asset or starts a worker task that renders the asset
 * with renderFrame into a bitmap and uploads it as the frame texture. renderContent then draws
 * that texture with the frame opacity applied through a colour matrix; for non-preview requests it
 * first renders the frame again for the request. loadFrame and renderFrame are synchronized on the
 * overlay, and the task's run on the task itself.
 */
package app.tool.overlay

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20
import app.gesture.touch.BitmapUtils
import app.gesture.touch.TouchTracker
import app.gl.texture.GlTexture
import app.layer.base.RenderLayer
import app.render.request.ReadOnlyRequest
import app.util.pool.RectPool
import editor.frame.FrameDrawer
import app.render.gl.GlLayerRect
import app.gl.texture.GlImageTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import app.render.shader.FrameOpacityProgram
import ly.img.android.pesdk.utils.ThreadUtils
import kotlin.math.roundToInt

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
        /**
         * Shade colours for the area outside the image: the lighter active one while dragging, the
         * opaque one otherwise; both can be reassigned.
         */
        @JvmField
        var INACTIVE_SHADE_COLOR = 0xFF_000000.toInt()
        @JvmField
        var ACTIVE_SHADE_COLOR = 0xCC_000000.toInt()
    }

    private val transformSettingsLazy = lazy {
        this.stateHandler.findState(TransformSettings::class.java)
    }

    private val bounds = RectF()
    /**
     * The asset renderContent draws; it lags settings.frameConfig until the load task has run.
     */
    private var frameAsset: FrameAsset = settings.frameConfig
    private var startCenterX: Float = 0f
    private var startCenterY: Float = 0f
    private var startRotation: Float = 0f
    /**
     * Set by a dirty event and cleared on action up; it selects the shade colour and enables the
     * drag branch.
     */
    private var isDragging: Boolean = false

    private val shadePaint: Paint = Paint()
    /**
     * The crop rect when a gesture starts; each drag event rebuilds from it, so scale and offset
     * are not accumulated.
     */
    private val startRegion: MultiRect = MultiRect.obtainPermanent()

    private val frameRect by LazyProperty(::GlLayerRect)

    /**
     * Linear filtering and edge clamping, so the frame is sampled smoothly and does not repeat
     * past its borders.
     */
    private val lazyFrameTexture by LazyProperty {
        GlImageTexture().also {
            it.setParameters(
                GLES20.GL_LINEAR,
                GLES20.GL_LINEAR,
                GLES20.GL_CLAMP_TO_EDGE,
                GLES20.GL_CLAMP_TO_EDGE
            )
        }
    }

    private val frameDrawProgram by LazyProperty(::FrameOpacityProgram)

    /**
     * Reads the current frameConfig on the worker, renders it into the texture, then refreshes the
     * layer.
     */
    private val frameLoadTask: ThreadUtils.WorkerTask = object : ThreadUtils.WorkerTask("FrameLoad") {
        @Synchronized
        override fun run() {
            val newAsset = settings.frameConfig
            frameAsset = newAsset
            renderFrame(newAsset, null)
            refresh()
        }
    }

    override fun isEnabled(): Boolean = true

    override fun isChanged(): Boolean = false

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
        // An empty asset needs no rendering, so the texture gets the one-pixel bitmap and the
        // layer refreshes on the calling thread.
        if (!newAsset.isEmptySource) {
            frameLoadTask.execute()
        } else {
            frameAsset = newAsset
            lazyFrameTexture.setBitmap(BitmapUtils.ONE_PIXEL_BITMAP)
            refresh()
        }
    }

    override fun attach(event: TouchTracker) {
        if (activated) {
            // Gestures take effect only while activated; the pooled rect is released at the end in
            // every branch.
            val rect = getTransformSettings().getCropRect()
            // Action up commits the crop to the show state; a dirty event records the start
            // centre, rotation and rect; later events while dragging apply the snapshot's change
            // to that start.
            when {
                event.isActionUp -> {
                    isDragging = false
                    editorShowState.applyCropRect(rect, false)
                }
                event.dirty -> {
                    startCenterX = rect.centerX()
                    startCenterY = rect.centerY()
                    startRotation = getTransformSettings().getRotationDegrees()
                    startRegion.setFrom(rect)
                    isDragging = true
                }
                isDragging -> {
                    val snapshot = event.snapshot
                    rect.setFrom(startRegion)
                    // Dividing by the gesture scale shrinks the crop as fingers spread: a scale of
                    // 2 halves it.
                    rect.scaleAroundCenter(1 / snapshot.scale)
                    // Moves against the finger offset: start centre x 500 with xDiff 40 gives 460.
                    rect.moveCenterTo(startCenterX - snapshot.xDiff, startCenterY - snapshot.yDiff)
                    getTransformSettings().updateCropRect(rect)
                    getTransformSettings().setRotation(startRotation + snapshot.angleDiff)
                    snapshot.recycle2()
                    // Marks the preview dirty so it redraws with the new crop and rotation.
                    editorShowState.notifyChanged("EditorShowState.PREVIEW_DIRTY")
                }
            }
            rect.recycle2()
        }
    }

    /**
     * Any two FrameOverlay instances are equal, and hashCode matches by class, so a set or map
     * holds at most one.
     */
    override fun equals(other: Any?): Boolean =
        other != null && FrameOverlay::class.java == other.javaClass

    override fun drawUi(canvas: Canvas) {
        if (activated) {
            shadePaint.color = if (isDragging) ACTIVE_SHADE_COLOR else INACTIVE_SHADE_COLOR
            shadePaint.style = Paint.Style.FILL
            val canvasWidth = canvas.getWidth().toFloat()
            val canvasHeight = canvas.getHeight().toFloat()
            val region = editorShowState.transformedRect()
            // Four bands cover everything outside the image rect: full-width strips above and
            // below it and side strips between its top and bottom.
            canvas.drawRect(0f, 0f, canvasWidth, region.top, shadePaint)
            canvas.drawRect(0f, region.top, region.left, region.bottom, shadePaint)
            canvas.drawRect(region.right, region.top, canvasWidth, region.bottom, shadePaint)
            canvas.drawRect(0f, region.bottom, canvasWidth, canvasHeight, shadePaint)
            region.recycle2()
        }
    }

    override fun setBounds(rect: Rect) {
        // Stores the new bounds, reloads the frame unless needsUpdate is set, then refreshes.
        bounds.set(rect)
        if (!needsUpdate) loadFrame()
        refresh()
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        // Attach and detach both mark the preview dirty so it is redrawn with or without this
        // layer.
        editorShowState.notifyChanged("EditorShowState.PREVIEW_DIRTY")
    }

    override fun hashCode(): Int = FrameOverlay::class.java.hashCode()

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        editorShowState.notifyChanged("EditorShowState.PREVIEW_DIRTY")
    }

    override fun initGlResources(): Boolean {
        // Loads the frame once GL resources are set up; it always returns true.
        loadFrame()
        return true
    }

    override fun renderContent(requested: ReadOnlyRequest) {
        val newAsset = frameAsset
        if (!newAsset.isEmptySource) {
            // In preview the texture already holds the frame, so only the crop rect under the
            // request's transformation is needed; otherwise the frame is rendered anew and drawn
            // over the whole request region.
            val cropRegion = if (requested.isPreviewMode) {
                getTransformSettings().getTransformedCropRect(requested.transformation)
            } else {
                renderFrame(newAsset, requested)
                MultiRect.obtainCopy(requested.region)
            }
            val requestRegion = requested.region
            val program = frameDrawProgram
            getFrameTexture()
            program.use()
            val rect = frameRect
            rect.setVertexRect(cropRegion, null, requestRegion)
            rect.enable(program)
            val texture = getFrameTexture()
            // Uniform locations are looked up once and cached by the program.
            texture.bindToUnit(program.getUniform("u_image"), GLES20.GL_TEXTURE0)
            // ColorMatrix's 20 floats form a row-major 4×5 matrix; setScale puts 1, 1, 1 and the
            // frame opacity on its diagonal, so only alpha is scaled, by 0.5 at half opacity.
            val colorMatrixData = ColorMatrix().apply { setScale(1f, 1f, 1f, settings.frameOpacity) }.array
            // The four copies take each row's first four entries, skipping the offset column at
            // indices 4, 9, 14 and 19, into the 16-float uniform matrix.
            System.arraycopy(colorMatrixData, 0, program.matrix, 0, 4)
            System.arraycopy(colorMatrixData, 5, program.matrix, 4, 4)
            System.arraycopy(colorMatrixData, 10, program.matrix, 8, 4)
            System.arraycopy(colorMatrixData, 15, program.matrix, 12, 4)
            val colorMatrix = program.matrix
            GLES20.glUniformMatrix4fv(program.getUniform("u_colorMatrix"), 1, false, colorMatrix, 0)
            // The offset column is divided by 255 to a 0–1 range; after setScale all four offsets
            // are zero.
            val colorR = colorMatrixData[4] / 255.0f
            val colorG = colorMatrixData[9] / 255.0f
            val colorB = colorMatrixData[14] / 255.0f
            val colorA = colorMatrixData[19] / 255.0f
            GLES20.glUniform4f(program.getUniform("u_colorOffset"), colorR, colorG, colorB, colorA)
            rect.draw()
            rect.disable()
            cropRegion.recycle2()
        }
    }

    /**
     * Draws the frame asset into a bitmap and uploads it to the frame texture.
     */
    @Synchronized
    fun renderFrame(asset: FrameAsset, requested: ReadOnlyRequest?) {
        if (!asset.isEmptySource) {
            // A null request means a preview load, so the frame fits the on-screen image rect;
            // otherwise it fits the crop rect from the transform settings.
            val frameDestination: MultiRect = if (requested == null) {
                editorShowState.transformedRect()
            } else {
                getTransformSettings().getCropRect()
            }
            val requestRegion = requested?.region ?: frameDestination
            // Each side is capped at half the texture size limit: with a limit of 8192, a region
            // 6000 wide gets a bitmap 4096 wide.
            val bitmapToDraw = Bitmap.createBitmap(
                Math.min(requestRegion.width().roundToInt(), GlTexture.textureSizeLimit / 2),
                Math.min(requestRegion.height().roundToInt(), GlTexture.textureSizeLimit / 2),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmapToDraw)
            // Scales down by the same ratio, 4096 / 6000 ≈ 0.68 in that example, and never up, so
            // the whole region fits the capped bitmap.
            canvas.scale(
                Math.min(bitmapToDraw.getWidth() / requestRegion.width(), 1.0f),
                Math.min(bitmapToDraw.getHeight() / requestRegion.height(), 1.0f)
            )
            // Clears to transparent so only the frame's own pixels reach the texture.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            val cropRect = frameDestination.roundOut
            // The rounded-out rect is passed as drawRegion and settings.frameScale as the drawer's
            // aspectRatio argument.
            FrameDrawer.draw(asset, canvas, cropRect, requestRegion, settings.frameScale)
            getFrameTexture().setBitmap(bitmapToDraw)
            // Releases the rects taken above, including the round-out copy.
            RectPool.release(cropRect)
            frameDestination.recycle2()
        }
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
    fun getFrameTexture(): GlImageTexture = lazyFrameTexture

    /**
     * Returns the transform settings from the state handler (lazy-cached).
     */
    fun getTransformSettings(): TransformSettings = transformSettingsLazy.value

}
