/*
 * Draws one text layer of the editor and lets the user move, rotate and resize it. updateText lays
 * the text out with a TextLayout and calls scheduleRender, which runs RenderTask on a worker
 * thread to draw the text into a canvas-backed GL texture. RenderTask then posts renderDoneTask,
 * which refreshes and replays one queued update. renderContent draws that texture in preview, or
 * draws the text again at the request's own resolution when exporting. Touch input in attach
 * changes the placement and writes it back to the layer settings. setBounds must run before
 * updateText does anything, because it is the only place that sets isReady.
 */
package app.tool.overlay

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import editor.overlay.handles.CornerHandle
import editor.overlay.handles.RotateHandleGroup
import app.editor.snap.SnapIndicatorRenderer
import app.gesture.touch.ConditionalLazy
import app.gesture.touch.TouchTracker
import app.gesture.touch.TransformedVector
import app.gesture.touch.clampFloat
import app.gesture.touch.radialDistanceChange
import app.layer.base.RenderLayer
import app.layer.base.ReactiveLayer.LazyProperty
import app.render.request.ReadOnlyRequest
import app.state.TouchListener
import app.text.layout.TextLayout
import app.util.pool.PoolWrapper
import app.util.pool.Transformation
import java.util.concurrent.locks.ReentrantLock
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs
import kotlin.math.roundToInt
import app.render.gl.GlLayerRect
import app.gl.texture.CanvasTarget
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import app.render.sticker.GlStickerProgram
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Renders text stickers with interactive handle overlays (rotate, corners),
 * snap guidance lines and a cached GPU texture.
 */
