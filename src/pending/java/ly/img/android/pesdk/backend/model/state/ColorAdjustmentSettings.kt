package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import app.core.ToolType

/**
 * Holds the color adjustment values.
 */
open class ColorAdjustmentSettings : ImglySettings {

    /**
     * An empty constructor, used when no parcel exists; every value then starts at its default.
     */
    constructor() : super()

    /**
     * Restores the values from a parcel; CREATOR uses this.
     */
    constructor(parcel: Parcel) : super(parcel)

    /** Set the color adjustment "Gamma" filter */
    var gamma: Float by ImglySettings.ValueImpl(
        1f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.GAMMA", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Blacks" filter */
    var blacks: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.BLACKS", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Whites" filter */
    var whites: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.WHITES", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Shadows" filter */
    var shadow: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.SHADOW", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Clarity" filter */
    var clarity: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.CLARITY", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Exposure" filter */
    var exposure: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.EXPOSURE", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Contrast" filter */
    var contrast: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.CONTRAST", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Highlight" filter */
    var highlight: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.HIGHLIGHT", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Sharpness" filter */
    var sharpness: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.SHARPNESS", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Saturation" filter */
    var saturation: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.SATURATION", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Brightness" filter */
    var brightness: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.BRIGHTNESS", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /** Set the color adjustment "Temperature" filter */
    var temperature: Float by ImglySettings.ValueImpl(
        0f,
        Float::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf("ColorAdjustmentSettings.TEMPERATURE", "ColorAdjustmentSettings.PREVIEW_DIRTY")
    )

    /**
     * Final, so subclasses cannot change it; it asks the config type about the adjustments tool and returns
     * that result.
     */
    final override val isToolEnabled: Boolean get() = configType.supports(ToolType.ADJUSTMENTS)

    /**
     * Parcelable requires CREATOR in order to restore these settings from a parcel.
     */
    companion object {
        // JvmField keeps CREATOR a plain static field, which is how Parcelable finds it.
        @JvmField
        val CREATOR: Parcelable.Creator<ColorAdjustmentSettings> =
            object : Parcelable.Creator<ColorAdjustmentSettings> {
                // The parcel goes to the parcel constructor, which restores the values through
                // ImglySettings.
                override fun createFromParcel(source: Parcel) = ColorAdjustmentSettings(source)
                // Array slots start as null, as Parcelable expects for newArray.
                override fun newArray(size: Int) = arrayOfNulls<ColorAdjustmentSettings>(size)
            }
    }
}
