/*
 * Builds a serialized description of an edit from a SettingsList and writes it out as JSON through
 * IMGLYJsonWriter. Each public writeJson call runs createHashMap, which runs createFile and hands
 * its result to FileMapper. createFile first calls loadImageInfo, which fills the instance fields:
 * imageRect, the crop scale, the crop rotation and flip, imageAspect, and imageToCropCordMatrix.
 * It then runs the operation writers in a fixed order and drops any that return null. Those
 * writers map positions through the shared matrix into crop coordinates and multiply sizes by
 * cropScaleValue, and the sticker writer also collects assets for the asset library written last.
 */
package ly.img.android.serializer._3

import android.graphics.Color
import app.core.ToolType
import app.util.pool.Transformation
import ly.img.android.pesdk.backend.brush.models.PaintChunk
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.state.AbsStaticLayerReferance
import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.layer.ObviLixLayerSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.serializer._3._0._0.PESDKFile
import ly.img.android.serializer._3._0._0.PESDKFileAdjustments
import ly.img.android.serializer._3._0._0.PESDKFileAdjustmentsOperation
import ly.img.android.serializer._3._0._0.PESDKFileAdjustmentsOptions
import ly.img.android.serializer._3._0._0.PESDKFileAssetData
import ly.img.android.serializer._3._0._0.PESDKFileAssetLibrary
import ly.img.android.serializer._3._0._0.PESDKFileAssets
import ly.img.android.serializer._3._0._0.PESDKFileBrushFace
import ly.img.android.serializer._3._0._0.PESDKFileBrushOptions
import ly.img.android.serializer._3._0._0.PESDKFileBrushSprite
import ly.img.android.serializer._3._0._0.PESDKFileDimensions
import ly.img.android.serializer._3._0._0.PESDKFileFilterOperation
import ly.img.android.serializer._3._0._0.PESDKFileFocusOperation
import ly.img.android.serializer._3._0._0.PESDKFileFocusOptions
import ly.img.android.serializer._3._0._0.PESDKFileFrameSprite
import ly.img.android.serializer._3._0._0.PESDKFileFrameSpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFileGaussianFocus
import ly.img.android.serializer._3._0._0.PESDKFileGaussianFocusOptions
import ly.img.android.serializer._3._0._0.PESDKFileImage
import ly.img.android.serializer._3._0._0.PESDKFileLinearFocus
import ly.img.android.serializer._3._0._0.PESDKFileLinearFocusOptions
import ly.img.android.serializer._3._0._0.PESDKFileMeta
import ly.img.android.serializer._3._0._0.PESDKFileMirroredFocus
import ly.img.android.serializer._3._0._0.PESDKFileMirroredFocusOptions
import ly.img.android.serializer._3._0._0.PESDKFileOperation
import ly.img.android.serializer._3._0._0.PESDKFileOrientationOperation
import ly.img.android.serializer._3._0._0.PESDKFileOverlaySprite
import ly.img.android.serializer._3._0._0.PESDKFileOverlaySpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFilePath
import ly.img.android.serializer._3._0._0.PESDKFileRadialFocus
import ly.img.android.serializer._3._0._0.PESDKFileRadialFocusOptions
import ly.img.android.serializer._3._0._0.PESDKFileSprite
import ly.img.android.serializer._3._0._0.PESDKFileSpriteOperation
import ly.img.android.serializer._3._0._0.PESDKFileSpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFileStickerAsset
import ly.img.android.serializer._3._0._0.PESDKFileStickerSprite
import ly.img.android.serializer._3._0._0.PESDKFileStickerSpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFileSuperColor
import ly.img.android.serializer._3._0._0.PESDKFileObviLixSprite
import ly.img.android.serializer._3._0._0.PESDKFileObviLixSpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFileTextSprite
import ly.img.android.serializer._3._0._0.PESDKFileTextSpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFileTransformOperation
import ly.img.android.serializer._3._0._0.PESDKFileTrimOperation
import ly.img.android.serializer._3._0._0.PESDKFileVector
import ly.img.android.serializer._3.type.FileMapper
import ly.img.android.serializer._3.type.IMGLYJsonDate
import ly.img.android.serializer._3.type.IMGLYJsonSemVersion
import ly.img.android.serializer._3.type.IMGLYJsonWriter
import org.json.JSONException
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.Writer
import kotlin.math.roundToInt

/**
 * Holds mutable per-run state in its fields, so the writers only give correct results after
 * loadImageInfo has run within the same createFile call.
 */
class IMGLYFileWriter(val settingsList: SettingsList) {

    /**
     * Set by loadImageInfo; reading it before the first createFile throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageRect: MultiRect
    /**
     * Reconfigured from scratch by each loadImageInfo call; every position writer reads it, so its
     * contents belong to the most recent createFile.
     */
    private val imageToCropCordMatrix = Transformation.permanent()
    /**
     * Stays 1.0 until loadImageInfo replaces it; sprite sizes, brush sizes and some focus values
     * are multiplied by it.
     */
    private var cropScaleValue = 1.0
    /**
     * Holds the crop rotation in degrees, already negated when the image is flipped, and
     * toCropRadians adds it to each layer rotation.
     */
    private var cropRotationValue = 0f
    /**
     * Combined with each layer's own flip by xor, so a flipped layer on a flipped crop is written
     * as not flipped.
     */
    private var cropIsHorizontalFlipped = false
    /**
     * Stays 0.0 until loadImageInfo sets it; x coordinates are multiplied by it before rotations
     * and divided by it afterwards.
     */
    private var imageAspect = 0.0

