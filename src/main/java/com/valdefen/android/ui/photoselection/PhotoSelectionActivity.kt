/*
 * Lets the user pick photos for a product option from a pager of tabs whose icons are the album,
 * Facebook, Instagram and all-selections drawables. setupViews reads the argument model from the
 * intent, asks the view model for the option detail, and builds the pager, tabs, permission
 * request and continue listener only when a Success carrying a detail arrives; errors or a missing
 * detail go back. Selections live in the shared SelectedPhotos singleton, so onResume and the
 * first success recount it to refresh the per-source badges, the counter text and the continue
 * button.
 */
package com.valdefen.android.ui.photoselection

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope

import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.utility.extensions.setCustomCountText
import com.valdefen.android.utility.utils.PermissionCheck
import com.valdefen.android.utility.Constants

import app.api.base.Resource
import tr.com.drarenor.valdefen.databinding.ActivityPhotoSelectionBinding
import app.photo.PhotoSelectionBaseActivity
import app.photo.PhotoSelectionClickListener
import app.photo.getOptionDetail
import app.photoselection.albums.AlbumsFragment
import app.photo.facebook.FacebookAlbumFragment
import app.picker.pager.PickerPagerAdapter
import com.valdefen.android.ui.photoselection.model.selectedCount

import kotlinx.coroutines.launch

import tr.com.drarenor.valdefen.R

class PhotoSelectionActivity : PhotoSelectionBaseActivity() {
    /**
     * Assigned in createContentView; any read before that throws, since it is lateinit.
     */
    protected lateinit var activityPhotoSelectionBinding: ActivityPhotoSelectionBinding
    private var pagerAdapter: PickerPagerAdapter? = null
    var argModel: ArgProductPreparingModel? = null
    /**
     * The badges stay null until the success branch inflates the custom tabs, and updateTabBadges
     * uses ?. so earlier calls skip them.
     */
    private var albumBadge:TextView? = null
    private var facebookBadge:TextView?=null
    private var instagramBadge:TextView?=null

    /**
     * Passed to requestStoragePermissions and matched again in onRequestPermissionsResult.
     */
    val permissionRequestCode = 28

    private val permissionCheck: PermissionCheck by lazy {
        PermissionCheck(this)
    }

    private val viewModel: PhotoSelectionViewModel by viewModels()

    /**
     * Both limits stay 1 until the option detail arrives, then take its values, with a missing
     * value becoming 0.
     */
    var maxPhotoCount = 1
    var minPhotoCount = 1
    /**
     * -1 never equals a real count, so the first update that finds the count at maxPhotoCount
     * still auto-clicks.
     */
    private var lastSelectedCount = -1

    /**
     * Read from the singleton once, when the activity is constructed.
     */
    val selectedPhotoList = SelectedPhotos.getInstance().selectedPhotoList

    override fun setupViews() {
        // If the extra is absent, argModel is null and null ids are passed on.
        argModel = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)
        val optionId = argModel?.optionId
        val productId = argModel?.productId
        viewModel.viewModelScope.launch {
            viewModel.getOptionDetail(optionId, productId)
        }


