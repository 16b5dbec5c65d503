package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import app.core.ToolType
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Filter choice and intensity, each stored with PRIMITIVE revert and announced under its own event
 * name.
 */
open class FilterSettings : ImglySettings {
    var filterValue: FilterAsset by ImglySettings.ValueImpl(
        FilterAsset.NONE, FilterAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf("FilterSettings.FILTER")
    )

    private var filterIntensityValue: Float by ImglySettings.ValueImpl(
        1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("FilterSettings.INTENSITY")
    )

    /** Filter intensity, kept within 0..1. */
    var filterIntensity: Float
        get() = filterIntensityValue
        set(value) {
            // Clamping on write means every read already sees a value in 0..1, so 1.4 is stored as
            // 1.
            filterIntensityValue = value.coerceIn(0f, 1f)
        }


    /**
     * Evaluated on every read, so it follows the current config type rather than the one at
     * construction.
     */
    final override val isToolEnabled: Boolean get() = configType.supports(ToolType.FILTER)

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun attachStateHandler(stateHandler: StateHandler) {
        super.attachStateHandler(stateHandler)

        // Runs only after the parent has attached the state handler, so onAttached can rely on it.
        onAttached()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterSettings> {
            override fun createFromParcel(source: Parcel) = FilterSettings(source)
            override fun newArray(size: Int) = arrayOfNulls<FilterSettings>(size)
        }
    }
}
