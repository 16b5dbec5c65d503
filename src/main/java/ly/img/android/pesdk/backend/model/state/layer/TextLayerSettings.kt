package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.ColorMatrix
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.core.ToolType
import app.layer.base.LayerI
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Settings of one text layer: its text, font, colours and alignment ([TextStickerConfig]) and its
 * placement on the image (normalized centre, rotation, font size and text width relative to the
 * image's smaller side, horizontal flip). The text panels change the config in place and send
 * "TextLayerSettings.CONFIG"; the layer's renderer follows these values.
 */
open class TextLayerSettings : AbsLayerSettings {

    /**
     * CLONE_REVERT because the panels change the config in place, and a kept reference would
     * change along with it. It is null only until a constructor or the parcel sets it.
     */
    private var stickerConfigValue: TextStickerConfig? by ImglySettings.ValueImpl<TextStickerConfig?>(
        null, TextStickerConfig::class.java, RevertStrategy.CLONE_REVERT, true, arrayOf("TextLayerSettings.CONFIG")
    )

    /**
     * Normalized 0.5 is the image's centre.
     */
    private var normalizedX: Double by ImglySettings.ValueImpl(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private var normalizedY: Double by ImglySettings.ValueImpl(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    /**
     * Degrees.
     */
    private var rotationValue: Float by ImglySettings.ValueImpl(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    /** Font size relative to the image's smaller side. */
    private var stickerSizeValue: Double by ImglySettings.ValueImpl(0.05, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    /** Text width relative to the image's smaller side; negative while none was laid out yet. */
    private var textWidthValue: Double by ImglySettings.ValueImpl(-1.0, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    private var horizontalFlipped: Boolean by ImglySettings.ValueImpl(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    /** The colour filter the renderer draws the text with; the renderer sets an identity one. */
    var colorMatrix: ColorMatrix? by ImglySettings.ValueImpl<ColorMatrix?>(
        null, ColorMatrix::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("TextLayerSettings.COLOR_FILTER")
    )

    /** True once a placement was given, so the renderer keeps it instead of centring the text. */
    var hasInitialPosition: Boolean by ImglySettings.ValueImpl(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    @Keep
    constructor(stickerConfig: TextStickerConfig) : super() {
        // Replacing null, this sends the CONFIG event.
        stickerConfigValue = stickerConfig
    }

    /**
     * Values come back from the parcel by declaration order, so the delegated values above must
     * not be reordered.
     */
    constructor(parcel: Parcel) : super(parcel)

    /** The text, font, colours and alignment; the panels change it in place. */
    open fun getStickerConfig(): TextStickerConfig = stickerConfigValue!!

    open fun setStickerConfig(config: TextStickerConfig) {
        stickerConfigValue = config
    }

    fun getPositionX(): Double = normalizedX

    fun getPositionY(): Double = normalizedY

    fun getRotation(): Float = rotationValue

    /**
     * Sends no event, unlike applyPlacement.
     */
    fun setRotation(degrees: Float) {
        rotationValue = degrees
    }

    fun getStickerSize(): Double = stickerSizeValue

    fun getTextWidth(): Double = textWidthValue

    fun setTextWidth(width: Double) {
        textWidthValue = width
        // The width value declares no event names, so assigning it alone would send nothing.
        notifyChanged("TextLayerSettings.BOUNDING_BOX")
    }

    fun isHorizontalFlipped(): Boolean = horizontalFlipped

    /** Touches move and resize the text only while it is the selected layer. */
    fun isInEditMode(): Boolean = isActive

    /**
     * Places the text: normalized centre, rotation in degrees, font size and text width relative
     * to the image's smaller side.
     */
    open fun applyPlacement(x: Double, y: Double, rotation: Float, size: Double, width: Double): TextLayerSettings {
        normalizedX = x
        normalizedY = y
        rotationValue = rotation
        stickerSizeValue = size
        textWidthValue = width
        hasInitialPosition = true
        // The placement values declare no event names, so these events are sent here by hand. They
        // go out even when nothing changed.
        notifyChanged("TextLayerSettings.POSITION")
        notifyChanged("TextLayerSettings.PLACEMENT_INVALID")
        return this
    }

    open fun flipHorizontal(): TextLayerSettings {
        horizontalFlipped = !horizontalFlipped
        notifyChanged("TextLayerSettings.POSITION")
        notifyChanged("TextLayerSettings.PLACEMENT_INVALID")
        return this
    }

    /** A vertical flip is a turn by 180 degrees plus a horizontal mirror. */
    open fun flipVertical(): TextLayerSettings {
        // Kotlin's % keeps the sign. For example, 270 gives 90, while -270 gives -90.
        rotationValue = (rotationValue + 180f) % 360f
        return flipHorizontal()
    }

    override fun setActive(active: Boolean, notify: Boolean) {
        // Compared before super changes active, so EDIT_MODE is sent only on a real change.
        val changed = this.active != active
        super.setActive(active, notify)
        if (changed) {
            notifyChanged("TextLayerSettings.EDIT_MODE")
        }
    }

    /** Selecting a text layer opens the text options. */
    override fun getName(): String = "imgly_tool_text_options"

    /** Each text layer is its own object, so the layer list keeps it, not a reference to a state. */
    override fun hasRealTimeUpdate() = false

    override val isToolEnabled: Boolean get() = configType.supports(ToolType.TEXT)

    /**
     * The text layer is drawn by `app.tool.overlay.TextRenderer`, found by name as other optional
     * layers are: while it is not in the build, the layer list uses the no-op handler.
     */
    override fun createHandler(): LayerI {
        // Throws ClassNotFoundException when the class is absent and NoSuchMethodException when it
        // lacks a (StateHandler, TextLayerSettings) constructor. Both reach the caller.
        val rendererClass = Class.forName("app.tool.overlay.TextRenderer")
        return rendererClass.getConstructor(StateHandler::class.java, TextLayerSettings::class.java)
            .newInstance(stateHandler, this) as LayerI
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextLayerSettings> = object : Parcelable.Creator<TextLayerSettings> {
            override fun createFromParcel(source: Parcel) = TextLayerSettings(source)
            override fun newArray(size: Int): Array<TextLayerSettings?> = arrayOfNulls(size)
        }
    }
}