@SuppressLint("ViewConstructor")
open class TextRenderer(
  stateHandler: StateHandler,
  private val settings: TextLayerSettings
) : RenderLayer(stateHandler), TouchListener {

  // --- Interaction state ---
  private var cornerTouched = false
  /**
   * attach sets this on touch-down when the rotate handle is hit; on later moves it switches from
   * move/scale/rotate to changing the text width.
   */
  private var rotating = false
  /**
   * Holds the sprite's destination X at touch-down on a handle; attach pins the gesture's first
   * point to it on every move, together with spriteScale, which holds the destination Y.
   */
  private var spriteRotation = 0f
  private var spriteScale = 0f

  /**
   * Stays false until setBounds finishes; until then updateText returns at once and
   * initGlResources returns false.
   */
  private var isReady = false
  /**
   * Set by RenderTask after a draw attempt with a non-empty size; preview rendering draws nothing
   * until it is true, and it is cleared when the texture turns out unavailable.
   */
  private var textRendered = false
  /**
   * Written and read across the main thread and the RenderTask worker, so these two flags are
   * volatile; renderQueued records that one updateText call was dropped while a render was
   * running.
   */
  @Volatile private var renderQueued = false
  @Volatile private var renderPending: Boolean = false

  /**
   * Cleared whenever the text or bounds change; drawText builds the shadow bitmap only when it is
   * true.
   */
  private var hasShadow = false
  /**
   * setBounds sets it; imageSizeLazy's producer clears it while reading sourceSize, so each bounds
   * change leads to one reload of the source size.
   */
  private var needsSizeUpdate = true
  private val transformSettingsLazy = lazy { this.stateHandler.findState(TransformSettings::class.java) }
  private val loadStateLazy = lazy { this.stateHandler.findState(LoadState::class.java) }
  /**
   * The predicate also treats an empty cached size as stale, so a size read before loading
   * finished is read again later.
   */
  private val imageSizeLazy = ConditionalLazy(
    { current -> needsSizeUpdate || current.isEmpty() },
    { needsSizeUpdate = false; loadStateLazy.value.sourceSize }
  )

  /**
   * identityHashCode makes the name differ per instance; it names the RenderTask worker.
   */
  private val tag: String = "TextRenderer" + System.identityHashCode(this)

  // --- Transform vectors ---
  private val spriteVector = TransformedVector()
  /**
   * Scratch vector for the move gesture and for layoutTextWidth; scaleVector keeps the rotate
   * handle's anchor and starting radius for width dragging.
   */
  private val textVector = TransformedVector()
  private val scaleVector = TransformedVector()

  /**
   * Size of the last scheduled texture; setting it to zero makes the next scheduleRender draw
   * again whatever the size. layerSize is the size RenderTask actually allocates.
   */
  private val textureSize = intArrayOf(0, 0)
  private val layerSize = intArrayOf(0, 0)

  // --- Renderers & paints ---
  private val textDrawer = TextLayout()
  /**
   * Receives the companion values as they are when the renderer is constructed.
   */
  private val snapRenderer = SnapIndicatorRenderer(
    fontSize,
    snapOffsetY,
    snapOffsetX,
    snapMarginX,
    snapMarginY,
    centerYEnabled,
    centerXEnabled,
    defaultAngles2
  )
  /**
   * Handles drawn around the selected text; updateSpriteState keeps their position, rotation and
   * size in step with the settings.
   */
  private val rotateHandleGroup = RotateHandleGroup()
  /**
   * Fills the text bounds with the configured background colour before the text is drawn.
   */
  private val bgPaint = Paint()

  // --- GPU rendering ---
  private val glLayerRect by LazyProperty(::GlLayerRect)
  /**
   * Starts at 1x1 with linear filtering; RenderTask and export rendering both resize it with
   * setSize before locking its canvas.
   */
  private val glTexture by LazyProperty { CanvasTarget(1, 1).apply { setFilter(GL10.GL_LINEAR) } }
  private val glProgramSticker by LazyProperty(::GlStickerProgram)

  /**
   * Held both by RenderTask and by the export branch of renderContent, so the two never draw into
   * glTexture at the same time.
   */
  private val renderLock = ReentrantLock()

  // --- Threading ---
  private val renderTask = RenderTask(tag, tag)

  /**
   * Posted at the end of every RenderTask run. If updateText was called while that render was
   * pending, it replays a single non-forced updateText.
   */
  private val renderDoneTask = object : ThreadUtils.MainThreadRunnable() {
    override fun run() {
      refresh()
      if (renderQueued) {
        renderQueued = false
        updateText()
      }
    }
  }
  /**
   * Posted from preview rendering so that zoom changes can lead to a new texture size;
   * scheduleRender(false) draws again only when the size moved enough.
   */
  private val updateTask = object : ThreadUtils.MainThreadRunnable() {
    override fun run() {
      scheduleRender(false)
    }
  }
  /**
   * Both names include identityHashCode, so each instance's font loader has its own name.
   */
  private val fontLoadTask = FontLoadTask(
    "FontLoader_" + System.identityHashCode(this),
    "FontLoader_" + System.identityHashCode(this)
  )

  /**
   * Filtering smooths the quarter-size shadow bitmap when drawText stretches it back to full size.
   */
  private val bitmapPaint = Paint().apply {
    isFilterBitmap = true
  }

  /**
   * The font loader's later updateText has no effect until setBounds has set isReady.
   */
  init {
    setVisible(true)
    fontLoadTask.execute()
  }

  /**
   * Source image size, reloaded from the load state when an update is needed.
   */
  val imageSize: ImageSize get() = imageSizeLazy.value

  /**
   * Returns the text configuration from layer settings.
   */
  val textConfig: TextStickerConfig get() = settings.getStickerConfig()

  /**
   * Schedule rasterization if the texture needs resizing.
   */
  open fun scheduleRender(force: Boolean) {
    // Draws only when forced or not activated, and only with the preview visible; in every other
    // path renderPending is cleared, so a later updateText is not queued forever.
    if ((force || !activated) && !isPreviewHidden) {
      val spriteRect = getSpriteRect(transform)
      val rawWidth = spriteRect.width().roundToInt()
      val rawHeight = spriteRect.height().roundToInt()

      if ((force || !activated) && !isPreviewHidden) {
        val newWidth = rawWidth.coerceIn(128, 2048)
        val newHeight = rawHeight.coerceIn(128, 2048)

        // A new texture is needed when none is set, or when a raw side differs from the stored
        // side by more than 128 px. Example: stored 512x300 and raw 600x350 give differences of 88
        // and 50, so nothing is drawn; raw width 700 gives 188, so the texture becomes 700x350. A
        // raw side of 50 is clamped to 128.
        val textureUnset = textureSize[0] == 0 || textureSize[1] == 0
        val changedWidth = 128 < abs(rawWidth - textureSize[0])
        val changedHeight = 128 < abs(rawHeight - textureSize[1])

        if (textureUnset || changedWidth || changedHeight) {
          textureSize[0] = newWidth
          textureSize[1] = newHeight
          layerSize[0] = newWidth
          layerSize[1] = newHeight

          // A forced render runs synchronously on the calling thread; otherwise the worker runs
          // it.
          if (force) renderTask.run() else renderTask.execute()

        } else renderPending = false
      }
      spriteRect.recycle2()
    } else renderPending = false

  }

  /**
   * Get the text content bounding rectangle from the text drawer.
   */
  fun obtainLayerRect(): MultiRect {
    // On the main thread the bounds are taken from the drawer itself; other threads read the
    // bounds stored in renderState. The caller owns the returned rect and must recycle it.
    val rect: MultiRect
    if (ThreadUtils.isMainThread()) {
      rect = MultiRect.obtain()
      textDrawer.getBounds(rect)
    } else {
      rect = MultiRect.obtain()
      rect.set(textDrawer.renderState.bounds)
    }
    return rect
  }

  /**
   * Get the centered text bounds, scaled to the sprite size.
   */
  open fun getSpriteRect(transformation: Transformation): MultiRect {
    // The text is laid out in units where the sprite's source width is 1000. Example: bounds
    // 0,0,400,100, line height 50 and source width 2000 give -200,-50,200,50, then -210,-60,210,60
    // after the margin, then -420,-120,420,120 after scaling by 2. The centering offset assumes
    // the bounds start at 0,0.
    val vector = obtainSpriteVector2(transformation)
    val sprScale = vector.getSourceWidth() / 1000f
    val spriteBounds = obtainLayerRect()
    spriteBounds.offset(-spriteBounds.right / 2, -spriteBounds.bottom / 2)
    spriteBounds.expandBy(textDrawer.lineHeight / 5f)
    spriteBounds.scale(sprScale)
    TransformedVector.release(vector)
    return spriteBounds
  }

  /**
   * Get the transformation matrix of the sprite.
   */
  open fun getSpriteMatrix(): Transformation {
    // Uses no transformation, so the matrix is in source-image coordinates: translate to the
    // sprite position, mirror about it if flipped, then rotate about it. The caller recycles the
    // result.
    val spriteVector = obtainSpriteVector2(null)
    val spriteMatrix = Transformation.obtain()
    spriteMatrix.postTranslate(spriteVector.getSourceX(), spriteVector.getSourceY())
    if (settings.isHorizontalFlipped()) {
      spriteMatrix.postScale(-1f, 1f, spriteVector.getSourceX(), spriteVector.getSourceY())
    }
    spriteMatrix.postRotate(spriteVector.getSourceRotation(), spriteVector.getSourceX(), spriteVector.getSourceY())
    spriteVector.recycle2()
    return spriteMatrix
  }

  /**
   * Get the sprite's position on the canvas.
   */
  open fun getSpriteScreenBounds(isSnapped: Boolean): MultiRect {
    // Unlike getSpriteRect, this scales by source height; it then re-centers on the origin and
    // places the rect at the destination point. Rotation is applied only when isSnapped is true.
    val vector = obtainSpriteVector2(transform)
    val spriteBounds = obtainLayerRect()
    val sprScale = vector.getSourceHeight() / 1000f
    spriteBounds.offset(-spriteBounds.right / 2, -spriteBounds.bottom / 2)
    spriteBounds.expandBy(textDrawer.lineHeight / 5f)
    spriteBounds.scale(sprScale)
    spriteBounds.offset(-spriteBounds.centerX(), -spriteBounds.centerY())

    val spriteMatrix = Transformation.obtain()
    spriteMatrix.postTranslate(vector.getDestinationX(), vector.getDestinationY())
    if (settings.isHorizontalFlipped()) {
      spriteMatrix.postScale(-1f, 1f, vector.getDestinationX(), vector.getDestinationY())
    }
    if (isSnapped) {
      spriteMatrix.postRotate(vector.getDestinationRotation(), vector.getDestinationX(), vector.getDestinationY())
    }
    spriteMatrix.mapRect(spriteBounds)
    spriteMatrix.recycle2()
    TransformedVector.release(vector)
    return spriteBounds
  }

  /**
   * Acquires a pooled vector that the caller must release; effectiveMatrix may be null, as
   * getSpriteMatrix passes it.
   */
  open fun obtainSpriteVector2(effectiveMatrix: Transformation?): TransformedVector {
    val spriteVector = TransformedVector.acquire()
    spriteVector.setTransformation(effectiveMatrix, imageSize.width.toDouble(), imageSize.height.toDouble())
    spriteVector.setSourceVector(
      settings.getPositionX(),
      settings.getPositionY(),
      settings.getTextWidth(),
      settings.getStickerSize(),
      settings.getRotation()
    )
    return spriteVector
  }

  /**
   * Re-layout the text and schedule a new render.
   */
  open fun updateText(force: Boolean = false) {
    if (!isReady) { return }
    // A non-forced call during a pending render is folded into renderQueued, and renderDoneTask
    // replays it once.
    if (renderPending && !force) {
      renderQueued = true
      return
    }

    // Zeroing textureSize makes scheduleRender draw a new texture even if the sprite size is
    // unchanged.
    renderPending = true
    textureSize[0] = 0
    textureSize[1] = 0

    val textPaint = textDrawer.paint
    val fontChanged = textPaint.typeface != textConfig.getTypeface()
    val textChanged = textDrawer.text != textConfig.text
    if (textChanged) hasShadow = false

    textPaint.textAlign = textConfig.align
    if (fontChanged || textChanged) {
      textPaint.typeface = textConfig.getTypeface()
      // Font metrics are dropped so the drawer measures again with the new typeface; update runs
      // both before and after the text is set.
      textDrawer.fontMetrics = null
      textDrawer.update(useCachedFont)
      textDrawer.text = textConfig.text
      textDrawer.update(useCachedFont)
      // With useCachedFont the width is derived again from the screen; otherwise the saved width
      // ratio is applied.
      if (useCachedFont) {
        layoutTextWidth()
      } else {
        layoutTextFixed()
      }
    } else {
      // A negative saved width means no width has been set yet, so it is derived from the screen.
      if (settings.getTextWidth() < 0) {
        layoutTextWidth()
      } else {
        layoutTextFixed()
      }
    }

    textDrawer.publish()
    scheduleRender(force)

    refresh()
  }

  /**
   * Automatically set the width of the text depending on the screen size.
   */
  fun layoutTextWidth() {
    // The width is the smaller of the text's natural width and the visible screen width in layout
    // units. Example: screen width 1080 and source width 2000 give sprScale 2 and a limit of 540;
    // natural width 700 is cut to 540. The radius becomes 1080, and it is saved as a ratio through
    // setTextWidth.
    val spriteVector = obtainSpriteVector2(transform)
    textVector.setTransformationIntegers(transform, imageSize.width, imageSize.height)

    val screenMatrix = editorShowState.transformedRect()
    val sprScale = spriteVector.getSourceWidth() / 1000f
    val maxPixelWidth = (screenMatrix.width() / sprScale).roundToInt()
    textDrawer.width = minOf(textDrawer.measureWidth(), maxPixelWidth)
    textVector.setSourceRadius(textDrawer.width * sprScale)
    screenMatrix.recycle2()
    settings.setTextWidth(textVector.getSourceRadiusRatio())

    TransformedVector.release(spriteVector)
  }

  /**
   * Apply the saved width to the text.
   */
  fun layoutTextFixed() {
    val spriteVector = obtainSpriteVector2(transform)
    // Reverses layoutTextWidth: radius 1080 and source width 2000 give a layout width of 540.
    // Lines are then wrapped again at that width.
    val newPixelWidth = (1000f * spriteVector.getSourceRadiusRaw() / spriteVector.getSourceWidth()).roundToInt()
    textDrawer.width = newPixelWidth
    textDrawer.layoutLines()
    spriteVector.recycle2()
  }

  // --- Public API ---

  /** Updates handle positions to match current text transform. */
  fun updateSpriteState() {
    getSpriteRect(transform)

    // Rebuilds the current source placement from the settings, using a transformation with integer
    // image size.
    val spriteVector = TransformedVector.acquire()
    spriteVector.setTransformationIntegers(transform, imageSize.width, imageSize.height)
    spriteVector.setSourceVector(
      settings.getPositionX(),
      settings.getPositionY(),
      settings.getTextWidth(),
      settings.getStickerSize(),
      settings.getRotation()
    )

    val destinationBounds = MultiRect.obtain()
    // The handle group follows the canvas transform and sits at the sprite's source center with
    // the sprite's rotation.
    rotateHandleGroup.attachTransform(transform)
    rotateHandleGroup.setPosition(spriteVector.getSourceX(), spriteVector.getSourceY())
    rotateHandleGroup.rotation = spriteVector.getSourceRotation()
    destinationBounds.recycle2()

    val spriteBounds = getSpriteRect(transform)
    rotateHandleGroup.setSize(spriteBounds.width(), spriteBounds.height())
    spriteBounds.recycle2()

    spriteVector.recycle2()
  }

  // --- Touch handling ---

  /** Resizes the text width on rotate-handle drag; otherwise moves, scales and rotates the sprite. */
  override fun attach(event: TouchTracker) {
    // Every pooled object taken during the gesture is chained onto poolWrapper, so the single
    // recycle2 at the end returns all of them. Touches are handled only in edit mode.
    val poolWrapper = PoolWrapper.POOL.acquire()
    if (settings.isInEditMode()) {
      updateSpriteState()
      spriteVector.setTransformationIntegers(transform, imageSize.width, imageSize.height)
      textVector.setTransformationIntegers(transform, imageSize.width, imageSize.height)
      scaleVector.setTransformationIntegers(transform, imageSize.width, imageSize.height)

      val snapped = true
      val transformedBounds = getSpriteScreenBounds(snapped)
      poolWrapper.pool.setNext(transformedBounds)
      poolWrapper.pool = transformedBounds

      // Visible image area on screen; the gesture snaps to it and clamps the text center inside
      // it.
      val transRect = MultiRect.obtainFromFactory(poolWrapper)
      editorShowState.transformRect(transform, transRect)

      // A dirty event starts a gesture: the handle is chosen and the starting state is recorded.
      if (event.dirty) {
        spriteVector.setSourceVector(
          settings.getPositionX(),
          settings.getPositionY(),
          settings.getTextWidth(),
          settings.getStickerSize(),
          settings.getRotation()
        )

        val handle = rotateHandleGroup.findNearest(event.parent.getPointPosition(0))
        if (handle != null && handle.handleId == RotateHandleGroup.ROTATE_HANDLE_ID) {
          rotating = true
          cornerTouched = true
          // Anchors scaleVector at the handle's screen position, with the current text width as
          // starting radius, so later moves measure how far the pointer moved away from it.
          val handleVector = rotateHandleGroup.obtainTransformedVector()
          handleVector.setSourcePositionPartial(handle.x, handle.y)
          scaleVector.setPositionAndRadius(handleVector.getDestinationX(), handleVector.getDestinationY())
          TransformedVector.release(handleVector)
          scaleVector.setSourceRadius((scaleVector.getMinSourceContext() * settings.getTextWidth()).toFloat())
        } else {
          rotating = false
          cornerTouched = handle is CornerHandle
        }

        // For handle drags the first pointer is pinned to the sprite center, so scaling and
        // rotation happen around the center.
        if (cornerTouched) {
          spriteRotation = spriteVector.getDestinationX()
          spriteScale = spriteVector.getDestinationY()
          event.parent.setPoint(spriteRotation, spriteScale)
        }

        val snapshot = event.parent.getSnapshot()
        poolWrapper.pool.setNext(snapshot)
        poolWrapper.pool = snapshot

        // Snap previews may shift the starting position and round the starting rotation before
        // snap state is reset.
        spriteVector.setPositionAndRadius(
          snapRenderer.previewX(spriteVector.getDestinationX(), transRect, transformedBounds),
          snapRenderer.previewY(spriteVector.getDestinationY(), transRect, transformedBounds),
          rotation = snapRenderer.roundRotation(
            spriteVector.getDestinationRotation(),
            snapshot.span
          )
        )

        snapRenderer.reset()
      } else if (event.isActionUp()) {
        snapRenderer.reset()
      } else {
        if (cornerTouched) {
          event.parent.setPoint(spriteRotation, spriteScale)
        }

        val snapshot = event.parent.getSnapshot()
        // Each move rebuilds textVector from spriteVector, then applies the snapshot's
        // translation, scale and angle change.
        if (!rotating) {
          textVector.setPositionRadiusRotation(
            spriteVector.getDestinationX(),
            spriteVector.getDestinationY(),
            spriteVector.getDestinationRadiusRaw(),
            spriteVector.getSourceHeight(),
            spriteVector.getDestinationRotation()
          )

          poolWrapper.pool.setNext(snapshot)
          poolWrapper.pool = snapshot

          textVector.translateDestinationPosition(snapshot.xDiff, snapshot.yDiff)
          textVector.setDestinationRadius(textVector.getDestinationRadiusRaw() * snapshot.scale)
          textVector.setSourceHeight(textVector.getSourceHeight() * snapshot.scale)

          // Rotation snapping gets a different flag for multi-touch gestures and handle drags than
          // for one-finger drags.
          val snapped2 = event.pointerCount > 1 || cornerTouched
          textVector.setDestinationRotation(
            snapRenderer.snapRotation(
              textVector.getDestinationRotation() + snapshot.angleDiff,
              snapshot.span,
              snapped2
            )
          )

          // Position is snapped first and then clamped, so the text center never leaves the
          // visible image area.
          textVector.setDestinationPosition(
            snapRenderer.snapX(textVector.getDestinationX(), transRect, transformedBounds),
            snapRenderer.snapY(textVector.getDestinationY(), transRect, transformedBounds)
          )

          textVector.setDestinationPosition(
            clampFloat(textVector.getDestinationX(), transRect.left, transRect.right),
            clampFloat(textVector.getDestinationY(), transRect.top, transRect.bottom)
          )

          // Width and height are stored divided by the smaller source side, so the placement does
          // not depend on resolution.
          settings.applyPlacement(
            textVector.getNormalizedSourceX().toDouble(),
            textVector.getNormalizedSourceY().toDouble(),
            textVector.getSourceRotation(),
            (textVector.getSourceWidth() / textVector.getMinSourceContext()).toDouble(),
            (textVector.getSourceRadiusRaw() / textVector.getMinSourceContext()).toDouble()
          )

          // The snap renderer's offset is also applied to spriteVector's destination position.
          if (snapRenderer.hasOffset()) {
            spriteVector.translateDestinationPosition(snapRenderer.offsetX, snapRenderer.offsetY)
          }
        } else {
          // The new radius is the start radius plus twice the change in distance from the anchor.
          // Example: start 300 and a pointer 50 px farther away give 400. It never drops below one
          // line height in sprite units. Lines are wrapped again, but no new texture is scheduled
          // here.
          val scaleFactor = radialDistanceChange(
            snapshot,
            scaleVector.getDestinationX(),
            scaleVector.getDestinationY()
          ) * 2f + scaleVector.getDestinationRadius()
          val sourceWidth = textDrawer.lineHeight * spriteVector.getSourceWidth() / 1000f
          textVector.setDestinationRadius(maxOf(scaleFactor, sourceWidth))
          settings.setTextWidth(textVector.getSourceRadiusRatio())
          snapshot.recycle2()
          layoutTextFixed()
        }
      }
      refresh()
    }
    poolWrapper.recycle2()
  }

  /**
   * Hit test: the touch point is mapped back into sprite-local space, so rotated or flipped text
   * is tested in its own frame against its rect grown by 10 density units.
   */
  override fun isHandling(event: TouchTracker): Boolean {
    val poolWrapper = PoolWrapper.POOL.acquire()

    val spriteRect = getSpriteRect(transform)
    spriteRect.expandBy(10 * density)
    poolWrapper.pool.setNext(spriteRect)
    poolWrapper.pool = spriteRect

    val spriteMatrix = getSpriteMatrix()
    spriteMatrix.postConcat(transform)
    poolWrapper.pool.setNext(spriteMatrix)
    poolWrapper.pool = spriteMatrix

    val transformedVector = TransformedVector.acquire()
    val result: Boolean
    try {
      // Setting the destination to the touch point and then reading source coordinates applies the
      // sprite matrix in reverse.
      transformedVector.setTransformation(spriteMatrix, 1.0, 1.0)
      transformedVector.setPositionAndRadius(
        event.event.getX(0),
        event.event.getY(0),
        0f,
        0f
      )
      result = spriteRect.contains(transformedVector.getSourceX(), transformedVector.getSourceY())
    } finally {
      TransformedVector.release(transformedVector)
    }
    poolWrapper.recycle2()
    return result
  }

  /** Renders selection UI: handles, guidelines, and snap indicators. */
  override fun drawUi(canvas: Canvas) {
    // Guides and handles are drawn only in edit mode. Every pooled object is recycled before the
    // handles are updated and drawn.
    if (settings.isInEditMode()) {
      val poolWrapper = PoolWrapper.POOL.acquire()
      val snapRenderer = snapRenderer

      val spriteBounds = getSpriteScreenBounds(false)
      poolWrapper.pool.setNext(spriteBounds)
      poolWrapper.pool = spriteBounds

      val transRect = getSpriteScreenBounds(true)
      poolWrapper.pool.setNext(transRect)
      poolWrapper.pool = transRect

      val spriteVector = obtainSpriteVector2(transform)
      poolWrapper.pool.setNext(spriteVector)
      poolWrapper.pool = spriteVector

      val screenMatrix = editorShowState.transformedRect()
      poolWrapper.pool.setNext(screenMatrix)
      poolWrapper.pool = screenMatrix

      snapRenderer.drawGuides(
        canvas,
        spriteVector,
        spriteBounds,
        transRect,
        screenMatrix
      )

      poolWrapper.recycle2()

      updateSpriteState()
      rotateHandleGroup.draw(canvas)
    }
  }

  /**
   * Handle image bounds change.
   */
  override fun setBounds(appliedRect: Rect) {
    // The canvas matrix becomes the layer transform, and the source size will be read again on the
    // next access to imageSize.
    transform = editorShowState.getCanvasMatrix()
    needsSizeUpdate = true

    val config = settings.getStickerConfig()
    val text = config.text
    val textDrawer = textDrawer
    val textPaint = textDrawer.paint
    textPaint.typeface = config.getTypeface()
    textPaint.textAlign = config.align
    textDrawer.setText(text, false, textPaint)
    hasShadow = false

    // With a saved placement only the saved width is applied. Otherwise the text is centered on
    // screen with a radius of 0.75 and a height of 0.05 of the shorter side. Example: 1080x1920
    // gives center 540,960, radius 810 and height 54.
    if (settings.hasInitialPosition) {
      layoutTextFixed()
    } else {
      val poolWrapper = PoolWrapper.POOL.acquire()
      val screenMatrix = editorShowState.transformedRect()
      poolWrapper.pool.setNext(screenMatrix)
      poolWrapper.pool = screenMatrix

      val spriteVector = obtainSpriteVector2(transform)
      poolWrapper.pool.setNext(spriteVector)
      poolWrapper.pool = spriteVector

      val minSide = minOf(screenMatrix.width(), screenMatrix.height())
      val marginSize = minOf(screenMatrix.width(), screenMatrix.height()) * 0.05f
      val cx = screenMatrix.centerX()
      val cy = screenMatrix.centerY()
      spriteVector.setPositionRadiusRotation(cx, cy, 0.75f * minSide, marginSize, 0f)

      settings.applyPlacement(
        spriteVector.getNormalizedSourceX().toDouble(),
        spriteVector.getNormalizedSourceY().toDouble(),
        spriteVector.getSourceRotation(),
        (spriteVector.getSourceWidth() / spriteVector.getMinSourceContext()).toDouble(),
        (spriteVector.getSourceRadiusRaw() / spriteVector.getMinSourceContext()).toDouble()
      )
      val rotMatrix = transformSettingsLazy.value
      // When the image is mirrored, the text is flipped once as well.
      if (rotMatrix.isHorizontalFlipped()) {
        settings.flipHorizontal()
      }

      layoutTextWidth()
      poolWrapper.recycle2()
    }
    textDrawer.publish()
    updateText()

    // From here on updateText and initGlResources proceed.
    isReady = true
    refresh()
  }

  /**
   * Handle settings changes.
   */
  override fun onEventName(propertyKey: String) {
    // Events are ignored while the layer is activated. Placement, colour and edit-mode changes
    // only redraw; config, bounding-box and revert events lay the text out again; any other key is
    // ignored.
    if (activated) return
    when (propertyKey) {
      "TextLayerSettings.PLACEMENT_INVALID" -> {
        refresh()
        return
      }

      "TextLayerSettings.POSITION" -> {
        refresh()
        return
      }

      "TextLayerSettings.COLOR_FILTER" -> {
        refresh()
        return
      }

      "TextLayerSettings.EDIT_MODE" -> {
        refresh()
        return
      }

      "TextLayerSettings.CONFIG" -> updateText()
      "TextLayerSettings.BOUNDING_BOX" -> updateText()
      "TextLayerSettings.STATE_REVERTED" -> updateText()
    }
  }

  override fun setShowState(showState: EditorShowState) {
    super.setShowState(showState)
  }

  /**
   * Clears pending state and texture size so that the next scheduleRender draws again; returns
   * false before setBounds.
   */
  override fun initGlResources(): Boolean {
    if (!isReady) return false
    renderPending = false
    textureSize[0] = 0
    textureSize[1] = 0
    return true
  }

  // --- Lifecycle ---

  override fun onAttachedToUI(stateHandler: StateHandler) {
    super.onAttachedToUI(stateHandler)
    // Registers with the settings; onDetachedFromUI removes the same registration.
    settings.addCallback(this)
  }

  override fun onDetachedFromUI(stateHandler: StateHandler) {
    super.onDetachedFromUI(stateHandler)
    settings.removeCallback(this)
  }

  override fun onPrepare() {
    // A forced update skips coalescing and draws synchronously, here on the main thread.
    ThreadUtils.mainHandler.post { updateText(true) }
  }

  override fun renderContent(requested: ReadOnlyRequest) {
    val poolWrapper = PoolWrapper.POOL.acquire()
    // In preview the cached texture is used only after one has been drawn; an export always draws.
    val previewMode = requested.isPreviewMode && !isPreviewHidden
    val destinationRect = requested.region
    val sourceScreen = getSpriteRect(requested.transformation)
    poolWrapper.pool.setNext(sourceScreen)
    poolWrapper.pool = sourceScreen

    if (textRendered || !previewMode) {
      val spriteScreen = transformSettingsLazy.value.getTransformedCropRect(requested.transformation)
      poolWrapper.pool.setNext(spriteScreen)
      poolWrapper.pool = spriteScreen

      val screenMatrix = getSpriteMatrix()
      poolWrapper.pool.setNext(screenMatrix)
      poolWrapper.pool = screenMatrix

      screenMatrix.postConcat(requested.transformation)
      // Preview maps the sprite rect through the sprite and request matrices into the region, and
      // posts updateTask so the texture size follows zoom.
      if (previewMode) {
        glLayerRect.setVertexRect(sourceScreen, screenMatrix, destinationRect)
        glLayerRect.setTextureRect(sourceScreen, screenMatrix, spriteScreen)

        ThreadUtils.runOnMainThread(updateTask)
      } else {
        val backend = textDrawer.renderState
        backend.sync()

        // Export draws the text again at region resolution, so the quad covers the whole region.
        glLayerRect.setVertexRect(destinationRect, null, destinationRect)
        glLayerRect.setTextureRect(destinationRect, null, spriteScreen)

        var aspectRatioVerts = floatArrayOf(
          -1f,
          +1f,
          -1f,
          -1f,
          +1f,
          +1f,
          +1f,
          -1f
        )
        var textureVert = floatArrayOf(
          -1f,
          +1f,
          -1f,
          -1f,
          +1f,
          +1f,
          +1f,
          -1f
        )
        // Maps the layout bounds, moved to 0,0, onto the sprite rect's corners, then into request
        // space, then shifts by the region origin, so layout coordinates become texture pixels.
        val texLayerMat = Transformation.pool.acquireWrapped(poolWrapper)
        val bounds = backend.getBounds()
        poolWrapper.pool.setNext(bounds)
        poolWrapper.pool = bounds
        bounds.offset(-bounds.left, -bounds.top)
        bounds.getCorners(aspectRatioVerts, false)
        sourceScreen.getCorners(textureVert, false)
        texLayerMat.setPolyPoints(aspectRatioVerts, textureVert)
        texLayerMat.postConcat(screenMatrix)
        texLayerMat.postTranslate(-destinationRect.left, -destinationRect.top)
        // Draws only when the region is larger than one pixel in some dimension, and only while
        // holding renderLock, which RenderTask also holds.
        if (destinationRect.width() > 1f || destinationRect.height() > 1f) {
          renderLock.lock()
          try {
            glTexture.setSize(
              destinationRect.width().roundToInt(),
              destinationRect.height().roundToInt()
            )
            val render = glTexture.lockCanvas()
            val task = render != null
            if (task) {
              try {
                render!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                render.setMatrix(texLayerMat)
                val config = settings.getStickerConfig()
                drawText(render, config, backend)
              } finally {
                glTexture.unlockCanvas()
              }
            }
            // Without a canvas the layer counts as rendered and stops here.
            if (!task) {
              rendered = true
              poolWrapper.recycle2()
              return
            }
          } finally {
            renderLock.unlock()
          }
        }
      }

      // Crop values are relative to the region. Example: region 1000x500 with crop center 500,250
      // and size 800x400 gives 0.5, 0.5, 0.8, 0.8 and an aspect ratio of 2.
      val ratio = spriteScreen.centerX() / destinationRect.width()
      val ratioEdit = spriteScreen.centerY() / destinationRect.height()
      val backendRatio = destinationRect.width() / destinationRect.height()
      val backendRatioX = spriteScreen.width() / destinationRect.width()
      val backendRatioY = spriteScreen.height() / destinationRect.height()
      // Clearing textRendered makes preview wait for the next successful draw.
      if (!glTexture.isAvailable()) {
        rendered = true
        textRendered = false
        poolWrapper.recycle2()
        return
      }

      glProgramSticker.setUseExternalTexture(glTexture.isExternalTexture)
      glLayerRect.enable(glProgramSticker)

      val backendProgram = glProgramSticker
      backendProgram.setTexture(glTexture)
      // A missing colour matrix is replaced by an identity ColorMatrix stored in the settings.
      if (settings.colorMatrix == null) {
        settings.colorMatrix = ColorMatrix()
      }
      val matrix = settings.colorMatrix
      backendProgram.setColorMatrix(matrix!!)
      backendProgram.setClearColor(clearColor)
      backendProgram.setAspectRatio(backendRatio)
      backendProgram.setCropRect(ratio, ratioEdit, backendRatioX, backendRatioY)
      glLayerRect.draw()
      glLayerRect.disable()
    }

    poolWrapper.recycle2()
  }

  override fun isChanged(): Boolean {
    return false
  }

  /** The layer list's combine step draws only enabled layers: a text layer is always drawn. */
  override fun isEnabled(): Boolean = true

  /**
   * Like initGlResources, this makes the next scheduleRender draw a new texture.
   */
  override fun onReady() {
    renderPending = false
    textureSize[0] = 0
    textureSize[1] = 0
    refresh()
  }

  /**
   * Draws text and optional shadow.
   */
  @Synchronized
  open fun drawText(
    canvas: Canvas,
    textStickerConfig: TextStickerConfig,
    backend: TextLayout.RenderState
  ) {
    // Synchronized because RenderTask and export rendering both change the shared drawPaint's
    // colour, style and xfermode. The translate moves the text bounds to 0,0.
    val textPaint = backend.drawPaint
    bgPaint.color = textStickerConfig.backgroundColor
    val boundingRect = backend.getBounds()
    canvas.save()
    try {
      canvas.translate(-boundingRect.left, -boundingRect.top)
      canvas.drawRect(boundingRect, bgPaint)
      if (hasShadow) {
        // The shadow is drawn at quarter size (bounds 400x100 give 100x25). The first pass is
        // white; the second erases the text plus an 8 px stroke from it. The paint is reset before
        // the main draw.
        val scale = 0.25f
        val shadowBitmap = Bitmap.createBitmap(
          (boundingRect.width() * scale).roundToInt(),
          (boundingRect.height() * scale).roundToInt(),
          Bitmap.Config.ARGB_8888
        )
        val shadowCanvas = Canvas(shadowBitmap)
        shadowCanvas.save()
        shadowCanvas.scale(scale, scale)
        shadowCanvas.translate(-boundingRect.left, -boundingRect.top)
        textPaint.setColor(Color.WHITE)
        backend.draw(shadowCanvas, true)
        textPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.strokeWidth = 8f
        backend.draw(shadowCanvas, false)
        textPaint.style = Paint.Style.FILL
        textPaint.xfermode = null
        shadowCanvas.restore()
        canvas.drawBitmap(shadowBitmap, null, boundingRect, bitmapPaint)
      }
      boundingRect.recycle2()
      textPaint.setColor(textStickerConfig.color)
      backend.draw(canvas, false)
    } finally {
      canvas.restore()
    }
  }

  // --- Inner threads ---

  /** Background thread that renders the text into the canvas texture. */
  inner class RenderTask(s: String, s1: String) : ThreadUtils.WorkerTask(s1) {
    /**
     * Skipped while activated. renderLock keeps this draw apart from export rendering.
     */
    override fun run() {
      renderLock.lock()
      try {
        try {
          if (!activated) {
            val backend = textDrawer.renderState
            backend.sync()

            val boundingRect = backend.getBounds()
            // scheduleRender already clamps to 128..2048; zero sizes end up as 1 here.
            val width = layerSize[0].coerceIn(1, 2048)
            val height = layerSize[1].coerceIn(1, 2048)

            if (width >= 1 && height >= 1) {
              glTexture.setSize(width, height)
              val render = glTexture.lockCanvas()
              if (render != null) {
                try {
                  render.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                  // Scales the text bounds onto the texture. Example: bounds 400x100 onto 512x128
                  // give 1.28 on both axes.
                  render.scale(
                    width.toFloat() / boundingRect.width(),
                    height.toFloat() / boundingRect.height()
                  )
                  val config = settings.getStickerConfig()
                  drawText(render, config, backend)
                } finally {
                  glTexture.unlockCanvas()
                }
              }
              // Set even when no canvas could be locked.
              textRendered = true
            }
            boundingRect.recycle2()
          }
        } finally {
          // Runs even if drawing throws, so renderPending is always cleared and queued updates
          // still run.
          renderPending = false
          ThreadUtils.runOnMainThread(renderDoneTask)
        }
      } finally {
        renderLock.unlock()
      }
    }
  }

  /** Background thread that loads the configured font. */
  inner class FontLoadTask(s: String, s1: String) : ThreadUtils.WorkerTask(s1) {
    override fun run() {
      // The typeface is requested on the worker and the result is discarded; updateText then reads
      // it on the main thread.
      textConfig.font?.getTypeface()
      val a1 = object : ThreadUtils.MainThreadRunnable() {
        override fun run() = updateText()
      }
      ThreadUtils.runOnMainThread(a1)
    }
  }

  companion object {
    var debugEnabled: Boolean = false

    /** When true, a font or text change re-derives the text width from the screen size. */
    var useCachedFont = true

    /**
     * RGBA clear colour passed to the sticker program.
     */
    var clearColor = floatArrayOf(0.09411765f, 0.09411765f, 0.09411765f, 1f)

    // Parameters handed to the snap indicator renderer.
    var fontSize: Float = 10f

    var snapOffsetX: Float = .05f
    var snapOffsetY: Float = .05f
    var snapMarginX: Float = .05f
    var snapMarginY: Float = .05f

    var centerXEnabled: Boolean = true
    var centerYEnabled: Boolean = true

    /** Rotation snap angles in 45-degree steps. */
    var defaultAngles: FloatArray =
      floatArrayOf(0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f, 360f)

    /**
     * Refers to the same array object as defaultAngles, so changing an element of one changes the
     * other.
     */
    var defaultAngles2: FloatArray = defaultAngles
  }
}
