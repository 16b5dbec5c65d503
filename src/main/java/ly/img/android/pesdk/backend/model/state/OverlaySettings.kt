/*
 * Holds the overlay layer's settings: the chosen overlay asset, its blend mode and an intensity
 * clamped to 0..1. Each is a stored, revertible value with its own change event. An OverlayLayer
 * is created as the handler that draws the layer. The tool counts as enabled only when the
 * configured product supports overlays.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import app.core.ToolType
import app.export.BlendMode
import app.tool.overlay.OverlayLayer
import app.layer.base.LayerI
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class OverlaySettings : AbsLayerSettings {
    val layerOrder: Int = 15
    override fun getName(): String? = null
    override fun getSurfaceScale() = 1f
    /**
     * The overlay tool's panel sets it when an overlay is picked.
     */
    var overlayAsset: OverlayAsset by ImglySettings.ValueImpl(
        OverlayAsset.NONE, OverlayAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("OverlaySettings.BACKDROP")
    )

    var blendMode: BlendMode by ImglySettings.ValueImpl(
        BlendMode.NORMAL, BlendMode::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("OverlaySettings.BLEND_MODE")
    )

    /**
     * This is the stored value; outside writes go through intensity, so the clamp always applies.
     */
    private var overlayIntensity: Float by ImglySettings.ValueImpl(
        .5f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("OverlaySettings.INTENSITY")
    )

    /** Overlay intensity, kept within 0..1. */
    var intensity: Float
        get() = overlayIntensity
        set(value) {
            // Out-of-range values are clamped: 1.3 becomes 1 and -0.5 becomes 0. The default
            // before any write is 0.5.
            overlayIntensity = when {
                value < 0f -> 0f
                value > 1f -> 1f
                else -> value
            }
        }

    final override val isToolEnabled: Boolean get() = configType.supports(ToolType.OVERLAY)

    override fun createHandler(): LayerI {
        return OverlayLayer(stateHandler, this)
    }

    override fun hasRealTimeUpdate() = true

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    companion object {

        /**
         * CREATOR of OverlaySettings
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OverlaySettings> {
            override fun createFromParcel(source: Parcel) = OverlaySettings(source)
            override fun newArray(size: Int) = arrayOfNulls<OverlaySettings>(size)
        }
    }
}
