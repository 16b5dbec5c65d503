/*
 * Loads a saved editor document in JSON form into the settings states held by an
 * AssetConfigRegistry. Each readJson overload turns its input into a map and calls parseFile,
 * which maps the map to a PESDKFile, adjusts the version used for asset lookups, can set the image
 * URI, and measures the source image. It then registers embedded stickers and applies each
 * operation in a fixed order. The transform step fills shared fields (the crop-to-image matrix,
 * crop scale, rotation and flip) that the layer and focus steps read to place positions, sizes and
 * angles in image space. Most steps catch NoClassDefFoundError and print it, so such an error
 * skips only that step or sprite.
 */
package ly.img.android.serializer._3

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.Reader
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.sqrt
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.brush.models.PaintChunk
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast
import ly.img.android.pesdk.backend.model.config.BlendModeAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.layer.ObviLixLayerSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.text_design.layout.ObviLix
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.serializer._3._0._0.PESDKFile
import ly.img.android.serializer._3._0._0.PESDKFileAdjustmentsOperation
import ly.img.android.serializer._3._0._0.PESDKFileBrushSprite
import ly.img.android.serializer._3._0._0.PESDKFileFilterOperation
import ly.img.android.serializer._3._0._0.PESDKFileFocusOperation
import ly.img.android.serializer._3._0._0.PESDKFileFrameSprite
import ly.img.android.serializer._3._0._0.PESDKFileGaussianFocus
import ly.img.android.serializer._3._0._0.PESDKFileLinearFocus
import ly.img.android.serializer._3._0._0.PESDKFileMeta
import ly.img.android.serializer._3._0._0.PESDKFileMirroredFocus
import ly.img.android.serializer._3._0._0.PESDKFileOrientationOperation
import ly.img.android.serializer._3._0._0.PESDKFileOverlaySprite
import ly.img.android.serializer._3._0._0.PESDKFileRadialFocus
import ly.img.android.serializer._3._0._0.PESDKFileSpriteOperation
import ly.img.android.serializer._3._0._0.PESDKFileStickerSprite
import ly.img.android.serializer._3._0._0.PESDKFileObviLixSprite
import ly.img.android.serializer._3._0._0.PESDKFileTextSprite
import ly.img.android.serializer._3._0._0.PESDKFileTransformOperation
import ly.img.android.serializer._3._0._0.PESDKFileTrimOperation
import ly.img.android.serializer._3.type.FileMapper
import ly.img.android.serializer._3.type.IMGLYJsonReader
import org.json.JSONException
import app.core.ToolType
import app.gesture.touch.DataUris
import shared.common.helpers.ext.CoroutineUtils
import app.state.AssetConfigRegistry
import app.util.pool.Transformation
import app.version.SemVersion

/*
* This file contains the IMGLYFileReader class which is used
* to read the serialized json file format into the states of a settings list
* */

class IMGLYFileReader(val settingsList: AssetConfigRegistry) {
    /**
     * Holds the document mapped by the latest parseFile call. Only parseFile assigns it, so
     * reading it before any readJson call throws UninitializedPropertyAccessException.
     */
    lateinit var file: PESDKFile
        private set
    /**
     * Holds the source image bounds in pixels, set by loadImageInfo. The crop size in pixels and
     * the default sticker padding are both derived from it.
     */
    private lateinit var imageRect: MultiRect
    /**
     * Holds the width-to-height ratio of imageRect. Relative x is multiplied by it before rotating
     * or measuring, so x and y are in equal units, and divided by it afterwards. For example, a
     * 4000x2000 image gives 2.0.
     */
    private var imageAspect = 1.0
    /**
     * Holds the ratio of the shorter crop side to the image side it lies along. Sprite sizes,
     * brush sizes and focus radii from the file are multiplied by it.
     */
    private var cropScaleValue = 1.0
    /**
     * Holds whether the crop ends up mirrored horizontally after vertical flips are folded into
     * rotation. Sprite flips are XORed with it, and toImageDegrees reads it.
     */
    private var cropIsHorizontalFlipped = false
    /**
     * Holds the total crop rotation in degrees, which is the orientation steps plus the free
     * angle. It is negated at the end of the transform step when the crop is flipped.
     */
    private var cropRotationValue = 0f
    /**
     * Maps crop-relative points in the range 0..1 to image-relative points. It is rebuilt on each
     * parse, and every sprite and focus position is passed through it.
     */
    private val cropToImageCordMatrix = Transformation.permanent()
    private val config: AssetConfig = settingsList[AssetConfig::class]
    /**
     * Sets the half-width of the window used to match a crop pixel ratio against CropAspectAsset
     * ratios.
     */
    val tolerance = 0.01f
    /**
     * Holds the version passed to every findAsset lookup. It starts as the file version and may be
     * raised for iOS files.
     */
    private lateinit var semVersion: SemVersion

