/*
 * Fills the SelectedPhotos singleton's list with ticked storage photos, then starts
 * SelectedPickerActivity with the minimum and maximum counts as extras. The activity works on that
 * same list, so the test checks the list directly after interacting with the screen. The list is
 * cleared after each test because the singleton outlives a single test.
 */
package app.photoselection

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.ui.photoselection.selected.picker.SelectedPickerActivity
import com.valdefen.android.ui.photoselection.storage.util.AlbumFile
import com.valdefen.android.utility.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

/**
 * The selected-photos picker over the shared selection: its continue button follows the minimum
 * and maximum, and photos unticked there leave the selection when the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class SelectedPickerTest {

    /**
     * The same list object the activity reads and changes; no copy is involved on the test's side.
     */
    private val selection = SelectedPhotos.getInstance().selectedPhotoList

    @After
    fun clear() = selection.clear()

    /**
     * Adds `photos` entries with paths 0.jpg up to (photos − 1).jpg, all ticked, then builds and
     * resumes the activity. The count against min and max decides the continue button's state.
     */
    private fun open(min: Int, max: Int, photos: Int) = run {
        repeat(photos) {
            selection.add(SelectionPhotoModel("STORAGE", albumFile = AlbumFile("/sdcard/DCIM/$it.jpg", isChecked = true)))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectedPickerActivity::class.java)
            .putExtra(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT, min)
            .putExtra(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT, max)
        Robolectric.buildActivity(SelectedPickerActivity::class.java, intent).setup().get()
    }

    @Test
    fun untickedPhotoLeavesTheSelectionOnClosing() {
        val activity = open(1, 5, 3)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerPickerList)
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Leaving the screen is what removes unticked photos from the shared list.
        activity.onBackPressed()

        assertEquals(2, selection.size)
        // With 0.jpg gone, the other two keep their order, so 1.jpg moves to index 0 and the size
        // drops from 3 to 2.
        assertEquals("/sdcard/DCIM/1.jpg", selection[0].albumFile!!.mPath)
    }

    @Test
    fun continueIsHiddenBelowTheMinimumAndDisabledAtTheMaximum() {
        // Three photos under a minimum of 4: the button is not shown at all.
        val below = open(4, 5, 3).findViewById<Button>(R.id.continueBtn)
        assertFalse(below.isShown)
        // Cleared so the second open starts with exactly three photos rather than six.
        selection.clear()

        val screen = open(1, 3, 3)
        val atMax = screen.findViewById<Button>(R.id.continueBtn)
        assertTrue(atMax.isShown)
        // Three photos at a maximum of 3: the button is shown but disabled.
        assertFalse(atMax.isEnabled)

        // One unticked, the selection is below the maximum again and can go on.
        val list = screen.findViewById<RecyclerView>(R.id.recyclerPickerList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(atMax.isEnabled)
    }
}
