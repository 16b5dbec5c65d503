/*
 * Shows one album's media and counts picked photos against a minimum and a maximum. setupViews
 * reads the album id, access token, name, limits and product name from the intent. If a token is
 * present, it builds a Retrofit client whose interceptor carries the token and queues the album
 * media request with this activity as the callback's target. updateSelectionUi refreshes the
 * counter and the continue button. removeSelectedPhoto drops the selected entry that matches an
 * item in googleMediaItems.
 */
package com.valdefen.android.ui.photoselection.google.picker

import android.os.Bundle
import android.view.ViewGroup
import tr.com.drarenor.valdefen.databinding.ActivityGooglePickerBinding
import app.ui.dialog.BaseActivity
import app.core.main.ui.photos.google.AlbumMediaRequest
import app.core.main.ui.photos.google.PhotosService
import app.core.main.ui.photos.google.model.GoogleMediaItem
import app.core.main.ui.photos.google.picker.AlbumMediaCallback
import app.core.main.ui.photos.google.picker.GooglePickerAdapter
import app.core.main.ui.photos.google.picker.TokenInterceptor
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.extensions.setVisible
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tr.com.drarenor.valdefen.R

class GooglePickerActivity : BaseActivity() {

    lateinit var binding: ActivityGooglePickerBinding
    var maxPhotoCount:Int = 0
    var minPhotoCount:Int = 0
    /**
     * Selection state lives in this list and not in the adapter, and both updateSelectionUi and
     * removeSelectedPhoto read it.
     */
    val selectedPhotos: ArrayList<SelectionPhotoModel> = SelectedPhotos.getInstance().selectedPhotoList
    var productName = ""
    var albumId: String? = ""
    var accessToken: String? =""
    val  googleMediaItems = ArrayList<GoogleMediaItem>()
    val  adapter by lazy {GooglePickerAdapter()}

    /**
     * Missing int extras default to 0, so without ARG_MIN_PHOTO_COUNT the continue button shows
     * even when nothing is selected.
     */
    override fun setupViews() {
        intent?.let {
            albumId = it.getStringExtra(Constants.ArgumentsConstants.ARG_GGALBUM_ID)
            accessToken = it.getStringExtra(Constants.ArgumentsConstants.ARG_GG_ACCESS_TOKEN)
            binding.albumName.text = it.getStringExtra(Constants.ArgumentsConstants.ARG_ALBUM_NAME)
            maxPhotoCount = it.getIntExtra(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT,0)

            minPhotoCount = it.getIntExtra(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT,0)
            productName =(it.getStringExtra(Constants.ArgumentsConstants.ARG_PRODUCT_NAME)).orEmpty()
        }

        // Loads the album's media items with the Google access token
        accessToken?.let {
            val client: OkHttpClient = OkHttpClient.Builder()
                .addInterceptor(TokenInterceptor(it)).build()

            val retrofit = Retrofit.Builder()
                .baseUrl("https://photoslibrary.googleapis.com")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

            val service = retrofit.create(PhotosService::class.java)
            // A null album id is sent as an empty string. With a null token no request is made,
            // yet the counter below is still drawn.
            service.getAlbumMediaItems(AlbumMediaRequest(albumId?:"")).enqueue(AlbumMediaCallback(this))
        }
        updateSelectionUi()
        binding.backBtn.setOnClickListener {
            this.onBackPressed()
        }

        binding.continueBtn.setOnClickListener {
            this.onBackPressed()
        }

    }

    /**
     * setupViews dereferences binding, so it needs this inflation to have run first, or the
     * lateinit access throws.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityGooglePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }


    fun updateSelectionUi() {
        binding.selectedSize.text = (String.format(getString(R.string.photo_selection_state),selectedPhotos.size,maxPhotoCount))

        // For example, with a minimum of 3 and a maximum of 10, two picks hide the button and
        // three show it.
        if (selectedPhotos.size >= minPhotoCount){
            binding.continueBtn.setVisible(true)

            binding.continueBtn.isEnabled = selectedPhotos.size != maxPhotoCount
        }else if (selectedPhotos.size < minPhotoCount){
            binding.continueBtn.setVisible(false)

        }
    }

    /**
     * position must be a valid index into googleMediaItems, or the lookup throws. If several
     * selected entries share that id, the last match wins and only that one is removed.
     */
    fun removeSelectedPhoto(position: Int) {
        var selectedAt: Int? = null
        selectedPhotos.forEachIndexed { index, selectedPhoto ->
            if (selectedPhoto.googleMediaItem?.id == googleMediaItems[position].id) {
                selectedAt = index
            }
        }
        selectedAt?.let {
            val selected = selectedPhotos[it]
            selectedPhotos.remove(selected)
        }
    }

}
