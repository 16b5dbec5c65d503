package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.utils.DataSourceArrayList

import app.ui.resources.DrawableIds

/**
 * The editor's main menu: the tools it lists, in order, its quick options (undo, redo), and the
 * tool to open at start. The host sets the tools with [setToolList].
 */
class UiConfigMainMenu(parcel: Parcel?) : ImglySettings(parcel) {

    /**
     * Builds the default menu without a parcel.
     */
    constructor() : this(null)

    /**
     * The tools of the main menu, in the order they are shown.
     */
    val toolList by ImglySettings.ValueImpl(
        DataSourceArrayList<ToolItem>(),
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * The quick options under the menu; id 0 undoes, id 1 redoes.
     */
    val quickOptionItems by ImglySettings.ValueImpl(
        DataSourceArrayList<OptionItem>().apply {
            // Ids 0 and 1 here are the undo and redo of the main menu. The frame tool's quick
            // options number them differently.
            add(HistoryOption(0, DrawableIds.imgly_icon_undo, false))
            add(HistoryOption(1, DrawableIds.imgly_icon_redo, false))
        },
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * The id of the tool the editor opens at start, or null to start in the main menu.
     */
    var defaultTool: String? by ImglySettings.ValueImpl<String?>(
        null,
        String::class.java,
        RevertStrategy.PRIMITIVE,
        true,
    )

    /**
     * Replaces the tools of the main menu with the given ones.
     *
     * @return self for chaining
     */
    fun setToolList(vararg tools: ToolItem): UiConfigMainMenu {
        // The vararg is copied into a list. Calling with no tools passes an empty list.
        toolList.applyChanges(tools.toList())
        return this
    }

    override fun isPersistable() = false

    companion object {
        /**
         * The transform (crop) tool, which the editor opens at start when the photo doesn't fit
         * the configured aspects.
         */
        const val TOOL_TRANSFORM = "imgly_tool_transform"

        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigMainMenu> =
            object : Parcelable.Creator<UiConfigMainMenu> {
                override fun createFromParcel(source: Parcel) = UiConfigMainMenu(source)
                override fun newArray(size: Int) = arrayOfNulls<UiConfigMainMenu?>(size)
            }
    }
}
