/*
 * Exercises the editor's state machinery. A StateHandler built over a SettingsList hands out one
 * instance per state class, whether asked through findState or the KClass index operator. A state
 * calls its callbacks only when a stored value actually changes, and filterIntensity is capped at
 * 1. A SettingsList written to a Parcel comes back with its product and values in new state
 * objects. HistoryState keeps numbered stacks of saved snapshots that can be restored. A named
 * event sent through notifyChanged on one state reaches a subscriber in another.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import app.core.AppContext
import app.core.Product
import app.state.TouchListener
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.VideoState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StateHandlerTest {

    @Before
    fun setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun createsEachStateOnceAndReportsAChangeOnce() {
        val handler = StateHandler(RuntimeEnvironment.getApplication(), Product.PESDK, SettingsList(Product.PESDK))
        val filter = handler.findState(FilterSettings::class.java)
        // Indexing by KClass gives the same instance as findState.
        assertSame(filter, handler[FilterSettings::class])

        val events = ArrayList<String>()
        // The listener receives the event name as a String.
        filter.addCallback(TouchListener { events.add(it) })
        filter.filterIntensity = 0.5f
        // Same value again, so no event.
        filter.filterIntensity = 0.5f
        // 3 is capped to 1, which differs from 0.5, so this produces the second event.
        filter.filterIntensity = 3f

        assertEquals(listOf("FilterSettings.INTENSITY", "FilterSettings.INTENSITY"), events)
        assertEquals(1f, filter.filterIntensity)
    }

    @Test
    fun settingsListSurvivesAParcel() {
        val list = SettingsList(Product.PESDK)
        list.getOrCreateState(ColorAdjustmentSettings::class.java).brightness = 0.25f

        val parcel = Parcel.obtain()
        list.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = SettingsList.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        val restored = copy.getOrCreateState(ColorAdjustmentSettings::class.java)
        // A different object, yet it holds the same value.
        assertNotSame(list.getOrCreateState(ColorAdjustmentSettings::class.java), restored)
        assertEquals(0.25f, restored.brightness)
        assertEquals(Product.PESDK, copy.product)
    }

    @Test
    fun historyStepsBackToASavedState() {
        val handler = StateHandler(RuntimeEnvironment.getApplication(), Product.PESDK, SettingsList(Product.PESDK))
        val history = handler.findState(HistoryState::class.java)
        val adjust = handler.findState(ColorAdjustmentSettings::class.java)

        // The first save only records a starting point, so there is nothing to undo yet.
        history.save(1, ColorAdjustmentSettings::class.java)
        assertFalse(history.canUndo(1))
        adjust.brightness = 0.5f
        // A save after a change allows one step back, with nothing ahead to redo.
        history.save(1, ColorAdjustmentSettings::class.java)
        assertTrue(history.canUndo(1))
        assertFalse(history.canRedo(1))

        // Restores the snapshot one below the current index in stack 1 directly, which is the one
        // taken before brightness changed.
        history.stacks.get(1).get(history.getCurrentIndex(1) - 1).restore()
        assertEquals(0f, adjust.brightness)
    }

    @Test
    fun anEventReachesTheSubscriberTheAccessorMapNames() {
        val handler = StateHandler(RuntimeEnvironment.getApplication(), Product.PESDK, SettingsList(Product.PESDK))
        val video = handler.findState(VideoState::class.java)
        // Nonzero, so a reset to 0 shows up.
        video.pendingTimestamp = 5L

        // The event comes from a different state. The reset of VideoState's pendingTimestamp
        // checked below shows the handler delivered it there.
        handler.findState(EditorSaveState::class.java).notifyChanged("EditorSaveState.EXPORT_START")

        assertEquals(0L, video.pendingTimestamp)
    }
}
