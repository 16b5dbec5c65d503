/*
 * Keeps the host Activity between onAttach and onDetach, exposes it as a BaseActivity, and manages
 * one reusable progress dialog. Subclasses free their resources in onReleaseResources, which runs
 * after the view is destroyed.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.client.android.presentation.ui.widget.progress.ProgressDialog

abstract class BaseDialogFragment : Fragment() {

    protected var attachedActivity: Activity? = null
        private set
    protected var progressDialog: ProgressDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = context as Activity
    }

    /**
     * Throws NullPointerException when read before onAttach or after onDetach, and
     * ClassCastException if the host is not a BaseActivity.
     */
    protected val baseActivity: BaseActivity
        get() {
            val activity = attachedActivity
                ?: throw NullPointerException("null cannot be cast to non-null type com.valdefen.android.ui.common.base.view.BaseActivity")
            return activity as BaseActivity
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = false
    }

    protected open fun showProgress() {
        // Cancels any dialog already showing before the kept instance is shown again.
        hideProgress()
        // Shows nothing while context is null, since requireContext would otherwise be reached.
        if (context != null) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(requireContext())
            }
            progressDialog?.show()
        }
    }

    protected open fun hideProgress() {
        progressDialog?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the framework's view teardown; attachedActivity stays set until onDetach.
        onReleaseResources()
    }

    override fun onDetach() {
        super.onDetach()
        attachedActivity = null
    }

    protected open fun onReleaseResources() = Unit
}
