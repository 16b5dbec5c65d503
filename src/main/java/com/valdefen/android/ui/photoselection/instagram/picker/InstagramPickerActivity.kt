/*
 * Shows the logged-in user's Instagram media in a three-column grid, loads more pages as the user
 * scrolls, and lets the user toggle items in and out of the shared selection list held by
 * SelectedPhotos. setupViews reads the photo limits and product name from the intent, attaches the
 * scroll listener and requests the first page with an empty cursor. Each successful response adds
 * its filtered items to instaMediaList, marks the items that are already selected by comparing
 * media_url, refills the adapter and installs the click handler again. Every change to the
 * selection ends with a call to updateSelectedState.
 */
package com.valdefen.android.ui.photoselection.instagram.picker

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import app.instagram.auth.InstagramSessionManager
import app.photoselection.instagram.media.EmptyAction
import app.photoselection.instagram.media.InstaMediaAdapter
import app.ui.dialog.BaseActivity

import app.session.Session
import com.valdefen.android.ui.photoselection.instagram.service.InstaMedia
import com.valdefen.android.ui.photoselection.instagram.service.InstaMediaResponse
import com.valdefen.android.ui.photoselection.instagram.service.filterVideosAndReduce
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.utility.Constants
import android.view.View
import com.valdefen.android.utility.extensions.setCustomCountText
import com.valdefen.android.utility.utils.EndlessRecyclerViewScrollListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tr.com.drarenor.valdefen.R
import tr.com.drarenor.valdefen.databinding.ActivityInstagramPickerBinding

