/*
 * Puts FilterPackBasic's items into the filter tool config of a PhotoEditorSettingsList. It sends
 * the list through a Parcel and reads the config back from the rebuilt SettingsList, as the editor
 * side receives it. The order, identifiers and display names of the items must survive that round
 * trip, as must an item's view holder class.
 */
package ly.img.android.pesdk.assets.filter.basic

import android.os.Parcel
import app.core.AppContext
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.panels.item.FilterItem
import ly.img.android.pesdk.ui.viewholder.ImageFilterViewHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The filter pack the shop's photo previews hand the editor.
 */
@RunWith(RobolectricTestRunner::class)
class FilterPackBasicTest {

    @Before
    fun setUp() {
        // Set before any editor settings or state objects are made.
        AppContext.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun theShopsFilterPackReachesTheFilterToolThroughTheSettingsList() {
        // As the photo previews do before they start the editor with the list.
        val settingsList = PhotoEditorSettingsList()
        settingsList.getOrCreateState(UiConfigFilter::class.java).filterItems.applyChanges(FilterPackBasic.getFilterPack())

        val parcel = Parcel.obtain()
        settingsList.writeToParcel(parcel, 0)
        // Rewinds to the start so createFromParcel reads what was just written.
        parcel.setDataPosition(0)
        val editorSide = SettingsList.CREATOR.createFromParcel(parcel)
        // Recycled only after the copy has been read out.
        parcel.recycle()

        val items = editorSide.getOrCreateState(UiConfigFilter::class.java).filterItems
        assertEquals(listOf("imgly_filter_none", "imgly_duotone_desert", "imgly_duotone_ocean"), items.map { it.identifier })
        assertEquals(listOf("None", "Desert", "Ocean"), items.map { it.name })
        // The cast fails the test if the item under that id isn't a FilterItem.
        val ocean = items.findItemById("imgly_duotone_ocean") as FilterItem
        assertEquals(ImageFilterViewHolder::class.java, ocean.viewHolderClass)
    }
}
