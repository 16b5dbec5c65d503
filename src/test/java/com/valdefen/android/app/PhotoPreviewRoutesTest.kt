/*
 * Checks that photo products open the preview screens their options call for. The selection passes
 * between screens through SelectedPhotos' shared list: tests fill it with selectPhotos, and @After
 * clears it because the singleton outlives each test. Some tests hand the option detail in with
 * the arguments; others wait for the screen to load it from the per-test ShopServer.
 */
package com.valdefen.android.app

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.api.messages.ApiService
import app.module.NetworkModule
import app.photolist.preview.PhotoPreviewAdapter
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.custompreviews.calendarboxpreview.CalendarBoxActivity
import com.valdefen.android.ui.custompreviews.minibookpreview.MiniBookActivity
import com.valdefen.android.ui.photolistpreview.PhotoListPreviewActivity
import com.valdefen.android.ui.photoselection.PhotoSelectionActivity
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.ui.photoselection.storage.util.AlbumFile
import com.valdefen.android.ui.photosortpreview.ObvaVanPreviewActivity
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.ShopServer
import tr.com.drarenor.valdefen.R

/** The catalogue's photo products reach the previews their options name (jobs 28 and 29). */
@RunWith(RobolectricTestRunner::class)
class PhotoPreviewRoutesTest {

    private lateinit var server: ShopServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same list object that the screens read, taken once when the test class is built;
     * clearing or filling it changes what every screen sees.
     */
    private val selection = SelectedPhotos.getInstance().selectedPhotoList

    @Before
    fun startBackend() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stop() {
        AppStart.close()
        // The singleton outlives the test, so a later test would otherwise start with these photos
        // already selected.
        selection.clear()
        server.stop()
    }

    /**
     * Adds count device-storage entries, all checked; a count of 2 adds /sdcard/DCIM/0.jpg and
     * /sdcard/DCIM/1.jpg.
     */
    private fun selectPhotos(count: Int) = repeat(count) {
        selection.add(SelectionPhotoModel("STORAGE", albumFile = AlbumFile("/sdcard/DCIM/$it.jpg", isChecked = true)))
    }

    /** Job 28: on a polacard option the caption takes the colour and the font (an asset) chosen. */
    @Test
    fun polacardCaptionTakesTheChosenColourAndFont() {
        // Option 1070's detail is fetched straight from the server and passed in the arguments, so
        // the preview has it from its first frame.
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(app)).create(ApiService::class.java)
        val args = ArgProductPreparingModel(109, "Polaroid Cards", optionId = 1070,
            optionDetailModel = runBlocking { api.getOptionDetail(1070) }.body()!!.productOptionDetail)
        selectPhotos(1)
        val preview = AppStart.start(Intent(app, PhotoListPreviewActivity::class.java).putExtra(ARG_PRODUCT_PREPARING, args))
            as PhotoListPreviewActivity
        // The colour and font row must be visible for this option before any choice is made.
        assertEquals(View.VISIBLE, preview.photoListPreviewBinding.colorAndFontLl.visibility)

        preview.photoListPreviewBinding.colorSelectionGroup.check(R.id.red)
        preview.photoListPreviewBinding.fontSelectionRg.check(R.id.font2)
        // Gives the list time to rebind its rows with the new colour and font.
        AppStart.runFor(100)