    /**
     * Keyed by the sticker key e(), so a sticker used by several layers is stored once. Nothing
     * clears it, so entries added in one createFile call remain for later calls on the same
     * writer.
     */
    private val pesdkStickerAssets = HashMap<String, PESDKFileStickerAsset>()

    /**
     * Builds the complete file object that createHashMap passes to FileMapper.
     */
    private fun createFile(): PESDKFile {
        // Must run before any writer, because every writer depends on the fields this call sets.
        val imageType = loadImageInfo()

        return PESDKFile().apply {
            // The file's version is fixed at 3.8.0 and does not depend on the settings.
            version = IMGLYJsonSemVersion(3, 8, 0)
            image = PESDKFileImage().apply {
                width = imageRect.width().roundToInt()
                height = imageRect.height().roundToInt()
                type = imageType
            }
            meta = PESDKFileMeta().apply {
                platform = PESDKFileMeta.Platform.ANDROID
                version = "8.1.3"
                createdAt = IMGLYJsonDate()
            }
            // Operations appear in the array in this exact order, and addNullSafe leaves out each
            // writer that returned null. writeLayer must run before writeAssetLibrary, because it
            // fills pesdkStickerAssets.
            operations = PESDKFileOperationsList().apply {
                addNullSafe(writerTransformation())
                addNullSafe(writerOrientation())
                addNullSafe(writeFilter())
                addNullSafe(writeAdjustments())
                addNullSafe(writeFocus())
                addNullSafe(writeLayer())
                addNullSafe(writeTrim())
            }.toTypedArray()

            // Runs after the operations list has been built, so it sees every sticker asset that
            // writeLayer added.
            assetLibrary = writeAssetLibrary()
        }.also {
            // Runs only after the whole file object, including the asset library, has been built,
            // because every writer above reads imageRect.
            imageRect.a()
        }
    }

    /**
     * Returns the image type string for PESDKFileImage and, as a side effect, prepares all the
     * crop-related fields the writers use.
     */
    private fun loadImageInfo(): String {
        val loadState = settingsList.e(LoadState::class)
        loadState.B()
        // The rectangle starts at the origin and has the source size, so its width and height give
        // the pixel dimensions written into the file.
        imageRect = MultiRect.obtain(0, 0, loadState.sourceSize.width, loadState.sourceSize.height)
        imageAspect = imageRect.C().toDouble()

        val transformSettings = settingsList.e(TransformSettings::class)

        // The same relative crop rect is requested again in writerTransformation; the two must
        // agree for positions and the transform operation to match.
        val relativeCropRect = transformSettings.l0(imageRect.obtainRounded())
        // Image width multiplied by the crop rect's l() factor. For a 1000-wide image and an l()
        // of 0.5 this is 500.
        val croppedWidth = imageRect.width() * relativeCropRect.l()
        val croppedHeight = imageRect.height() * relativeCropRect.g()
        cropIsHorizontalFlipped = transformSettings.o0()

        // The crop rotation is mirrored when the image is flipped horizontally.
        cropRotationValue = transformSettings.m0()
        cropRotationValue = if (cropIsHorizontalFlipped) {
            -cropRotationValue
        } else {
            cropRotationValue
        }

        // Scale factor between the image and the cropped region, used to keep
        // sprite sizes, brush sizes and focus radii relative to the crop.
        cropScaleValue = if (croppedWidth < croppedHeight) {
            // Example: a 1000x800 image with l() and g() both 0.5 gives 500x400. The width is not
            // smaller, and at orientation 0 the result is 800 / 400 = 2.0. At orientation 90 or
            // 270 the branch divides the other image side instead.
            if (transformSettings.k0() % 180 == 0)
                this.imageRect.width().toDouble() / croppedWidth
            else
                this.imageRect.height().toDouble() / croppedWidth
        } else {
            if (transformSettings.k0() % 180 == 0)
                this.imageRect.height().toDouble() / croppedHeight
            else
                this.imageRect.width().toDouble() / croppedHeight
        }

        // Target corners in crop coordinates, mirrored when the crop is flipped.
        val dst = if (cropIsHorizontalFlipped) {
            // When flipped, the crop's left corners go to x = 1 and its right corners to x = 0,
            // which mirrors every mapped point horizontally.
            floatArrayOf(
                1f, 0f,
                0f, 0f,
                0f, 1f,
                1f, 1f
            )
        } else {
            floatArrayOf(
                0f, 0f,
                1f, 0f,
                1f, 1f,
                0f, 1f
            )
        }

        // Eight floats hold four x,y corner pairs, in the same corner order as dst, so
        // setPolyToPoly pairs them up one to one.
        val src = FloatArray(8)

        // Corners of the crop rect (left top, right top, right bottom, left bottom), x scaled by the image aspect
        src[0] = (relativeCropRect.a * imageAspect).toFloat()
        src[1] = relativeCropRect.b.toFloat()
        src[2] = (relativeCropRect.c * imageAspect).toFloat()
        src[3] = relativeCropRect.b.toFloat()
        src[4] = (relativeCropRect.c * imageAspect).toFloat()
        src[5] = relativeCropRect.d.toFloat()
        src[6] = (relativeCropRect.a * imageAspect).toFloat()
        src[7] = relativeCropRect.d.toFloat()

        imageToCropCordMatrix.apply {
            // Undo the crop rotation around the center of the crop rect
            reset()
            // The rotation is applied to the aspect-scaled corners, so the rotation works on
            // coordinates whose x has been multiplied by imageAspect.
            setRotate(
                -transformSettings.m0(),
                (relativeCropRect.d() * imageAspect).toFloat(),
                relativeCropRect.e().toFloat()
            )
            // Afterwards src holds the crop corners with the crop rotation removed, still with x
            // multiplied by imageAspect.
            mapPoints(src)

            // Rescale back the x-axis transformation
            src[0] = (src[0]).div(imageAspect.toFloat())
            src[2] = (src[2]).div(imageAspect.toFloat())
            src[4] = (src[4]).div(imageAspect.toFloat())
            src[6] = (src[6]).div(imageAspect.toFloat())

            // Map the crop corners onto the target corners
            reset()
            // From here on the matrix carries the four src corners onto the dst corners, so a
            // point at the crop's corners maps to 0 or 1 on each axis.
            setPolyToPoly(src, 0, dst, 0, 4)
        }
        val imageSource = loadState.w()
        // When loadState.w() returns null, the type is written as the literal "video" instead of a
        // MIME type.
        return if (imageSource != null) imageSource.imageFormat.mimeType else "video"
    }

