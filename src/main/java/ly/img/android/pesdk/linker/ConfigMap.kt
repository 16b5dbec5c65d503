package ly.img.android.pesdk.linker

import android.os.Parcel
import android.os.Parcelable
import app.version.SemVersion
import ly.img.android.pesdk.backend.model.config.AbstractAsset

/**
 * The assets of one asset class, kept in the order they were added and found by their id. An
 * asset added under an id already present replaces the earlier one in its place. Parcelled with
 * the AssetConfig that holds it, as the settings list goes to the editor.
 */
class ConfigMap<T : AbstractAsset>(@JvmField val assetClass: Class<out T>) : Iterable<T>, Parcelable {

    /**
     * LinkedHashMap keeps insertion order, and putting a key that is already present keeps that
     * key's first position. This is what lets a replacing asset stay in place.
     */
    private val assets = LinkedHashMap<String, T>()

    @Synchronized
    fun add(asset: T): ConfigMap<T> {
        assets[asset.assetId] = asset
        return this
    }

    /**
     * Removes every asset, so the host can offer only its own.
     */
    @Synchronized
    fun clear() {
        assets.clear()
    }

    @Synchronized
    fun findById(id: String?): T? = if (id == null) null else assets[id]

    operator fun get(id: String?): T? = findById(id)

    /**
     * Finds the asset by id, also under its versioned id ("id-v1_2_3") when a version is given.
     */
    @Synchronized
    fun findAsset(id: String?, version: SemVersion?): T? {
        if (id == null) return null
        if (version != null) {
            // A matching id and version is tried first. When none matches, the lookup falls back
            // to the plain id, so a version mismatch still returns the asset stored under that id.
            assets.values.firstOrNull { it.assetId == id && it.getVersion() == version }?.let { return it }
        }
        return assets[id]
    }

    @Synchronized
    override fun iterator(): Iterator<T> = ArrayList(assets.values).iterator()

    override fun describeContents() = 0

    @Synchronized
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The class is written first and the list second. createFromParcel reads them in the same
        // order, so the two must change together.
        dest.writeSerializable(assetClass)
        dest.writeList(ArrayList(assets.values))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfigMap<*>> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): ConfigMap<*> {
                val map = ConfigMap(source.readSerializable() as Class<out AbstractAsset>)
                val assets = ArrayList<AbstractAsset>()
                // The asset class's loader is used so that asset subclasses can be rebuilt from
                // the parcel.
                source.readList(assets as MutableList<Any?>, map.assetClass.classLoader)
                // Re-adding keys each asset by its assetId again, in parcel order. A duplicate id
                // keeps the first position and the last value.
                assets.forEach { map.add(it) }
                return map
            }

            override fun newArray(size: Int) = arrayOfNulls<ConfigMap<*>>(size)
        }
    }
}