        // The cast fails if row 0 is bound with any other holder type, so it also checks which row
        // layout this option uses.
        val card = (preview.photoListPreviewBinding.photoListRv.findViewHolderForAdapterPosition(0)
            as PhotoPreviewAdapter.PreviewWithInputViewHolder).binding
        // Background red, caption white, and a typeface other than the default show that both
        // choices reached the card.
        assertEquals(ContextCompat.getColor(app, R.color.red), (card.imageCardBgCl.background as ColorDrawable).color)
        assertEquals(ContextCompat.getColor(app, R.color.white), card.polaCardTv.currentTextColor)
        assertNotEquals(Typeface.DEFAULT, card.polaCardTv.typeface)
    }

    /** Job 29: twelve photos for the calendar box go through the sort preview to the calendar box. */
    @Test
    fun calendarBoxOptionGoesThroughTheSortPreviewToTheCalendarBox() {
        // Unlike the polacard test, no option detail is passed, so the screen must load it itself.
        val args = ArgProductPreparingModel(111, "Photo Calendars", optionId = 1090)
        val photos = AppStart.start(Intent(app, PhotoSelectionActivity::class.java).putExtra(ARG_PRODUCT_PREPARING, args))
            as PhotoSelectionActivity
        // Continue needs the loaded option detail, so the test waits for it before selecting.
        AppStart.runUntil { photos.argModel?.optionDetailModel != null }
        // Twelve photos are selected for the calendar box option.
        selectPhotos(12)
        photos.findViewById<View>(R.id.continueBtn).performClick()

        // The sort preview's rows wait for their layout: its continue is pressed before it is shown.
        val sort = Robolectric.buildActivity(ObvaVanPreviewActivity::class.java, shadowOf(photos).nextStartedActivity).create().get()
        // Pressed on an activity that is only created, as the comment above explains.
        sort.findViewById<View>(R.id.continueBtn).performClick()

        val next = shadowOf(sort).nextStartedActivity
        // The sort preview must hand on to the calendar box, which is then started to check that
        // it opens.
        assertEquals(CalendarBoxActivity::class.java.name, next.component!!.className)
        AppStart.start(next)
    }

    /** Back from the next screen with a full selection, the photo selection stays to be changed. */
    @Test
    fun aFullSelectionGoesOnOnceAndNotAgainOnComingBack() {
        val args = ArgProductPreparingModel(111, "Photo Calendars", optionId = 1090)
        // The controller is kept so the test can drive pause and resume by hand.
        val controller = Robolectric.buildActivity(PhotoSelectionActivity::class.java,
            Intent(app, PhotoSelectionActivity::class.java).putExtra(ARG_PRODUCT_PREPARING, args)).setup()
        val photos = controller.get()
        AppStart.runUntil { photos.argModel?.optionDetailModel != null }
        // Drains every queued start and counts the sort previews; since reading a start removes
        // it, each call counts only starts since the last call.
        fun previewsStarted() = generateSequence { shadowOf(photos).nextStartedActivity }
            .count { it.component?.className == ObvaVanPreviewActivity::class.java.name }
        selectPhotos(12)
        // Resuming with a full selection must start the sort preview exactly once.
        controller.pause().resume()
        assertEquals(1, previewsStarted())

        // A second resume with the same selection must start nothing more.
        controller.pause().resume()
        assertEquals(0, previewsStarted())
        // Finishes the lifecycle so the activity does not outlive the test.
        controller.pause().stop().destroy()
    }

    /** The mini book's last page shows on the left with the arrow back to the cover. */
    @Test
    fun miniBookTurnsToTheLastPageAndBack() {
        // Two photos are selected before the mini book opens.
        selectPhotos(2)
        val book = AppStart.start(Intent(app, MiniBookActivity::class.java)
            .putExtra(ARG_PRODUCT_PREPARING, ArgProductPreparingModel(113, "Mini Book", optionId = 1110))) as MiniBookActivity
        // Forward shows the left page with its back arrow visible.
        book.binding.rightBtn.performClick()
        assertEquals(View.VISIBLE, book.binding.leftRootCl.visibility)
        assertEquals(View.VISIBLE, book.binding.leftBtn.visibility)

        // Back shows the right page again with its forward arrow.
        book.binding.leftBtn.performClick()
        assertEquals(View.VISIBLE, book.binding.rightRootCl.visibility)
        assertEquals(View.VISIBLE, book.binding.rightBtn.visibility)
    }
}