    /**
     * The call order matters here. loadImageInfo must run before the transform step, which reads
     * imageRect and imageAspect. The transform step must run before parseLayer and parseFocus,
     * which map points through cropToImageCordMatrix.
     */
    private fun parseFile(json: Map<String, Any?>, loadImage: Boolean) {
        file = FileMapper.readFrom(json)
        semVersion = file.version

        // When an iOS file is at version 3.1.1 or higher but below 3.5.0, it is looked up as
        // 3.5.0. For example, 3.2.0 becomes 3.5.0, while 3.5.0 and 3.0.0 stay unchanged.
        if (file.meta?.platform == PESDKFileMeta.Platform.IOS) {
            if (semVersion >= SemVersion(3, 1, 1) && semVersion < SemVersion(3, 5, 0)) {
                semVersion = SemVersion(3, 5, 0)
            }
        }

        // image data
        if (loadImage) {
            // The image URI is replaced only when loadImage is true and the file carries image
            // data. Otherwise the currently loaded image is kept.
            val imageData = file.image?.data
            if (imageData != null) {
                settingsList[LoadSettings::class].imageUri = DataUris.toUri(imageData)
            }
        }
        loadImageInfo()
        parseAssets()

        parseTransformationAndOrientation()
        parseAdjustments()
        parseFilter()
        parseLayer()
        parseFocus()
        parseTrim()
    }

    /**
     * Runs only when the ALLOW_CUSTOM_ASSET tool is enabled. Each sticker with raster data becomes
     * an ImageStickerAsset built from its base64 data and marked uploaded. Stickers without a
     * raster are skipped. The assets are added to the asset config first and to the sticker UI
     * second.
     */
    private fun parseAssets() {
        if (settingsList.isToolEnabled(ToolType.ALLOW_CUSTOM_ASSET)) {
            val config = settingsList[AssetConfig::class]
            val stickers = file.assetLibrary?.assets?.stickers
            if (stickers != null) {
                val list = DataSourceArrayList<ImageStickerAsset>()
                stickers.forEach { sticker ->
                    sticker.raster?.let { raster ->
                        val imageStickerAsset = ImageStickerAsset(
                            sticker.identifier,
                            ImageSource.createFromBase64String(raster.data),
                            ImageStickerAsset.StickerOptions.NO_OPTIONS
                        ).also {
                            it.uploaded = true
                        }
                        list.add(imageStickerAsset)
                        config.addAssets(imageStickerAsset)
                    }
                }

                // UI registration has its own try block. If UiConfigSticker cannot be loaded, the
                // error is swallowed silently, and the assets already added to the config stay
                // there.
                try {
                    val uiStickerConfig = settingsList[UiConfigSticker::class]
                    for (imageStickerAsset in list) {
                        // This is a new sticker item to be added
                        uiStickerConfig.addItem(ImageStickerItem.createFromAsset(imageStickerAsset))
                    }
                } catch (e: NoClassDefFoundError) {
                }
            }
        }
    }


