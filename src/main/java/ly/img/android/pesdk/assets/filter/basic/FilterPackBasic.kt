package ly.img.android.pesdk.assets.filter.basic

import ly.img.android.pesdk.ui.panels.item.FilterItem
import tr.com.drarenor.valdefen.R

/**
 * The editor's basic filter pack, as items for UiConfigFilter.filterItems: the "none" filter
 * (FilterAsset.NONE's id) and two duotone filters (DuotoneFilterAsset, no art needed).
 */
object FilterPackBasic {

    /**
     * A new list on each call, so a caller may change it without touching another's. The "none"
     * filter comes first.
     */
    @JvmStatic
    fun getFilterPack(): ArrayList<FilterItem> = arrayListOf(
        FilterItem("imgly_filter_none", R.string.pesdk_filter_asset_none),
        FilterItem("imgly_duotone_desert", R.string.pesdk_filter_asset_duotone_desert),
        FilterItem("imgly_duotone_ocean", R.string.pesdk_filter_asset_duotone_ocean),
    )
}
