package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Settings whose values are declared as delegated properties (`var x by ValueImpl(...)`). Each
 * value announces its event names when it changes, takes part in history snapshots by its
 * [RevertStrategy] and is written to and read from the settings' parcel in declaration order.
 */
abstract class ImglySettings @JvmOverloads constructor(parcel: Parcel? = null) : Settings<Enum<*>>(parcel) {

    /** The values in declaration order. */
    @JvmField
    val properties = ArrayList<Property>()

    /** True once a value with a revert strategy other than NONE is declared. */
    @JvmField
    var hasRevertibleProperties = false

    /** Per value: whether its changes count as changes of the settings. */
    @JvmField
    val changeMarkers: Lazy<Array<Boolean>> = lazy { Array(properties.size) { properties[it].isChangeMarker } }

    /** Values read from the parcel, handed to the properties as they are declared. */
    private val parcelValues: Array<Any?>? = parcel?.readArray(javaClass.classLoader)

    /**
     * Whether the tool these settings belong to may be used.
     */
    open val isToolEnabled: Boolean
        get() = true

    override fun isValid(): Boolean = true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeArray(Array(properties.size) { properties[it].value })
    }

    /**
     * One declared value.
     */
    interface Property {
        val value: Any?
        val isChangeMarker: Boolean
        fun getValueSnapshot(): Any?

        /** Sets the value from a snapshot; true when it changed. */
        fun restoreValue(snapshot: Any?): Boolean
    }

    /**
     * The delegate of a settings value.
     *
     * @param default the starting value
     * @param type the value's class
     * @param revertStrategy how the value is kept in history snapshots
     * @param isChangeMarker whether a change of the value counts as a change of the settings
     * @param eventNames announced when the value changes
     */
    open class ValueImpl<T>(
        default: T,
        val type: Class<*>,
        val revertStrategy: RevertStrategy,
        override val isChangeMarker: Boolean,
        val eventNames: Array<String> = emptyArray(),
    ) : ReadWriteProperty<ImglySettings, T>, Property {

        @Volatile
        private var current: T = default
        private var owner: ImglySettings? = null

        override val value: Any?
            get() = current

        operator fun provideDelegate(thisRef: ImglySettings, property: KProperty<*>): ValueImpl<T> {
            owner = thisRef
            val index = thisRef.properties.size
            thisRef.properties.add(this)
            if (revertStrategy != RevertStrategy.NONE) {
                thisRef.hasRevertibleProperties = true
            }
            val stored = thisRef.parcelValues
            if (stored != null && index < stored.size) {
                @Suppress("UNCHECKED_CAST")
                current = stored[index] as T
            }
            return this
        }

        override fun getValue(thisRef: ImglySettings, property: KProperty<*>): T = current

        override fun setValue(thisRef: ImglySettings, property: KProperty<*>, value: T) {
            val changed = current != value
            current = value
            if (changed) {
                notifyChange(thisRef)
            }
        }

        private fun notifyChange(settings: ImglySettings) {
            for (name in eventNames) {
                settings.notifyChanged(name)
            }
        }

        override fun getValueSnapshot(): Any? = Settings.SettingsSnapshot.snapshotValue(current, revertStrategy)

        @Suppress("UNCHECKED_CAST")
        override fun restoreValue(snapshot: Any?): Boolean {
            if (revertStrategy == RevertStrategy.NONE) {
                return false
            }
            val settings = owner ?: return false
            if (!Settings.SettingsSnapshot(settings).isValueChanged(current, snapshot, "value")) {
                return false
            }
            current = (if (revertStrategy == RevertStrategy.CLONE_REVERT) Settings.SettingsSnapshot.cloneValue(snapshot) else snapshot) as T
            notifyChange(settings)
            return true
        }
    }
}
