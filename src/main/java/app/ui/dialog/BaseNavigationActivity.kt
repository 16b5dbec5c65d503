/*
 * Runs a bottom-navigation activity whose four tabs each hold a fragment stack kept by
 * NavigationController. Tapping a bottom item records its tab in tabHistory, newest last, and
 * switches the controller to it. Back first pops inside the current tab, then walks back through
 * that history. onCreate must set tabs, bottomNav, tabHistory and tabManager before any listener
 * or back press runs, because they are all dereferenced with !!. On save, the controller's tab
 * count, selected tab, current fragment tag and each tab's stack of fragment tags are written to
 * the bundle.
 */
package app.ui.dialog

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valdefen.android.ui.home.MainActivity
import app.list.IntList
import app.list.NavigationController
import app.nav.LayoutFragment
import app.nav.NavigationTarget
import org.json.JSONArray
import tr.com.drarenor.valdefen.R

abstract class BaseNavigationActivity : BaseActivity(), LayoutFragment.NavigationHost, NavigationController.TransactionListener,
    NavigationController.TabStateListener {
    var tabs: List<NavigationTarget>? = null
    var bottomNav: BottomNavigationView? = null
    var tabManager: NavigationController? = null
    var tabHistory: IntList? = null

    /**
     * Tapping the already selected item resets the controller's state, then selects that same tab
     * again through selectTab.
     */
    val reselectListener = BottomNavigationView.OnNavigationItemReselectedListener { item ->
        tabManager!!.resetState()
        selectTab(findTabIndex(this, item))
    }

    val selectListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        val history = tabHistory
        // findTabIndex falls back to 0 when no tab has this item's id, so an unknown item acts as
        // the first tab.
        val tabIndex = findTabIndex(this, item)
        // Each tab index enters the history at most once, in order of most recent selection.
        history!!.items.remove(tabIndex)
        history.items.add(tabIndex)
        selectTab(findTabIndex(this, item))
        // Returning true lets the bottom bar show the tapped item as selected.
        true
    }


    override fun onTransactionChanged(fragment: Fragment?, type: NavigationController.TransactionType) {
        supportActionBar
    }

    override fun onTabSwitched(fragment: Fragment?, index: Int) {
        supportActionBar
    }

    override fun getRootFragment(index: Int): Fragment {
        return tabs!![index].navigationFragment
    }

    /**
     * At a tab's root, back walks the history. For example, [0,2,3] drops its second-to-last entry
     * 2, leaving [0,3], and selects tab 2. A single entry selects tab 0 and clears the history. An
     * empty history falls through to the default back action.
     */
    override fun onBackPressed() {
        if (tabManager!!.isRootFragment) {
            if (tabHistory!!.items.size == 0)
                super.onBackPressed()
            else {
                if (tabHistory!!.items.size > 1 && tabHistory!!.items.isNotEmpty()) {
                    val removeElement = tabHistory!!.items[tabHistory!!.items.size - 2]
                    tabHistory!!.items.removeAt(tabHistory!!.items.size - 2)

                    selectTab(removeElement)
                } else {
                    selectTab(0)
                    tabHistory!!.items.clear()
                }
            }
        } else
            tabManager!!.popFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException unless the concrete activity is a MainActivity, which
        // supplies the four root fragments and the binding.
        val mainActivity = this as MainActivity
        tabs = listOf(
            NavigationTarget(mainActivity.homeFragment, R.id.home),
            NavigationTarget(mainActivity.searchFragment, R.id.search),
            NavigationTarget(mainActivity.cartFragment, R.id.cart),
            NavigationTarget(mainActivity.myAccountFragment, R.id.profile)
        )
        bottomNav = mainActivity.binding.bottomNav
        bottomNav!!.setOnNavigationItemReselectedListener(reselectListener)
        // Listeners are kept in fields so that selectTab can detach them and attach them again.
        bottomNav!!.setOnNavigationItemSelectedListener(selectListener)

        // Turn off shifting mode on the menu and its items via reflection
        val menuView = bottomNav!!.getChildAt(0) as BottomNavigationMenuView
        try {
            val shiftMode =
                menuView.javaClass.getDeclaredField("mShiftingMode")
            // Accessibility is switched on only for the write and turned off again afterwards. If
            // the field lookup throws, the item loop below is skipped.
            shiftMode.isAccessible = true
            shiftMode.setBoolean(menuView, false)
            shiftMode.isAccessible = false
            for (i in 0 until menuView.childCount) {

                val item = menuView.getChildAt(i) as BottomNavigationItemView

                item.setShifting(false)
                // This reapplies each item's checked state from its menu data; items with null
                // itemData count as unchecked.
                item.setChecked(item.itemData?.isChecked == true)


            }

        } catch (noSuchFieldException: NoSuchFieldException) {
            Log.e("ERROR NO SUCH FIELD", "Unable to get shift mode field")
        } catch (illegalAccessException: IllegalAccessException) {
            Log.e("ERROR ILLEGAL ALG", "Unable to change value of shift mode")
        }
        tabHistory = IntList()
        // The saved bundle and the container id go to the setup object, and this activity serves
        // as both the transaction listener and the root-fragment source.
        tabManager = NavigationController(NavigationController.TabFragmentSetup(savedInstanceState, supportFragmentManager,
            R.id.container).apply {
            transactionListener = this@BaseNavigationActivity
            rootFragmentListener = this@BaseNavigationActivity
            tabCount = tabs!!.size
            // With four tabs this check never fires; it only guards larger tab lists.
            if (tabCount > 5)
                throw IllegalArgumentException("Number of tabs cannot be greater than 5")
        })
        // On a fresh start, an extra of 3 opens the cart tab (index 2); a missing extra defaults
        // to 1, which opens tab 0.
        if (savedInstanceState == null && intent.getIntExtra("tabPosition", 1) == 3) {
            tabManager!!.switchTab(2)
            // Unlike selectTab, this changes the selection while both listeners are still
            // attached.
            bottomNav?.setSelectedItemId(R.id.cart)
        } else if (savedInstanceState == null)
            tabManager!!.switchTab(0)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (tabManager != null) {
            outState.putInt(NavigationController.KEY_TAB_COUNT, tabManager!!.tabCount)
            outState.putInt(NavigationController.KEY_SELECTED_TAB, tabManager!!.selectedTab)
            val current = tabManager!!.currentFragment
            if (current != null)
                outState.putString(NavigationController.KEY_CURRENT_TAG, current.tag)
            // The stacks become a JSON array of tag arrays; for example, stacks [a,b] and [c] give
            // [["a","b"],["c"]]. Any failure is swallowed, so the stacks key is then left out
            // while the keys above are kept.
            try {
                val json = JSONArray()
                for (stack in tabManager!!.tabStacks) {
                    val array = JSONArray()
                    for (fragment in stack)
                        array.put(fragment.tag)
                    json.put(array)
                }
                outState.putString(NavigationController.KEY_TAB_STACKS, json.toString())
            } catch (ignore: Throwable) {
            }

        }
    }

    /**
     * tab must be a valid index into tabs. The listeners are detached first, so setting
     * selectedItemId does not re-enter selectListener or add to the history.
     */
    fun selectTab(tab: Int) {
        bottomNav!!.setOnNavigationItemReselectedListener(null)
        bottomNav!!.setOnNavigationItemSelectedListener(null)
        tabManager!!.switchTab(tab)
        bottomNav!!.selectedItemId = tabs!![tab].index
        bottomNav!!.setOnNavigationItemReselectedListener(reselectListener)
        bottomNav!!.setOnNavigationItemSelectedListener(selectListener)
    }

    companion object {
        @JvmStatic
        fun findTabIndex(
            activity:
            BaseNavigationActivity, item: MenuItem
        ): Int {
            // This stays 0 if no tab's id matches item.itemId.
            var index = 0
            for (i in activity.tabs!!.indices)
                if (activity.tabs!![i].index == item.itemId) {
                    index = i
                    break
                }
            return index
        }
    }
}
