/*
 * Drives NavigationController against a real fragment manager inside a Robolectric activity, with
 * four plain root fragments (one per tab) and a listener that logs every callback into events.
 * Each test calls controller() for a fresh instance, so it can check both the fragment on screen
 * and the order of callbacks. Passing a Bundle to controller() restores the selected tab and the
 * stacks from the controller's own keys. All instances share the same fragment manager, container
 * and root list.
 */
package app.list

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tr.com.drarenor.valdefen.R

@RunWith(RobolectricTestRunner::class)
class NavigationControllerTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
        // The container id has to exist in the content view before any controller adds fragments
        // to R.id.container.
        setContentView(FrameLayout(this).apply { id = R.id.container })
    }
    private val roots = List(4) { Fragment() }
    /**
     * Gets "tab N" from onTabSwitched and the TransactionType name from onTransactionChanged, in
     * call order. The list is shared by every controller one test builds.
     */
    private val events = ArrayList<String>()

    private fun controller(state: Bundle? = null) = NavigationController(
        NavigationController.TabFragmentSetup(state, activity.supportFragmentManager, R.id.container).apply {
            tabCount = roots.size
            rootFragmentListener = object : NavigationController.TabStateListener {
                override fun getRootFragment(index: Int) = roots[index]
            }
            transactionListener = object : NavigationController.TransactionListener {
                override fun onTabSwitched(fragment: Fragment?, index: Int) {
                    events.add("tab $index")
                }

                override fun onTransactionChanged(fragment: Fragment?, type: NavigationController.TransactionType) {
                    events.add(type.name)
                }
            }
        })

    @Test
    fun eachTabKeepsItsOwnStack() {
        val tabs = controller()
        tabs.switchTab(0)
        assertSame(roots[0], tabs.currentFragment)
        assertTrue(tabs.isRootFragment)

        val detail = Fragment()
        tabs.pushFragment(detail)
        assertSame(detail, tabs.currentFragment)
        assertFalse(tabs.isRootFragment)

        tabs.switchTab(2)
        assertSame(roots[2], tabs.currentFragment)
        // Switching tabs detaches the pushed fragment rather than removing it, which is why the
        // same instance is back on screen and attached after the switch to tab 0.
        assertTrue(detail.isDetached)
        assertTrue(tabs.isRootFragment)

        tabs.switchTab(0)
        assertSame(detail, tabs.currentFragment)
        assertFalse(detail.isDetached)

        tabs.popFragment()
        assertSame(roots[0], tabs.currentFragment)
        assertTrue(tabs.isRootFragment)
        // Whether the pop's transaction has already executed decides which of the two holds, so
        // either is accepted.
        assertTrue(detail.isRemoving || !detail.isAdded)
        // Switches log their index and push or pop log their type. Returning to tab 0 logs only
        // "tab 0"; showing the kept detail fragment adds no PUSH.
        assertEquals(listOf("tab 0", "PUSH", "tab 2", "tab 0", "POP"), events)
    }

    /**
     * With only the root left on tab 1's stack, the pop is expected to throw.
     */
    @Test(expected = UnsupportedOperationException::class)
    fun theRootOfATabCannotBePopped() {
        val tabs = controller()
        tabs.switchTab(1)
        tabs.popFragment()
    }

    @Test
    fun resetStateGoesBackToTheRootOfTheSelectedTab() {
        val tabs = controller()
        tabs.switchTab(3)
        tabs.pushFragment(Fragment())
        tabs.pushFragment(Fragment())
        tabs.resetState()
        assertSame(roots[3], tabs.currentFragment)
        // After two pushes, resetState leaves exactly one entry on tab 3's stack: its root.
        assertEquals(listOf(roots[3]), tabs.tabStacks[3])
    }

    @Test
    fun savedStacksAreTakenBack() {
        val first = controller()
        first.switchTab(0)
        val detail = Fragment()
        first.pushFragment(detail)
        first.switchTab(1)
        // The bundle is built by hand in the shape the controller reads: the selected index as an
        // int, and a JSON array holding one array of fragment tags per tab. The second controller
        // resolves those tags in the same fragment manager, which is why its tab 0 stack holds the
        // very same detail instance.
        val state = Bundle().apply {
            putInt(NavigationController.KEY_SELECTED_TAB, first.selectedTab)
            putString(NavigationController.KEY_TAB_STACKS,
                JSONArray(first.tabStacks.map { stack -> JSONArray(stack.map { it.tag }) }).toString())
        }

        val second = controller(state)
        assertEquals(1, second.selectedTab)
        assertEquals(listOf(roots[0], detail), second.tabStacks[0])
        second.switchTab(0)
        assertSame(detail, second.currentFragment)
    }
}
