/*
 * Holds the text tool's UI settings: the option rows, font and font-preview lists, text and
 * background colour palettes, and default font, alignment and colours, each declared through an
 * ImglySettings.ValueImpl delegate. The font list carries a change listener that clears the
 * preview list and refills it from the fonts, so previews follow every add, change or removal. The
 * two default-colour getters resolve lazily: they return the stored value, or take the first
 * non-pipette entry of the matching palette and store it so later reads skip the search. The
 * object is rebuilt from a Parcel through CREATOR, while the no-argument constructor starts
 * without one.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextStickerAlignOption
import ly.img.android.pesdk.ui.panels.item.TextStickerColorOption
import ly.img.android.pesdk.ui.panels.item.TextStickerOption
import ly.img.android.pesdk.ui.panels.item.TextStickerQuickOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

import app.text.ui.IconResources
import app.text.ui.StringResources

/**
 * Takes a nullable Parcel and passes it straight to ImglySettings; CREATOR supplies the parcel
 * being read, and the no-argument constructor supplies null.
 */
class UiConfigText(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    /**
     * The list of available option items.
     */
    val optionList by ImglySettings.ValueImpl(
        DataSourceArrayList<TextStickerOption>().apply {
            // Each option is built with an integer id; the two colour options start out
            // transparent and the alignment option starts centered.
            this.add(TextStickerOption(2))
            this.add(TextStickerColorOption(3, Color.TRANSPARENT))
            this.add(TextStickerColorOption(4, Color.TRANSPARENT))
            this.add(TextStickerAlignOption(5, Paint.Align.CENTER))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * The list of available quick option items.
     */
    val quickOptionsList by ImglySettings.ValueImpl(
        DataSourceArrayList<OptionItem>().apply {
            // Two SpaceFillItem entries split this row into three groups in order: the two quick
            // options, the bring-to-front toggle, then undo and redo.
            this.add(TextStickerQuickOption(0))
            this.add(TextStickerQuickOption(9))

            this.add(SpaceFillItem(1))

            this.add(ToggleOption(8, StringResources.pesdk_text_button_bringToFront, IconResources.imgly_icon_to_front, false))

            this.add(SpaceFillItem(1))

            // Undo and redo are the last two entries, with ids 11 and 12.
            this.add(HistoryOption(11, IconResources.imgly_icon_undo, false))
            this.add(HistoryOption(12, IconResources.imgly_icon_redo, false))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )


    /**
     * List that contains all available text fonts.
     */
    val fontList by ImglySettings.ValueImpl(
        DataSourceIdItemList<FontItem>().also {
            // Any change of the font list rebuilds the font preview list.
            it.onChange.listenAll(object : DataSourceArrayList.OnChangeListener {

                // Every content callback below does the same full rebuild: fontPreviewList is
                // cleared inside also before fillFontPreviews appends, so the previews match the
                // fonts in order and count instead of piling up. Each single add or removal
                // therefore rebuilds the whole preview list.
                override fun onItemAdded(data: List<*>, index: Int) {
                    @Suppress("UNCHECKED_CAST")
                    fillFontPreviews(data as DataSourceIdItemList<FontItem>, fontPreviewList.also { list -> list.clear() })
                }

                // A wholesale change of the font list is handled with the same clear-and-refill.
                override fun onListChanged(data: List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    fillFontPreviews(data as DataSourceIdItemList<FontItem>, fontPreviewList.also { list -> list.clear() })
                }

                override fun onItemChanged(data: List<*>, index: Int) {
                    @Suppress("UNCHECKED_CAST")
                    fillFontPreviews(data as DataSourceIdItemList<FontItem>, fontPreviewList.also { list -> list.clear() })
                }

                // Range events are not handled item by item; the index and count are ignored and
                // the full list is rebuilt.
                override fun onItemRangeAdded(data: List<*>, index: Int, count: Int) {
                    @Suppress("UNCHECKED_CAST")
                    fillFontPreviews(data as DataSourceIdItemList<FontItem>, fontPreviewList.also { list -> list.clear() })
                }

                override fun onItemRemoved(data: List<*>, index: Int) {
                    @Suppress("UNCHECKED_CAST")
                    fillFontPreviews(data as DataSourceIdItemList<FontItem>, fontPreviewList.also { list -> list.clear() })
                }

                override fun onItemRangeRemoved(data: List<*>, index: Int, count: Int) {
                    @Suppress("UNCHECKED_CAST")
                    fillFontPreviews(data as DataSourceIdItemList<FontItem>, fontPreviewList.also { list -> list.clear() })
                }

                // The pre-remove hooks do nothing; previews are rebuilt only from the post-removal
                // callbacks.
                override fun onItemPreRemove(data: List<*>, index: Int) {}

                override fun onItemRangePreRemove(data: List<*>, index: Int, count: Int) {}
            })
        },
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * List that contains the preview items for the font selection, built from [fontList].
     */
    val fontPreviewList by ImglySettings.ValueImpl(
        DataSourceIdItemList<FontPreviewItem>(),
        DataSourceIdItemList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * List that contains all available text colors.
     */
    val textColorList by ImglySettings.ValueImpl(
        DataSourceArrayList<ColorItem>().apply {
            // The pipette entry sits at index 0, and defaultTextColor skips it, so the default
            // resolves to the next entry, white, unless the list is changed.
            this.add(ColorPipetteItem(StringResources.pesdk_common_title_pipettableColor))
            this.add(ColorItem(StringResources.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))
            this.add(ColorItem(StringResources.pesdk_common_title_grayColor, ColorAsset(-0x828283)))
            this.add(ColorItem(StringResources.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))
            this.add(ColorItem(StringResources.pesdk_common_title_lightBlueColor, ColorAsset(-0x993301)))
            this.add(ColorItem(StringResources.pesdk_common_title_blueColor, ColorAsset(-0x997901)))
            this.add(ColorItem(StringResources.pesdk_common_title_purpleColor, ColorAsset(-0x799901)))
            this.add(ColorItem(StringResources.pesdk_common_title_orchidColor, ColorAsset(-0x42981D)))
            this.add(ColorItem(StringResources.pesdk_common_title_pinkColor, ColorAsset(-0x9A35)))
            this.add(ColorItem(StringResources.pesdk_common_title_redColor, ColorAsset(-0x18AFB0)))
            this.add(ColorItem(StringResources.pesdk_common_title_orangeColor, ColorAsset(-0xD77AB)))
            this.add(ColorItem(StringResources.pesdk_common_title_goldColor, ColorAsset(-0x1339A)))
            this.add(ColorItem(StringResources.pesdk_common_title_yellowColor, ColorAsset(-0x89D)))
            this.add(ColorItem(StringResources.pesdk_common_title_oliveColor, ColorAsset(-0x34009B)))
            this.add(ColorItem(StringResources.pesdk_common_title_greenColor, ColorAsset(-0x63106A)))
            this.add(ColorItem(StringResources.pesdk_common_title_aquamarinColor, ColorAsset(-0xAB0016)))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * List that contains all available text background colors.
     */
    val textBackgroundColorList by ImglySettings.ValueImpl(
        DataSourceArrayList<ColorItem>().apply {
            // Here a transparent entry follows the pipette. Tracing
            // resolvedDefaultTextBackgroundColor: index 0 is a pipette and is skipped, index 1 is
            // transparent and ends the loop, so the default background is Color.TRANSPARENT.
            this.add(ColorPipetteItem(StringResources.pesdk_common_title_pipettableColor))
            this.add(ColorItem(StringResources.pesdk_common_title_transparentColor, ColorAsset(Color.TRANSPARENT)))
            this.add(ColorItem(StringResources.pesdk_common_title_whiteColor, ColorAsset(Color.WHITE)))
            this.add(ColorItem(StringResources.pesdk_common_title_grayColor, ColorAsset(-0x828283)))
            this.add(ColorItem(StringResources.pesdk_common_title_blackColor, ColorAsset(Color.BLACK)))
            this.add(ColorItem(StringResources.pesdk_common_title_lightBlueColor, ColorAsset(-0x993301)))
            this.add(ColorItem(StringResources.pesdk_common_title_blueColor, ColorAsset(-0x997901)))
            this.add(ColorItem(StringResources.pesdk_common_title_purpleColor, ColorAsset(-0x799901)))
            this.add(ColorItem(StringResources.pesdk_common_title_orchidColor, ColorAsset(-0x42981D)))
            this.add(ColorItem(StringResources.pesdk_common_title_pinkColor, ColorAsset(-0x9A35)))
            this.add(ColorItem(StringResources.pesdk_common_title_redColor, ColorAsset(-0x18AFB0)))
            this.add(ColorItem(StringResources.pesdk_common_title_orangeColor, ColorAsset(-0xD77AB)))
            this.add(ColorItem(StringResources.pesdk_common_title_goldColor, ColorAsset(-0x1339A)))
            this.add(ColorItem(StringResources.pesdk_common_title_yellowColor, ColorAsset(-0x89D)))
            this.add(ColorItem(StringResources.pesdk_common_title_oliveColor, ColorAsset(-0x34009B)))
            this.add(ColorItem(StringResources.pesdk_common_title_greenColor, ColorAsset(-0x63106A)))
            this.add(ColorItem(StringResources.pesdk_common_title_aquamarinColor, ColorAsset(-0xAB0016)))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * Explicit default text color, or null to take it from [textColorList].
     */
    private var defaultTextColorRaw: Int? by ImglySettings.ValueImpl<Int?>(
        null,
        Int::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * Explicit default text background color, or null to take it from [textBackgroundColorList].
     */
    private var defaultTextBackgroundColor: Int? by ImglySettings.ValueImpl<Int?>(
        null,
        Int::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * The initial text font id, or null.
     */
    var defaultFontIdValue: String? by ImglySettings.ValueImpl<String?>(
        null,
        String::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * Read-only default alignment, centered, matching the initial value of the alignment option in
     * optionList.
     */
    val defaultTextAlignmentValue by ImglySettings.ValueImpl(
        Paint.Align.CENTER,
        Paint.Align::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )


    /**
     * Replace the whole font list with the items of the given lists.
     *
     * @param fontLists the ArrayList(s) with your own [FontItem]s. The lists will be flattened into one list
     * @return self for chaining
     */
    @SafeVarargs
    fun setFontList(vararg fontLists: ArrayList<FontItem>): UiConfigText {
        // Clearing first makes this a replacement, not an append; calling with no lists leaves
        // fontList empty.
        fontList.clear()

        // The given lists are appended in argument order, so the first list's fonts come first.
        fontLists.forEach {
            fontList += it
        }
        return this
    }


    /**
     * Only appends: it never clears fontPreviewList, so callers must empty it first, as the
     * fontList listener does. It returns the same list it was given.
     */
    private fun fillFontPreviews(
        fontList: DataSourceIdItemList<FontItem>, fontPreviewList: DataSourceIdItemList<FontPreviewItem>
    ): DataSourceIdItemList<FontPreviewItem> = fontPreviewList.apply {
        // Each preview copies just the font's identifier and name, keeping the font's position in
        // the list.
        fontList
            .forEach { item -> FontPreviewItem(item.identifier, item.name).also { add(it) } }
    }

    /**
     * The default text color. When no color is set, the first item in the textColorList that is not a
     * [ColorPipetteItem] is taken and stored.
     */
    val defaultTextColor: Int
        get() {
            // A stored value is returned directly without looking at textColorList.
            var textColor = defaultTextColorRaw
            if (textColor == null) {
                // Throws instead of resolving when the palette is empty and no colour is stored.
                if (textColorList.size <= 0) {
                    throw RuntimeException(
                        "The UiConfigText.textColorList is empty, please provide at minimum one item or set " +
                                "UiConfigText.setDefaultTextColor(int color)"
                    )
                }

                // colorItem takes each item before the type check, so the loop stops at the first
                // non-pipette entry. If every entry is a pipette, it ends on the last one, and
                // that pipette's colour is used.
                var colorItem: ColorItem? = null
                for (item in textColorList) {
                    colorItem = item
                    if (item !is ColorPipetteItem) {
                        break
                    }
                }

                // The list was checked to be non-empty, so the loop ran at least once and
                // colorItem is set here. Storing the result means later reads return it even if
                // textColorList changes afterwards.
                textColor = colorItem!!.data.color
                defaultTextColorRaw = textColor
            }
            return textColor
        }


    /**
     * The default text background color. When no color is set, the first item in the textBackgroundColorList
     * that is not a [ColorPipetteItem] is taken and stored.
     */
    val resolvedDefaultTextBackgroundColor: Int
        get() {
            // Mirrors defaultTextColor, but reads textBackgroundColorList and its own stored
            // value.
            var bgColor = defaultTextBackgroundColor
            if (bgColor == null) {
                if (textBackgroundColorList.size <= 0) {
                    throw RuntimeException(
                        "The UiConfigText.textBackgroundColorList is empty, please provide at " +
                                "minimum one item or set UiConfigText.setDefaultTextBackgroundColor(int color)"
                    )
                }

                // Same search as for the text colour: the first entry that is not a
                // ColorPipetteItem wins, or the last entry when all are pipettes.
                var colorItem: ColorItem? = null
                for (item in textBackgroundColorList) {
                    colorItem = item
                    if (item !is ColorPipetteItem) {
                        break
                    }
                }

                // Cached so the search runs only while no background colour is stored.
                bgColor = colorItem!!.data.color
                defaultTextBackgroundColor = bgColor
            }
            return bgColor
        }

    /**
     * Reports these settings as not persistable.
     */
    override fun isPersistable() = false

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up to
         * rebuild UiConfigText from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigText> =
            object : Parcelable.Creator<UiConfigText> {
                override fun createFromParcel(source: Parcel) = UiConfigText(source)
                // Returns an array of nulls sized for the requested number of entries.
                override fun newArray(size: Int) = arrayOfNulls<UiConfigText?>(size)
            }
    }


}
