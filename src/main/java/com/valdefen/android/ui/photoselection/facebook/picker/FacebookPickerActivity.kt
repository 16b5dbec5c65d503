/*
 * Shows the photos of one Facebook album in a three-column grid and lets the user pick them into a
 * selection list shared with other screens. setupViews reads the album id, album name, product
 * name and count limits from the intent. It wires an endless-scroll listener and starts the first
 * page load. Each Graph API response is appended to fbPhotos, and photos already in the shared
 * selection are marked before the adapter is refilled. A tap toggles a photo's flag and adds or
 * removes its SelectionPhotoModel, blocking new picks at the maximum, and then
 * updateSelectionState refreshes the counter and the continue button.
 */
package com.valdefen.android.ui.photoselection.facebook.picker

import com.valdefen.android.utility.Constants
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.google.gson.Gson
import com.valdefen.android.ui.photoselection.model.selectedCount
import android.view.View
import app.session.Session
import tr.com.drarenor.valdefen.databinding.ActivityFacebookPickerBinding
import app.ui.dialog.BaseActivity
import app.photos.picker.PhotoAdapter
import com.valdefen.android.ui.photoselection.facebook.model.AlbumPhotoContainer
import com.valdefen.android.ui.photoselection.facebook.model.FbPhoto
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_ALBUM_NAME
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_FBALBUM_ID
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_PRODUCT_NAME
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil
import com.valdefen.android.utility.extensions.setCustomCountText
import com.valdefen.android.utility.utils.EndlessRecyclerViewScrollListener
import tr.com.drarenor.valdefen.R

