/*
 * Holds the crop, rotation, flip and aspect state of an image edit and turns it into pixel
 * rectangles on demand. The crop is stored as a rect relative to the image. The rotation is split
 * into a quarter-turn orientation plus a free offset. computeCropRect turns the relative rect into
 * pixels, enforces the aspect lock and keeps the rotated crop inside the image rect. fillCropRect
 * caches that result in cachedCropRect, guarded by the dirty flag. Every setter clears the flag
 * and calls notifyChanged with a TransformSettings event name. Pixel results depend on the image
 * rect, which comes from LoadState through getImageRect or initFromLoadState.
 */
package ly.img.android.pesdk.backend.model.state

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import app.core.ToolType
import app.tool.overlay.AspectRotationListener
import app.layer.base.LayerI
import app.util.pool.Transformation
import kotlin.math.roundToInt
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.abs
import kotlin.math.min
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class TransformSettings : AbsLayerSettings {

  /**
   * Smallest allowed crop side as a fraction of the image; initFromLoadState sets it, and
   * clampCropRect enforces it.
   */
  var minCropScale = 0.0

  /**
   * Quarter-turn part of the rotation in degrees, a multiple of 90; getRotationDegrees adds
   * orientationOffset to it.
   */
  private val orientationRotation =
    ImglySettings.ValueImpl<Int>(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

  var orientationRotationValue by orientationRotation

  private val aspect =
    ImglySettings.ValueImpl<CropAspectAsset?>(null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true)

  var aspectAsset by aspect
    private set

  /**
   * -1.0 means unset; resolveAspectRatio then falls back to the source image ratio.
   */
  private val aspectRatio =
    ImglySettings.ValueImpl<Double>(-1.0, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, false)

  var aspectRatioValue by aspectRatio

  private val horizontalFlipped =
    ImglySettings.ValueImpl<Boolean>(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

  private var horizontalFlippedValue by horizontalFlipped

  /**
   * Chooses the branch in rotateOrientation: when true, a quarter turn looks for a configured
   * aspect with the inverse ratio instead of inverting the ratio in place.
   */
  private val hasFixedAspect =
    ImglySettings.ValueImpl<Boolean>(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

  private var hasFixedAspectValue by hasFixedAspect

  /**
   * Fine rotation left over after rounding to a quarter turn, in degrees; setRotation and
   * setOrientationOffset write it under rotationLock.
   */
  private val orientationOffset =
    ImglySettings.ValueImpl<Float>(0F, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

  var orientationOffsetValue by orientationOffset
    private set

  /**
   * Crop stored as fractions of the image, so it survives changes of the image size; the default
   * covers the whole image.
   */
  private val currentCropRect =
    ImglySettings.ValueImpl<RelativeRectFast>(
      RelativeRectFast(0.0, 0.0, 1.0, 1.0, 1.0),
      RelativeRectFast::class.java,
      RevertStrategy.CLONE_REVERT,
      true
    )

  var currentRelativeCropRect by currentCropRect
    private set

  /**
   * Last crop rect computed by fillCropRect, in image pixel coordinates.
   */
  private val cachedCropRect = MultiRect.obtainPermanentCoords(0f, 0f, 0f, 0f)

  /**
   * True while [cachedCropRect] holds the crop rect of the current settings.
   *
   * Everything that changes the crop position resets it to false, so the next
   * [fillCropRect] computes the rect again and refills the cache.
   */
  private val dirty = AtomicBoolean(false)

  /**
   * Pixel bounds of the source image, origin at 0,0; filled lazily by getImageRect and guarded by
   * imageRectLock.
   */
  private val imageRect = Rect()
  private val tempRectF = RectF()

  /**
   * When a portrait asset is set, resolveAspect skips the best-fit search and picks the portrait
   * or landscape asset by the crop's shape.
   */
  private val forcePortraitCrop =
    ImglySettings.ValueImpl<CropAspectAsset?>(null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true)
  private val forceLandscapeCrop =
    ImglySettings.ValueImpl<CropAspectAsset?>(null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true)

  /**
   * One shared instance used by every computeCropRect call, so each use holds its monitor.
   */
  private val transformation = Transformation.obtainPermanent()

  /** Scratch matrix for the rotated crop bounds, made on first use. */
  private var matrix: Matrix? = null

  /** Locks **/
  private val imageRectLock = ReentrantReadWriteLock(true)
  /**
   * Write-locked while orientationRotation and orientationOffset change together, so
   * getRotationDegrees never reads one without the other.
   */
  private val rotationLock = ReentrantReadWriteLock(true)
  /**
   * Guards cachedCropRect; fillCropRect reads under the read lock and recomputes under the write
   * lock.
   */
  private val cropRectLock = ReentrantReadWriteLock(true)

  /**
   * The crop mask values are copied from the chosen CropAspectAsset in setAspect.
   */
  private val cropMaskEnabled = ImglySettings.ValueImpl<Boolean>(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  var cropMaskEnabledValue by cropMaskEnabled

  private val shouldExportWithCropMask = ImglySettings.ValueImpl<Boolean>(
    false,
    Boolean::class.javaObjectType,
    RevertStrategy.PRIMITIVE,
    true
  )
  var shouldExportWithCropMaskValue by shouldExportWithCropMask

  private val cropMaskColor = ImglySettings.ValueImpl<Int>(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  var cropMaskColorValue by cropMaskColor

  private val cropMaskCornerRadius = ImglySettings.ValueImpl<Float>(0.5F, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  private var cropMaskCornerRadiusValue by cropMaskCornerRadius

  init {
    // Sends a crop rect change as soon as an instance exists, before any state handler work.
    notifyChanged("TransformSettings.CROP_RECT")
  }

  constructor(parcel: Parcel) : super(parcel)

  constructor()

  private val portraitCropAsset by forcePortraitCrop
  private val landscapeCropAsset by forceLandscapeCrop

  override fun hasChanges(): Boolean {
    val cropRect = currentRelativeCropRect
    // Edges within 0.001 of the full-image rect count as unchanged, so a crop of 0.0005..0.9995
    // reports no change.
    val cropChanged = abs(0.0 - cropRect.left) > 0.001f || abs(0.0 - cropRect.top) > 0.001f || abs(1.0 - cropRect.right) > 0.001f || abs(1.0 - cropRect.bottom) > 0.001f

    val rotationChanged = abs(orientationOffsetValue) > 0.001f

    // Only a set, non-free aspect counts; a null aspectAsset does not.
    val aspectRatio = aspectAsset?.isFree == false
    val orientationChanged = orientationRotationValue != 0 || horizontalFlippedValue
    return cropChanged || rotationChanged || aspectRatio || orientationChanged
  }

  final override val isToolEnabled: Boolean get() = configType.supports(ToolType.TRANSFORM)

  override fun getName(): String = "imgly_tool_transform"

  override fun onSaveState(saveState: Settings.SettingsSnapshot) {
    super.onSaveState(saveState)
    // Saving a snapshot clears the cache, so the next fillCropRect computes the rect again.
    dirty.compareAndSet(true, false)
  }

  /**
   * Sets the orientation; a quarter turn swaps the width and height of the crop rect.
   */
  open fun rotateOrientation(newOrientation: Int) {
    val currentOrientation = orientationRotationValue
    // Turns of 0 and 180, or 90 and 270, keep the crop's shape; only a change between those pairs
    // swaps width and height.
    if (currentOrientation % 180 != newOrientation % 180) {
      val rect = getCropRect()
      // Swaps width and height around the same center: a 200x100 rect centered at (100,50) becomes
      // 100x200 spanning (50,-50) to (150,150).
      val pivot = rect.centerX() - rect.height() / 2f
      val pivot2 = rect.centerY() - rect.width() / 2f
      rect.set(
        pivot,
        pivot2,
        rect.centerX() + rect.height() / 2f,
        rect.centerY() + rect.width() / 2f
      )
      if (hasFixedAspectValue) {
        // After a quarter turn the wanted ratio is the inverse, e.g. 1.5 becomes about 0.667,
        // matched within 0.01 against the configured assets.
        val aspect = 1 / aspectRatioValue
        var didChanged = false
        // The loop does not break, so when several assets match, the last one wins.
        for (availableAspect in findState(AssetConfig::class.java).getConfigMap(CropAspectAsset::class.java)) {
          if (abs(availableAspect.ratio.toDouble() - aspect) < 0.01) {
            aspectAsset = availableAspect
            aspectRatioValue = availableAspect.ratio.toDouble()
            didChanged = true
          }
        }
        orientationRotationValue = newOrientation
        notifyChanged("TransformSettings.ROTATION")
        notifyChanged("TransformSettings.ORIENTATION")
        // The crop rect is stored and the cache cleared only when a matching asset was found;
        // otherwise only the orientation changes.
        if (didChanged) {
          updateCropRect(rect)
          dirty.compareAndSet(true, false)
          notifyChanged("TransformSettings.CROP_RECT_TRANSLATE")
          notifyChanged("TransformSettings.ASPECT")
        }
      } else {
        updateCropRect(rect)
        // The unset value -1.0 stays -1.0 here, because 1 / -1.0 is -1.0.
        aspectRatioValue = 1 / aspectRatioValue
        orientationRotationValue = newOrientation
        dirty.compareAndSet(true, false)
        notifyChanged("TransformSettings.ROTATION")
        notifyChanged("TransformSettings.ORIENTATION")
        notifyChanged("TransformSettings.CROP_RECT_TRANSLATE")
      }
      // getCropRect took this rect from the pool, so it goes back once the swapped bounds are
      // stored.
      rect.recycle2()
    } else {
      // Same shape: only the orientation changes, and the crop rect is kept as it is.
      orientationRotationValue = newOrientation
      dirty.compareAndSet(true, false)
      notifyChanged("TransformSettings.ROTATION")
      notifyChanged("TransformSettings.ORIENTATION")
    }
  }

  /**
   * Clamp the crop Rect to a minimum scale
   */
  fun clampCropRect(cropRect: RelativeRectFast) {
    // Runs when either side is below minCropScale; the rect is rebuilt around its center so that
    // its shorter side equals minCropScale and the ratio is kept.
    if (cropRect.width < minCropScale || cropRect.height < minCropScale) {
      val ratio = cropRect.width / cropRect.height
      val restrictedWidth: Double
      val restrictedHeight: Double
      when {
        // Example with minCropScale 0.1 and a 0.05 x 0.025 rect: ratio 2, half sizes 0.1 and 0.05,
        // so the result is 0.2 x 0.1.
        ratio > 1.0 -> {
          restrictedWidth = (minCropScale * ratio) / 2.0
          restrictedHeight = minCropScale / 2.0
        }

        else -> {
          restrictedWidth = minCropScale / 2.0
          restrictedHeight = (minCropScale / ratio) / 2.0
        }
      }

      val left = cropRect.centerX() - restrictedWidth
      val top = cropRect.centerY() - restrictedHeight
      val right = cropRect.centerX() + restrictedWidth
      val bottom = cropRect.centerY() + restrictedHeight
      cropRect.left = left
      cropRect.top = top
      cropRect.right = right
      cropRect.bottom = bottom
    }

    // The rect is stored even when no clamping happened; updateCropRect and
    // computeRelativeCropRect rely on this to save their result.
    currentRelativeCropRect = cropRect
    dirty.compareAndSet(true, false)
    notifyChanged("TransformSettings.CROP_RECT_TRANSLATE")
  }

  fun setRotation(degree: Float) {
    rotationLock.write {
      // Kotlin's % keeps the sign, and the angle rounds to the nearest quarter turn: 100 gives 90,
      // 135 gives 180, and -100 gives -90.
      val cleanAngle = degree % 360
      val roundAngle = (cleanAngle / 90.0).roundToInt() * 90
      orientationRotationValue = roundAngle
      // The offset comes from the raw degree, not cleanAngle: 400 gives orientation 0 and offset
      // 400, which getRotationDegrees reduces to 40.
      orientationOffsetValue = degree - orientationRotationValue
      dirty.compareAndSet(true, false)
    }
    // Notifies after the write lock is released, so listeners that read the rotation do not run
    // inside the lock.
    notifyChanged("TransformSettings.ROTATION")
  }

  override fun createHandler(): LayerI = AspectRotationListener(stateHandler)

  /**
   * Returns the aspect asset, or the best fitting one when none is set.
   */
  fun resolveAspect(): CropAspectAsset {
    // An explicitly set asset always wins; the search below runs only when aspectAsset is null.
    val aspect = aspectAsset
    return if (aspect != null) {
      aspect
    } else {
      val assetConfig = findState(AssetConfig::class.java)
      val loadState = findState(LoadState::class.java)

      val relativeCropRect = currentRelativeCropRect
      val region = MultiRect.obtain()
      relativeCropRect.toViewRect(region, getImageRect())

      // A crop of 1 pixel or less, as before the image rect is known, falls back to the source
      // size.
      val width =
        if (region.width() > 1f) region.width() else loadState.sourceSize.width.toFloat()
      val height =
        if (region.height() > 1f) region.height() else loadState.sourceSize.height.toFloat()

      region.recycle2()

      if (height != 0f && width != 0f) {
        var bestFitAspect: CropAspectAsset? = null
        // Without forced assets, a free asset wins as soon as the loop reaches it; otherwise the
        // asset whose ratio is closest to width / height wins.
        if (portraitCropAsset == null) {
          val aspectRatio = width / height
          var bestDeviation = Float.MAX_VALUE
          for (availableAspect in assetConfig.getConfigMap(CropAspectAsset::class.java)) {
            if (availableAspect.isFree) {
              bestFitAspect = availableAspect
              break
            }
            // Read after the free check: the free aspect has no ratio.
            val deviation = abs(availableAspect.ratio.toFloat() - aspectRatio)
            if (bestDeviation > deviation) {
              bestFitAspect = availableAspect
              bestDeviation = deviation
            }
          }
        } else if (width / height > 1) {
          bestFitAspect = landscapeCropAsset
        } else {
          bestFitAspect = portraitCropAsset
        }
        // Throws when no asset was found, such as with an empty config or an unset forced
        // landscape asset.
        bestFitAspect ?: throw IllegalArgumentException("No CropAspectAsset found, please define one.")
      } else {
        // A zero source size gives FREE rather than dividing by zero.
        CropAspectAsset.FREE
      }
    }
  }

  open fun resolveAspectRatio(): Double {
    // With the unset value -1.0, the ratio comes from the source size; an empty size gives 1.0.
    return if (aspectRatioValue == -1.0) {
      val imageSize = findState(LoadState::class.java).sourceSize
      (if (imageSize.isEmpty()) 1.0f else imageSize.width.toFloat() / imageSize.height).toDouble()
    } else aspectRatioValue
  }

  /**
   * Fills [multiRect] with the current crop rect, served from the cache while it is valid.
   */
  open fun fillCropRect(multiRect: MultiRect): MultiRect {
    // Fast path: while the cache is valid and non-empty, readers copy it without taking the write
    // lock.
    cropRectLock.read {
      if (dirty.get() && !cachedCropRect.isEmpty) {
        multiRect.setFrom(cachedCropRect)
        return multiRect
      }
    }
    // The read lock cannot be upgraded, so it is released first and the state is checked again
    // under the write lock, because another thread may have refilled the cache meanwhile.
    cropRectLock.write {
      // compareAndSet(false, true) is true only when the cache was invalid; in that case, or when
      // the cache is empty, the rect is computed and stored, and dirty marks it valid.
      if (dirty.compareAndSet(false, true) || cachedCropRect.isEmpty) {
        imageRectLock.read {
          val cropCache = cachedCropRect
          computeCropRect(multiRect, getImageRect())
          cropCache.setFrom(multiRect)
          dirty.set(true)
        }
      } else {
        multiRect.setFrom(cachedCropRect)
      }
    }
    return multiRect
  }

  /**
   * Compute a fixed crop rect by the current stored one
   */
  open fun computeCropRect(multiRect: MultiRect, imageRect: Rect): MultiRect {
    // Converts the stored relative rect to pixels of imageRect; the steps below only resize and
    // move multiRect.
    currentRelativeCropRect.toViewRect(multiRect, imageRect)

    var width = multiRect.width().toDouble()
    var height = multiRect.height().toDouble()
    var ratio = width / height

    val resolved = resolveAspect()
    var needsUpdate = false
    if (!resolved.isFree) {
      val lockedRatio = resolved.ratio.toDouble()

      // With a locked ratio, the longer side shrinks: a 400x200 crop (ratio 2) locked to 1 becomes
      // 200x200, and locked to 3 becomes 400x133.3.
      if (ratio != lockedRatio) {
        if (lockedRatio >= ratio) {
          height = width / lockedRatio
          needsUpdate = true
        } else if (lockedRatio < ratio) {
          width = height * lockedRatio
          needsUpdate = true
        }
        ratio = lockedRatio
      }
    }

    // Pooled copy, taken before any resize, that is used as scratch for the largest allowed crop;
    // it is recycled at the end.
    val maxRotatedRect = MultiRect.obtainCopy(multiRect)

    // The shared transformation is rotated about the crop center by the current rotation.
    synchronized(transformation) {
      transformation.setRotate(getRotationDegrees(), multiRect.centerX(), multiRect.centerY())
      transformation.apply {
        val cropCache = maxRotatedRect
        val scaleDown = mapRadius(1f)
        val angle = this.angle

        val halfWidth = (cropCache.width() / 2)
        val halfHeight = (cropCache.height() / 2)

        var fixedTransform = matrix
        if (fixedTransform == null) {
          fixedTransform = Matrix()
          matrix = fixedTransform
        } else {
          fixedTransform.reset()
        }

        // Rotating the copy about the origin and mapping it gives its axis-aligned bounding box,
        // whose size is what must fit the image.
        fixedTransform.setRotate(angle)
        fixedTransform.mapRect(cropCache)

        // Scale that makes the rotated bounding box just fit the image; the half sizes below are
        // still those of the unrotated crop.
        val scaleUpFactor = scaleDown * min(
          imageRect.width() / cropCache.width(),
          imageRect.height() / cropCache.height()
        )
        val scaledHalfWidth = halfWidth * scaleUpFactor
        val scaledHalfHeight = halfHeight * scaleUpFactor

        // The largest crop is centered on the image center mapped through the rotation about the
        // crop center.
        points[0] = imageRect.exactCenterX()
        points[1] = imageRect.exactCenterY()
        mapPoints(points)
        val centerX = points[0]
        val centerY = points[1]
        cropCache.left = centerX - scaledHalfWidth
        cropCache.top = centerY - scaledHalfHeight
        cropCache.right = centerX + scaledHalfWidth
        cropCache.bottom = centerY + scaledHalfHeight
      }
    }

    val cropWidth = maxRotatedRect.width().toDouble()
    val cropHeight = maxRotatedRect.height().toDouble()
    val maxCropRatio = cropWidth / cropHeight

    // If the crop is larger than that maximum, it shrinks to it along the binding side and keeps
    // the ratio: a maximum of 300x300 turns a 400x200 crop into 300x150.
    if (ratio >= maxCropRatio && width > cropWidth) {
      height = cropWidth / ratio
      width = cropWidth
      needsUpdate = true
    } else if (ratio <= maxCropRatio && height > cropHeight) {
      width = ratio * cropHeight
      height = cropHeight
      needsUpdate = true
    }

    // The resize keeps the current center; the center is corrected below.
    if (needsUpdate) {
      val halfWidth = width / 2.0
      val halfHeight = height / 2.0
      multiRect.set(
        (multiRect.centerX() - halfWidth).toFloat(),
        (multiRect.centerY() - halfHeight).toFloat(),
        (multiRect.centerX() + halfWidth).toFloat(),
        (multiRect.centerY() + halfHeight).toFloat()
      )
    }

    // Maps the final crop through the rotation, so its rotated footprint can be checked against
    // the image bounds.
    maxRotatedRect.setFrom(multiRect)
    synchronized(transformation) {
      transformation.setRotate(
        getRotationDegrees(),
        maxRotatedRect.centerX(),
        maxRotatedRect.centerY()
      )
      transformation.mapRect(maxRotatedRect)
    }

    // Limits the rotated footprint to imageRect; applyConstraints may move it back inside.
    maxRotatedRect.apply {
      limitToBounds = true
      bounds.set(imageRect)
      applyConstraints(null)
    }

    // Only the center is taken over, so the crop keeps the size computed above and is shifted to
    // follow the constrained footprint.
    multiRect.moveCenterTo(maxRotatedRect.centerX(), maxRotatedRect.centerY())

    maxRotatedRect.recycle2()

    return multiRect
  }

  /**
   * Computes the crop rect into [cropRect] and applies an additional transformation to it.
   *
   * @param cropRect The rect to fill and transform.
   *
   * @return The transformed rect.
   */
  open fun transformCropRect(cropRect: MultiRect, transformation: Transformation): MultiRect {
    // Always computes the rect again and never uses cachedCropRect; the read lock keeps the image
    // rect stable during the computation.
    imageRectLock.read {
      computeCropRect(cropRect, getImageRect())
      transformation.mapCenteredRect(cropRect, false)
    }
    return cropRect
  }


  /**
   * Get the Image rect of the currently attached [LoadState]
   */
  fun getImageRect(): Rect {
    // Fills the rect from the LoadState source size the first time it is read while empty.
    if (imageRect.isEmpty) {
      imageRectLock.write {
        val size = findState(LoadState::class.java).sourceSize
        imageRect.set(0, 0, size.width, size.height)
      }
    }
    // Returns the live field rather than a copy; initFromLoadState writes into it through this
    // call.
    return imageRect
  }

  /**
   * Compute a relative crop rect by the current stored one
   */
  open fun computeRelativeCropRect(
    imageRect: Rect
  ): RelativeRectFast {
    val rect = MultiRect.obtain()
    // Computes the corrected pixel rect, then writes it back as fractions into the stored relative
    // rect instance, which is also the returned object.
    computeCropRect(rect, imageRect)
    val relativeCropRect = currentRelativeCropRect
    relativeCropRect.setFromRect(imageRect, rect)
    clampCropRect(relativeCropRect)
    rect.recycle2()
    dirty.compareAndSet(true, false)
    return relativeCropRect
  }

  /**
   * Adding 360 before % maps negative sums into range: orientation -90 with offset -10 gives 260.
   */
  fun getRotationDegrees(): Float = rotationLock.read {
    (orientationRotationValue + orientationOffsetValue + 360F) % 360F
  }

  open fun getHasFixedAspect(): Boolean = hasFixedAspectValue

  fun isHorizontalFlipped(): Boolean = horizontalFlippedValue

  /**
   * Get the current Crop Rect.
   */
  open fun getCropRect(): MultiRect = fillCropRect(MultiRect.obtain())

  override fun attachStateHandler(stateHandler: StateHandler) {
    super.attachStateHandler(stateHandler)
  }

  /**
   * Get the crop rect with the given transformation applied.
   */
  open fun getTransformedCropRect(
    transformation: Transformation
  ): MultiRect = imageRectLock.read {
    val rect = MultiRect.obtain()
    computeCropRect(rect, getImageRect())
    transformation.mapCenteredRect(rect, false)
    rect
  }

  /**
   * Creates a transformation that rotates, and flips if needed, around the crop rect center
   */
  open fun createTransformation(): Transformation {
    // The rotation pivot is the crop center; the pooled rect is recycled as soon as the center is
    // read.
    val rotationRect = getCropRect()
    val centerX = rotationRect.centerX()
    val centerY = rotationRect.centerY()
    rotationRect.recycle2()
    val transformation = Transformation.obtain().apply {
      setRotate(
        getRotationDegrees(),
        centerX,
        centerY
      )
    }
    if (isHorizontalFlipped()) {
      // The mirror is applied after the rotation, around the same center.
      transformation.postScale(-1f, 1f, centerX, centerY)
    }
    return transformation
  }

  open fun initFromLoadState(loadState: LoadState) {
    val size = loadState.sourceSize
    imageRectLock.write {
      // Sets the image rect under the write lock and clears the cache, so the next read computes
      // the crop for the new size.
      getImageRect().set(0, 0, size.width, size.height)
      dirty.set(false)
    }
    // With no asset set, this picks the best fit for the new image and fixes the aspect when that
    // fit is not free.
    setAspect(resolveAspect())
    // 64 pixels of the shorter side as a fraction, at most 1: a 4000x3000 image gives about
    // 0.0213, and sides of 64 or less, or 0 (infinity), give 1.0.
    minCropScale = min(64.0 / min(size.width, size.height), 1.0)
    initRevertState()
  }

  override fun getShowStateValue(): Int? {
    return 48
  }

  override fun hasRealTimeUpdate(): Boolean {
    return true
  }

  fun clearAspect(asset: CropAspectAsset?) {
    aspectAsset = null
  }

  open fun setAspect(aspect: CropAspectAsset): TransformSettings {
    aspectAsset = aspect
    if (aspect.isFree) {
      setHasFixedAspect(false)
    } else {
      setHasFixedAspect(true)
      // An asset with no ratio stores the unset value -1.0.
      aspectRatioValue = aspect.ratio?.toDouble() ?: -1.0
    }
    // Clears the cache because a new aspect can change the computed crop rect.
    dirty.compareAndSet(true, false)

    // The mask settings come from the asset's fillColor, focus, locked and ellipse values.
    this.cropMaskColorValue = aspect.fillColor
    this.cropMaskCornerRadiusValue = aspect.focus
    this.shouldExportWithCropMaskValue = aspect.locked
    this.cropMaskEnabledValue = aspect.ellipse

    notifyChanged("TransformSettings.ASPECT")
    return this
  }

  fun setHasFixedAspect(has: Boolean) {
    hasFixedAspectValue = has
  }

  open fun updateCropRect(cropRect: MultiRect) {
    val relativeCropRect = currentRelativeCropRect
    imageRectLock.read {
      // Converts the pixel rect into fractions of the image rect, written into the stored relative
      // rect instance.
      relativeCropRect.setFromRect(getImageRect(), cropRect)
    }
    // clampCropRect stores the rect, clears the cache and sends the change.
    clampCropRect(relativeCropRect)
  }

  fun setHorizontalFlipped(value: Boolean) {
    horizontalFlippedValue = value
    dirty.compareAndSet(true, false)
    notifyChanged("TransformSettings.HORIZONTAL_FLIP")
  }

  fun setOrientationOffset(rotation: Float) {
    // Written under rotationLock so getRotationDegrees reads the offset together with the
    // orientation.
    rotationLock.write {
      orientationOffsetValue = rotation
      dirty.compareAndSet(true, false)
    }
    notifyChanged("TransformSettings.ROTATION")
    notifyChanged("TransformSettings.ORIENTATION_OFFSET")
  }

  /**
   * These are the possible Zoom factors the Image gets zoomed in
   */
  fun getZoomFactor(): Float = Companion.zoomFactor

  companion object {
    /**
     * Lives in the companion, so every instance reads the same value through getZoomFactor.
     */
    var zoomFactor = 1.25f

    /**
     * Restores instances through the Parcel constructor.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TransformSettings> = object : Parcelable.Creator<TransformSettings> {
      override fun createFromParcel(source: Parcel): TransformSettings = TransformSettings(source)

      override fun newArray(size: Int): Array<TransformSettings?> = arrayOfNulls(size)
    }
  }
}
