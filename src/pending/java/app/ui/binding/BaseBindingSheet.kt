package app.ui.binding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet that owns a view binding only between onCreateView and onDestroyView.
 */
abstract class BaseBindingSheet<out T : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Null outside the view lifecycle; reading it after onDestroyView gets nothing.
     */
    private var binding: @UnsafeVariance T? = null
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): @UnsafeVariance T
    protected var attachedActivity: Activity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the sheet is attached to a context that is not an Activity.
        attachedActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes false to B0 before the view exists, so it applies when the dialog is built.
        B0(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment does not hold the old view tree while it outlives its view.
        binding = null
        // Runs after the binding is cleared, so overrides must not touch the binding.
        onBindingReleased()
    }

    protected open fun onBindingReleased() = Unit

    override fun onDetach() {
        // Marks the lifecycle call as handled and flags a sheet that was not shown by itself as dismissed
        J = true
        // Only sets n0 when neither o0 nor n0 is already set, so an existing flag is left as it
        // is.
        if (!o0 && !n0) {
            n0 = true
        }
    }
}