class FacebookPickerActivity : BaseActivity() {
    private lateinit var facebookPickerBinding: ActivityFacebookPickerBinding
    private var albumId: String? = ""
    /**
     * An empty cursor means the first page is wanted. After a response without an "after" cursor
     * it becomes null, and further scroll loads are skipped.
     */
    private var nextPageCursor: String? = ""
    private val adapter by lazy { PhotoAdapter() }
    /**
     * Holds every photo loaded so far, across all pages, in the same order as the adapter's list.
     * Click positions index into this list.
     */
    private var fbPhotos: ArrayList<FbPhoto> = ArrayList()
    /**
     * This is the list held by the SelectedPhotos singleton, so additions and removals made here
     * are visible to any other code that reads that list.
     */
    private val selectedPhotos = SelectedPhotos.getInstance().selectedPhotoList
    /**
     * Both limits fall back to 0 when the intent lacks the extra.
     */
    private var maxPhotoCount: Int = 0
    private var minPhotoCount: Int = 0
    private var productName = ""
    override fun setupViews() {
        intent?.let {
            albumId = it.getStringExtra(ARG_FBALBUM_ID)
            facebookPickerBinding.albumName.setText(it.getStringExtra(ARG_ALBUM_NAME))
            maxPhotoCount = it.getIntExtra(ARG_MAX_PHOTO_COUNT, 0)
            minPhotoCount = it.getIntExtra(ARG_MIN_PHOTO_COUNT, 0)
            productName = it.getStringExtra(ARG_PRODUCT_NAME) ?: ""
        }
        val gridLayoutManager = GridLayoutManager(this, 3)
        facebookPickerBinding.recyclerPickerList.apply {
            layoutManager = gridLayoutManager
            this.adapter = this@FacebookPickerActivity.adapter
            // The listener calls onLoadMore as the grid nears its end. The next page is then
            // requested with the stored cursor, or not at all once the cursor is null.
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(gridLayoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    nextPageCursor?.let { loadPhotos(it) }
                }
            })
        }
        // Runs while the cursor still holds its initial empty value, so no "after" parameter is
        // sent and the first page is fetched.
        loadPhotos(nextPageCursor!!)
        updateSelectionState()
        facebookPickerBinding.backBtn.setOnClickListener { _ ->
            onBackPressed()
        }
        facebookPickerBinding.continueBtn.setOnClickListener {
            onBackPressed()
        }
    }


    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        facebookPickerBinding = ActivityFacebookPickerBinding.inflate(layoutInflater)
        setContentView(facebookPickerBinding.root)
        return facebookPickerBinding.root
    }

    /**
     * Rewrites the "selected / max" counter and shows the continue button only once the minimum is
     * reached. With a minimum of 3, a count of 2 hides the button and a count of 3 shows it.
     */
    private fun updateSelectionState() {
        facebookPickerBinding.selectedSize.setCustomCountText(
            getString(R.string.photo_selection_state)
                .format(selectedPhotos.selectedCount(), maxPhotoCount)
        )
        if (selectedPhotos.selectedCount() >= minPhotoCount) {
            facebookPickerBinding.continueBtn.visibility = View.VISIBLE
            facebookPickerBinding.continueBtn.isEnabled = selectedPhotos.selectedCount() != maxPhotoCount
        } else if (selectedPhotos.selectedCount() < minPhotoCount) {
            facebookPickerBinding.continueBtn.visibility = View.GONE
        }
    }

    /**
     * Fetches one page of the album's photos asynchronously. The callback then merges the page and
     * reinstalls the click handler, so nothing here returns data directly.
     */
    private fun loadPhotos(cursor: String) {
        val ct = AccessToken.getCurrentAccessToken()
        // Requests are made only with a current token that has not expired; otherwise no photos load
        // and the grid stays empty.
        if (ct != null && !ct.isExpired) {
            val parameters = Bundle()
            parameters.putString(
                "fields",
                "id,images,name,picture,created_time"
            )
            // An empty cursor omits "after", which requests the first page. A non-empty cursor
            // asks for the page following it.
            if (!TextUtils.isEmpty(cursor)) {
                parameters.putString("after", cursor)
            }
            /* make the API call */
            GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/$albumId/photos",
                parameters,
                HttpMethod.GET,
                object : GraphRequest.Callback {
                    override fun onCompleted(response: GraphResponse) {
                        // A response carrying an error is ignored without any message, so the grid
                        // keeps whatever it already shows.
                        if (response != null && response.error == null) {
                            val gson = Gson()
                            try {
                                val responseObject = gson.fromJson(
                                    response.rawResponse,
                                    AlbumPhotoContainer::class.java
                                )
                                // When paging or its cursors are missing, the cursor becomes null,
                                // which ends endless loading.
                                nextPageCursor = responseObject.paging?.cursors?.after
                                fbPhotos.addAll(responseObject.data)
                                // Every loaded photo, not just the new page, is checked against
                                // each FACEBOOK-type selection by id. This way, photos picked
                                // earlier stay marked when the album is reopened.
                                selectedPhotos.forEachIndexed() { _, model ->
                                    if (model.type == "FACEBOOK") {
                                        for (i in fbPhotos) {
                                            if (model.fbPhoto?.id == i.id) {
                                                i.isSelected = true
                                            }
                                        }
                                    }
                                }
                                // The adapter's list is replaced with the full accumulated list
                                // and fully redrawn, which keeps adapter positions equal to
                                // fbPhotos indexes.
                                adapter.photos.clear()
                                adapter.photos.addAll(fbPhotos)
                                adapter.notifyDataSetChanged()
                                // The handler is reassigned on every page load. The new one
                                // behaves the same, reading fbPhotos and the shared list at click
                                // time.
                                adapter.onItemClick = { position ->
                                    val selectedPhotoCount = selectedPhotos.selectedCount()
                                    if (selectedPhotoCount < maxPhotoCount) {
                                        if (fbPhotos[position].isSelected) {
                                            //unselect
                                            fbPhotos[position].isSelected = false
                                            adapter.notifyItemChanged(position)
                                            removeSelectedPhoto(position)
                                        } else {
                                            //select
                                            fbPhotos[position].isSelected = true
                                            adapter.notifyItemChanged(position)
                                            selectedPhotos.add(
                                                SelectionPhotoModel(
                                                    "FACEBOOK",
                                                    null,
                                                    fbPhotos[position],
                                                    null
                                                )
                                            )
                                        }
                                    } else {
                                        if (fbPhotos[position].isSelected) {
                                            //unselect
                                            fbPhotos[position].isSelected = false
                                            adapter.notifyItemChanged(position)
                                            removeSelectedPhoto(position)
                                        } else {
                                            // max degere geldi uyarı ver
                                            if (Session.instance == null) {
                                                Session.instance = Session()
                                            }
                                            val session = Session.instance
                                            // The same string resource receives the product name
                                            // first for the Turkish language code, and the count
                                            // first otherwise.
                                            val message: String = if (session.language == Constants.LangId.TURKISHCODE) {
                                                getString(R.string.warning_preview_plus_desc).format(
                                                    productName, maxPhotoCount.toString()
                                                )
                                            } else {
                                                getString(R.string.warning_preview_plus_desc).format(
                                                    maxPhotoCount.toString(), productName
                                                )
                                            }
                                            showWarning(
                                                null,
                                                message,
                                                null,
                                                {}
                                            )
                                        }
                                    }
                                    updateSelectionState()
                                }
                            } catch (e: Exception) {
                                // A response that cannot be parsed into AlbumPhotoContainer is
                                // reported. The warning shown afterwards closes the screen when
                                // dismissed.
                                CrashlyticsUtil.reportException(e)
                                e.printStackTrace()
                                showWarning(null,
                                    null,
                                    null,
                                    { onBackPressed() })
                            }
                        }
                    }
                }).executeAsync()
        }
    }


    /**
     * Finds the shared-list entry whose fbPhoto id matches the photo at this grid position.
     * Because later matches overwrite earlier ones, the last matching index wins.
     */
    private fun removeSelectedPhoto(position: Int) {
        var ite: Int? = null
        selectedPhotos.onEachIndexed { index, i ->
            if (i.fbPhoto?.id == fbPhotos[position].id) {
                ite = index
            }
        }

        // If no entry matches, the shared list is left unchanged. Otherwise remove(element) drops
        // the first entry equal to the one found.
        if (ite != null) {
            val element = selectedPhotos[ite!!]
            selectedPhotos.remove(element)
        }

    }

}