    /**
     * Merges the orientation operation (rotation plus flips) and the transform operation (crop
     * corners plus free angle). The result is written to TransformSettings and to the shared
     * fields that later steps read. If either operation is absent, its values default to zero
     * rotation, no flips and the full image.
     */
    private fun parseTransformationAndOrientation() {
        val transformOp = file.getOperation<PESDKFileTransformOperation>()
        val orientationOp = file.getOperation<PESDKFileOrientationOperation>()

        // The local named max is the TransformSettings state, and all crop results are written to
        // it.
        val max = settingsList[TransformSettings::class]

        // reading flip/rotate orientation first
        var rotation = 0
        var flipH = false
        var flipV = false
        if (orientationOp != null) {
            // The rotation is tested with % 180, so 90 and 270 are the cases that swap the crop's
            // width and height axes.
            rotation = orientationOp.options.rotation
            flipH = orientationOp.options.flipHorizontally
            flipV = orientationOp.options.flipVertically
        }

        // reading crop from transform
        var orientationAngle = 0f
        val cropRect: RelativeRectFast =
            if (transformOp != null) {
                // The rotation is read in radians and converted to degrees, then any value above
                // 180 is shifted down once. For example, 3π/2 gives 270, which becomes -90.
                transformOp.options.rotation?.also {
                    orientationAngle = Math.toDegrees(it.toDouble()).toFloat()
                }
                if (orientationAngle > 180) {
                    orientationAngle -= 360f
                }
                // At 0 or 180 degrees, the stored start and end corners are used directly as the
                // crop rectangle.
                if (rotation % 180 == 0) {
                    RelativeRectFast(
                        transformOp.options.start.x,
                        transformOp.options.start.y,
                        transformOp.options.end.x,
                        transformOp.options.end.y,
                        imageRect.aspectRatio.toDouble()
                    )
                } else {
                    // At 90 or 270 degrees, the rectangle is swapped around its center, using
                    // imageAspect to convert between x and y units. For example, with aspect 2,
                    // start (0.25, 0.25) and end (0.75, 0.75): halfWidth is 0.5 and halfHeight is
                    // 0.125, which gives left 0.375, top 0.0, right 0.625 and bottom 1.0.
                    val halfWidth =
                        (transformOp.options.end.x - transformOp.options.start.x) / 2.0 * imageAspect
                    val halfHeight =
                        ((transformOp.options.end.y - transformOp.options.start.y) / 2.0) / imageAspect
                    val centerX = (transformOp.options.end.x + transformOp.options.start.x) / 2.0
                    val centerY = (transformOp.options.end.y + transformOp.options.start.y) / 2.0

                    RelativeRectFast(
                        centerX - halfHeight,
                        centerY - halfWidth,
                        centerX + halfHeight,
                        centerY + halfWidth,
                        imageRect.aspectRatio.toDouble()
                    )
                }
            } else {
                // With no transform operation, the crop is the full image, or a centered rectangle
                // with swapped proportions at 90 or 270 degrees. For example, aspect 2 gives left
                // 0.25, top -0.5, right 0.75 and bottom 1.5, which is then passed to
                // clampCropRect.
                if (rotation % 180 == 0) {
                    RelativeRectFast(
                        0.0,
                        0.0,
                        1.0,
                        1.0,
                        imageRect.aspectRatio.toDouble()
                    )
                } else {
                    val halfWidth = 0.5 / imageAspect
                    val halfHeight = 0.5 * imageAspect

                    RelativeRectFast(
                        0.5 - halfWidth,
                        0.5 - halfHeight,
                        0.5 + halfWidth,
                        0.5 + halfHeight,
                        imageRect.aspectRatio.toDouble()
                    )
                }
            }


        // A vertical flip is stored as a 180-degree turn plus a horizontal flip, and both flips
        // together become a plain 180-degree turn. For example, rotation 90 with flipV only
        // becomes rotation 270 with flipH true.
        if (flipH && flipV) {
            rotation += 180
            flipH = false
        } else if (flipV) {
            rotation += 180
            flipH = true
        }



        cropIsHorizontalFlipped = flipH
        cropRotationValue = rotation.toFloat() + orientationAngle

        // Converts the relative crop size into pixels so that the scale and ratio below compare
        // real lengths.
        val cropWidth: Double = cropRect.width * imageRect.width()
        val cropHeight: Double = cropRect.height * imageRect.height()

        // Divides the shorter crop side by the image side it covers after rotation. For example,
        // on a 4000x2000 image at rotation 0, a crop of 4000x1000 pixels gives 1000 / 2000 = 0.5.
        cropScaleValue = if (cropWidth < cropHeight) {
            cropWidth / if (rotation % 180 == 0) {
                imageRect.width()
            } else {
                imageRect.height()
            }
        } else {
            cropHeight / if (rotation % 180 == 0) {
                imageRect.height()
            } else {
                imageRect.width()
            }
        }

        // Applies flip, rotation, free angle and then the crop rectangle to TransformSettings in
        // that order. The aspect is chosen only when a transform operation exists.
        with(max) {
            setHorizontalFlipped(flipH)
            rotateOrientation(rotation)
            orientationOffset = orientationAngle
            clampCropRect(cropRect)

            if (transformOp != null) {
                val identifier = transformOp.options.identifier
                // With no identifier, the first non-flipped CropAspectAsset whose ratio lies
                // within ±tolerance of the crop pixel ratio is chosen, and FREE is used otherwise.
                // For example, a 1600x900 crop has ratio 1.778 and matches an asset of ratio
                // 1.777.
                if (identifier == null) {
                    val imageRatio = cropWidth / cropHeight
                    var configAsset: CropAspectAsset? = null

                    for (asset in config.getConfigMapByKClass(CropAspectAsset::class)) {
                        // skip flipped options
                        if (asset.flipped) continue

                        if (imageRatio in (asset.ratio.toDouble() - tolerance)..(asset.ratio.toDouble() + tolerance)) {
                            configAsset = asset
                            break
                        }
                    }

                    if (configAsset != null) {
                        aspect = configAsset
                    } else {
                        aspect = CropAspectAsset.FREE
                    }
                } else {
                    // An identifier that is not found in the config leaves the current aspect
                    // unchanged.
                    config.getAsset(CropAspectAsset::class.java, identifier)?.also {
                        aspect = it
                    }
                }
            }
        }


        // flip matrix
        val src: FloatArray
        // src holds the corners of the unit crop square in the order top-left, top-right,
        // bottom-right, bottom-left. When the crop is flipped horizontally, left and right are
        // swapped.
        val dst: FloatArray
        if (flipH) {
            src = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 1f, 1f)
        } else {
            src = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
        }

