package app.picker.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import android.os.Bundle
import app.instagram.auth.InstagramUserFragment
import app.photo.facebook.FacebookAlbumFragment
import app.photoselection.albums.AlbumsFragment
import app.photoselection.selected.SelectedAlbumFragment
import com.valdefen.android.utility.Constants

class PickerPagerAdapter(
    val sourceKind: Int,
    val sourceCount: Int,
    val productName: String,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)  {

    /**
     * The pager always shows exactly four pages, whatever sourceKind or sourceCount hold.
     */
    override fun getCount(): Int {
        return 4
    }

    var firstFragment: Fragment? = null
    var secondFragment: Fragment? = null

    /**
     * The pages in the tab order the photo selection screen sets up: 0 device albums, 1 Facebook,
     * 2 Instagram, 3 all selections; each gets the photo limits (sourceKind is the maximum,
     * sourceCount the minimum) and the product name.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = when (position) {
            // The screen hands the storage permission result to secondFragment and the Facebook
            // login result to firstFragment.
            0 -> AlbumsFragment().also { secondFragment = it }
            1 -> FacebookAlbumFragment().also { firstFragment = it }
            2 -> InstagramUserFragment()
            else -> return SelectedAlbumFragment.newInstance(sourceKind, sourceCount)!!
        }
        fragment.arguments = Bundle().apply {
            putInt(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT, sourceKind)
            putInt(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT, sourceCount)
            putString(Constants.ArgumentsConstants.ARG_PRODUCT_NAME, productName)
        }
        return fragment
    }
}
