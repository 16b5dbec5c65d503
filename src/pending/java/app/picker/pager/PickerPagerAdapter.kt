package app.picker.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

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
}