    /**
     * Returns null when the brush tool is off, when there are no strokes, or when a
     * NoClassDefFoundError is raised.
     */
    private fun writeBrushSprite(settings: BrushSettings): PESDKFileSprite? {
        return if (settingsList.b.c(ToolType.BRUSH)) {
            skipIfNotExists {
                val submitBrushChunks = settings.painting.paintChunks
                // The chunk list stays locked while the strokes are read; both branches below
                // unlock it before returning.
                submitBrushChunks.lock()

                if (submitBrushChunks.size != 0) {
                    val paths = ArrayList<PESDKFilePath>()
                    // Iterate over all brush strokes
                    for (index in 0 until submitBrushChunks.size) {
                        val currentChunk: PaintChunk = submitBrushChunks[index]
                        val brush = currentChunk.brush
                        val chunkPoints = currentChunk.points
                        // copyOf(count) keeps only the first count floats, so unused capacity in
                        // the values array never reaches the file.
                        val rawPoints = chunkPoints.values.copyOf(chunkPoints.count)
                        val vectorList: FloatArray = rawPoints.copyOf()

                        // The last argument is the point count, which is half the float count; six
                        // floats give three x,y points.
                        imageToCropCordMatrix.mapPoints(vectorList, 0, vectorList, 0, rawPoints.size shr 1)

                        val mappedPoints = vectorList.copyOf(rawPoints.size)
                        val pointList = ArrayList<PESDKFileVector>(mappedPoints.size)
                        // The loop turns consecutive float pairs into vectors. An odd float count
                        // would leave the last float unused.
                        for (pointIndex in 0 until mappedPoints.size / 2) {
                            pointList.add(PESDKFileVector(mappedPoints[pointIndex * 2], mappedPoints[pointIndex * 2 + 1]))
                        }

                        paths += PESDKFilePath().apply {
                            points = pointList.toTypedArray()
                            this.brush = PESDKFileBrushFace().apply {
                                // The file stores a diameter relative to the crop. For example,
                                // radius 0.01 with cropScaleValue 2.0 gives 0.04.
                                size = brush.radius.toDouble() * 2.0 * cropScaleValue
                                color = PESDKFileSuperColor(brush.color)
                                hardness = brush.hardness
                            }
                        }
                    }

                    submitBrushChunks.unlock()

                    PESDKFileBrushSprite().apply {
                        options = PESDKFileBrushOptions().apply {
                            this.paths = paths.toTypedArray()
                        }
                    }
                } else {
                    submitBrushChunks.unlock()
                    null
                }
            }
        } else {
            null
        }
    }