        // Get the image coordinates (might be flipped)
        dst = floatArrayOf(
            (cropRect.left * imageAspect).toFloat(), cropRect.top.toFloat(),
            (cropRect.right * imageAspect).toFloat(), cropRect.top.toFloat(),
            (cropRect.right * imageAspect).toFloat(), cropRect.bottom.toFloat(),
            (cropRect.left * imageAspect).toFloat(), cropRect.bottom.toFloat()
        )

        // Calculate the crop cords
        cropToImageCordMatrix.reset()
        // Turns the crop corners back by the total rotation about the crop center, with x scaled
        // so the turn happens in equal units. The corners then sit where the rotated crop lies on
        // the image.
        cropToImageCordMatrix.setRotate(
            -rotation - orientationAngle,
            (cropRect.centerX * imageAspect).toFloat(),
            cropRect.centerY.toFloat()
        )
        cropToImageCordMatrix.mapPoints(dst)

        // Divides x back by imageAspect so that all four corners are relative to the image again.
        dst[0] /= imageAspect.toFloat()
        dst[2] /= imageAspect.toFloat()
        dst[4] /= imageAspect.toFloat()
        dst[6] /= imageAspect.toFloat()


        // create the real crop matrix
        cropToImageCordMatrix.reset()
        // Fits the matrix so that each src corner maps to the matching dst corner. A point like
        // (0.5, 0.5) in crop space then maps to the crop center in image space.
        cropToImageCordMatrix.setPolyToPoly(src, 0, dst, 0, 4)

