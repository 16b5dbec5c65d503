package app.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.json.JSONArray
import java.util.UUID

/**
 * Keeps one stack of fragments per bottom-navigation tab in a single container: switching tabs
 * detaches the shown fragment and attaches the top of the chosen tab's stack (its root fragment,
 * asked from [TabStateListener], the first time); pushing and popping work on the selected tab.
 * The host saves the state under the KEY_* names; a controller built with that state takes the
 * restored fragments back into their stacks.
 */
class NavigationController(private val setup: TabFragmentSetup) {

    enum class TransactionType { PUSH, POP }

    interface TransactionListener {
        fun onTabSwitched(fragment: Fragment?, index: Int)
        fun onTransactionChanged(fragment: Fragment?, type: TransactionType)
    }

    interface TabStateListener {
        fun getRootFragment(index: Int): Fragment
    }

    class TabFragmentSetup(
        val savedInstanceState: Bundle?,
        val fragmentManager: FragmentManager,
        val containerId: Int
    ) {
        var transactionListener: TransactionListener? = null
        var rootFragmentListener: TabStateListener? = null
        var tabCount = 0
    }

    val tabCount: Int = setup.tabCount
    val tabStacks: List<MutableList<Fragment>> = List(tabCount) { ArrayList<Fragment>() }
    var selectedTab = -1
        private set

    val currentFragment: Fragment?
        get() = tabStacks.getOrNull(selectedTab)?.lastOrNull()

    /** True when the selected tab shows its root fragment (or nothing yet). */
    val isRootFragment: Boolean
        get() = (tabStacks.getOrNull(selectedTab)?.size ?: 0) <= 1

    private val fragmentManager = setup.fragmentManager

    init {
        restore(setup.savedInstanceState)
    }

    fun switchTab(index: Int) {
        if (index < 0 || index >= tabCount) throw IndexOutOfBoundsException("No tab at $index of $tabCount")
        if (index == selectedTab) return
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let { transaction.detach(it) }
        selectedTab = index
        val stack = tabStacks[index]
        val shown = stack.lastOrNull()?.also { transaction.attach(it) }
            ?: setup.rootFragmentListener!!.getRootFragment(index).also {
                stack.add(it)
                transaction.add(setup.containerId, it, newTag(it))
            }
        transaction.commitNow()
        setup.transactionListener?.onTabSwitched(shown, index)
    }

    fun pushFragment(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let { transaction.detach(it) }
        transaction.add(setup.containerId, fragment, newTag(fragment))
        transaction.commitNow()
        tabStacks[selectedTab].add(fragment)
        setup.transactionListener?.onTransactionChanged(fragment, TransactionType.PUSH)
    }

    /** Removes the top fragment of the selected tab; the root itself is never popped. */
    fun popFragment() {
        if (isRootFragment) throw UnsupportedOperationException("The root fragment of a tab can't be popped")
        val stack = tabStacks[selectedTab]
        val shown = stack[stack.size - 2]
        fragmentManager.beginTransaction().remove(stack.removeAt(stack.size - 1)).attach(shown).commitNow()
        setup.transactionListener?.onTransactionChanged(shown, TransactionType.POP)
    }

    /** Pops the selected tab back to its root fragment. */
    fun resetState() {
        val stack = tabStacks.getOrNull(selectedTab) ?: return
        if (stack.size <= 1) return
        val transaction = fragmentManager.beginTransaction()
        while (stack.size > 1) transaction.remove(stack.removeAt(stack.size - 1))
        transaction.attach(stack[0]).commitNow()
        setup.transactionListener?.onTransactionChanged(stack[0], TransactionType.POP)
    }

    private fun newTag(fragment: Fragment) = fragment.javaClass.name + ":" + UUID.randomUUID()

    private fun restore(state: Bundle?) {
        val stacks = state?.getString(KEY_TAB_STACKS) ?: return
        val json = JSONArray(stacks)
        for (i in 0 until minOf(json.length(), tabCount)) {
            val tags = json.getJSONArray(i)
            for (j in 0 until tags.length())
                fragmentManager.findFragmentByTag(tags.getString(j))?.let { tabStacks[i].add(it) }
        }
        selectedTab = state.getInt(KEY_SELECTED_TAB, -1).takeIf { it < tabCount } ?: -1
    }

    companion object {
        const val KEY_TAB_COUNT = "app.list.NavigationController:TAB_COUNT"
        const val KEY_SELECTED_TAB = "app.list.NavigationController:SELECTED_TAB"
        const val KEY_CURRENT_TAG = "app.list.NavigationController:CURRENT_TAG"
        const val KEY_TAB_STACKS = "app.list.NavigationController:TAB_STACKS"
    }
}
