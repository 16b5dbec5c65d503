/*
 * Holds the sticker panel's UI settings as a parcelable object: the sticker catalogue grouped into
 * categories, the per-sticker option list, the quick-option toolbar and the color palette. Each
 * list is a property delegated to ImglySettings.ValueImpl, which gets a prefilled default list,
 * the list's class and a revert strategy, so callers read and replace whole lists through plain
 * property access. addPersonalSticker changes the catalogue in place and creates the personal
 * category the first time it is needed. The companion CREATOR rebuilds an instance from a Parcel
 * through the primary constructor.
 */
package ly.img.android.pesdk.ui.model.state

import tr.com.drarenor.valdefen.R
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.AbstractItem
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem
import ly.img.android.pesdk.ui.panels.item.StickerColorOption
import ly.img.android.pesdk.ui.panels.item.StickerOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * The parcel goes straight to the ImglySettings constructor; the Class casts in the delegates
 * below are unchecked because generic type arguments are erased at runtime.
 */
class UiConfigSticker(parcel: Parcel?) : ImglySettings(parcel) {

    /**
     * Passes a null parcel, so an instance made this way is not restored from any parcel.
     */
    constructor() : this(null)

    /**
     * Contains all sticker to display and organise them in categories.
     */
    var stickerListsValue: DataSourceIdItemList<AbstractIdItem> by ImglySettings.ValueImpl(
        DataSourceIdItemList<AbstractIdItem>(),
        DataSourceIdItemList::class.java as Class<DataSourceIdItemList<AbstractIdItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf())

    /**
     * List of all option for stickers.
     */
    var optionList: DataSourceArrayList<AbstractItem> by ImglySettings.ValueImpl(
        DataSourceArrayList<AbstractItem>().apply {
            // The order of these add calls sets the item order in this default list, so reordering
            // the calls reorders the options.
            add(StickerOption(14))
            add(StickerOption(13))
            add(StickerColorOption(2, 0))
            add(StickerColorOption(1, 0))
            add(StickerOption(12))
            add(StickerOption(10))
            add(StickerOption(11))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<AbstractItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf())

    /**
     * All quick option for sticker panel.
     */
    var quickOptionList: DataSourceArrayList<AbstractItem> by ImglySettings.ValueImpl(
        DataSourceArrayList<AbstractItem>().apply {
            // Each quick option pairs an id, a title string and an icon wrapped in an ImageSource.
            // The SpaceFillItem entries at the third and sixth positions split the list into three
            // groups: add and delete, flip and bring to front, and undo and redo.
            add(QuickOptionItem(0, R.string.pesdk_sticker_button_add, ImageSource.create(R.drawable.imgly_icon_add)))
            add(QuickOptionItem(7, R.string.pesdk_sticker_button_delete, ImageSource.create(R.drawable.imgly_icon_delete)))
            add(SpaceFillItem(1))
            add(QuickOptionItem(3, R.string.pesdk_sticker_button_flipH, ImageSource.create(R.drawable.imgly_icon_horizontal_flip)))
            add(ToggleOption(6, R.string.pesdk_sticker_button_bringToFront, ImageSource.create(R.drawable.imgly_icon_to_front), false))
            add(SpaceFillItem(1))
            // The undo and redo entries take only an icon resource and no title string, unlike the
            // QuickOptionItem and ToggleOption entries above.
            add(HistoryOption(9, R.drawable.imgly_icon_undo, false))
            add(HistoryOption(8, R.drawable.imgly_icon_redo, false))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<AbstractItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf())

    /**
     * Color items offered for stickers, starting with the color pipette.
     */
    var stickerColorList: DataSourceArrayList<AbstractItem> by ImglySettings.ValueImpl(
        DataSourceArrayList<AbstractItem>().apply {
            // The pipette item comes before the fixed colors. Each ColorItem below pairs a title
            // string with a ColorAsset built from an int color value.
            add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
            add(ColorItem(R.string.pesdk_common_title_transparentColor, ColorAsset(0)))
            add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(-1)))
            add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(-8553091)))
            add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(-16777216)))
            add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(-10040065)))
            add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(-10057985)))
            add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(-7969025)))
            add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(-4364317)))
            add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(-39477)))
            add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(-1617840)))
            add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(-882603)))
            add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(-78746)))
            add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(-2205)))
            add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(-3408027)))
            add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(-6492266)))
            add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(-11206678)))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<AbstractItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf())


    /**
     * Adds the given sticker to the personal sticker category, creating that category
     * at position 1 of the sticker lists if it does not exist yet.
     *
     * @param [imageStickerItem] The asset [ImageStickerItem] that you want to add as personal sticker.
     */
    fun addPersonalSticker(imageStickerItem: ImageStickerItem) {
        // The category is looked up by its string id. findItem's second argument is false both
        // here and in the second lookup below, so both searches behave the same way.
        var stickerCategoryItem = stickerListsValue.findItem("imgly_sticker_category_personal", false) as StickerCategoryItem?
        if (stickerCategoryItem == null) {
            // The category is inserted at index 1 rather than appended, so it sits right after the
            // first entry. Its thumbnail comes from the sticker that triggers its creation, and
            // stickers added later do not change it.
            stickerListsValue.insertItem(1, StickerCategoryItem("imgly_sticker_category_personal", R.string.pesdk_sticker_category_name_custom, imageStickerItem.thumbnailSource))
            // The category is looked up again with the same search, so both branches end with the
            // category exactly as the list returns it.
            stickerCategoryItem = stickerListsValue.findItem("imgly_sticker_category_personal", false) as StickerCategoryItem?
        }
        // The !! throws a NullPointerException if neither search finds the category. If an item
        // with that id exists but is not a StickerCategoryItem, the cast above throws a
        // ClassCastException first.
        stickerCategoryItem!!.stickers.add(imageStickerItem)
    }


    /**
     * The companion is named CREATOR so Android's Parcelable mechanism can find it. newArray
     * returns an array of i nulls for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<UiConfigSticker> {
        /**  @inheritDoc */
        override fun createFromParcel(source: Parcel): UiConfigSticker = UiConfigSticker(source)

        /**  @inheritDoc */
        override fun newArray(i: Int): Array<UiConfigSticker?> = arrayOfNulls(i)
    }
}
