package ly.img.android.pesdk.assets.overlay.basic

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.panels.item.OverlayItem
import tr.com.drarenor.valdefen.R

/**
 * The editor's basic overlay pack, as items for UiConfigOverlay.overlayItems: the "none" overlay
 * (OverlayAsset.NONE's id, shown with its drawable).
 */
object OverlayPackBasic {

    /**
     * A new list on each call, so a caller may change it without touching another caller's list.
     */
    @JvmStatic
    fun getOverlayPack(): ArrayList<OverlayItem> = arrayListOf(
        OverlayItem(
            "imgly_overlay_none",
            R.string.pesdk_overlay_asset_none,
            ImageSource.create(R.drawable.imgly_broken_or_missing_file)
        ),
    )
}