        // Negating the rotation for flipped crops matches the sign that toImageDegrees uses on the
        // flipped branch.
        cropRotationValue = if (flipH) -cropRotationValue else cropRotationValue
    }

    /**
     * Reads each sprite with the reader for its type. An unknown type, or a reader that returns
     * null (missing options or asset), adds nothing. Each sprite has its own try block, so an
     * error skips only that sprite. The brush, frame and overlay readers return shared settings
     * states from the registry, and those are also passed to addLayer.
     */
    @Suppress("LocalVariableName")
    private fun parseLayer() {
        try {
            val layerOpt = file.getOperation<PESDKFileSpriteOperation>()?.options
            layerOpt?.also {
                val layerList = settingsList[LayerListSettings::class]
                for (sprite in it.sprites) {
                    try {
                        val settings: AbsLayerSettings? = if (sprite is PESDKFileTextSprite) {
                            readTextSprite(sprite)
                        } else if (sprite is PESDKFileBrushSprite) {
                            readBrushSprite(sprite)
                        } else if (sprite is PESDKFileFrameSprite) {
                            readFrameSprite(sprite)
                        } else if (sprite is PESDKFileOverlaySprite) {
                            readOverlaySprite(sprite)
                        } else if (sprite is PESDKFileStickerSprite) {
                            readStickerSprite(sprite)
                        } else if (sprite is PESDKFileObviLixSprite) {
                            readObviLixSprite(sprite)
                        } else null

                        settings?.also { settings ->
                            layerList.addLayer(settings)
                        }
                    } catch (err: NoClassDefFoundError) {
                        err.printStackTrace()
                    }

                }
            }
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
    }

    /**
     * The font is looked up by identifier and semVersion, and the result is passed on even when
     * null. Position goes through the crop matrix, the angle through toImageDegrees, and font size
     * and max width are scaled by cropScaleValue.
     */
    @Suppress("LocalVariableName")
    private fun readTextSprite(sprite: PESDKFileTextSprite): AbsLayerSettings? {
        try {
            val opt = sprite.options ?: return null
            val fontAsset = config.getConfigMapByKClass(FontAsset::class).findAsset(opt.fontIdentifier, semVersion)


            val textData = TextStickerConfig(
                opt.text,
                opt.alignment.value,
                fontAsset,
                opt.color.rgba.value,
                opt.backgroundColor.rgba.value
            )

            val settings = TextLayerSettings(textData)

            // mapPoints works on the array that value returns, and that same array is read for the
            // placement below.
            val transformedPosition = opt.position.value.also {
                cropToImageCordMatrix.mapPoints(it)
            }

            settings.applyPlacement(
                transformedPosition[0].toDouble(), transformedPosition[1].toDouble(),
                toImageDegrees(opt.rotation).toFloat(),
                opt.fontSize * cropScaleValue, opt.maxWidth * cropScaleValue
            )

            // A sprite flip and a crop flip cancel each other. If both are true, no flip is
            // applied, and if only one is true, the sprite is flipped.
            if (opt.flipHorizontally xor cropIsHorizontalFlipped) {
                settings.flipHorizontal()
            }
            if (opt.flipVertically) {
                settings.flipVertical()
            }

            return settings
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
        return null
    }

    /**
     * Adds every path of the sprite as a PaintChunk to the single BrushSettings painting and
     * returns that state. The chunk list is locked while paths are added. If the options are null,
     * null is returned and the painting is unchanged.
     */
    @Suppress("LocalVariableName")
    private fun readBrushSprite(sprite: PESDKFileBrushSprite): AbsLayerSettings? {
        try {
            sprite.options?.also {
                val settings = settingsList[BrushSettings::class]
                val paintChunks = settings.painting.paintChunks
                paintChunks.lock()

                for (j in it.paths.indices) {
                    val path = it.paths[j]
                    val points = it.paths[j].points
                    // Points are packed as interleaved x, y pairs. For example, three points give
                    // six floats, and all of them are mapped through the crop matrix in one call.
                    val pf = FloatArray(points.size * 2)
                    var i1 = 0
                    for (point in points) {
                        pf[i1++] = point.x.toFloat()
                        pf[i1++] = point.y.toFloat()
                    }

                    cropToImageCordMatrix.mapPoints(pf)

                    val brush = path.brush
                    // The stored brush size is multiplied by cropScaleValue and halved. Hardness
                    // and color are copied unchanged.
                    paintChunks.add(
                        PaintChunk(
                            Brush(brush.size * cropScaleValue * 0.5, brush.hardness, brush.color.rgba.value),
                            pf
                        )
                    )
                }

                paintChunks.unlock()
                return settings
            }
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }

        return null
    }


    /**
     * Returns null when the options are missing or the sticker identifier is not found for
     * semVersion. Otherwise it builds an ImageStickerLayerSettings placed like a text sprite, with
     * its size taken from the larger stored dimension times cropScaleValue.
     */
    @Suppress("LocalVariableName")
    private fun readStickerSprite(sprite: PESDKFileStickerSprite): AbsLayerSettings? {
        try {
            sprite.options?.also { opt ->
                val stickerAsset = config.getConfigMapByKClass(ImageStickerAsset::class).findAsset(opt.identifier, semVersion)
                stickerAsset?.also {
                    val settings = ImageStickerLayerSettings(stickerAsset)

                    val transformedPosition = opt.position.value.also {
                        cropToImageCordMatrix.mapPoints(it)
                    }


                    settings.setPosition(
                        transformedPosition[0].toDouble(), transformedPosition[1].toDouble(),
                        toImageDegrees(opt.rotation).toFloat(),
                        opt.dimensions.max * cropScaleValue
                    )


                    // Positive contrast is doubled, as in parseAdjustments, while negative
                    // contrast is kept. updateColorFilter runs after each change.
                    opt.adjustments?.apply {
                        val newContrast = if (contrast > 0) contrast * 2 else contrast
                        settings.contrast = newContrast
                        settings.updateColorFilter()
                        settings.brightness = brightness
                        settings.updateColorFilter()
                        settings.saturation = saturation
                        settings.updateColorFilter()

                    }

                    if (opt.flipHorizontally xor cropIsHorizontalFlipped) {
                        settings.flipHorizontal()
                    }
                    if (opt.flipVertically) {
                        settings.flipVertical()
                    }
                    opt.alpha?.also { alpha ->
                        settings.opacity = alpha.toFloat()
                        settings.updateColorFilter()
                    }
                    // The tint mode "solid" sets tintColor and "colorized" sets inkColor. For any
                    // other mode, the choice follows whether the asset is a colorized sticker.
                    opt.tintColor?.also { tintColor ->
                        val color = tintColor.rgba.value
                        when (opt.tintMode) {
                            "solid" -> settings.tintColor = color
                            "colorized" -> settings.inkColor = color
                            else -> {
                                if (stickerAsset.options == ImageStickerAsset.StickerOptions.COLORIZED_STICKER)
                                    settings.inkColor = color
                                else
                                    settings.tintColor = color
                            }

                        }
                    }
                    return settings
                }
            }
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
        return null
    }

    /**
     * Returns null when the options or the design asset are missing. Placement follows the other
     * sprites, with width scaled by cropScaleValue. The inverted flag is set and then announced
     * with notifyChanged before text, seed and color are applied.
     */
    private fun readObviLixSprite(sprite: PESDKFileObviLixSprite): AbsLayerSettings? {
        try {
            val optA = sprite.options
            optA?.also { opt ->
                val design = config.getConfigMapByKClass(ObviLix::class).findAsset(opt.identifier, semVersion)
                design?.also {
                    val settings = ObviLixLayerSettings(design)

                    val transformedPosition = opt.position.value.also {
                        cropToImageCordMatrix.mapPoints(it)
                    }

                    settings.applyPlacement(
                        transformedPosition[0].toDouble(),
                        transformedPosition[1].toDouble(),
                        toImageDegrees(opt.rotation).toFloat(),
                        opt.width.toDouble() * cropScaleValue
                    )


                    if (opt.flipHorizontally xor cropIsHorizontalFlipped) {
                        settings.flipHorizontal()
                    }
                    if (opt.flipVertically) {
                        settings.flipVertical()
                    }

                    settings.isObviLixInverted = opt.inverted
                    settings.notifyChanged("ObviLixLayerSettings.INVERT")
                    settings.setText(opt.text)
                    settings.setSeed(opt.seed)
                    settings.setColor(opt.color.rgba.value)

                    val padding = opt.padding?.toDouble()

                    if (padding == null) {
                        // With no padding in the file, the padding is twice the image diagonal in
                        // pixels. For example, a 3000x4000 image has a diagonal of 5000, giving
                        // 10000.
                        settings.setPadding(sqrt(imageRect.width() * imageRect.width() + imageRect.height().toDouble() * imageRect.height()) * 2)
                    } else {
                        settings.setPadding(padding)
                    }

                    return settings
                }
            }
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
        return null
    }

    /**
     * Converts a sprite angle from radians to degrees relative to the image. If the crop is not
     * flipped, the angle minus cropRotationValue is returned, so π/2 with 30 gives 60. If it is
     * flipped, the sign is reversed and the already negated value is added, so π/2 with -30 gives
     * -120.
     */
    private fun toImageDegrees(angle: Double): Double {
        return if (cropIsHorizontalFlipped) -Math.toDegrees(angle) + cropRotationValue else Math.toDegrees(angle) - cropRotationValue
    }

    /**
     * Sets the asset, size and alpha on the shared FrameSettings state and returns it. If the
     * frame identifier is not found, nothing is changed and null is returned.
     */
    @Suppress("LocalVariableName")
    private fun readFrameSprite(sprite: PESDKFileFrameSprite): AbsLayerSettings? {
        try {

            sprite.options?.also { opt ->
                val settings = settingsList[FrameSettings::class]


                // Size and alpha are copied only when present, so absent values keep the state's
                // current ones.
                val frameAsset = config.getConfigMapByKClass(FrameAsset::class).findAsset(opt.identifier, semVersion)
                frameAsset?.also { asset ->
                    settings.setFrameAsset(asset)
                    opt.size?.also {
                        settings.size = it.toFloat()
                    }
                    opt.alpha?.also {
                        settings.alpha = it.toFloat()
                    }
                    return settings
                }
            }
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
        return null
    }

    /**
     * Intensity and blend mode are written before the overlay asset is looked up. They stay set
     * even when the asset is missing and null is returned.
     */
    private fun readOverlaySprite(sprite: PESDKFileOverlaySprite): AbsLayerSettings? {
        try {
            sprite.options?.also { opt ->
                val settings = settingsList[OverlaySettings::class]
                settings.intensity = opt.intensity

                // The blend mode is looked up by its string form, and an unknown mode leaves the
                // current blend mode unchanged.
                config.getConfigMapByKClass(BlendModeAsset::class).findAsset(opt.blendMode.toString(), semVersion)?.let {
                    settings.blendMode = it.blendMode
                }

                config.getConfigMapByKClass(OverlayAsset::class).findAsset(opt.identifier, semVersion)?.let {
                    settings.overlayAsset = it
                    return settings
                }
            }
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
        return null
    }

    /**
     * Prepares the LoadState so that sourceSize is available, then sets imageRect and imageAspect
     * from it. For example, a 4000x3000 source gives an aspect of 1.333.
     */
    private fun loadImageInfo() {
        (settingsList[LoadSettings::class].findStateByKClass(LoadState::class) as LoadState).also {
            it.prepare()
            imageRect = MultiRect.obtain(0, 0, it.sourceSize.width, it.sourceSize.height)
            imageAspect = imageRect.aspectRatio.toDouble()
        }

    }

    /**
     * Copies start and end times given in seconds into TrimSettings as milliseconds. Each bound is
     * set only when present.
     */
    private fun parseTrim() {
        try {
            val trimOp = file.getOperation<PESDKFileTrimOperation>()?.options

            trimOp?.also {
                settingsList[TrimSettings::class].apply {
                    it.startTime?.also {
                        startTime = CoroutineUtils.secondsToMillis(it.toDouble())
                    }
                    it.endTime?.also {
                        endTime = CoroutineUtils.secondsToMillis(it.toDouble())
                    }
                }
            }
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
    }

    /**
     * Dispatches on the type of the focus options. Any other type leaves FocusSettings unchanged.
     */
    private fun parseFocus() {
        try {
            val focusOp = file.getOperation<PESDKFileFocusOperation>()

            focusOp?.also {
                val focus = it.options
                if (focus is PESDKFileRadialFocus) {
                    parseRadialFocus(focus)
                } else if (focus is PESDKFileLinearFocus) {
                    parseLinearFocus(focus)
                } else if (focus is PESDKFileMirroredFocus) {
                    parseMirroredFocus(focus)
                } else if (focus is PESDKFileGaussianFocus) {
                    parseGaussianFocus(focus)
                }
            }
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
    }

    /**
     * Start is the focus center and end a point on the inner edge. Both are mapped through the
     * crop matrix, and x is scaled by imageAspect before measuring. For example, aspect 2 with
     * start (0.5, 0.5) and end (0.6, 0.5) gives dx 0.2, dy 0, angle 0 and an inner radius of 0.2.
     */
    private fun parseRadialFocus(focus: PESDKFileRadialFocus) {
        try {
            val focusOp = focus.options
            val start = focusOp.start.value.also {
                cropToImageCordMatrix.mapPoints(it)
            }

            val end = focusOp.end.value.also {
                cropToImageCordMatrix.mapPoints(it)
            }

            val dx = end[0] * imageAspect - start[0] * imageAspect
            val dy = end[1].toDouble() - start[1]
            val rotation = Math.toDegrees(atan2(dy, dx))
            // The inner radius is kept at 0.01 or more, and the outer radius adds the gradient
            // radius on top of it.
            val rx = max(sqrt(dy * dy + dx * dx), 0.01)
            val ry = focusOp.gradientRadius.toFloat() + rx

            val settings = settingsList[FocusSettings::class]
            settings.focusMode = FocusSettings.MODE.RADIAL
            // Radial intensity is 20 times the blur radius, without cropScaleValue, while the
            // linear and mirrored modes scale it.
            settings.intensity = 20 * focusOp.blurRadius.toFloat()
            settings.setFocusPosition(
                start[0].toDouble(), start[1].toDouble(),
                rotation.toFloat(), rx * cropScaleValue, ry * cropScaleValue
            )
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
    }

    /**
     * The angle is the start-to-end direction turned by 90 degrees. The inner radius is half the
     * start-to-end distance and the outer radius is the whole distance, and both are scaled by
     * cropScaleValue.
     */
    private fun parseLinearFocus(focus: PESDKFileLinearFocus) {
        try {
            val focusOp = focus.options
            val start = focusOp.start.value.also {
                cropToImageCordMatrix.mapPoints(it)
            }
            val end = focusOp.end.value.also {
                cropToImageCordMatrix.mapPoints(it)
            }

            val dx = end[0] * imageAspect - start[0] * imageAspect
            val dy = end[1].toDouble() - start[1]
            val rotation = Math.toDegrees(atan2(dy, dx)) + 90f
            val radius = sqrt(dy * dy + dx * dx)

            val settings = settingsList[FocusSettings::class]
            settings.focusMode = FocusSettings.MODE.LINEAR
            settings.intensity = (focusOp.blurRadius * 20 * cropScaleValue).toFloat()

            settings.setFocusPosition(
                start[0].toDouble(), start[1].toDouble(),
                rotation.toFloat(),
                radius / 2f * cropScaleValue, radius * cropScaleValue
            )

        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
    }

    /**
     * Centers the focus at the midpoint of start and end, which sets only the angle. The radii
     * come from the stored size and gradient size rather than from the distance between the
     * points.
     */
    private fun parseMirroredFocus(focus: PESDKFileMirroredFocus) {
        try {
            val focusOp = focus.options
            val start = focusOp.start.value.also {
                cropToImageCordMatrix.mapPoints(it)
            }
            val end = focusOp.end.value.also {
                cropToImageCordMatrix.mapPoints(it)
            }

            val dx = end[0] * imageAspect - start[0] * imageAspect
            val dy = end[1].toDouble() - start[1]
            val rotation = Math.toDegrees(atan2(dy, dx))
            val rx = focusOp.size
            val ry = focusOp.gradientSize + rx

            val settings = settingsList[FocusSettings::class]
            settings.focusMode = FocusSettings.MODE.MIRRORED
            settings.intensity = (focusOp.blurRadius * 20 * cropScaleValue).toFloat()

            settings.setFocusPosition(
                (start[0] + end[0]) / 2.0,
                (start[1] + end[1]) / 2.0,
                rotation.toFloat(),
                rx * cropScaleValue,
                ry * cropScaleValue
            )

        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
    }

    /**
     * Only the mode and intensity are set, since this focus type has no position data here.
     */
    private fun parseGaussianFocus(focus: PESDKFileGaussianFocus) {
        try {
            val focusOp = focus.options
            val settings = settingsList[FocusSettings::class]
            settings.focusMode = FocusSettings.MODE.GAUSSIAN
            settings.intensity = 20 * focusOp.blurRadius.toFloat()
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
    }

    /**
     * Copies each adjustment that is present into ColorAdjustmentSettings, and absent ones keep
     * their current value. Gamma becomes 1 + g for positive g and 1 + g/2 otherwise, so 0.4 gives
     * 1.4 and -0.4 gives 0.8. Positive contrast is doubled, so 0.3 gives 0.6, while -0.3 stays.
     */
    private fun parseAdjustments() {
        try {
            val opt = file.getOperation<PESDKFileAdjustmentsOperation>()

            opt?.also {
                val options = it.options
                // The local named leftFoot is the ColorAdjustmentSettings state that receives
                // every adjustment below.
                val leftFoot = settingsList[ColorAdjustmentSettings::class]
                options.gamma?.also {
                    leftFoot.gamma = it.toFloat().let { g ->
                        1 + if (g > 0) g else (g * 0.5f)
                    }
                }
                options.whites?.also {
                    leftFoot.whites = it.toFloat()
                }
                options.blacks?.also {
                    leftFoot.blacks = it.toFloat()
                }
                options.temperature?.also {
                    leftFoot.temperature = it.toFloat()
                }
                options.clarity?.also {
                    leftFoot.clarity = it.toFloat()
                }
                options.shadows?.also {
                    leftFoot.shadow= it.toFloat()
                }
                options.contrast?.also {
                    val fContrast = it.toFloat().let { c -> if (c > 0) c * 2 else c }
                    leftFoot.contrast = fContrast
                }
                options.exposure?.also {
                    leftFoot.exposure = it.toFloat()
                }
                options.highlights?.also {
                    leftFoot.highlight = it.toFloat()
                }
                options.saturation?.also {
                    leftFoot.saturation = it.toFloat()
                }
                options.brightness?.also {
                    leftFoot.brightness = it.toFloat()
                }
                options.sharpness?.also {
                    leftFoot.sharpness = it.toFloat()
                }

            }
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
    }

    /**
     * The filter asset is replaced only when its identifier is found, but the intensity is written
     * in every case where a filter operation exists.
     */
    private fun parseFilter() {
        try {
            val filterOp = file.getOperation<PESDKFileFilterOperation>()
            filterOp?.also { op ->
                val options = op.options
                val settings = settingsList[FilterSettings::class]

                val filterAsset = config.getConfigMapByKClass(FilterAsset::class).findAsset(options.identifier, semVersion)
                filterAsset?.also {
                    settings.filterAsset = it
                }
                settings.intensity = options.intensity
            }
        } catch (err: NoClassDefFoundError) {
            err.printStackTrace()
        }
    }

    @JvmOverloads
    @Throws(FileNotFoundException::class, JSONException::class)
    fun readJson(input: File, loadImage: Boolean = false) {
        parseFile(IMGLYJsonReader.readJson(input, loadImage), loadImage)
    }

    /**
     * Takes its input from an InputStream and otherwise behaves like the File overload.
     */
    @JvmOverloads
    @Throws(JSONException::class)
    fun readJson(input: InputStream, loadImage: Boolean = false) {
        parseFile(IMGLYJsonReader.readJson(input, loadImage), loadImage)
    }

    /**
     * Takes its input from a Reader and otherwise behaves like the File overload.
     */
    @JvmOverloads
    @Throws(JSONException::class)
    fun readJson(input: Reader, loadImage: Boolean = false) {
        parseFile(IMGLYJsonReader.readJson(input, loadImage), loadImage)
    }

    /**
     * Passes the String straight to IMGLYJsonReader and otherwise behaves like the File overload.
     */
    @JvmOverloads
    @Throws(JSONException::class)
    fun readJson(input: String, loadImage: Boolean = false) {
        parseFile(IMGLYJsonReader.readJson(input, loadImage), loadImage)
    }

    /**
     * Passes the byte array straight to IMGLYJsonReader and otherwise behaves like the File
     * overload.
     */
    @JvmOverloads
    @Throws(JSONException::class)
    fun readJson(input: ByteArray, loadImage: Boolean = false) {
        parseFile(IMGLYJsonReader.readJson(input, loadImage), loadImage)
    }
}
