package app.core.main.ui.photos.google.picker

import app.core.main.ui.photos.google.model.AlbumMediaResponse
import com.valdefen.android.ui.photoselection.google.picker.GooglePickerActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Puts an album's photos into the Google picker; a refused or failed request shows the error.
 * Retrofit may answer on its own thread, so the screen is changed on the main thread.
 */
class AlbumMediaCallback(private val activity: GooglePickerActivity) : Callback<AlbumMediaResponse> {

    override fun onResponse(call: Call<AlbumMediaResponse>, response: Response<AlbumMediaResponse>) = activity.runOnUiThread {
        val items = response.body()?.mediaItems
        // A successful response with no body or no items is shown as an error too.
        if (!response.isSuccessful || items == null) {
            activity.showError(null, null) {}
            return@runOnUiThread
        }
        // New items are appended, so a second response adds to the photos already held.
        activity.googleMediaItems.addAll(items)
        // The adapter copies the list, so later changes to googleMediaItems show only after
        // another submit.
        activity.adapter.submitList(activity.googleMediaItems)
        activity.updateSelectionUi()
    }

    override fun onFailure(call: Call<AlbumMediaResponse>, t: Throwable) = activity.runOnUiThread {
        activity.showError(null, t) {}
    }
}
