/*
 * Gives bottom sheets a view binding that exists only between view creation and view destruction.
 * onCreateView gets the binding from the subclass through createBinding and returns its root.
 * onDestroyView drops the binding and then calls onBindingReleased.
 */
package app.ui.binding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBindingSheet<out T : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; a new binding is built each time the
     * view is recreated.
     */
    protected var _binding: @UnsafeVariance T? = null

    /**
     * The binding while the view exists; reading it outside the view lifecycle throws.
     */
    val binding: T
        get() = _binding!!
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): @UnsafeVariance T
    protected var attachedActivity: Activity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        attachedActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater, container)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before onBindingReleased runs, so that hook must not read binding.
        _binding = null
        onBindingReleased()
    }

    protected open fun onBindingReleased() = Unit

    override fun onDetach() {
        // DialogFragment flags a sheet that was not shown by itself as dismissed.
        super.onDetach()
    }
}
