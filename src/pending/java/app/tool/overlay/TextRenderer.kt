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
import app.layer.base.LazyProperty
import app.render.request.ReadOnlyRequest
import app.state.TouchListener
import app.text.render.TextDrawer
import app.util.pool.PoolWrapper
import app.util.pool.Transformation
import java.util.concurrent.locks.ReentrantLock
import javax.microedition.khronos.opengles.GL10
import kotlin.math.abs
import kotlin.math.roundToInt
import app.render.gl.GlLayerRect
import ly.img.android.opengl.textures.GlCanvasTexture
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.opengl.programs.GlProgramStickerDraw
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
  private var rotating = false
  private var spriteRotation = 0f
  private var spriteScale = 0f

  private var isReady = false
  private var textRendered = false
  @Volatile private var renderQueued = false
  @Volatile private var renderPending: Boolean = false

  private var hasShadow = false
  private var needsUpdate = true
  private val transformSettingsLazy = lazy { this.stateHandler.findState(TransformSettings::class.java) }
  private val loadStateLazy = lazy { this.stateHandler.findState(LoadState::class.java) }
  private val imageSizeLazy = ConditionalLazy(
    { current -> needsUpdate || current.a() },
    { needsUpdate = false; loadStateLazy.value.y() }
  )

  private val tag: String = "TextRenderer" + System.identityHashCode(this)

  // --- Transform vectors ---
  private val spriteVector = TransformedVector()
  private val textVector = TransformedVector()
  private val scaleVector = TransformedVector()

  private val textureSize = intArrayOf(0, 0)
  private val layerSize = intArrayOf(0, 0)

  // --- Renderers & paints ---
  private val textDrawer = TextDrawer()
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
  private val rotateHandleGroup = RotateHandleGroup()
  private val bgPaint = Paint()

  // --- GPU rendering ---
  private val glLayerRect by LazyProperty(::GlLayerRect)
  private val glTexture by LazyProperty { GlCanvasTexture(1, 1).apply { k(GL10.GL_LINEAR) } }
  private val glProgramSticker by LazyProperty(::GlProgramStickerDraw)

  private val renderLock = ReentrantLock()

  // --- Threading ---
  private val renderTask = RenderTask(tag, tag)

  private val renderDoneTask = object : ThreadUtils.MainThreadRunnable() {
    override fun run() {
      refresh()
      if (renderQueued) {
        renderQueued = false
        updateText()
      }
    }
  }
  private val updateTask = object : ThreadUtils.MainThreadRunnable() {
    override fun run() {
      scheduleRender(false)
    }
  }
  private val fontLoadTask = FontLoadTask(
    "FontLoader_" + System.identityHashCode(this),
    "FontLoader_" + System.identityHashCode(this)
  )

  private val bitmapPaint = Paint().apply {
    isFilterBitmap = true
  }

  init {
    isVisible = true
    fontLoadTask.execute()
  }

  /**
   * Source image size, reloaded from the load state when an update is needed.
   */
  val imageSize: ImageSize get() = imageSizeLazy.value

  /**
   * Returns the text configuration from layer settings.
   */
  val textConfig: TextStickerConfig get() = settings.a0()

  /**
   * Schedule rasterization if the texture needs resizing.
   */
  open fun scheduleRender(force: Boolean) {
    if ((force || !isPaused) && !isPreviewHidden()) {
      val spriteRect = getSpriteRect(transformation)
      val rawWidth = spriteRect.width().roundToInt()
      val rawHeight = spriteRect.height().roundToInt()

      if ((force || !isPaused) && !isPreviewHidden()) {
        // Both sides are clamped to 128..2048 px, so a tiny sprite still gets a 128 px texture and
        // a huge one never exceeds 2048 px.
        val newWidth = rawWidth.coerceIn(128, 2048)
        val newHeight = rawHeight.coerceIn(128, 2048)

        val textureUnset = textureSize[0] == 0 || textureSize[1] == 0
        // Changes are measured against the raw size rather than the clamped one; a rerender
        // happens only when a side drifts by more than 128 px. For example, a stored 512 with a
        // raw 600 keeps the texture, while a raw 641 triggers a new render.
        val changedWidth = 128 < abs(rawWidth - textureSize[0])
        val changedHeight = 128 < abs(rawHeight - textureSize[1])

        if (textureUnset || changedWidth || changedHeight) {
          textureSize[0] = newWidth
          textureSize[1] = newHeight
          layerSize[0] = newWidth
          layerSize[1] = newHeight

          // A forced call rasterizes synchronously on the calling thread; otherwise the render
          // runs on the render task's thread.
          if (force) renderTask.run() else renderTask.execute()

        } else renderPending = false
      }
      // The sprite rect comes from a pool and is released once its size has been read.
      spriteRect.a()
    } else renderPending = false

  }

  /**
   * Get the text content bounding rectangle from the text drawer.
   */
  fun obtainLayerRect(): MultiRect {
    val rect: MultiRect
    // Off the main thread, bounds are read from the worker-safe copy so that layout changes made
    // on the main thread are not read half-updated.
    if (ThreadUtils.i()) {
      rect = MultiRect.obtain()
      textDrawer.getBounds(rect)
    } else {
      rect = MultiRect.obtain()
      rect.k0(textDrawer.workerSafe.bounds)
    }
    return rect
  }

  /**
   * Get the centered text bounds, scaled to the sprite size.
   */
  open fun getSpriteRect(transformation: Transformation): MultiRect {
    val vector = obtainSpriteVector2(transformation)
    val sprScale = vector.sourceWidth / 1000f
    val spriteBounds = obtainLayerRect()
    // The bounds are centered on the origin, so later scaling and rotation act about the text
    // center.
    spriteBounds.offset(-spriteBounds.right / 2, -spriteBounds.bottom / 2)
    // A margin of one fifth of a line height is added on every side.
    spriteBounds.B(textDrawer.lineHeight() / 5f)
    // Sizes are stored per 1000 units of sprite width, so the rect is scaled by sourceWidth /
    // 1000. For example, a sourceWidth of 500 gives a factor of 0.5.
    spriteBounds.j0(sprScale)
    TransformedVector.POOL.release(vector)
    return spriteBounds
  }

  /**
   * Get the transformation matrix of the sprite.
   */
  open fun getSpriteMatrix(): Transformation {
    val spriteVector = obtainSpriteVector2(null)
    val spriteMatrix = Transformation.obtain()
    spriteMatrix.postTranslate(spriteVector.sourceX, spriteVector.sourceY)
    if (settings.j0()) {
      // When the settings flag is set, the sprite is mirrored horizontally about its own center
      // before rotation, so that the rotation turns the mirrored image.
      spriteMatrix.postScale(-1f, 1f, spriteVector.sourceX, spriteVector.sourceY)
    }
    spriteMatrix.postRotate(spriteVector.sourceRotation, spriteVector.sourceX, spriteVector.sourceY)
    spriteVector.recycle2()
    return spriteMatrix
  }

  /**
   * Get the sprite's position on the canvas.
   */
  open fun getSpriteScreenBounds(isSnapped: Boolean): MultiRect {
    val vector = obtainSpriteVector2(transformation)
    val spriteBounds = obtainLayerRect()
    // Unlike getSpriteRect, this scales by the source height divided by 1000.
    val sprScale = vector.sourceHeight / 1000f
    spriteBounds.offset(-spriteBounds.right / 2, -spriteBounds.bottom / 2)
    spriteBounds.B(textDrawer.lineHeight() / 5f)
    spriteBounds.j0(sprScale)
    // The rect is re-centered after scaling so the matrix translation places its center at the
    // destination point.
    spriteBounds.offset(-spriteBounds.centerX(), -spriteBounds.centerY())

    val spriteMatrix = Transformation.obtain()
    spriteMatrix.postTranslate(vector.destinationX, vector.destinationY)
    if (settings.j0()) {
      spriteMatrix.postScale(-1f, 1f, vector.destinationX, vector.destinationY)
    }
    // Rotation is applied only when isSnapped is true; with false the result is the axis-aligned,
    // unrotated box.
    if (isSnapped) {
      spriteMatrix.postRotate(vector.destinationRotation, vector.destinationX, vector.destinationY)
    }
    spriteMatrix.mapRect(spriteBounds)
    spriteMatrix.recycle2()
    TransformedVector.POOL.release(vector)
    return spriteBounds
  }

  open fun obtainSpriteVector2(effectiveMatrix: Transformation?): TransformedVector {
    val spriteVector = TransformedVector.POOL.obtain()
    spriteVector.setTransformation(effectiveMatrix, imageSize.a.toDouble(), imageSize.b.toDouble())
    spriteVector.setSourceVector(
      settings.h0(),
      settings.i0(),
      settings.g0(),
      settings.d0(),
      settings.c0()
    )
    return spriteVector
  }

  /**
   * Re-layout the text and schedule a new render.
   */
  open fun updateText(force: Boolean = false) {
    if (!isReady) { return }
    // While a render is in flight, a non-forced request only sets renderQueued, and renderDoneTask
    // replays it once the render ends. This collapses bursts of edits into one extra render.
    if (renderPending && !force) {
      renderQueued = true
      return
    }

    renderPending = true
    // Zeroing the stored texture size makes scheduleRender treat the texture as unset and always
    // rasterize again.
    textureSize[0] = 0
    textureSize[1] = 0

    val textPaint = textDrawer.textPaint
    val fontChanged = textPaint.typeface != textConfig.a()
    val textChanged = textDrawer.text != textConfig.a
    // A new text string drops the shadow state; it is not recomputed here.
    if (textChanged) hasShadow = false

    textPaint.textAlign = textConfig.e
    if (fontChanged || textChanged) {
      textPaint.typeface = textConfig.a()
      textDrawer.cachedFont = null
      // The layout is invalidated both before and after the text is swapped, so neither the old
      // font nor the old text survives in the cached layout.
      textDrawer.invalidateLayout(useCachedFont)
      textDrawer.text = textConfig.a
      textDrawer.invalidateLayout(useCachedFont)
      if (useCachedFont) {
        layoutTextWidth()
      } else {
        layoutTextFixed()
      }
    } else {
      // A negative stored width means no width has been saved, so the width is derived from the
      // screen.
      if (settings.g0() < 0) {
        layoutTextWidth()
      } else {
        layoutTextFixed()
      }
    }

    textDrawer.commit()
    scheduleRender(force)

    refresh()
  }

  /**
   * Automatically set the width of the text depending on the screen size.
   */
  fun layoutTextWidth() {
    val spriteVector = obtainSpriteVector2(transformation)
    textVector.setTransformationIntegers(transformation, imageSize.a, imageSize.b)

    val screenMatrix = editorShowState.R()
    val sprScale = spriteVector.sourceWidth / 1000f
    // Converting the screen width into text-layout units caps the text at the visible width. For
    // example, a 1080 px screen with a scale of 0.5 allows 2160 units.
    val maxPixelWidth = (screenMatrix.width() / sprScale).roundToInt()
    textDrawer.layoutWidth = minOf(textDrawer.measureWidth(), maxPixelWidth)
    textVector.setSourceRadius(textDrawer.layoutWidth * sprScale)
    screenMatrix.a()
    // The chosen width is written back, so later layouts take the fixed path.
    settings.m0(textVector.sourceRadiusRatio)

    TransformedVector.POOL.release(spriteVector)
  }

  /**
   * Apply the saved width to the text.
   */
  fun layoutTextFixed() {
    val spriteVector = obtainSpriteVector2(transformation)
    // This is the inverse of the per-1000 scaling. For example, a radius of 300 with a sourceWidth
    // of 600 gives 500 layout units.
    val newPixelWidth = (1000f * spriteVector.sourceRadiusRaw / spriteVector.sourceWidth).roundToInt()
    textDrawer.layoutWidth = newPixelWidth
    textDrawer.relayout()
    spriteVector.recycle2()
  }

  // --- Public API ---

  /** Updates handle positions to match current text transform. */
  fun updateSpriteState() {
    getSpriteRect(transformation)

    val spriteVector = TransformedVector.POOL.obtain()
    spriteVector.setTransformationIntegers(transformation, imageSize.a, imageSize.b)
    spriteVector.setSourceVector(
      settings.h0(),
      settings.i0(),
      settings.g0(),
      settings.d0(),
      settings.c0()
    )

    val destinationBounds = MultiRect.obtain()
    rotateHandleGroup.setTransformation(transformation)
    rotateHandleGroup.setPosition(spriteVector.sourceX, spriteVector.sourceY)
    rotateHandleGroup.rotation = spriteVector.sourceRotation
    destinationBounds.a()

    val spriteBounds = getSpriteRect(transformation)
    rotateHandleGroup.setSize(spriteBounds.width(), spriteBounds.height())
    spriteBounds.a()

    spriteVector.recycle2()
  }

  // --- Touch handling ---

  /** Resizes the text width on rotate-handle drag; otherwise moves, scales and rotates the sprite. */
  override fun onTouchEvent(event: TouchTracker) {
    val poolWrapper = PoolWrapper.POOL.obtain()
    // Touches are only handled while the layer settings flag is set; otherwise only the pooled
    // wrapper is recycled.
    if (settings.T()) {
      updateSpriteState()
      spriteVector.setTransformationIntegers(transformation, imageSize.a, imageSize.b)
      textVector.setTransformationIntegers(transformation, imageSize.a, imageSize.b)
      scaleVector.setTransformationIntegers(transformation, imageSize.a, imageSize.b)

      val snapped = true
      val transformedBounds = getSpriteScreenBounds(snapped)
      poolWrapper.pool.setNext(transformedBounds)
      poolWrapper.setPool(transformedBounds)

      // The pooled rect pieces are chained on the wrapper so that one recycle2 call releases all
      // of them.
      val transRect = MultiRect.Y(poolWrapper)
      editorShowState.M(transformation, transRect)

      if (event.dirty) {
        spriteVector.setSourceVector(
          settings.h0(),
          settings.i0(),
          settings.g0(),
          settings.d0(),
          settings.c0()
        )

        val handle = rotateHandleGroup.findHandleAt(event.parent.getPointPosition(0))
        // Grabbing the rotate handle switches the gesture into width-resize mode, and its screen
        // point is kept as the anchor for the radial distance.
        if (handle != null && handle.handleId == RotateHandleGroup.ROTATE_HANDLE_ID) {
          rotating = true
          cornerTouched = true
          val handleVector = rotateHandleGroup.obtainVector()
          handleVector.setSourcePositionPartial(handle.x, handle.y)
          scaleVector.setBoundsPartial(handleVector.destinationX, handleVector.destinationY)
          TransformedVector.POOL.release(handleVector)
          scaleVector.setSourceRadius((scaleVector.minSourceContext * settings.g0()).toFloat())
        } else {
          rotating = false
          cornerTouched = handle is CornerHandle
        }

        if (cornerTouched) {
          // On a handle drag, the sprite center is pinned as the gesture's fixed point, so pinch
          // and rotate act about the text center instead of about the finger.
          spriteRotation = spriteVector.destinationX
          spriteScale = spriteVector.destinationY
          event.parent.setPoint(spriteRotation, spriteScale)
        }

        val snapshot = event.parent.getSnapshot()
        poolWrapper.pool.setNext(snapshot)
        poolWrapper.setPool(snapshot)

        spriteVector.setBoundsPartial(
          snapRenderer.previewX(spriteVector.destinationX, transRect, transformedBounds),
          snapRenderer.previewY(spriteVector.destinationY, transRect, transformedBounds),
          rotation = snapRenderer.roundRotation(
            spriteVector.destinationRotation,
            snapshot.span
          )
        )

        // Snap state is cleared both when a gesture starts and when it ends, so offsets from one
        // drag never carry over into the next.
        snapRenderer.reset()
      } else if (event.isActionUp()) {
        snapRenderer.reset()
      } else {
        if (cornerTouched) {
          event.parent.setPoint(spriteRotation, spriteScale)
        }

        val snapshot = event.parent.getSnapshot()
        if (!rotating) {
          textVector.setPositionRadiusRotation(
            spriteVector.destinationX,
            spriteVector.destinationY,
            spriteVector.destinationRadiusRaw,
            spriteVector.sourceHeight,
            spriteVector.destinationRotation
          )

          poolWrapper.pool.setNext(snapshot)
          poolWrapper.setPool(snapshot)

          textVector.translateDestinationPosition(snapshot.xDiff, snapshot.yDiff)
          textVector.setDestinationRadius(textVector.destinationRadiusRaw * snapshot.scale)
          textVector.setSourceHeight(textVector.sourceHeight * snapshot.scale)

          // Rotation only snaps to the preset angles during a multi-finger gesture or a handle
          // drag.
          val snapped2 = event.pointerCount > 1 || cornerTouched
          textVector.setDestinationRotation(
            snapRenderer.snapRotation(
              textVector.destinationRotation + snapshot.angleDiff,
              snapshot.span,
              snapped2
            )
          )

          textVector.setDestinationPosition(
            snapRenderer.snapX(textVector.destinationX, transRect, transformedBounds),
            snapRenderer.snapY(textVector.destinationY, transRect, transformedBounds)
          )

          // The snapped position is then clamped into the visible transformed area, so the text
          // center can never leave it.
          textVector.setDestinationPosition(
            clampFloat(textVector.destinationX, transRect.left, transRect.right),
            clampFloat(textVector.destinationY, transRect.top, transRect.bottom)
          )

          settings.k0(
            textVector.normalizedSourceX.toDouble(),
            textVector.normalizedSourceY.toDouble(),
            textVector.sourceRotation,
            (textVector.sourceWidth / textVector.minSourceContext).toDouble(),
            (textVector.sourceRadiusRaw / textVector.minSourceContext).toDouble()
          )

          // The snap offset moves only the cached start vector, so the next move frame does not
          // snap again from the unsnapped position.
          if (snapRenderer.hasOffset()) {
            spriteVector.translateDestinationPosition(snapRenderer.offsetX, snapRenderer.offsetY)
          }
        } else {
          // The radius grows by twice the radial change because the finger moves only one edge of
          // a box that stays centered.
          val scaleFactor = radialDistanceChange(
            snapshot,
            scaleVector.destinationX,
            scaleVector.destinationY
          ) * 2f + scaleVector.destinationRadius
          val sourceWidth = textDrawer.lineHeight() * spriteVector.sourceWidth / 1000f
          // The width never drops below one line height in screen units, so the text cannot be
          // collapsed to nothing.
          textVector.setDestinationWidth(maxOf(scaleFactor, sourceWidth))
          settings.m0(textVector.sourceRadiusRatio)
          snapshot.recycle2()
          layoutTextFixed()
        }
      }
      refresh()
    }
    poolWrapper.recycle2()
  }

  override fun containsTouch(event: TouchTracker): Boolean {
    val poolWrapper = PoolWrapper.POOL.obtain()

    val spriteRect = getSpriteRect(transformation)
    // The hit area extends 10 dp beyond the text bounds, which makes small text easier to grab.
    spriteRect.B(10 * density)
    poolWrapper.pool.setNext(spriteRect)
    poolWrapper.setPool(spriteRect)

    val spriteMatrix = getSpriteMatrix()
    spriteMatrix.postConcat(transformation)
    poolWrapper.pool.setNext(spriteMatrix)
    poolWrapper.setPool(spriteMatrix)

    val transformedVector = TransformedVector.POOL.obtain()
    val result: Boolean
    try {
      // The touch point is mapped back through the inverted sprite matrix, so the check works in
      // unrotated sprite space.
      transformedVector.setTransformation(spriteMatrix, 1.0, 1.0)
      transformedVector.setPositionAndRadius(
        event.event.getX(0),
        event.event.getY(0),
        0f,
        0f
      )
      result = spriteRect.contains(transformedVector.sourceX, transformedVector.sourceY)
    } finally {
      TransformedVector.POOL.release(transformedVector)
    }
    poolWrapper.recycle2()
    return result
  }

  /** Renders selection UI: handles, guidelines, and snap indicators. */
  override fun onDraw(canvas: Canvas) {
    if (settings.T()) {
      val poolWrapper = PoolWrapper.POOL.obtain()
      val snapRenderer = snapRenderer

      val spriteBounds = getSpriteScreenBounds(false)
      poolWrapper.pool.setNext(spriteBounds)
      poolWrapper.setPool(spriteBounds)

      val transRect = getSpriteScreenBounds(true)
      poolWrapper.pool.setNext(transRect)
      poolWrapper.setPool(transRect)

      val spriteVector = obtainSpriteVector2(transformation)
      poolWrapper.pool.setNext(spriteVector)
      poolWrapper.setPool(spriteVector)

      val screenMatrix = editorShowState.R()
      poolWrapper.pool.setNext(screenMatrix)
      poolWrapper.setPool(screenMatrix)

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
  override fun onUpdateBounds(appliedRect: Rect) {
    transformation = editorShowState.S()
    needsUpdate = true

    val config = settings.a0()
    val text = config.a
    val textDrawer = textDrawer
    val textPaint = textDrawer.textPaint
    textPaint.typeface = config.a()
    textPaint.textAlign = config.e
    textDrawer.setup(text, false, textPaint)
    hasShadow = false

    // When flag 10 is set, the saved width is reused; otherwise the text is placed at the screen
    // center at 75% of the smaller side.
    if (settings.K.k(settings, TextLayerSettings.L[10]) as Boolean) {
      layoutTextFixed()
    } else {
      val poolWrapper = PoolWrapper.POOL.obtain()
      val screenMatrix = editorShowState.R()
      poolWrapper.pool.setNext(screenMatrix)
      poolWrapper.setPool(screenMatrix)

      val spriteVector = obtainSpriteVector2(transformation)
      poolWrapper.pool.setNext(spriteVector)
      poolWrapper.setPool(spriteVector)

      val minSide = minOf(screenMatrix.width(), screenMatrix.height())
      val marginSize = minOf(screenMatrix.width(), screenMatrix.height()) * 0.05f
      val cx = screenMatrix.centerX()
      val cy = screenMatrix.centerY()
      spriteVector.setPositionRadiusRotation(cx, cy, 0.75f * minSide, marginSize, 0f)

      settings.k0(
        spriteVector.normalizedSourceX.toDouble(),
        spriteVector.normalizedSourceY.toDouble(),
        spriteVector.sourceRotation,
        (spriteVector.sourceWidth / spriteVector.minSourceContext).toDouble(),
        (spriteVector.sourceRadiusRaw / spriteVector.minSourceContext).toDouble()
      )
      val rotMatrix = transformSettingsLazy.value
      if (rotMatrix.o0()) {
        // When the transform flag is set, the layer settings are adjusted to match it.
        settings.Y()
      }

      layoutTextWidth()
      poolWrapper.recycle2()
    }
    textDrawer.commit()
    updateText()

    // Readiness is set only after the first layout; before that, updateText and initGlResources do
    // nothing.
    isReady = true
    refresh()
  }

  /**
   * Handle settings changes.
   */
  override fun onSettingChanged(propertyKey: String) {
    if (isPaused) return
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

  override fun initGlResources(): Boolean {
    if (!isReady) return false
    // After the GL context is recreated, the texture size is zeroed and the pending flag cleared,
    // so the next scheduleRender rasterizes again.
    renderPending = false
    textureSize[0] = 0
    textureSize[1] = 0
    return true
  }

  // --- Lifecycle ---

  override fun onAttachedToUI(stateHandler: StateHandler) {
    super.onAttachedToUI(stateHandler)
    settings.b(this)
  }

  override fun onDetachedFromUI(stateHandler: StateHandler) {
    super.onDetachedFromUI(stateHandler)
    settings.v(this)
  }

  override fun onPrepare() {
    // The forced update is posted for later, so it runs after preparation finishes instead of
    // inside it.
    ThreadUtils.h { updateText(true) }
  }

  override fun renderContent(requested: ReadOnlyRequest) {
    val poolWrapper = PoolWrapper.POOL.obtain()
    val previewMode = requested.isPreviewMode && !isPreviewHidden()
    val destinationRect = requested.region
    val sourceScreen = getSpriteRect(requested.transformation)
    poolWrapper.pool.setNext(sourceScreen)
    poolWrapper.setPool(sourceScreen)

    // Until the preview texture exists, preview frames draw nothing; a final, non-preview render
    // always draws.
    if (textRendered || !previewMode) {
      val spriteScreen = transformSettingsLazy.value.q0(requested.transformation)
      poolWrapper.pool.setNext(spriteScreen)
      poolWrapper.setPool(spriteScreen)

      val screenMatrix = getSpriteMatrix()
      poolWrapper.pool.setNext(screenMatrix)
      poolWrapper.setPool(screenMatrix)

      screenMatrix.postConcat(requested.transformation)
      if (previewMode) {
        glLayerRect.setVertexRect(sourceScreen, screenMatrix, destinationRect)
        glLayerRect.setTextureRect(sourceScreen, screenMatrix, spriteScreen)

        // Preview frames reuse the cached texture and then post a non-forced resize check, so
        // zooming re-rasterizes only when the size drifts by more than 128 px.
        ThreadUtils.f(updateTask)
      } else {
        val backend = textDrawer.workerSafe
        backend.sync()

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
        val texLayerMat = Transformation.obtainIn(poolWrapper)
        val bounds = backend.obtainBounds()
        poolWrapper.pool.setNext(bounds)
        poolWrapper.setPool(bounds)
        bounds.offset(-bounds.left, -bounds.top)
        bounds.J(aspectRatioVerts, false)
        sourceScreen.J(textureVert, false)
        // This maps the text-bounds corners onto the sprite-rect corners, so the layout is drawn
        // into sprite space and then onto the screen.
        texLayerMat.setPointMapping(aspectRatioVerts, textureVert)
        texLayerMat.postConcat(screenMatrix)
        texLayerMat.postTranslate(-destinationRect.left, -destinationRect.top)
        // Rasterization is skipped when the region is at most 1 px on both sides.
        if (destinationRect.width() > 1f || destinationRect.height() > 1f) {
          glTexture.n(
            destinationRect.width().roundToInt(),
            destinationRect.height().roundToInt()
          )
          val render = glTexture.o()
          val task = render != null
          if (task) {
            try {
              render!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
              render.setMatrix(texLayerMat)
              val config = settings.a0()
              drawText(render, config, backend)
            } finally {
              glTexture.p()
            }
          }
          // No canvas was available, so the frame is marked rendered and the method exits early.
          if (!task) {
            rendered = true
            poolWrapper.recycle2()
            return
          }
        }
      }

      // The sprite center and size are expressed as fractions of the destination region, as the
      // sticker program expects.
      val ratio = spriteScreen.centerX() / destinationRect.width()
      val ratioEdit = spriteScreen.centerY() / destinationRect.height()
      val backendRatio = destinationRect.width() / destinationRect.height()
      val backendRatioX = spriteScreen.width() / destinationRect.width()
      val backendRatioY = spriteScreen.height() / destinationRect.height()
      if (!glTexture.a()) {
        rendered = true
        textRendered = false
        poolWrapper.recycle2()
        return
      }

      glProgramSticker.m(glTexture.h())
      glLayerRect.enable(glProgramSticker)

      val backendProgram = glProgramSticker
      backendProgram.q(glTexture)
      // A missing color filter is replaced with an identity ColorMatrix and stored, so the later
      // non-null assertion holds.
      if ((settings.H.k(settings, TextLayerSettings.L[7]) as ColorMatrix?) == null) {
        settings.H.p(settings, TextLayerSettings.L[7], ColorMatrix())
      }
      val matrix = settings.H.k(settings, TextLayerSettings.L[7]) as ColorMatrix?
      backendProgram.p(matrix!!)
      backendProgram.s(clearColor)
      backendProgram.r(backendRatio)
      backendProgram.t(ratio, ratioEdit, backendRatioX, backendRatioY)
      glLayerRect.draw()
      glLayerRect.disable()
    }

    poolWrapper.recycle2()
  }

  override fun isInteractionLocked(): Boolean {
    return false
  }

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
    backend: TextDrawer.WorkerSafe
  ) {
    val textPaint = backend.paint
    bgPaint.color = textStickerConfig.d
    val boundingRect = backend.obtainBounds()
    canvas.save()
    try {
      canvas.translate(-boundingRect.left, -boundingRect.top)
      canvas.drawRect(boundingRect, bgPaint)
      // The shadow is drawn at quarter resolution and scaled up, which blurs it. The text is drawn
      // in white, then a thickened pass with DST_OUT is drawn over it.
      if (hasShadow) {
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
        // Style and xfermode are restored so that the final text pass draws normally.
        textPaint.xfermode = null
        shadowCanvas.restore()
        canvas.drawBitmap(shadowBitmap, null, boundingRect, bitmapPaint)
      }
      boundingRect.a()
      textPaint.setColor(textStickerConfig.c)
      backend.draw(canvas, false)
    } finally {
      canvas.restore()
    }
  }

  // --- Inner threads ---

  /** Background thread that renders the text into the canvas texture. */
  inner class RenderTask(s: String, s1: String) : ThreadUtils.f(s1) {
    override fun run() {
      // The lock keeps two render runs from drawing into the shared texture at the same time.
      renderLock.lock()
      try {
        try {
          if (!isPaused) {
            val backend = textDrawer.workerSafe
            backend.sync()

            val boundingRect = backend.obtainBounds()
            // Width and height are clamped to 1..2048, so the check below always passes.
            val width = layerSize[0].coerceIn(1, 2048)
            val height = layerSize[1].coerceIn(1, 2048)

            if (width >= 1 && height >= 1) {
              glTexture.n(width, height)
              val render = glTexture.o()
              if (render != null) {
                try {
                  render.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                  // The canvas is scaled so the text bounds fill the whole texture, whatever the
                  // texture size.
                  render.scale(
                    width.toFloat() / boundingRect.width(),
                    height.toFloat() / boundingRect.height()
                  )
                  val config = settings.a0()
                  drawText(render, config, backend)
                } finally {
                  glTexture.p()
                }
              }
              textRendered = true
            }
            boundingRect.a()
          }
        } finally {
          // The pending flag is cleared and the completion task posted even when rendering throws,
          // so queued updates are never stranded.
          renderPending = false
          ThreadUtils.f(renderDoneTask)
        }
      } finally {
        renderLock.unlock()
      }
    }
  }

  /** Background thread that loads the configured font. */
  inner class FontLoadTask(s: String, s1: String) : ThreadUtils.g(s1) {
    override fun run() {
      // The font is loaded off the main thread, and then a re-layout is posted.
      textConfig.b.g()
      val a1 = object : ThreadUtils.MainThreadRunnable() {
        override fun run() = updateText()
      }
      ThreadUtils.f(a1)
    }
  }

  companion object {
    var debugEnabled: Boolean = false

    /** When true, a font or text change re-derives the text width from the screen size. */
    var useCachedFont = true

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

    var defaultAngles2: FloatArray = defaultAngles
  }
}