class InstagramPickerActivity : BaseActivity() {
    private lateinit var binding: ActivityInstagramPickerBinding
    private var maxPhotoCount: Int = 0
    private var minPhotoCount: Int = 0
    /**
     * hasNextPage and afterCursor are set by each successful response and read by the scroll
     * listener, which fetches another page only while hasNextPage is true and passes the cursor
     * saved from the last page.
     */
    private var hasNextPage: Boolean = true
    private var afterCursor = ""
    private val adapter by lazy {
        InstaMediaAdapter()
    }
    private val instaMediaList = ArrayList<InstaMedia>()
    /**
     * This list is shared, so additions and removals made here are kept after the screen closes,
     * and entries of other types in it also count toward the limits.
     */
    private val selectedPhotos: ArrayList<SelectionPhotoModel> = SelectedPhotos.getInstance().selectedPhotoList
    private var productName = ""
    /**
     * Finds the entry whose instaMedia has the same media_url as the grid item at position. If
     * several entries match, the last matching index is used and only that entry is removed; if
     * none match, the list is left unchanged.
     */
    private fun removeSelectedMedia(position: Int) {
        var selectedMediaIndex: Int? = null
        selectedPhotos.forEachIndexed { index, selectedPhoto ->
            if (selectedPhoto.instaMedia?.media_url == instaMediaList[position].media_url) {
                selectedMediaIndex = index
            }
        }
        selectedMediaIndex?.let {
            val selectedMedia = selectedPhotos[it]
            selectedPhotos.remove(selectedMedia)
        }
    }
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityInstagramPickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    override fun setupViews() {
        intent?.let {
            maxPhotoCount = it.getIntExtra(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT, 0)
            minPhotoCount = it.getIntExtra(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT, 0)
            productName = it.getStringExtra(Constants.ArgumentsConstants.ARG_PRODUCT_NAME) ?: ""
        }
        val mLayoutManager = GridLayoutManager(this, 3)
        binding.recyclerPickerList.apply {
            layoutManager = mLayoutManager
            addOnScrollListener(object : EndlessRecyclerViewScrollListener(mLayoutManager) {
                // page and totalItemsCount are ignored here, because paging relies only on the
                // stored cursor.
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    if (hasNextPage) {
                        loadMedia(afterCursor)
                    }
                }
            })
            adapter = this@InstagramPickerActivity.adapter
        }
        // Any exception from the session check, or from loadMedia while it starts the request, is
        // printed and swallowed, so the screen still opens with an empty grid.
        try {
            if(InstagramSessionManager.getInstance(applicationContext).isLoggedIn()) {
                if (InstagramSessionManager.getInstance(applicationContext).isLoggedIn()) {
                    loadMedia(afterCursor)
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs before any media arrives, so the counter and the button already reflect photos
        // selected earlier.
        updateSelectedState()
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        // Both buttons leave through onBackPressed; nothing has to be handed back, because the
        // selection already lives in the shared list.
        binding.continueBtn.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Example with min 2 and max 5: one selected disables the button, three selected shows and
     * enables it, and five selected hides it.
     */
    private fun updateSelectedState() {
        binding.selectedSize.setCustomCountText(String.format(getString(R.string.photo_selection_state), selectedPhotos.size, maxPhotoCount))
        if (selectedPhotos.size >= minPhotoCount) {
            binding.continueBtn.visibility = View.VISIBLE
            // Disabled while below the minimum, so it is enabled again once the minimum is met.
            binding.continueBtn.isEnabled = true
            if (selectedPhotos.size == maxPhotoCount) {
                binding.continueBtn.visibility = View.GONE
            }
        } else if (selectedPhotos.size < minPhotoCount) {
            binding.continueBtn.isEnabled = false
        }
    }

    /**
     * Requests one page of the user's media using the stored access token and the given cursor; an
     * empty cursor requests the first page.
     */
    private fun loadMedia(after: String) {
        InstagramSessionManager.getInstance(applicationContext).let { mgr ->
            (mgr.getToken())?.let {
                mgr.service.getUserMedia(it.access_token!!, after)
            }!!.enqueue(object : Callback<InstaMediaResponse> {
                override fun onResponse(call: Call<InstaMediaResponse>, response: Response<InstaMediaResponse>) {
                    val body = response.body()
                    // A failed response, a missing body or an empty data list changes nothing, so
                    // hasNextPage keeps its previous value.
                    if (response.isSuccessful && body != null && !body.data.isEmpty()) {
                        val paging = body.paging
                        // A non-empty paging.next means more pages exist, and its cursors.after
                        // becomes the cursor for the next onLoadMore call.
                        if (paging != null && !TextUtils.isEmpty(paging.next)) {
                            hasNextPage = true
                            afterCursor = paging.cursors?.after!!
                        } else {
                            hasNextPage = false
                        }
                        // filterVideosAndReduce is applied to a mutable copy of body.data, and
                        // that copy, as it stands afterwards, is appended.
                        val array = body.data.toMutableList().apply { filterVideosAndReduce() }
                        instaMediaList.addAll(array)
                        // Marks items across the whole accumulated list, not only the new page,
                        // and matches by media_url only for entries of type "INSTAGRAM".
                        selectedPhotos.forEachIndexed { positionSelectedPhoto, selectedMediaItem ->
                            if(selectedMediaItem.type == "INSTAGRAM") {
                                instaMediaList.forEach { item ->
                                    if (selectedMediaItem.instaMedia?.media_url == item.media_url) {
                                        item.isSelected = true
                                    }
                                }
                            }
                        }

                        // The adapter's list is replaced with the full accumulated list and then
                        // redrawn in full, so adapter positions match instaMediaList indices.
                        adapter.apply {
                            mediaList.clear()
                            mediaList.addAll(instaMediaList)
                            notifyDataSetChanged()
                        }

                        // The handler is set again for every page that loads; position indexes
                        // instaMediaList directly.
                        adapter.onItemClick = { position ->
                            if(selectedPhotos.size < maxPhotoCount) {
                                if (instaMediaList[position].isSelected) {
                                    /* Remove selected photo */
                                    instaMediaList[position].isSelected = false
                                    adapter.notifyItemChanged(position)
                                    removeSelectedMedia(position)
                                } else {
                                    /* Add selected photo */
                                    instaMediaList[position].isSelected = true
                                    adapter.notifyItemChanged(position)
                                    selectedPhotos.add(SelectionPhotoModel("INSTAGRAM",null,null,instaMediaList[position]))
                                }

                            } else {
                                if (instaMediaList[position].isSelected) {
                                    instaMediaList[position].isSelected = false
                                    adapter.notifyItemChanged(position)
                                    removeSelectedMedia(position)
                                } else {
                                    /* Maximum photo limit reached */
                                    // the warning text takes its arguments in another order depending on the session language
                                    val message = if (Session.instance.language == Constants.LangId.TURKISHCODE) {
                                        String.format(getString(R.string.warning_preview_plus_desc), this@InstagramPickerActivity.productName, this@InstagramPickerActivity.maxPhotoCount.toString())
                                    } else {
                                        String.format(getString(R.string.warning_preview_plus_desc), this@InstagramPickerActivity.maxPhotoCount.toString(), this@InstagramPickerActivity.productName)
                                    }
                                    showWarning(null, message, null, EmptyAction)
                                }
                            }
                            updateSelectedState()
                        }
                    }
                }

                // Network failures are only printed; the grid keeps the items it already has, and
                // hasNextPage is left unchanged.
                override fun onFailure(call: Call<InstaMediaResponse>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        }
    }
}
