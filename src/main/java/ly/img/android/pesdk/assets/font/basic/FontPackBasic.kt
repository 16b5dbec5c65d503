package ly.img.android.pesdk.assets.font.basic

import ly.img.android.pesdk.ui.panels.item.FontItem

/**
 * The editor's basic font pack: the fonts the app ships in res/font, as items for
 * UiConfigText.setFontList. Each item's id is the font's resource name.
 */
object FontPackBasic {

    /**
     * A new list on each call, so a caller may change it without touching another's.
     */
    @JvmStatic
    fun getFontPack(): ArrayList<FontItem> = arrayListOf(
        FontItem("graphik_regular", "Graphik Regular"),
        FontItem("graphik_medium", "Graphik Medium"),
    )
}
