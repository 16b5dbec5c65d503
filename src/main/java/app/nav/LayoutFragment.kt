/*
 * Dialog fragment base that keeps the subclass's inflated layout across view recreation.
 * onCreateView flags each fresh inflation, and onViewCreated clears that flag and calls
 * setupViews, so setup runs once per inflated layout rather than on every view recreation.
 */
package app.nav

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.dialog.BaseDialogFragment

abstract class LayoutFragment : BaseDialogFragment() {

    abstract fun getLayoutId(): Int

    abstract fun setupViews()

    var rootView: View? = null
    /**
     * Set only on fresh inflation and cleared before setupViews runs, so a reused rootView skips
     * setup.
     */
    var needsInit: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only once and reused when the view is recreated
        if (rootView == null) {
            needsInit = true
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (needsInit) {
            needsInit = false
            setupViews()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onReleaseResources() {

    }

    interface NavigationHost
}
