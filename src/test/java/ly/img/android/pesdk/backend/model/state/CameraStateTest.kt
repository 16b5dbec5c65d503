/*
 * Clears the shared PreferenceStore before each test, then reads and writes CameraState's
 * preference-backed fields. A value written through one CameraState is read by a new instance, so
 * the value lives in the store, not in the object. The clear in setUp keeps one test's stored
 * choices out of the next.
 */
package ly.img.android.pesdk.backend.model.state

import app.camera.settings.CameraFacing
import app.camera.settings.FlashMode
import app.core.AppContext
import app.gesture.touch.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CameraStateTest {

    @Before
    fun setUp() {
        AppContext.appContext = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the clear is finished before any state is made.
        PreferenceStore.preferences.edit().clear().commit()
    }

    @Test
    fun cameraPreferencesKeepTheChoiceAndFallBackToTheirDefaults() {
        val state = CameraState()
        assertEquals(FlashMode.AUTO, state.flashModePref.value)
        assertEquals(CameraFacing.BACK, state.cameraFacingPref.value)
        // Reads the HDR flag straight from the store using the state's own store and descriptor.
        // The cast expects that descriptor to yield a Boolean.
        assertFalse(PreferenceStore.readValue(state.hdrOnState.store, state.hdrOnState.descriptor) as Boolean)

        state.flashModePref.value = FlashMode.TORCH
        // A fresh CameraState sees TORCH, read back from the store.
        assertEquals(FlashMode.TORCH, CameraState().flashModePref.value)

        // No flash mode chosen, or a stored name that names no mode, reads as the default.
        state.flashModePref.value = null
        assertEquals(FlashMode.AUTO, state.flashModePref.value)
        // Writes an unknown name straight under the FLASH_MODE key, bypassing the typed setter.
        PreferenceStore.preferences.edit().putString("FLASH_MODE", "strobe").commit()
        assertEquals(FlashMode.AUTO, state.flashModePref.value)
    }
}
