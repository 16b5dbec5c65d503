/*
 * Builds a StateHandler with default settings and a context wrapper that implements
 * HasStateHandler. An overlay item's layout is inflated through that context, bound and attached
 * via EntityAdapter, and the test then changes OverlaySettings.intensity. The holder's value text
 * must then show the intensity as a percentage. The ordering matters: the holder is bound and
 * attached before the state changes.
 */
package app.ui.events

import android.content.ContextWrapper
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.core.AppContext
import app.core.Product
import app.state.HasStateHandler
import app.ui.adapter.EntityAdapter
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.panels.item.OverlayItem
import ly.img.android.pesdk.ui.viewholder.OverlayViewHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tr.com.drarenor.valdefen.R

/**
 * The overlay list's holder follows the overlay intensity through the accessor the module
 * registries add to the event map.
 */
@RunWith(RobolectricTestRunner::class)
class OverlayIntensityHandlerTest {

    @Before
    fun setUp() {
        // Set before each test, so code that reads AppContext.appContext finds the Robolectric
        // application.
        AppContext.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun anIntensityChangeReachesTheAttachedOverlayHolder() {
        val app = RuntimeEnvironment.getApplication()
        val handler = StateHandler(app, Product.PESDK, SettingsList(Product.PESDK))
        // The editor's views find the state handler through their context.
        val context = object : ContextWrapper(app), HasStateHandler {
            override var stateHandler: StateHandler = handler
        }
        val overlay = OverlayItem("imgly_overlay_golden", R.string.pesdk_overlay_asset_none, ImageSource.create(R.drawable.imgly_broken_or_missing_file))
        // Cloning the inflater into the wrapper gives the inflated views a context that carries
        // the state handler.
        val holder = OverlayViewHolder(LayoutInflater.from(app).cloneInContext(context).inflate(overlay.layout, FrameLayout(context), false))
        holder.bindData(overlay)

        // In this test, the attach through EntityAdapter is what links the holder to the state
        // events, so the intensity is changed only afterwards.
        EntityAdapter().onViewAttachedToWindow(holder)
        handler.findState(OverlaySettings::class.java).intensity = 0.3f
        // Idling the main looper lets any update posted to it run before the text is read.
        shadowOf(Looper.getMainLooper()).idle()

        // An intensity of 0.3 is expected to read as "30%".
        assertEquals("30%", holder.valueTextView.text.toString())
    }
}
