package ly.img.android.pesdk.linker

import app.version.SemVersion
import ly.img.android.pesdk.backend.model.config.AbstractAsset

/**
 * The assets of one asset class, kept in the order they were added and found by their id. An
 * asset added under an id already present replaces the earlier one in its place.
 */
class ConfigMap<T : AbstractAsset>(@JvmField val assetClass: Class<out T>) : Iterable<T> {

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
            assets.values.firstOrNull { it.assetId == id && it.getVersion() == version }?.let { return it }
        }
        return assets[id]
    }

    @Synchronized
    override fun iterator(): Iterator<T> = ArrayList(assets.values).iterator()
}
