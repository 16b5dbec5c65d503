/*
 * Keeps the frame layer's settings: the selected frame asset, its variant group, scale and
 * opacity, each stored as a settings value. Assigning frameConfig also updates the scale and group
 * and then notifies listeners. selectFrameConfig swaps in a frame that fits the current crop
 * aspect, preferring the same variant group. The layer itself is drawn by a FrameOverlay that
 * createHandler builds.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import app.core.ToolType
import app.tool.overlay.FrameOverlay
import app.layer.base.LayerI
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class FrameSettings : AbsLayerSettings {
    private var frameConfigValue: FrameAsset by ImglySettings.ValueImpl(
        FrameAsset.NONE, FrameAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>()
    )

    var frameConfig: FrameAsset
        get() = frameConfigValue
        set(value) {
            frameConfigValue = value
            // Only fixed-aspect assets override the scale: an asset with aspectScale 0.3 sets
            // frameScale to 0.3, while any other asset keeps the previous scale.
            frameScale = if (value.fixedAspect) value.aspectScale else frameScale
            groupId = value.variant
            // The event is sent by hand because the backing value is declared with an empty event
            // list.
            notifyChanged("FrameSettings.FRAME_CONFIG")
        }

    var groupId: Int by ImglySettings.ValueImpl(
        -1, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>()
    )

    var frameScale: Float by ImglySettings.ValueImpl(
        0.2f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FrameSettings.FRAME_SCALE")
    )

    var frameOpacity: Float by ImglySettings.ValueImpl(
        1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FrameSettings.FRAME_OPACITY")
    )

    val layerOrder: Int = 0
    override fun getName() = "imgly_tool_frame"
    final override val isToolEnabled: Boolean get() = configType.supports(ToolType.FRAME)

    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    override fun createHandler(): LayerI {
        return FrameOverlay(stateHandler, this)
    }

    override fun getSurfaceScale(): Float = Companion.defaultScale

    fun selectFrameConfig(transformSettings: TransformSettings, config: AssetConfig) {
        val frameAspect = transformSettings.resolveAspect()
        // Replacement is skipped when the current frame is patched or already matches the crop
        // aspect.
        val dirty = !frameConfigValue.isPatched() && !frameConfigValue.matchesCropAspect(transformSettings.resolveAspect())
        if (dirty) {
            val configMap = config.getConfigMap(FrameAsset::class.java)

            // Prefers an asset in the same variant group that fits the aspect, otherwise takes the
            // first asset in the map; first() throws if the map is empty.
            frameConfigValue = configMap.firstOrNull {
                it.variant == groupId && it.matchesCropAspect(frameAspect)
            } ?: configMap.first()
            notifyChanged("FrameSettings.FRAME_CONFIG")

        }
    }

    /**
     * Every FrameSettings instance compares equal regardless of its values, and hashCode agrees by
     * hashing only the class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun hasRealTimeUpdate() = true

    override fun attachStateHandler(stateHandler: StateHandler) {
        super.attachStateHandler(stateHandler)

        onAttached()
    }

    companion object {
        var defaultScale = 1.1f
        /**
         * CREATOR of FrameSettings
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FrameSettings> {
            override fun createFromParcel(source: Parcel) = FrameSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<FrameSettings>(size)
        }
    }

}
