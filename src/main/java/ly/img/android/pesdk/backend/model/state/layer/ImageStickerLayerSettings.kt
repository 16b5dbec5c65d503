/*
 * Holds the editable state of one image sticker layer: its asset and selected variant, normalized
 * position, rotation, size, mirroring, and a colour matrix built from tint, ink and adjustment
 * values. Most fields are delegated to ImglySettings.ValueImpl with a revert strategy, and each
 * mutator writes them and then sends named change events through notifyChanged. setStickerConfig
 * and createHandler both pass assets through findMatchingAsset, which can change variant as a side
 * effect. The colour matrix is derived state: updateColorFilter rebuilds it after colour changes,
 * after revertState and after unparcelling.
 */
package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.annotation.Keep
import app.graphics.colormatrix.brightnessChanged
import app.graphics.colormatrix.contrastChanged
import app.graphics.colormatrix.opacityChanged
import app.graphics.colormatrix.saturationChanged
import app.core.Product
import app.core.ToolType
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import app.tool.overlay.StickerRenderer
import app.layer.base.LayerI
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.config.MultiImageStickerAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class ImageStickerLayerSettings : SpriteLayerSettings {

    /**
     * Rotation in degrees; flipVertical adds 180 and wraps it modulo 360.
     */
    private var stickerRotationValue: Float by ImglySettings.ValueImpl(0F,
            Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    /**
     * Centre of the sticker in normalized coordinates, defaulting to 0.5 on both axes; outside
     * subclasses it changes only through setPosition.
     */
    open var normalizedX: Double by ImglySettings.ValueImpl(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
        protected set
    open var normalizedY: Double by ImglySettings.ValueImpl(0.5, Double::class.javaObjectType,
            RevertStrategy.PRIMITIVE, true)
        protected set

    /**
     * Raw size as last set, stored unclamped; getClampedStickerSize limits it on read.
     */
    private var stickerSizeValue: Double by ImglySettings.ValueImpl(0.75, Double::class.javaObjectType,
            RevertStrategy.PRIMITIVE, true)

    private var horizontalMirrored: Boolean by ImglySettings.ValueImpl(false,
            Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    private var stickerConfigValue: ImageStickerAsset? by ImglySettings.ValueImpl<ImageStickerAsset?>(null, ImageStickerAsset::class.java,
            RevertStrategy.CLONE_REVERT, true)

    private val colorMatrixValue: ColorMatrix by ImglySettings.ValueImpl<ColorMatrix>(ColorMatrix(), ColorMatrix::class.java, RevertStrategy.PRIMITIVE, true)

    private var tintColorValue: Int by ImglySettings.ValueImpl(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private var inkColorValue: Int by ImglySettings.ValueImpl(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    val contrast: Float
        get() = contrastValue


    private var contrastValue: Float by ImglySettings.ValueImpl(0F, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    val brightness: Float
        get() = brightnessValue

    private var brightnessValue: Float by ImglySettings.ValueImpl(0F, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    val saturation: Float
        get() = saturationValue
    private var saturationValue: Float by ImglySettings.ValueImpl(0F, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private var opacityValue: Float by ImglySettings.ValueImpl(1F, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    /** False until a placement was set: the renderer then centres the sticker. */
    var hasInitialPosition: Boolean by ImglySettings.ValueImpl(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    /**
     * Aspect ratio stored with the serialized sticker.
     */
    var serializeAspect: Double by ImglySettings.ValueImpl(1.0, Double::class.javaObjectType, RevertStrategy.NONE, true)

    /**
     * The currently selected variant of a sticker with multiple images.
     */
    var variant: Int by ImglySettings.ValueImpl(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    /**
     * Plain field rather than a delegated value; it is set from the asset's variant count by the
     * asset constructor and by setStickerConfig.
     */
    var imageCount: Int = 1

    enum class ColorMode(val key: String) {
        NONE("none"),
        SOLID("solid"),
        COLORIZED("colorized")
    }

    @Keep
    constructor(stickerConfig: ImageStickerAsset) : super() {
        stickerConfigValue = stickerConfig
        imageCount = stickerConfig.getVariantCount()
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Rebuilds the colour matrix from the restored colour values so that the matrix matches
        // them.
        updateColorFilter()
    }

    override fun revertState(saveState: Settings.SettingsSnapshot?) {
        super.revertState(saveState)
        // The snapshot restores the colour values, so the matrix derived from them is recomputed
        // afterwards.
        updateColorFilter()
    }

    fun isTransformable(): Boolean {
        return true
    }

    override val isToolEnabled: Boolean
        get() = configType.supports(ToolType.STICKER)

    fun getScaleFactor(): Float {
        return 1f
    }

    /** The layer's name is the tool that edits it: the menu opens it when the layer is selected. */
    override fun getName(): String {
        return "imgly_tool_sticker_options"
    }

    override fun createHandler(): LayerI {
        // Re-resolves the stored asset against the registered asset groups, so a single image that
        // belongs to a multi-image group is replaced by that group with the matching variant
        // selected.
        val matchingAsset = getStickerConfig()?.let { current ->
            findMatchingAsset(current)
        }
        if (matchingAsset != null && matchingAsset != getStickerConfig()) {
            setStickerConfig(matchingAsset)
        }
        // GIF stickers get an animated GL layer only under this product type. The layer class is
        // loaded by name, so it is used only when its module is on the classpath.
        if (currentImageAsset.stickerSource.imageFormat == ImageFileFormat.GIF
                && configType == Product.VESDK) {
            try {
                val animatedStickerClass = Class.forName("ly.img.android.pesdk.backend.layer.AnimatedStickerGlLayer")
                val constructor = animatedStickerClass.getConstructor(StateHandler::class.java,
                        ImageStickerLayerSettings::class.java)
                return constructor.newInstance(stateHandler, this) as LayerI
            } catch (ex: ClassNotFoundException) {
                Log.w("IMGLY", "We have detected a GIF sticker but the module `backend:sticker-animated` is not included, the sticker will be displayed without animation.")
            }
        }
        return StickerRenderer(stateHandler, this)
    }

    fun getSettingsVersion(): Int? = 4

    fun isResizable(): Boolean {
        return false
    }

    /** Mirrors the sticker horizontally. */
    open fun flipHorizontal(): ImageStickerLayerSettings {
        // Toggles the current state, so calling this twice restores the original orientation.
        horizontalMirrored = !isHorizontalMirrored()
        notifyChanged("ImageStickerLayerSettings.FLIP_HORIZONTAL")
        // Both flips and setPosition send PLACEMENT_INVALID in addition to their own event.
        notifyChanged("ImageStickerLayerSettings.PLACEMENT_INVALID")
        return this
    }

    /** Mirrors the sticker vertically. */
    open fun flipVertical(): ImageStickerLayerSettings {
        // A vertical flip is a rotation by 180° plus a horizontal mirror
        setRotation((stickerRotationValue + 180) % 360f)
        horizontalMirrored = !isHorizontalMirrored()

        notifyChanged("ImageStickerLayerSettings.FLIP_VERTICAL")
        notifyChanged("ImageStickerLayerSettings.PLACEMENT_INVALID")
        return this
    }

    /**
     * Sets the position, rotation and size of the sticker.
     */
    open fun setPosition(normalizedX: Double,
                         normalizedY: Double,
                         rotation: Float,
                         size: Double): ImageStickerLayerSettings {
        this.normalizedX = normalizedX
        this.normalizedY = normalizedY
        this.stickerSizeValue = size
        // The size is stored as given; any clamping happens only in getClampedStickerSize.
        setRotation(rotation)
        this.hasInitialPosition = true
        notifyChanged("ImageStickerLayerSettings.POSITION")
        notifyChanged("ImageStickerLayerSettings.PLACEMENT_INVALID")
        return this
    }

    fun getStickerSize(): Double = stickerSizeValue

    /**
     * Returns the image (or group of image variants) that is currently loaded into the sticker.
     */
    open fun getStickerConfig(): ImageStickerAsset? {
        return stickerConfigValue
    }

    /**
     * Loads an asset that replaces the one that is in the current stickers.
     *
     * @param rawValue asset to set in the sticker.
     */
    open fun setStickerConfig(rawValue: ImageStickerAsset) {
        // The lookup may already set variant to the index of rawValue inside its group.
        val newAsset = findMatchingAsset(rawValue)
        var isCrossedGifOrStaticOperation = false
        // Only a replacement can cross between GIF and static; the first asset set never counts as
        // a crossing.
        if (getStickerConfig() != null) {
            val isNewAssetAnimated = newAsset.stickerSource.imageFormat == ImageFileFormat.GIF
            val isCurrentAssetAnimated = getStickerConfig()?.stickerSource?.imageFormat == ImageFileFormat.GIF
            if (isNewAssetAnimated != isCurrentAssetAnimated) {
                isCrossedGifOrStaticOperation = true
            }
        }
        if (isCrossedGifOrStaticOperation) {
            // Changing between GIF and static changes which renderer createHandler builds, so the
            // current handler is released and cleared. Under the lock no handler is in use while
            // the asset changes.
            if (isBoundToHandler) {
                release()
            }
            // Hold the handler lock while the sticker switches between animated and static.
            lock.lock()
            handler = null
        }
        stickerConfigValue = newAsset
        imageCount = newAsset.getVariantCount()
        // Keeps variant within the new variant count: for example, variant 3 with 2 variants
        // becomes 1. The count must be nonzero, because Int % 0 throws ArithmeticException.
        variant = variant % newAsset.getVariantCount()
        if (isCrossedGifOrStaticOperation) {
            lock.unlock()
            // The renderer kind has changed, so the texture destination is reported as changed.
            notifyTextureDestinationChange() // we force a new texture
        }
        notifyChanged("ImageStickerLayerSettings.CONFIG")
    }

    /**
     * Looks up the asset group registered under the id of the given asset. If that group is a
     * MultiImageStickerAsset containing the given asset, its variant gets selected and the group
     * is returned; otherwise the given asset is returned.
     */
    fun findMatchingAsset(asset: ImageStickerAsset): ImageStickerAsset {
        // The asset's uri is the key used to look up a registered group in AssetConfig.
        val assetPath = asset.uri
        if (assetPath != null) {
            val multiStickerAsset = findStateByKClass(AssetConfig::class)
                    .getAsset(ImageStickerAsset::class.java, assetPath)

            if (multiStickerAsset is MultiImageStickerAsset) {
                for (index in 0 until multiStickerAsset.getVariantCount()) {
                    // Matching compares versioned ids. If a group has 3 variants and the asset
                    // matches index 2, variant becomes 2 and the group is returned.
                    if (multiStickerAsset.getSticker(index).getVersionedId() == asset.getVersionedId()) {
                        variant = index
                        return multiStickerAsset
                    }
                }
            }
        }
        // Reached when the uri is null, the lookup is not a multi-image group, or no variant
        // matches; variant is left unchanged.
        return asset
    }

    /**
     * The currently selected image of the sticker asset.
     */
    open val currentImageAsset: ImageStickerAsset
        get() = when (val asset = getStickerConfig()) {
            is MultiImageStickerAsset -> asset.getSticker(variant)
            else -> getStickerConfig()!!
        }

    /**
     * Returns whether the sticker is mirrored horizontally.
     */
    open fun isHorizontalMirrored(): Boolean {
        return horizontalMirrored
    }

    open fun getRotation(): Float {
        return stickerRotationValue
    }

    fun setRotation(value: Float) {
        stickerRotationValue = value
    }

    fun getClampedStickerSize(): Double {
        // For example, 3.0 reads as 2.5 and 0.01 reads as 0.05; the stored size is not changed.
        return getStickerSize().coerceIn(MIN_STICKER_SIZE, MAX_STICKER_SIZE)
    }


    /** Returns the colorization matrix of this sticker. */
    fun getColorMatrix(): ColorMatrix {
        // Returns the same mutable instance that updateColorFilter resets and rebuilds, so callers
        // see later updates in place.
        return colorMatrixValue
    }

    /** Sets the main colorization of the sticker. */
    var tintColor: Int
        get() = tintColorValue
        set(value) {
            tintColorValue = value
            // Clearing ink makes tint and ink mutually exclusive. A value of 0 means "off", so
            // fully transparent black cannot be used as a tint.
            inkColorValue = 0

            notifyChanged("ImageStickerLayerSettings.SOLID_COLOR")
            notifyChanged("ImageStickerLayerSettings.SOLID_COLOR")
            updateColorFilter()
        }

    /** Sets the main ink color of the sticker. */
    var inkColor: Int
        get() = inkColorValue
        set(value) {
            inkColorValue = value
            // Clearing tint gives ink priority on the next rebuild; setting 0 turns ink colouring
            // off.
            tintColorValue = 0

            notifyChanged("ImageStickerLayerSettings.COLORIZE_COLOR")
            notifyChanged("ImageStickerLayerSettings.COLORIZE_COLOR")
            updateColorFilter()
        }


    /** Recalculates the colorization matrix with the given colorization params. */
    fun updateColorFilter() {
        // Starts from identity each time, so the result depends only on the current values and not
        // on earlier calls.
        getColorMatrix().reset()

        when {
            // Sets the solid color of the sticker
            tintColor != 0 -> {
                // Android ColorMatrix offsets work on a 0–255 scale. Tint 0x80FF0000 gives r=255,
                // g=0, b=0 and a≈0.502, so every pixel becomes pure red at about half its own
                // alpha.
                val r = Color.red(tintColor).toFloat()
                val g = Color.green(tintColor).toFloat()
                val b = Color.blue(tintColor).toFloat()
                val a = Color.alpha(tintColor).toFloat() / 255f
                val colorization = ColorMatrix(floatArrayOf(
                        0f, 0f, 0f, 0f, r,
                        0f, 0f, 0f, 0f, g,
                        0f, 0f, 0f, 0f, b,
                        0f, 0f, 0f, a, 0f
                ))

                // The grayscale step comes first, but the tint rows ignore the RGB input, so only
                // alpha passes through from the source.
                val grayScale = ColorMatrix()
                grayScale.setSaturation(0f)
                grayScale.postConcat(colorization)
                getColorMatrix().postConcat(grayScale)
            }

            // Sets the ink colorization of the sticker
            inkColor != 0 -> {
                val colorization = ColorMatrix()
                val r = Color.red(inkColor).toFloat()
                val g = Color.green(inkColor).toFloat()
                val b = Color.blue(inkColor).toFloat()
                // Ink multiplies the gray value per channel instead of replacing it. Ink
                // 0xFF0080FF scales gray 200 to about (0, 100, 200) and keeps alpha unchanged.
                val a = Color.alpha(inkColor).toFloat()

                // Working on the reset matrix desaturates first, so the channel scaling that
                // follows is applied to luminance.
                getColorMatrix().setSaturation(0f)
                colorization.set(floatArrayOf(
                        r / 255f, 0F, 0F, 0F, 0F,
                        0F, g / 255f, 0F, 0F, 0F,
                        0F, 0F, b / 255f, 0F, 0F,
                        0F, 0F, 0F, a / 255f, 0F
                ))
                getColorMatrix().postConcat(colorization)
            }
        }

        // postConcat applies each matrix after the existing one. Colouring is applied first, then
        // saturation, contrast, brightness and opacity, in that order.
        getColorMatrix().postConcat(saturationChanged(saturationValue))
        getColorMatrix().postConcat(contrastChanged(contrastValue))
        getColorMatrix().postConcat(brightnessChanged(brightnessValue))
        getColorMatrix().postConcat(opacityChanged(opacityValue))
        notifyChanged("ImageStickerLayerSettings.COLOR_FILTER")
    }

    companion object {
        /* Minimum sticker size. */
        @JvmField
        var MIN_STICKER_SIZE: Double = 0.05
        /* Maximum sticker size. */
        @JvmField
        var MAX_STICKER_SIZE: Double = 2.5

        /**
         * Standard Parcelable factory: createFromParcel goes through the Parcel constructor, which
         * also rebuilds the colour matrix.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ImageStickerLayerSettings> =
                object : Parcelable.Creator<ImageStickerLayerSettings> {
                    override fun createFromParcel(source: Parcel): ImageStickerLayerSettings {
                        return ImageStickerLayerSettings(source)
                    }

                    override fun newArray(size: Int): Array<ImageStickerLayerSettings?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun describeContents(): Int {
        // Zero tells the Parcelable contract that the parcel holds no file descriptors.
        return 0
    }

}
