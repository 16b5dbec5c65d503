/*
 * Renders a text-design sticker layer and lets the user move, resize and rotate it by touch. A
 * worker task lays out the settings' text with LayoutRenderer and draws it onto a canvas-backed GL
 * texture, sized from the sticker's on-screen pixel area. renderContent then draws that texture as
 * a quad, plus a colored cut-out quad when the sticker is inverted. attach turns touch events into
 * placement values written back to settings, snapping against the page rect, and drawUi draws
 * guides and handles. The volatile flags rendering, textureReady, textChanged and redrawPending
 * link main-thread requests to the render task: requests made while a render runs are replayed
 * after finish(). glTexture must exist (initGlResources) and bounds must be non-empty (setBounds)
 * before any render is scheduled.
 */
package app.tool.overlay

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.opengl.GLES20
import android.util.DisplayMetrics
import app.core.AppContext
import app.editor.snap.SnapIndicatorRenderer
import app.gesture.touch.GeometryUtils
import app.gesture.touch.TouchTracker
import app.gesture.touch.TransformedVector
import app.gesture.touch.clampFloat
import app.gl.texture.CanvasTarget
import app.layer.base.RenderLayer
import app.render.gl.GlClearScissor
import app.render.gl.GlLayerRect
import app.render.request.ReadOnlyRequest
import app.render.sticker.GlInvertCutProgram
import app.render.sticker.GlStickerProgram
import app.state.TouchListener
import app.obvilix.DrawableResources
import photo.editor.sdk.core.backend.obvilix.render.LayoutRenderer
import app.util.pool.PoolWrapper
import app.util.pool.Transformation
import editor.overlay.handles.CornerHandle
import editor.overlay.handles.ThumbHandleGroup
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.ObviLixLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.text_design.layout.ObviLix
import ly.img.android.pesdk.utils.ThreadUtils
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class RenderTarget(stateHandler: StateHandler, val settings: ObviLixLayerSettings) : RenderLayer(stateHandler), TouchListener {

    /**
     * Adding the identity hash gives each instance's RenderTask a distinct worker name.
     */
    private val tag = "StickerRenderer" + System.identityHashCode(this)


    private val paint = Paint()

    /**
     * Returns a rect sized from the texture dimensions and the sticker's source radius, centered
     * on the origin and grown by padding times that radius. For example, padding 0.1 and radius
     * 200 add 20 on each side. The caller owns the rect and must recycle it.
     */
    fun getSpriteRect(transformation: Transformation): MultiRect {
        val transformedVector = obtainSpriteVector(transformation)
        val spriteRect = MultiRect.obtainSized(textureWidth.toDouble(), textureHeight.toDouble(), transformedVector.getSourceRadius().toDouble(), transformedVector.getSourceRadius().toDouble())
        // Centering on the origin lets the matrix from getTransformMatrix, which translates to the
        // sticker position, place the rect around the sticker center.
        spriteRect.offset(-spriteRect.centerX(), -spriteRect.centerY())
        spriteRect.expandBy((settings.getPadding() * transformedVector.getSourceRadius()).toFloat())
        transformedVector.recycle2()
        return spriteRect
    }

    /**
     * Same rect as getSpriteRect but without padding. isHandling grows it for touch slop and
     * renderContent shrinks a copy by one pixel for the cut-out. The caller recycles it.
     */
    fun getBaseRect(transformation: Transformation): MultiRect {
        val transformedVector = obtainSpriteVector(transformation)
        val baseRect = MultiRect.obtainSized(textureWidth.toDouble(), textureHeight.toDouble(), transformedVector.getSourceRadius().toDouble(), transformedVector.getSourceRadius().toDouble())
        baseRect.offset(-baseRect.centerX(), -baseRect.centerY())
        transformedVector.recycle2()
        return baseRect
    }



    /**
     * Builds the sticker's matrix from a vector computed with a null transformation: translate to
     * the sticker center, mirror around that center if needed, then rotate around it. Because
     * mirroring comes before rotation, it acts in the sticker's unrotated frame.
     */
    fun getTransformMatrix(): Transformation {
        val transformedVector = obtainSpriteVector(null)
        val transformation = Transformation.obtain()
        transformation.postTranslate(transformedVector.getSourceX(), transformedVector.getSourceY())
        if (settings.getHorizontalMirrored()) {
            transformation.postScale(-1f, 1f, transformedVector.getSourceX(), transformedVector.getSourceY())
        }
        transformation.postRotate(transformedVector.getSourceRotation(), transformedVector.getSourceX(), transformedVector.getSourceY())
        transformedVector.recycle2()
        return transformation
    }

    /**
     * Like getBaseRect but in destination (view) coordinates under the current transform, mapped
     * through translate, optional mirror and optional rotation. drawUi asks for both the unrotated
     * and the rotated variant for its guides.
     */
    fun getImageRect(includeRotation: Boolean): MultiRect {
        val transformedVector = obtainSpriteVector(transform)
        val imageRect = MultiRect.obtainSized(textureWidth.toDouble(), textureHeight.toDouble(), transformedVector.getDestinationRadius().toDouble(), transformedVector.getDestinationRadius().toDouble())
        imageRect.offset(-imageRect.centerX(), -imageRect.centerY())
        val transformation = Transformation.obtain()
        transformation.postTranslate(transformedVector.getDestinationX(), transformedVector.getDestinationY())
        if (settings.getHorizontalMirrored()) {
            transformation.postScale(-1f, 1f, transformedVector.getDestinationX(), transformedVector.getDestinationY())
        }
        if (includeRotation) {
            transformation.postRotate(transformedVector.getDestinationRotation(), transformedVector.getDestinationX(), transformedVector.getDestinationY())
        }
        transformation.mapRect(imageRect)
        // The matrix and vector are temporary; only the returned rect survives, and the caller
        // must recycle it.
        transformation.recycle2()
        transformedVector.recycle2()
        return imageRect
    }

    /**
     * Acquires a pooled vector whose source values come from the settings' normalized position,
     * clamped size and rotation, with the bounds size as reference. Every caller here releases it
     * through recycle2 or a pool.
     */
    fun obtainSpriteVector(transformation: Transformation?): TransformedVector {
        val transformedVector = TransformedVector.acquire()
        transformedVector.setTransformation(transformation, bounds.width().toDouble(), bounds.height().toDouble())
        transformedVector.setSourceVectorPartial(settings.getNormalizedX(), settings.getNormalizedY(), settings.getClampedStickerSize().toDouble(), settings.getStickerRotationValue())
        return transformedVector
    }

    /**
     * Set on the main thread by requestTextUpdate and cleared on the render side in drawText. It
     * forces a new text layout even when the texture size is unchanged.
     */
    @Volatile
    private var textChanged = false

    /**
     * Records that requestTextUpdate was refused because a render was running.
     */
    @Volatile
    private var redrawPending = false
    /**
     * finish() posts this after every render. updateLayerSettings runs first, so the first
     * placement can use the fresh texture before any deferred text request is replayed.
     */
    private val redrawRunnable = object : ThreadUtils.MainThreadRunnable() {
        override fun run() {
            updateLayerSettings()
            // The flag is cleared before the replay, so a replay that is deferred again sets it
            // anew.
            if (redrawPending) {
                redrawPending = false
                requestTextUpdate(true)
            }
        }
    }

    /**
     * Toggles the mirror only when it differs from the image flip, so repeated calls with the same
     * state leave it unchanged.
     */
    fun onTransformSettingsChanged(transformSettings: TransformSettings) {
        if (settings.getHorizontalMirrored() != transformSettings.isHorizontalFlipped()) {
            settings.flipHorizontal()
        }
    }

    /**
     * Returns false when deferred or when requestRender refuses. Setting lastRequestedSize to -1
     * makes scheduleRender skip its size threshold, so changed text renders even at an unchanged
     * size. The render always runs synchronously.
     */
    fun requestTextUpdate(immediate: Boolean = true): Boolean {
        // Requests made while rendering are deferred. redrawRunnable replays them after finish().
        if (rendering) {
            redrawPending = true
            return false
        }
        textChanged = true
        lastRequestedSize = -1
        return requestRender(true)
    }

    /**
     * Last texture size, written by onTextureSizeChanged during drawText; zero before the first
     * render.
     */
    private var textureWidth = 0
    private var textureHeight = 0
    /**
     * Multiplies requestedSize in drawText; at 1 the requested area is used as is.
     */
    val pixelScale = 1f
    /**
     * Area of the last scheduled render; -1 means none, which forces the next schedule.
     */
    private var lastRequestedSize = -1L
    /**
     * Target pixel area read by drawText.
     */
    private var requestedSize = -1L
    /**
     * Upper cap in scheduleRender. At Long.MAX_VALUE only the screen-area cap limits the size.
     */
    private val maxSize = Long.MAX_VALUE
    /**
     * Set by setBounds. Its width and height are the reference for normalized positions and for
     * zoomFactor.
     */
    private val bounds = Rect()
    private val metrics: DisplayMetrics = AppContext.getResources().displayMetrics
    /**
     * Placement at gesture start. Each move starts from this vector.
     */
    private val baseTransform = TransformedVector(false)
    /**
     * Working placement for the current move; its normalized values are written to settings.
     */
    private val dragTransform = TransformedVector(false)
    /**
     * Anchor at the thumb handle for resize gestures; its radius combines padding and sticker
     * radius.
     */
    private val pinchTransform = TransformedVector(false)


    private val renderTask = RenderTask()

    /**
     * Rotation snaps target the angleSteps entries, every 45 degrees from 0 to 360.
     */
    private val snapIndicator = SnapIndicatorRenderer(10f, 0.05f, 0.05f, 0.05f, 0.05f, true, true, angleSteps)
    private val stickerIcons = ThumbHandleGroup(DrawableResources.imgly_icon_text_design_padding_thumb)
    /**
     * Recomputed by setBounds; stays 2 until bounds arrive.
     */
    private var zoomFactor = 2f

    /**
     * Places the handle group at the sticker's view position and rotation. It shows the thumbs and
     * makes them hit-testable only for inverted stickers, and sizes the group from the base rect.
     * padRatio is padding over zoomFactor, so padding 0.2 with zoomFactor 4 gives 0.05.
     */
    fun updateIcons() {
        val tempTransform = TransformedVector.acquire()
        tempTransform.setTransformationIntegers(transform, bounds.width(), bounds.height())
        tempTransform.setSourceVectorPartial(settings.getNormalizedX(), settings.getNormalizedY(), settings.getClampedStickerSize().toDouble(), settings.getStickerRotationValue())
        stickerIcons.attachTransform(transform)
        stickerIcons.setPosition(tempTransform.getSourceX(), tempTransform.getSourceY())
        stickerIcons.rotation = tempTransform.getSourceRotation()

        val inverted = settings.isObviLixInverted()
        // Handles are rewritten only when the enabled state flips, not on every redraw.
        if (stickerIcons.enabled != inverted) {
            for (handle in stickerIcons.thumbs) {
                handle.visible = inverted
                handle.inverseHit = inverted
            }
        }
        stickerIcons.enabled = inverted
        stickerIcons.padRatio = settings.getPadding().toFloat() / zoomFactor
        if (settings.isObviLixInverted()) stickerIcons.attach(settings.getColor()) else stickerIcons.detach()

        val baseRect = getBaseRect(transform)
        stickerIcons.onSizeChanged(baseRect.width(), baseRect.height())
        baseRect.recycle2()

        tempTransform.recycle2()
    }

    /**
     * Sticker center in view space at gesture start. During rotate gestures it is pinned as the
     * touch point so rotation pivots on the sticker center.
     */
    private var startX = 0f
    private var startY = 0f

    /**
     * On gesture start (event.dirty) it syncs the three vectors to the current view transform and
     * picks the handle nearest the first pointer. The thumb handle gives scale plus rotate, a
     * corner handle rotate only, anything else a plain drag. On move it either resizes from the
     * finger's distance to the thumb anchor, or applies translation, scale and rotation with
     * snapping and clamping. Either way it writes the result to settings.
     */
    override fun attach(event: TouchTracker) {
        // Collects temporary rects and snapshots so one recycle2 at the end releases them.
        val pool = PoolWrapper.POOL.acquire()
        if (settings.isActive()) {
            updateIcons()
            baseTransform.setTransformationIntegers(transform, bounds.width(), bounds.height())
            dragTransform.setTransformationIntegers(transform, bounds.width(), bounds.height())
            pinchTransform.setTransformationIntegers(transform, bounds.width(), bounds.height())
            val allowSnap = true
            val imageRect = getImageRect(true)
            pool.addNext(imageRect)
            // Page rect mapped into view space; snapping and clamping use it as the allowed area.
            val pageRect = MultiRect.obtainFromFactory(pool)
            editorShowState.transformRect(transform, pageRect)

            if (event.dirty) {
                // Reloads the stored placement so the gesture starts from the settings, not from
                // stale vector state.
                baseTransform.setSourceVectorPartial(settings.getNormalizedX(), settings.getNormalizedY(), settings.getClampedStickerSize().toDouble(), settings.getStickerRotationValue())
                val thumb = stickerIcons.findNearest(event.parent.getPointPosition(0))
                if (thumb != null && thumb.handleId == ThumbHandleGroup.THUMB_ID) {
                    scaleGesture = true
                    rotateGesture = true
                    val anchorVec = stickerIcons.obtainTransformedVector()
                    anchorVec.setSourcePositionPartial(thumb.x, thumb.y)
                    // The pinch anchor sits at the thumb's view position.
                    pinchTransform.setPositionAndRadius(anchorVec.getDestinationX(), anchorVec.getDestinationY())
                    TransformedVector.release(anchorVec)
                    // zoomFactor is divided out here and multiplied back in before
                    // settings.setStickerSize in the move branch. It also divides getPadding() for
                    // padRatio.
                    pinchTransform.setSourceRadius((pinchTransform.getMinSourceContext() * (settings.getStickerSize() * settings.getPadding() / zoomFactor)).toFloat())
                    // With padding radius 50 and sticker radius 100 the anchor radius becomes 150.
                    // A move with the finger 30 px from the thumb then yields a drag radius of 150
                    // + 30 - 100 = 80.
                    pinchTransform.setDestinationRadiusScaled(pinchTransform.getDestinationRadius() + baseTransform.getDestinationRadius())
                } else {
                    scaleGesture = false
                    // A null result or any handle other than CornerHandle gives a plain drag.
                    rotateGesture = thumb is CornerHandle
                }
                if (rotateGesture) {
                    startX = baseTransform.getDestinationX()
                    startY = baseTransform.getDestinationY()
                    event.parent.setPoint(startX, startY)
                }
                val touchScope = event.parent.getSnapshot()
                pool.addNext(touchScope)
                val span = touchScope.span

                // The start placement is passed through the snap preview and rotation rounding,
                // then snap state is cleared so move events begin fresh.
                baseTransform.setPositionAndRadius(snapIndicator.previewX(baseTransform.getDestinationX(), pageRect, imageRect), snapIndicator.previewY(baseTransform.getDestinationY(), pageRect, imageRect), rotation = snapIndicator.roundRotation(baseTransform.getDestinationRotation(), span))
                snapIndicator.reset()
            } else if (event.isActionUp()) {
                snapIndicator.reset()
            } else {
                if (rotateGesture) {
                    // Re-pinning on every move keeps the rotation pivot at the start center.
                    event.parent.setPoint(startX, startY)
                }

                if (scaleGesture) {
                    val touchScope = event.parent.getSnapshot()
                    val pinchSize = pinchTransform.getDestinationRadius() + GeometryUtils.distance(touchScope.currentX, touchScope.currentY, pinchTransform.getDestinationX(), pinchTransform.getDestinationY())
                    // The floor at zero keeps the radius from going negative when the finger
                    // passes back beyond the thumb.
                    dragTransform.setDestinationRadiusScaled(Math.max(pinchSize - baseTransform.getDestinationRadius(), 0f))
                    // Multiplying by zoomFactor reverses the division applied at gesture start.
                    settings.setStickerSize(dragTransform.getSourceRadiusRatio() * zoomFactor)
                    touchScope.recycle2()
                } else {

                    // Rebuilt from baseTransform on every move, so the snapshot's translation,
                    // scale and angle apply to the starting placement instead of compounding.
                    dragTransform.setPositionAndRadius(baseTransform.getDestinationX(), baseTransform.getDestinationY(), baseTransform.getDestinationRadius(), baseTransform.getDestinationRotation())
                    val touchScope = event.parent.getSnapshot()
                    pool.addNext(touchScope)

                    dragTransform.translateDestinationPosition(touchScope.xDiff, touchScope.yDiff)
                    dragTransform.setDestinationRadiusScaled(dragTransform.getDestinationRadius() * touchScope.scale)
                    // Single-finger drags only snap the rotation while the rotate handle is held
                    dragTransform.setDestinationRotation(snapIndicator.snapRotation(dragTransform.getDestinationRotation() + touchScope.angleDiff, touchScope.span, if (event.pointerCount <= 1 && !rotateGesture) false else allowSnap))

                    dragTransform.setDestinationPosition(snapIndicator.snapX(dragTransform.getDestinationX(), pageRect, imageRect), snapIndicator.snapY(dragTransform.getDestinationY(), pageRect, imageRect))
                    // Clamping follows snapping, so the center stays inside the page even if a
                    // snap target lies outside it.
                    dragTransform.setDestinationPosition(clampFloat(dragTransform.getDestinationX(), pageRect.left, pageRect.right), clampFloat(dragTransform.getDestinationY(), pageRect.top, pageRect.bottom))
                    settings.applyPlacement(dragTransform.getNormalizedSourceX(), dragTransform.getNormalizedSourceY(), dragTransform.getSourceRotation(), dragTransform.getSourceRadiusRatio())

                    // Shifting baseTransform by the snap offset makes later moves compute from the
                    // snapped start.
                    if (snapIndicator.hasOffset()) {
                        baseTransform.translateDestinationPosition(snapIndicator.offsetX, snapIndicator.offsetY)
                    }
                }
            }
        }
        // Runs whether or not settings.isActive() holds. The scale branch recycles its snapshot directly
        // instead of adding it to the pool.
        pool.recycle2()
        // Redraws guides and handles after every event, active or not.
        invalidateOverlay()
    }

    /**
     * Both flags persist across move events and are set only at gesture start.
     */
    private var rotateGesture = false
    private var scaleGesture = false

    /**
     * Hit test: the first pointer is mapped by the inverse sticker matrix into the sticker's local
     * frame and checked against the base rect grown by density times 10. For example, at density 3
     * the margin is 30 px.
     */
    override fun isHandling(event: TouchTracker): Boolean {
        val matrix = getBaseRect(transform)
        matrix.expandBy(density * 10)
        val pos = event.getPointPosition(0)
        val rectTransform = getTransformMatrix().obtainInverse()
        rectTransform.mapPoints(pos)
        rectTransform.recycle2()
        val contains = matrix.contains(pos[0], pos[1])
        matrix.recycle2()
        return contains
    }

    /**
     * Set once in init from the display metrics. scheduleRender uses their product as its area
     * cap, so 1080x2340 caps renders at 2,527,200 px.
     */
    var screenWidth = 0
    var screenHeight = 0

    /**
     * Only the active sticker gets guides and handles. updateIcons runs right before drawing so
     * the handles follow the latest placement.
     */
    override fun drawUi(canvas: Canvas) {
        if (settings.isActive()) {
            val baseRect = PoolWrapper.POOL.acquire()
            val imageRect = getImageRect(false)
            baseRect.addNext(imageRect)
            val sourceRect = obtainSpriteVector(transform)
            baseRect.addNext(sourceRect)
            val imageRect2 = getImageRect(true)
            baseRect.addNext(imageRect2)
            val pageRect = MultiRect.obtainFromFactory(baseRect)
            editorShowState.transformRect(transform, pageRect)

            snapIndicator.drawGuides(canvas, sourceRect, imageRect, imageRect2, pageRect)

            baseRect.recycle2()

            updateIcons()
            stickerIcons.draw(canvas)

        }
    }

    /**
     * Redraws so handles appear as the layer becomes active.
     */
    override fun activate() {
        super.activate()
        invalidateOverlay()
    }

    /**
     * Redraws so handles disappear.
     */
    override fun deactivate() {
        super.deactivate()
        invalidateOverlay()
    }

    /**
     * Both operands are Ints, so the division truncates before toFloat: 1080x1920 gives 3840/1080
     * = 3, not 3.56.
     */
    override fun setBounds(rect: Rect) {
        bounds.set(rect)

        zoomFactor = (max(bounds.width(), bounds.height()) * 2 /
                min(bounds.width(), bounds.height())).toFloat()
    }

    /**
     * Set by drawText after a draw attempt; cleared by onReady or by an unavailable texture. It
     * gates drawing in renderContent and first placement in updateLayerSettings.
     */
    @Volatile
    private var textureReady = false
    /**
     * Set by scheduleRender before the task runs; cleared by finish or onReady. While set, new
     * requests are deferred or refused.
     */
    @Volatile
    private var rendering = false

    /**
     * Content events rebuild the texture, placement and style events only redraw the overlay, and
     * a state revert does both.
     */
    override fun onEventName(event: String) {
        when (event) {
            "ObviLixLayerSettings.TEXT",
            "ObviLixLayerSettings.CONFIG",
            "ObviLixLayerSettings.INVERT",
            "ObviLixLayerSettings.SEED",
            "ObviLixLayerSettings.COLOR" -> requestTextUpdate(true)

            "ObviLixLayerSettings.PADDING",
            "ObviLixLayerSettings.POSITION",
            "ObviLixLayerSettings.PLACEMENT_INVALID",
            "ObviLixLayerSettings.EDIT_MODE",
            "ObviLixLayerSettings.COLOR_FILTER" -> invalidateOverlay()

            "ObviLixLayerSettings.STATE_REVERTED" -> {
                requestTextUpdate(true)
                invalidateOverlay()
            }
        }


    }

    lateinit var glLayerRect: GlLayerRect
    lateinit var glInvertCutRect: GlLayerRect
    lateinit var glTexture: CanvasTarget
    lateinit var glProgramSticker: GlStickerProgram
    lateinit var glProgramInvertCut: GlInvertCutProgram
    lateinit var glClearScissor: GlClearScissor

    /**
     * The texture starts at 1x1 and drawText resizes it. Linear filtering with clamp-to-edge
     * avoids edge bleeding, and the sticker program expects premultiplied alpha. The result
     * reports whether the first render was requested.
     */
    override fun initGlResources(): Boolean {
        glLayerRect = GlLayerRect()
        glInvertCutRect = GlLayerRect()
        glTexture = CanvasTarget(1, 1)
        glTexture.setParameters(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE)
        glProgramSticker = GlStickerProgram()
        glProgramSticker.setPremultipliedAlpha(true)
        glProgramInvertCut = GlInvertCutProgram()
        glClearScissor = GlClearScissor()
        return requestTextUpdate(true)

    }

    /**
     * Holds the text layout between renders; drawText rebuilds it only when the text changed or no
     * layout exists.
     */
    private val textLayouter = LayoutRenderer(stateHandler)

    /**
     * Registration is paired with removal on detach, so onEventName gets settings events only
     * while attached.
     */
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
     * Source of the crop rect used to confine sticker drawing.
     */
    private val transformSettings = stateHandler.findState(TransformSettings::class.java)
    /**
     * Without a ready texture it only marks the frame rendered. Otherwise it composes the sticker
     * matrix with the request transformation, builds rects in view space and normalizes the crop
     * by the region. A region of 1000x800 with a 600x400 crop centered at 500,400 gives 0.5, 0.5,
     * 0.6, 0.5 and a region ratio of 1.25.
     */
    override fun renderContent(requested: ReadOnlyRequest) {
        val pool = PoolWrapper.POOL.acquire()
        if (!textureReady) {
            this.rendered = true
        } else {
            val transformMatrix = getTransformMatrix()
            transformMatrix.postConcat(requested.transformation)
            val viewTransformation = requested.transformation
            val region = requested.region
            val cropRect = transformSettings.getTransformedCropRect(viewTransformation)
            pool.addNext(cropRect)
            val cutOutRect = getBaseRect(viewTransformation)
            // The one-pixel inset keeps the cut-out inside the base rect.
            cutOutRect.expandBy(-1f)
            pool.addNext(cutOutRect)
            val spriteRect = getSpriteRect(viewTransformation)
            pool.addNext(spriteRect)
            val baseRect = getBaseRect(viewTransformation)
            pool.addNext(baseRect)
            glLayerRect.setVertexRect(baseRect, transformMatrix, requested.region)

            glLayerRect.setTextureRect(baseRect, transformMatrix, cropRect)
            glInvertCutRect.setVertexRect(spriteRect, transformMatrix, requested.region)

            glInvertCutRect.setTextureRect(spriteRect, null, cutOutRect)
            val cropX = cropRect.centerX() / region.width()
            val cropY = cropRect.centerY() / region.height()
            val cropW = cropRect.width() / region.width()
            val cropH = cropRect.height() / region.height()
            val regionRatio = region.width() / region.height()

            // Inverted stickers first fill the padded sprite rect with the background color,
            // scissored to the crop, with the base rect cut out.
            if (settings.isObviLixInverted()) {
                glClearScissor.setRegion(cropRect, region)
                glClearScissor.activate()

                val color = settings.getColor()
                glInvertCutRect.enable(glProgramInvertCut)
                glProgramInvertCut.setUniformBackgroundColor(color)
                glInvertCutRect.draw()
                glInvertCutRect.disable()

                glClearScissor.release()
            }

            // Non-preview requests schedule a synchronous re-render sized to the base rect's area
            // under that request's transformation.
            if (!requested.isPreviewMode) {
                val rect = getBaseRect(requested.transformation)
                scheduleRender((rect.width() * rect.height()).roundToLong(), true)
                rect.recycle2()
            }
            val target = glTexture
            // An unavailable texture clears textureReady, so later frames skip drawing until a
            // render succeeds.
            if (!target.isAvailable()) {
                this.rendered = true
                this.textureReady = false
            } else {
                glProgramSticker.setUseExternalTexture(glTexture.isExternalTexture)
                glLayerRect.enable(glProgramSticker)
                glProgramSticker.setTexture(glTexture)
                glProgramSticker.setColorMatrix(settings.getColorMatrix())

                glProgramSticker.setClearColor(clearColor)
                glProgramSticker.setAspectRatio(regionRatio)
                glProgramSticker.setCropRect(cropX, cropY, cropW, cropH)
                glLayerRect.draw()
                glLayerRect.disable()
            }
        }

        pool.recycle2()
        // Preview frames request another render, which is refused while one is running or the
        // bounds are empty.
        if (requested.isPreviewMode) {
            requestRender(false)
        }
    }

    /**
     * Resets every render flag, so the next request redraws without a size threshold.
     */
    public override fun onReady() {
        textureReady = false
        rendering = false
        lastRequestedSize = -1
        invalidateOverlay()
    }

    private inner class RenderTask : ThreadUtils.WorkerTask(tag) {
        private val lock: ReentrantLock
        lateinit var obviLix: ObviLix
        lateinit var text: String

        /**
         * rendering is cleared before redrawRunnable is posted, so its replay is not deferred
         * again.
         */
        fun finish() {
            rendering = false
            ThreadUtils.runOnMainThread(redrawRunnable)
            invalidateOverlay()
        }

        /**
         * The texture area is kept near requestedSize with the layout's aspect scale: width =
         * sqrt(area * scale), height = width / scale. Area 40000 with scale 4 gives 400x100.
         */
        fun drawText() {
            val targetSize = round(requestedSize * pixelScale).toDouble()
            if (textChanged || textLayouter.layout == null) {
                val probe = textLayouter
                probe.setLayout(obviLix,
                        text,
                        settings.getSeed())
                textChanged = false
            }
            val scale = textLayouter.getScale()
            var textureWidth = max(sqrt(targetSize * scale).roundToInt(), 1)
            var textureHeight = (textureWidth / scale).roundToInt()

            // Scale 4 with a computed width of 4000 becomes 2048x512, keeping the aspect.
            if (textureWidth > MAX_TEXTURE_SIZE) {
                textureHeight = (MAX_TEXTURE_SIZE / scale).roundToInt()
                textureWidth = MAX_TEXTURE_SIZE
            }
            if (textureHeight > MAX_TEXTURE_SIZE) {
                textureWidth = (MAX_TEXTURE_SIZE * scale).roundToInt()
                textureHeight = MAX_TEXTURE_SIZE
            }
            // Extreme aspect scales can round one side to zero, for example width 2048 with scale
            // 5000. The frame is then marked rendered and the texture left as is.
            if (textureWidth < 1 || textureHeight < 1) {
                this@RenderTarget.rendered = true
                return
            }
            val target = glTexture
            target.setSize(textureWidth, textureHeight)
            var drawn = false
            // lockCanvas can return null; the frame is then only marked rendered.
            val canvas = target.lockCanvas()
            if (canvas != null) {
                try {
                    // The texture is reused, so old pixels are cleared to transparent first.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                    // The size is recorded before drawing, so placement code sees the new
                    // dimensions as soon as the texture changes.
                    onTextureSizeChanged(textureWidth, textureHeight)
                    textLayouter.draw(canvas, textureWidth.toFloat(), settings.getColor(), settings.isObviLixInverted())
                } finally {
                    target.unlockCanvas()
                }
                drawn = true
            }
            if (!drawn) {
                this@RenderTarget.rendered = true
            }
            textureReady = true
        }

        /**
         * Text defaults to empty when null, and exceptions are printed. finish always runs, so
         * rendering is cleared even when drawing throws.
         */
        @Synchronized
        override fun run() {
            lock.lock()
            try {
                text = settings.getText() ?: ""
                obviLix = settings.getStickerConfig()
                drawText()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                finish()
            }
            lock.unlock()
        }

        init {
            lock = ReentrantLock()
        }
    }

    /**
     * Needs bounds and a ready texture. On first placement the sticker is centered on the page
     * with radius 0.75 times the shorter side and rotation 0, so a page of 800x600 gives radius
     * 450. It is then mirrored if the image is flipped.
     */
    fun updateLayerSettings() {
        if (bounds.width() != 0 && textureReady) {
            if (!settings.hasInitialPosition()) {
                val centerTransform = obtainSpriteVector(transform)
                val pageRect = MultiRect.obtain()
                editorShowState.transformRect(transform, pageRect)
                centerTransform.setPositionAndRadius(pageRect.centerX(), pageRect.centerY(), min(pageRect.width(), pageRect.height()) * .75f, 0f)
                pageRect.recycle2()
                settings.applyPlacement(centerTransform.getNormalizedSourceX(), centerTransform.getNormalizedSourceY(), centerTransform.getSourceRotation(), centerTransform.getSourceRadiusRatio())
                centerTransform.recycle2()

                if (stateHandler.findState(TransformSettings::class.java).isHorizontalFlipped()) {
                    settings.flipHorizontal()
                }
            }
            invalidateOverlay()
        }
    }

    /**
     * Only before the first recorded scale (lastNormalizedSize below zero) and for scales below 1,
     * the size is divided by the scale: 0.3 at scale 0.5 becomes 0.6. Storing the scale afterwards
     * stops this from repeating.
     */
    private fun onTextureSizeChanged(textureWidth: Int, textureHeight: Int) {
        this.textureWidth = textureWidth
        this.textureHeight = textureHeight
        val scale = textLayouter.getScale()
        if (settings.lastNormalizedSize < 0 && scale < 1) {
            settings.setStickerSize(settings.getClampedStickerSize() / scale)
            settings.notifyChanged("ObviLixLayerSettings.POSITION")
            settings.notifyChanged("ObviLixLayerSettings.PLACEMENT_INVALID")
        }
        settings.lastNormalizedSize = scale.toDouble()
        invalidateOverlay()
    }


    /**
     * The request is raised to at least MIN_RENDER_SIZE, then capped by screen area and maxSize. A
     * render starts only when forced by lastRequestedSize below zero or when the area changes by
     * at least the threshold.
     */
    private fun scheduleRender(requestSize: Long, sync: Boolean) {
        // Ensure the request size is not smaller than the minimum allowed size
        val effectiveSize = max(requestSize, MIN_RENDER_SIZE).coerceAtMost((screenWidth * screenHeight).toLong()).coerceAtMost(maxSize)

        // If rendering is already in progress or no texture exists yet, do not schedule a new render
        if (rendering || !::glTexture.isInitialized) {
            return
        }

        // Calculate the dynamic threshold based on the current texture size
        val currentSize = (glTexture.width + 2) * (glTexture.height + 2) - glTexture.width * glTexture.height
        // (w+2)*(h+2) - w*h equals 2w + 2h + 4, so a 512x256 texture gives 1540. That is below
        // 16384, so the threshold is 16384, and a change from 100000 to 110000 px does not
        // re-render.
        val dynamicThreshold = if (currentSize >= MIN_RENDER_SIZE) currentSize.toLong() else MIN_RENDER_SIZE

        // Check if the new size differs significantly from the last requested size
        if (lastRequestedSize < 0 || abs(effectiveSize - lastRequestedSize) >= dynamicThreshold) {
            rendering = true
            lastRequestedSize = effectiveSize
            requestedSize = effectiveSize

            // Schedule the render task
            if (sync) {
                renderTask.run()
            } else {
                renderTask.execute()
            }
        }
    }

    /**
     * Returns true whenever it reaches scheduleRender, even if that skips the render. The size is
     * the padded sprite rect's area under the current transform.
     */
    fun requestRender(sync: Boolean): Boolean {
        if (rendering || bounds.width() <= 0 || bounds.height() <= 0) return false
        val spriteRect = getSpriteRect(transform)
        scheduleRender((spriteRect.width() * spriteRect.height()).roundToLong(), sync)
        spriteRect.recycle2()
        return true
    }



    override fun isEnabled(): Boolean = false

    override fun isChanged(): Boolean = false

    /**
     * Floors render areas at 128x128 = 16384 px; MAX_TEXTURE_SIZE caps each texture side.
     */
    private val MIN_RENDER_SIZE: Long = (128 * 128).toLong()
    private val MAX_TEXTURE_SIZE: Int = 2048

    companion object {


        /**
         * Opaque dark gray, 24/255 per channel, passed to the sticker program as its clear color.
         */
        private val clearColor = floatArrayOf(24 / 255f, 24 / 255f, 24 / 255f, 1f)
        private val angleSteps = floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)
    }






    /**
     * The screen size is captured once here. A StickerRenderTask for this layer is posted to the
     * main thread.
     */
    init {

        setVisible(true)
        paint.alpha = 255
        paint.isFilterBitmap = true
        paint.isAntiAlias = true
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        ThreadUtils.runOnMainThread(StickerRenderTask(this))
        invalidateOverlay()
    }
}