        activityPhotoSelectionBinding.backBtn.setOnClickListener {
            onBackPressed()
        }
        // Each result first hides progress; a Loading result shows it again.
        viewModel.optionDetailLiveData.observe(this) { result ->
            hideProgress()
            when (result) {
                is Resource.Success -> {
                    // A null body or null productOptionDetail falls through to showWarning, which
                    // is given onBackPressed as its block.
                    result.data.body()?.productOptionDetail?.let {
                        argModel?.optionDetailModel= it
                        maxPhotoCount = it.maxPhotoCount ?: 0
                        minPhotoCount = it.minPhotoCount ?: 0
                        // On the first success the badges are not inflated yet, so only the
                        // counter and button change here; for example min 2, max 5 and 0 selected
                        // hides the button.
                        updateTabBadges()
                        updateSelectedSize()
                        pagerAdapter = PickerPagerAdapter(
                            maxPhotoCount, minPhotoCount, argModel?.productTitle ?: "", supportFragmentManager
                        )
                        // A limit of 4 keeps pages up to four positions away alive, so a pager of
                        // at most five pages keeps every fragment.
                        activityPhotoSelectionBinding.albumViewPager.offscreenPageLimit = 4
                        activityPhotoSelectionBinding.albumViewPager.adapter = pagerAdapter
                        // This creates one tab per adapter page, so the loop below must run after
                        // it.
                        activityPhotoSelectionBinding.tabLayout.setupWithViewPager(activityPhotoSelectionBinding.albumViewPager)

                        for (i in 0 until activityPhotoSelectionBinding.tabLayout.tabCount) {
                            val tab = activityPhotoSelectionBinding.tabLayout.getTabAt(i)
                            if (tab != null) {
                                // photo_source_tabs needs at least tabCount entries, or this
                                // indexing throws.
                                tab.text = resources.getStringArray(R.array.photo_source_tabs)[i]
                                val customTabView = LayoutInflater.from(this)
                                    .inflate(R.layout.custom_tab, activityPhotoSelectionBinding.tabLayout, false)
                                val tabIcon = customTabView.findViewById<View>(R.id.tab_icon) as ImageView
                                // Only positions 0 to 2 keep a badge reference; position 3's badge
                                // view is never updated.
                                when (i) {
                                    0->  {
                                        albumBadge= customTabView.findViewById<View>(R.id.tab_badge) as TextView
                                        tabIcon.setBackgroundResource(R.drawable
                                            .tab_bg_albums)
                                    }

                                    1-> {
                                        facebookBadge= customTabView.findViewById<View>(R.id.tab_badge) as TextView
                                        tabIcon.setBackgroundResource(R.drawable
                                            .tab_bg_facebook) }

                                    2->  {
                                        instagramBadge= customTabView.findViewById<View>(R.id.tab_badge) as TextView
                                        tabIcon.setBackgroundResource(R.drawable
                                            .tab_bg_insta)
                                    }

                                    3->  tabIcon.setBackgroundResource(R.drawable
                                        .tab_all_selections)
                                }
                                tab.customView = customTabView
                            }
                        }

                        // Below Marshmallow there is no runtime request.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            permissionCheck.requestStoragePermissions(permissionRequestCode)
                        }
                        // Set only after a successful detail, so the button has no listener until
                        // then.
                        activityPhotoSelectionBinding.continueBtn.setOnClickListener(
                            PhotoSelectionClickListener( this )
                        )
                    } ?: showWarning(block = { onBackPressed() })
                }
                is Resource.Loading -> showProgress()
                is Resource.ApiFail -> showError(
                    response = result.baseResponse,
                    block = { onBackPressed() }
                )
                is Resource.Failure -> showError(
                    throwable = result.throwable,
                    block = { onBackPressed() }
                )
            }
        }
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        activityPhotoSelectionBinding = ActivityPhotoSelectionBinding.inflate(layoutInflater)
        setContentView(activityPhotoSelectionBinding.root)
        return activityPhotoSelectionBinding.root
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to a FacebookAlbumFragment in the first page that has a callback
        // manager; anything else is ignored.
        pagerAdapter?.firstFragment?.let {
            if(it is FacebookAlbumFragment) {
                val callbackManager = it.callbackManager
                if(callbackManager!=null) {
                    callbackManager.onActivityResult(requestCode, resultCode, data)
                }
            }
        }


    }

    override fun onBackPressed() {
        SelectedPhotos.getInstance()
        // Leaving drops the current selection session; the error and warning handlers above also
        // lead here.
        SelectedPhotos.currentSession = null
        super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked; on denial nothing happens.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // İzin verildi
            (pagerAdapter?.secondFragment)?.let {
                // Albums are reloaded only when the second page is an AlbumsFragment.
                if(it is AlbumsFragment){
                    it.loadAlbums()
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Recounts on return, since other screens may have changed SelectedPhotos meanwhile.
        updateTabBadges()
        updateSelectedSize()
    }
    
    private fun updateSelectedSize() {
        // Fills photo_selection_state with the selected count and maxPhotoCount.
        activityPhotoSelectionBinding.selectedSize.setCustomCountText(String.format(getString(R.string.photo_selection_state),selectedPhotoList.selectedCount()
            ,maxPhotoCount))
        // With a minimum of 2 and a maximum of 5, counts 2 to 4 show the button. At exactly 5 the
        // button is also clicked automatically, but only when the count has changed since the last update.
        if(selectedPhotoList.selectedCount()>=minPhotoCount){
            activityPhotoSelectionBinding.continueBtn.visibility = View.VISIBLE
            if(selectedPhotoList.selectedCount() == maxPhotoCount && selectedPhotoList.selectedCount() != lastSelectedCount){
                activityPhotoSelectionBinding.continueBtn.performClick()
            }
        }
        else if(selectedPhotoList.selectedCount()<minPhotoCount){
            activityPhotoSelectionBinding.continueBtn.visibility = View.GONE
        }
        // Remembering the count means staying at the maximum across several onResume calls clicks
        // only once.
        lastSelectedCount = selectedPhotoList.selectedCount()
    }

    private fun updateTabBadges() {
        albumBadge?.apply {
            // INVISIBLE keeps the badge's space in the tab. Only types equal to "STORAGE",
            // "INSTAGRAM" or "FACEBOOK" are counted, so photos of any other type appear on no
            // badge.
            if (selectedPhotoList.none { it.type == "STORAGE" }){
                this.visibility = View.INVISIBLE
            }
            else {
                this.visibility = View.VISIBLE
                this.text = selectedPhotoList.filter { it.type == "STORAGE"}.size.toString()
            }
        }
        instagramBadge?.apply {
            if (selectedPhotoList.none { it.type == "INSTAGRAM" }){
                this.visibility = View.INVISIBLE
            }
            else {
                this.visibility = View.VISIBLE
                this.text = selectedPhotoList.filter { it.type == "INSTAGRAM" }.size.toString()
            }
        }
        facebookBadge?.apply {
            if (selectedPhotoList.none { it.type == "FACEBOOK" }){
                this.visibility = View.INVISIBLE
            }
            else {
                this.visibility = View.VISIBLE
                this.text = selectedPhotoList.filter { it.type == "FACEBOOK" }.size.toString()
            }
        }

    }
}
