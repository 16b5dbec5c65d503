package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import kotlin.reflect.KClass
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.linker.ConfigMap

/**
 * This [ImglySettings] holds a set of [AbstractAsset], grouped by their asset class.
 */
class AssetConfig @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Bundle all [AbstractAsset] in this config. Starts with the default crop aspects.
     */
    @Suppress("UNCHECKED_CAST")
    val assetMaps: HashMap<Class<out AbstractAsset>, ConfigMap<in AbstractAsset>> by ImglySettings.ValueImpl(
        hashMapOf<Class<out AbstractAsset>, ConfigMap<in AbstractAsset>>().apply {
            // The crop aspect map is filled once here, so these entries are present before any
            // call to addAssets and form the defaults every new config starts with.
            put(CropAspectAsset::class.java, ConfigMap(CropAspectAsset::class.java).apply {
                // Free crop is added first, ahead of the fixed ratios, so it leads the order in
                // which add stored the entries.
                add(CropAspectAsset.FREE)
                // Each fixed ratio is given as width then height, so 16, 9 is landscape and 9, 16
                // its portrait twin.
                add(CropAspectAsset("imgly_crop_1_1", 1, 1, false))
                add(CropAspectAsset("imgly_crop_16_9", 16, 9, false))
                add(CropAspectAsset("imgly_crop_9_16", 9, 16, false))
                add(CropAspectAsset("imgly_crop_4_3", 4, 3, false))
                add(CropAspectAsset("imgly_crop_3_4", 3, 4, false))
                add(CropAspectAsset("imgly_crop_3_2", 3, 2, false))
                add(CropAspectAsset("imgly_crop_2_3", 2, 3, false))
            } as ConfigMap<in AbstractAsset>)
        },
        HashMap::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf()
    )

    /**
     * Add [AbstractAsset] to this config, each into the map of its asset class.
     *
     * @param configs are vararg for assets you want to add to this configurations
     */
    @Suppress("UNCHECKED_CAST")
    fun addAssets(vararg configs: AbstractAsset) {
        // The map of the previous asset is cached, so a run of assets of one class looks up the
        // map only once.
        var lastConfigMap: ConfigMap<in AbstractAsset>? = null
        configs.forEach { asset ->
            val assetClass = asset.getAssetClass()
            // A new lookup happens only when the class changes; for assets A, A, B, A the map is
            // fetched three times.
            if (lastConfigMap?.assetClass != assetClass) {
                // A missing map is created and stored, so adding an asset of a new class never
                // fails.
                lastConfigMap = assetMaps.getOrPut(assetClass) {
                    ConfigMap(assetClass) as ConfigMap<in AbstractAsset>
                }
            }
            // The cached map is never null here, because the branch above always sets it before
            // the first add.
            lastConfigMap?.add(asset)
        }
    }

    /**
     * Get a special [AbstractAsset] by id from the assets of the given type.
     *
     * @param type is AbstractAsset class - or even more specific AssetConfig
     * @param id is the id of the [AbstractAsset]
     * @return the found Asset or null
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractAsset> getAsset(type: Class<T>, id: String?): T? =
        assetMaps[type]?.findById(id) as T?

    @Suppress("UNCHECKED_CAST")
    fun <T : AbstractAsset> getConfigMap(type: Class<T>): ConfigMap<T> =
        assetMaps.getOrPut(type) {
            // Asking for an unknown type creates and keeps an empty map, so this never returns
            // null and later addAssets calls for that type share it.
            ConfigMap(type) as ConfigMap<in AbstractAsset>
        } as ConfigMap<T>

    /**
     * This only bridges Kotlin class references to getConfigMap, giving the same shared map.
     */
    fun <T : AbstractAsset> getConfigMapByKClass(type: KClass<T>) = getConfigMap(type.java)

    /**
     * Unlike getAsset, a missing asset, or a type with no map, throws with the id and type in the message
     * instead of returning null.
     */
    fun <T : AbstractAsset> requireAsset(type: Class<T>, id: String): T =
        getAsset(type, id) ?: throw RuntimeException(
            "No asset found with ID \"$id\" and type \"$type\""
        )

    /**
     * Returns false, the same as the other settings classes here.
     */
    override fun isRequired() = false

    /**
     * Always 0, as the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * CREATOR is required by Parcelable to rebuild the config from a parcel through the parcel
     * constructor.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssetConfig> = object : Parcelable.Creator<AssetConfig> {
            override fun createFromParcel(source: Parcel) = AssetConfig(source)
            override fun newArray(size: Int): Array<AssetConfig?> = arrayOfNulls(size)
        }
    }
}
