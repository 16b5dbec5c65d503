/*
 * Covers two parts of the overlay tool. The first is the overlay list after the settings list goes
 * through a Parcel round trip, as the editor would receive it. The second is OverlayViewHolder's
 * intensity label. The round trip writes the list, rewinds the parcel and rebuilds it with
 * SettingsList.CREATOR before any assertion. The holder test inflates an entry's layout and calls
 * bindData, onValueChanged and setSelectedState in that order on one holder, then rebinds it to
 * the none overlay.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.core.AppContext
import app.export.BlendMode
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.panels.item.OverlayItem
import ly.img.android.pesdk.ui.viewholder.OverlayViewHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

/**
 * The overlay tool's list: the shop hands the basic pack to the editor, and each entry's holder shows
 * the overlay intensity.
 */
@RunWith(RobolectricTestRunner::class)
class UiConfigOverlayTest {

    @Before
    fun setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun theShopsOverlayPackReachesTheEditorBeforeItsBlendModes() {
        // As the photo previews do before they start the editor with the list.
        val settingsList = PhotoEditorSettingsList()
        // applyChanges sets the list to the basic pack; the assertions below show it holds only
        // the none entry.
        settingsList.getState(UiConfigOverlay::class.java).overlayItems.applyChanges(OverlayPackBasic.getOverlayPack())

        val parcel = Parcel.obtain()
        settingsList.writeToParcel(parcel, 0)
        // Rewinding to 0 makes the read start where writing began; without it, reading would start
        // past the written data.
        parcel.setDataPosition(0)
        val editorSide = SettingsList.CREATOR.createFromParcel(parcel)
        // The parcel is recycled only after the list has been rebuilt from it, and is not used
        // again.
        parcel.recycle()

        val config = editorSide.getOrCreateState(UiConfigOverlay::class.java)
        assertEquals(listOf("imgly_overlay_none"), config.overlayItems.map { it.identifier })
        assertEquals("None", config.overlayItems.findItemById("imgly_overlay_none").name)
        // The blend modes were never set on this list, so these are the config's own defaults,
        // with NORMAL first.
        assertEquals(BlendMode.NORMAL, config.blendModeItems[0].blendMode)
        assertEquals("Normal", config.blendModeItems[0].name)
    }

    @Test
    fun anOverlayShowsItsIntensityWhenSelectedButTheNoneOverlayNever() {
        val context = RuntimeEnvironment.getApplication()
        val settings = OverlaySettings()
        settings.intensity = 0.456f

        // Any id other than the none overlay's makes this entry one whose label may show.
        val overlay = OverlayItem("imgly_overlay_golden", R.string.pesdk_overlay_asset_none, ImageSource.create(R.drawable.imgly_broken_or_missing_file))
        // Inflated against a parent for layout params but with attachToRoot false, so the view
        // stays detached.
        val holder = OverlayViewHolder(LayoutInflater.from(context).inflate(overlay.layout, FrameLayout(context), false))
        holder.bindData(overlay)
        holder.onValueChanged(settings)
        holder.setSelectedState(true)
        // An intensity of 0.456 is 45.6 %, shown rounded to the whole percent: "46%".
        assertEquals("46%", holder.valueTextView.text.toString())
        assertEquals(View.VISIBLE, holder.valueTextView.visibility)

        // The same holder rebound to the none overlay keeps the value hidden even when selected.
        holder.bindData(OverlayPackBasic.getOverlayPack()[0])
        holder.setSelectedState(true)
        assertEquals(View.INVISIBLE, holder.valueTextView.visibility)
    }
}