    /**
     * Adds a focus operation only when the focus tool is enabled and a mode other than NO_FOCUS is
     * set.
     */
    private fun writeFocus(): PESDKFileOperation? {
        return skipIfNotExists {
            if (settingsList.b.c(ToolType.FOCUS)) {
                val focusSettings = settingsList.e(FocusSettings::class)

                // The when covers every mode, so adding a new mode forces this mapping to be
                // updated. NO_FOCUS, or a variant writer returning null, produces no operation.
                val serializer = when (focusSettings.focusMode) {
                    FocusSettings.MODE.NO_FOCUS -> null
                    FocusSettings.MODE.LINEAR -> writeLinearFocus(focusSettings)
                    FocusSettings.MODE.RADIAL -> writeRadialFocus(focusSettings)
                    FocusSettings.MODE.MIRRORED -> writeMirroredFocus(focusSettings)
                    FocusSettings.MODE.GAUSSIAN -> writeGaussianFocus(focusSettings)
                }

                if (serializer != null) {
                    PESDKFileFocusOperation().also { operation ->
                        operation.options = serializer
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    private fun writeFrameSprite(settings: FrameSettings): PESDKFileSprite? {
        // Both the frame tool must be enabled and X().k() must be false on the settings for a
        // frame sprite to be written.
        return if (settingsList.b.c(ToolType.FRAME) &&
            !settings.X().k()
        ) {
            skipIfNotExists {
                val stickerSprite = PESDKFileFrameSprite()
                val stickerSpriteOptions = PESDKFileFrameSpriteOptions()

                stickerSpriteOptions.identifier = settings.X().e()
                stickerSpriteOptions.size = settings.a0()
                stickerSpriteOptions.alpha = settings.Y()

                stickerSprite.options = stickerSpriteOptions
                stickerSprite
            }
        } else {
            null
        }
    }

    /**
     * Collects one sprite per supported layer into a single sprite operation. The operation is
     * returned even when no sprite was added.
     */
    private fun writeLayer(): PESDKFileOperation? {
        return skipIfNotExists {
            val spriteOption = PESDKFileSpriteOptions()
            val layerListSettings = settingsList.e(LayerListSettings::class)

            // The layer list is locked while it is walked; the unlock below also runs when the
            // loop throws.
            layerListSettings.A.lock()
            try {
            for (it in layerListSettings.q) {
                // A layer that is an AbsStaticLayerReferance is replaced by the result of its X
                // call. When that is null or its class is missing, the layer itself is used.
                val key = skipIfNotExists { (it as? AbsStaticLayerReferance)?.X(settingsList) } ?: it

                // Each type check is guarded on its own, so a missing module only skips its own layer type
                when {
                    // Only the first matching branch runs. A layer that matches none of these
                    // types is skipped silently, and a type check that hits a missing class gives
                    // null, which counts as no match.
                    skipIfNotExists { key is TextLayerSettings } == true ->
                        spriteOption.addSprite(writeTextSprite(key as TextLayerSettings))
                    skipIfNotExists { key is ObviLixLayerSettings } == true ->
                        spriteOption.addSprite(writeObviLixSprite(key as ObviLixLayerSettings))
                    skipIfNotExists { key is ImageStickerLayerSettings } == true ->
                        spriteOption.addSprite(writeStickerSprite(key as ImageStickerLayerSettings))
                    skipIfNotExists { key is FrameSettings } == true ->
                        spriteOption.addSprite(writeFrameSprite(key as FrameSettings))
                    skipIfNotExists { key is OverlaySettings } == true ->
                        spriteOption.addSprite(writeOverlaySprite(key as OverlaySettings))
                    skipIfNotExists { key is BrushSettings } == true ->
                        spriteOption.addSprite(writeBrushSprite(key as BrushSettings))
                }
            }

            } finally {
            layerListSettings.A.unlock()
            }

            PESDKFileSpriteOperation().also { operation ->
                operation.options = spriteOption
            }
        }
    }

    /**
     * Written only when the overlay tool is enabled and a0() is not OverlayAsset.g.
     */
    private fun writeOverlaySprite(settings: OverlaySettings): PESDKFileSprite? {
        return if (settingsList.b.c(ToolType.OVERLAY) &&
            settings.a0() != OverlayAsset.g
        ) {
            skipIfNotExists {
                val stickerSprite = PESDKFileOverlaySprite()
                val stickerSpriteOptions = PESDKFileOverlaySpriteOptions()

                stickerSpriteOptions.identifier = settings.a0().e()
                // A blend mode id with no matching file value throws NotImplementedError.
                // skipIfNotExists does not catch it, so the whole createFile call fails.
                stickerSpriteOptions.blendMode = PESDKFileOverlaySpriteOptions.BlendMode.forValue(settings.blendMode.id)
                    ?: throw NotImplementedError()
                stickerSpriteOptions.intensity = settings.Y()
                stickerSprite.options = stickerSpriteOptions
                stickerSprite
            }
        } else {
            null
        }
    }

    /**
     * Besides building the sprite, this records the sticker's image data in pesdkStickerAssets for
     * writeAssetLibrary.
     */
    private fun writeStickerSprite(settings: ImageStickerLayerSettings): PESDKFileSprite? {
        return if (settingsList.b.c(ToolType.STICKER)
        ) {
            skipIfNotExists {
                val currentStickerSourceInfo = settings.i0()

                // The image is encoded as Base64 only the first time a key is seen, and only when
                // the info's b flag is set; later layers with the same key reuse that entry.
                if (currentStickerSourceInfo.b && !pesdkStickerAssets.containsKey(currentStickerSourceInfo.e())) {
                    val source = currentStickerSourceInfo.d
                    pesdkStickerAssets[currentStickerSourceInfo.e()] = PESDKFileStickerAsset().apply {
                        identifier = currentStickerSourceInfo.e()
                        raster = PESDKFileAssetData(source.imageFormat.mimeType, source.asBase64)
                    }
                }

                val vector = floatArrayOf(
                    settings.n0().toFloat(),
                    settings.o0().toFloat()
                )

                // Maps the layer position in place from relative image coordinates into crop
                // coordinates.
                imageToCropCordMatrix.mapPoints(vector)

                // Colorized stickers take their tint from f0(), and all other stickers from p0().
                // A fully transparent result writes no tint color.
                val colorValue =
                    if (currentStickerSourceInfo.e == ImageStickerAsset.b.COLORIZED_STICKER) {
                        settings.f0()
                    } else {
                        settings.p0()
                    }

                PESDKFileStickerSprite().apply {
                    options = PESDKFileStickerSpriteOptions().apply {
                        tintColor = if (colorValue != Color.TRANSPARENT) PESDKFileSuperColor(colorValue) else null
                        // p0() is checked first, so a layer with both colors set is written as
                        // SOLID.
                        tintMode = when {
                            settings.p0() != Color.TRANSPARENT -> ImageStickerLayerSettings.b.SOLID
                            settings.f0() != Color.TRANSPARENT -> ImageStickerLayerSettings.b.COLORIZED
                            else -> ImageStickerLayerSettings.b.NONE
                        }.a
                        dimensions = PESDKFileDimensions(
                            (
                                if (settings.h0() < 1.0) {
                                    settings.m0() * settings.h0()
                                } else {
                                    settings.m0()
                                }
                                ) * cropScaleValue,
                            (
                                if (settings.h0() < 1.0) {
                                    settings.m0()
                                } else {
                                    settings.m0() / settings.h0()
                                }
                                ) * cropScaleValue
                        )
                        identifier = currentStickerSourceInfo.e()
                        // The layer rotation is first combined with the crop rotation and flip, so
                        // it is relative to the cropped output.
                        rotation = toCropRadians(settings.k0())
                        position = PESDKFileVector(vector)
                        flipHorizontally = settings.r0() xor cropIsHorizontalFlipped
                        flipVertically = false
                        // The stored value must be a Number; any other type makes the cast throw
                        // ClassCastException.
                        alpha = (settings.M.k(settings, ImageStickerLayerSettings.R[12]) as Number).toFloat()
                        // Positive contrast is halved, so 0.8 becomes 0.4, while -0.8 stays -0.8.
                        // The whole block is left out when contrast, brightness and saturation are
                        // all zero.
                        adjustments = PESDKFileAdjustments().apply {
                            brightness = settings.a0()
                            contrast = if (settings.d0() > 0f) {
                                (settings.d0() / 2f)
                            } else {
                                settings.d0()
                            }
                            saturation = settings.g0()
                        }.takeIf { settings.d0() != 0f || settings.a0() != 0f || settings.g0() != 0f }
                    }
                }
            }
        } else {
            null
        }
    }

    /**
     * Creates the sprite for the given [ObviLixLayerSettings], or null if the feature is disabled.
     *
     * @param settings the [ObviLixLayerSettings] which should be written
     */
    private fun writeObviLixSprite(settings: ObviLixLayerSettings): PESDKFileSprite? {
        return skipIfNotExists {
            // The position is mapped before the tool check, so it is computed even when the method
            // then returns null.
            val stickerObject = settings.g0()
            val vector = floatArrayOf(
                settings.k0().toFloat(),
                settings.l0().toFloat()
            )

            imageToCropCordMatrix.mapPoints(vector)

            if (settingsList.b.c(ToolType.TEXT_DESIGN)
            ) {
                PESDKFileObviLixSprite().apply {
                    options = PESDKFileObviLixSpriteOptions().apply {
                        text = settings.m0()
                        seed = (settings.M.k(settings, ObviLixLayerSettings.Q[12]) as Number).toLong()
                        color = PESDKFileSuperColor(settings.a0())
                        // Padding is j0() multiplied by f0(), and it is not multiplied by
                        // cropScaleValue, unlike width.
                        padding = settings.j0() * settings.f0()
                        position = PESDKFileVector(vector)
                        rotation = toCropRadians(settings.h0())
                        inverted = settings.p0()
                        // P below 0 or at 1 and above keeps the full j0(). In between it scales
                        // j0(): for example, j0() = 0.5 and P = 0.4 give 0.2, which is then
                        // multiplied by cropScaleValue.
                        width = when {
                            settings.P < 0 -> settings.j0()
                            settings.P < 1 -> settings.j0() * settings.P
                            else -> settings.j0()
                        } * cropScaleValue
                        identifier = stickerObject.e()
                        flipHorizontally = settings.o0() xor cropIsHorizontalFlipped
                    }
                }
            } else {
                null
            }
        }
    }

    /**
     * Creates the sprite for the given [TextLayerSettings], or null if the feature is disabled.
     *
     * @param settings the [TextLayerSettings] which should be written
     */
    private fun writeTextSprite(settings: TextLayerSettings): PESDKFileSprite? {
        return skipIfNotExists {
            val stickerConfig = settings.a0()
            val vector = floatArrayOf(
                settings.h0().toFloat(),
                settings.i0().toFloat()
            )

            // As with the other layer writers, the position ends up in crop coordinates, where 0
            // and 1 are the crop's edges.
            imageToCropCordMatrix.mapPoints(vector)
            if (settingsList.b.c(ToolType.TEXT)
            ) {
                PESDKFileTextSprite().apply {
                    options = PESDKFileTextSpriteOptions().apply {
                        text = stickerConfig.text
                        color = PESDKFileSuperColor(stickerConfig.c)
                        backgroundColor = PESDKFileSuperColor(stickerConfig.d)
                        fontIdentifier = stickerConfig.b.e()
                        rotation = toCropRadians(settings.c0())
                        // Font size and maximum width are both multiplied by the crop scale, so a
                        // crop that enlarges the image enlarges the text by the same factor.
                        fontSize = settings.d0() * cropScaleValue
                        maxWidth = settings.g0() * cropScaleValue
                        position = PESDKFileVector(vector)
                        flipHorizontally = settings.j0() xor cropIsHorizontalFlipped
                        alignment = PESDKFileTextSpriteOptions.Alignment.fromValue(stickerConfig.e)
                    }
                }
            } else {
                null
            }
        }
    }

    /**
     * Not wrapped in skipIfNotExists and never returns null, so every file contains an orientation
     * operation.
     */
    private fun writerOrientation(): PESDKFileOperation {
        val transformSettings = settingsList.e(TransformSettings::class)

        return PESDKFileOrientationOperation().apply {
            options.rotation = transformSettings.k0()
            options.flipHorizontally = transformSettings.o0()
        }
    }

    /**
     * Writes the crop as start and end points in relative image coordinates, plus an optional
     * fixed dimension and a rotation in radians.
     */
    private fun writerTransformation(): PESDKFileOperation {
        val transformSettings = settingsList.e(TransformSettings::class)
        val relativeCropRectForOperation = transformSettings.l0(this.imageRect.obtainRounded()).let { cropRect ->
            val asp = imageRect.C().toDouble()
            // When k0() is a multiple of 180, the crop rect is used unchanged.
            if (transformSettings.k0() % 180 == 0) {
                cropRect
            } else {
                // Rotated orientation: width and height of the crop rect swap
                val halfHeight = ((cropRect.c - cropRect.a) / 2.0 * asp)
                val halfWidth = ((cropRect.d - cropRect.b) / 2.0 / asp)

                val centerX = (cropRect.c + cropRect.a) / 2.0
                val centerY = (cropRect.d + cropRect.b) / 2.0

                RelativeRectFast(
                    centerX - halfWidth,
                    centerY - halfHeight,
                    centerX + halfWidth,
                    centerY + halfHeight,
                    asp
                )
            }
        }
        var relativeRotationForOperation = transformSettings.j0().toDouble()
        // Only one turn is added, so -90 becomes 270, which is written as about 4.712 radians. A
        // value below -360 would stay negative.
        if (relativeRotationForOperation < 0) {
            relativeRotationForOperation += 360.0
        }
        val aspect = transformSettings.Y()

        return PESDKFileTransformOperation().apply {
            options.start = PESDKFileVector(
                relativeCropRectForOperation.a,
                relativeCropRectForOperation.b
            )
            options.end = PESDKFileVector(
                relativeCropRectForOperation.c,
                relativeCropRectForOperation.d
            )
            // Dimensions are written only when the g flag of Y() is set. Otherwise the field stays
            // null.
            options.dimensions = aspect.takeIf { it.g }?.let {
                PESDKFileDimensions(
                    it.e.toDouble(),
                    it.f.toDouble()
                )
            }
            options.rotation = Math.toRadians(relativeRotationForOperation)
        }
    }

    /**
     * Catches only NoClassDefFoundError, turning it into null; every other exception still reaches
     * the caller. A block that itself returns null also gives null, so callers cannot tell the two
     * cases apart.
     */
    private fun <T> skipIfNotExists(block: () -> T?): T? {
        return try {
            block()
        } catch (e: NoClassDefFoundError) {
            null
        }
    }

    /**
     * Rebuilds the whole file each time it is called, so each public writeJson call reads the
     * current settings again.
     */
    private fun createHashMap(): Map<String, Any?> = FileMapper.writeFrom(createFile())

    /**
     * Example with no flip: rotation 30 and cropRotationValue 350 give (360 + 380) % 360 = 20
     * degrees, about 0.349 radians. With a flip, -30 + 350 + 360 = 680 gives 320 degrees. The
     * result is in the range 0 to 2π only while the sum stays above -360.
     */
    private fun toCropRadians(rotation: Float): Double =
        Math.toRadians((360 + ((if (cropIsHorizontalFlipped) -rotation else rotation) + cropRotationValue)).toDouble() % 360)

    /**
     * Written only when adj.B() returns true; otherwise no adjustments operation appears.
     */
    private fun writeAdjustments(): PESDKFileOperation? {
        return skipIfNotExists {
            val adj = settingsList.e(ColorAdjustmentSettings::class)

            if (adj.B()) {
                // Inside this block the name settingsList refers to the new options object, not to
                // the writer's field.
                val settingsList = PESDKFileAdjustmentsOptions().apply {
                    // Values above 1 are shifted down by 1, and values at or below 1 have their
                    // distance from 1 doubled. For example, 1.5 gives 0.5 and 0.75 gives -0.5.
                    gamma = if (adj.N() > 1f) {
                        (adj.N() - 1f)
                    } else {
                        (adj.N() - 1f) / 0.5f
                    }
                    whites = adj.V()
                    blacks = adj.H()
                    clarity = adj.J()
                    // Shadows are always halved, while contrast below is halved only when it is
                    // positive; the other values are copied unchanged.
                    shadows = adj.S() / 2f
                    contrast = if (adj.K() > 0f) {
                        adj.K() / 2f
                    } else {
                        adj.K()
                    }
                    exposure = adj.M()
                    highlights = adj.P()
                    saturation = adj.R()
                    brightness = adj.I()
                    temperature = adj.U()
                    sharpness = adj.T()
                }

                PESDKFileAdjustmentsOperation().apply {
                    options = settingsList
                }
            } else {
                null
            }
        }
    }

    /**
     * Relies on writeLayer having run first, because that call is what fills pesdkStickerAssets.
     */
    private fun writeAssetLibrary(): PESDKFileAssetLibrary? {
        // With no collected sticker, the asset library is null rather than an empty container.
        return if (pesdkStickerAssets.size >= 1) {
            skipIfNotExists {
                PESDKFileAssetLibrary().apply {
                    assets = PESDKFileAssets().apply {
                        stickers = pesdkStickerAssets.values.toTypedArray()
                    }
                }
            }
        } else {
            null
        }
    }

    private fun writeFilter(): PESDKFileOperation? {
        return skipIfNotExists {
            val filterSettings: FilterSettings = settingsList.e(FilterSettings::class)

            // The identifier is compared against the literal imgly_filter_none; that filter writes
            // no operation, and any other filter is written with its intensity.
            if (filterSettings.H().e() != "imgly_filter_none") {
                PESDKFileFilterOperation().also {
                    it.options.identifier = filterSettings.H().e()
                    it.options.intensity = filterSettings.I()
                }
            } else {
                null
            }
        }
    }

    private fun writeGaussianFocus(focusSettings: FocusSettings): PESDKFileFocusOptions? {
        return skipIfNotExists {
            PESDKFileGaussianFocus().apply {
                options = PESDKFileGaussianFocusOptions().apply {
                    // The intensity divided by 20 is multiplied by the crop scale, so the written
                    // blur radius depends on how far the crop enlarges the image.
                    blurRadius = (focusSettings.intensity / 20) * cropScaleValue // intensity normalized by 20
                }
            }
        }
    }

    /**
     * Writes the linear focus as two points in crop coordinates: the focus center and a second
     * point at the inner-radius distance along the focus angle.
     */
    private fun writeLinearFocus(focusSettings: FocusSettings): PESDKFileFocusOptions? {
        val culCornerBang = focusSettings

        return skipIfNotExists {
            PESDKFileLinearFocus().apply {
                // x is multiplied by imageAspect so the rotation below works on aspect-scaled
                // coordinates. For example, focusX 0.5 with imageAspect 1.5 gives 0.75.
                val p = floatArrayOf(
                    (culCornerBang.focusX * imageAspect).toFloat(),
                    culCornerBang.focusY.toFloat()
                )
                val dist = culCornerBang.focusInnerRadius.toFloat()
                // The second point starts straight above the center at the inner-radius distance
                // and is then turned by focusAngle around the center.
                val startEndPoints = floatArrayOf(p[0], p[1], p[0], p[1] - dist)
                val transformation = Transformation.obtain()
                transformation.setRotate(culCornerBang.focusAngle, p[0], p[1])
                transformation.mapPoints(startEndPoints)
                transformation.recycle()
                // Only the x values are divided back, returning them to relative image units
                // before the crop mapping.
                startEndPoints[0] /= imageAspect.toFloat()
                startEndPoints[2] /= imageAspect.toFloat()
                imageToCropCordMatrix.mapPoints(startEndPoints)

                options = PESDKFileLinearFocusOptions().apply {
                    start = PESDKFileVector(startEndPoints[0], startEndPoints[1])
                    end = PESDKFileVector(startEndPoints[2], startEndPoints[3])

                    // Computed in double precision, so an intensity of 10 writes 0.5. The crop
                    // scale is not applied here.
                    blurRadius = (culCornerBang.intensity.toDouble() / 20.0) // intensity normalized by 20
                }
            }
        }
    }

    private fun writeMirroredFocus(focusSettings: FocusSettings): PESDKFileFocusOptions? {
        val culCornerBang = focusSettings

        return skipIfNotExists {
            PESDKFileMirroredFocus().apply {
                val p = floatArrayOf(
                    (culCornerBang.focusX * imageAspect).toFloat(),
                    culCornerBang.focusY.toFloat()
                )
                val dist = culCornerBang.focusInnerRadius.toFloat()
                // The two points lie on either side of the center at the inner-radius distance, so
                // after rotation they span the mirrored band.
                val startEndPoints = floatArrayOf(p[0] - dist, p[1], p[0] + dist, p[1])
                val transformation = Transformation.obtain()
                transformation.setRotate(culCornerBang.focusAngle, p[0], p[1])
                transformation.mapPoints(startEndPoints)
                transformation.recycle()
                startEndPoints[0] /= imageAspect.toFloat()
                startEndPoints[2] /= imageAspect.toFloat()
                imageToCropCordMatrix.mapPoints(startEndPoints)

                options = PESDKFileMirroredFocusOptions().apply {
                    start = PESDKFileVector(startEndPoints[0], startEndPoints[1])
                    end = PESDKFileVector(startEndPoints[2], startEndPoints[3])
                    // size is the inner-radius distance times the crop scale, so it is relative to
                    // the crop.
                    size = cropScaleValue * dist
                    blurRadius =
                        (culCornerBang.intensity / 20).toDouble() // intensity normalized by 20
                    // The gradient is the gap between the outer and inner radius. For example,
                    // outer 0.3, inner 0.1 and cropScaleValue 2 give 0.4.
                    gradientSize =
                        (culCornerBang.focusOuterRadius.toDouble() - dist) * cropScaleValue
                }
            }
        }
    }

    private fun writeRadialFocus(focusSettings: FocusSettings): PESDKFileFocusOptions? {
        val culCornerBang = focusSettings

        return skipIfNotExists {
            PESDKFileRadialFocus().apply {
                val p = floatArrayOf(
                    (culCornerBang.focusX * imageAspect).toFloat(),
                    culCornerBang.focusY.toFloat()
                )
                val dist = culCornerBang.focusInnerRadius.toFloat()
                // The start point is the center and the end point lies one inner radius away from
                // it, so the distance between them is the radius.
                val startEndPoints = floatArrayOf(p[0], p[1], p[0] + dist, p[1])
                val transformation = Transformation.obtain()
                transformation.setRotate(culCornerBang.focusAngle, p[0], p[1])
                transformation.mapPoints(startEndPoints)
                transformation.recycle()
                startEndPoints[0] /= imageAspect.toFloat()
                startEndPoints[2] /= imageAspect.toFloat()
                imageToCropCordMatrix.mapPoints(startEndPoints)
                options = PESDKFileRadialFocusOptions().apply {
                    start = PESDKFileVector(startEndPoints[0], startEndPoints[1])
                    end = PESDKFileVector(startEndPoints[2], startEndPoints[3])
                    blurRadius = culCornerBang.intensity / 20 * cropScaleValue // intensity normalized by 20
                    // Not multiplied by the crop scale. For example, outer 0.3 and inner 0.1 give
                    // 0.2.
                    gradientRadius =
                        culCornerBang.focusOuterRadius.toDouble() - culCornerBang.focusInnerRadius.toDouble()
                }
            }
        }
    }

    /**
     * Writes a trim operation only when trimSettings.B() returns true and at least one of the two
     * times is set.
     */
    private fun writeTrim(): PESDKFileOperation? {
        return skipIfNotExists {
            val trimSettings = settingsList.e(TrimSettings::class)

            if (trimSettings.B()) {
                // For example, I() = 0 and H() = 5 give no start time and an end time of 5.0, so
                // the operation is kept. If neither time is set, takeIf returns null and no
                // operation is written.
                PESDKFileTrimOperation().apply {
                    options.startTime = (
                        trimSettings.I().toDouble().takeIf {
                            // A start of 0 or less and an end of -1 or less count as unset; if
                            // both are unset no trim operation is written.
                            it > 0
                        }
                        )
                    options.endTime = (
                        trimSettings.H().toDouble().takeIf {
                            it > -1
                        }
                        )
                }.takeIf { it.options.startTime != null || it.options.endTime != null }
            } else {
                null
            }
        }
    }

    /**
     * Like the other overloads, this builds the whole file again before any output is written.
     */
    @Throws(IOException::class, JSONException::class)
    fun writeJson(writer: Writer) = IMGLYJsonWriter.writerJson(createHashMap(), writer)

    @Throws(IOException::class, JSONException::class)
    fun writeJson(file: File) = IMGLYJsonWriter.writerJson(createHashMap(), file)

    /**
     * The arguments are evaluated in order, so createHashMap runs before a null stream is detected
     * and the IOException is thrown.
     */
    @Throws(IOException::class, JSONException::class)
    fun writeJson(outputStream: OutputStream?) =
        IMGLYJsonWriter.writerJson(createHashMap(), outputStream ?: throw IOException("outputStream is null"))

    /**
     * Returns the encoded JSON as bytes instead of writing it to a target.
     */
    @Throws(JSONException::class)
    fun writeJsonAsBytes() = IMGLYJsonWriter.writerJsonAsByteArray(createHashMap())

    @Throws(JSONException::class)
    fun writeJsonAsString() = IMGLYJsonWriter.writerJsonAsString(createHashMap())

    /**
     * Collects the operations in the order they were added before createFile converts them to an
     * array.
     */
    class PESDKFileOperationsList : ArrayList<PESDKFileOperation>() {
        // Ignores a null operation and returns the list itself, so calls can be chained.
        fun addNullSafe(operation: PESDKFileOperation?): PESDKFileOperationsList {
            operation?.let { super.add(it) }
            return this
        }
    }
}
