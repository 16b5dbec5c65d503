/*
 * Shows a bottom sheet with a title, a description and cancel and OK buttons. newInstance puts the
 * texts into the arguments Bundle, and onCreate reads them back into fields. onViewCreated casts
 * the base class's binding to the concrete layout binding, fills in the texts and wires both
 * buttons to dismiss the sheet and notify the listener. A one-shot layout listener sets the
 * sheet's peek height to the content height.
 */
package app.dialog.cancelable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding
import tr.com.drarenor.valdefen.databinding.FragmentCancelableDialogBinding
import app.ui.binding.BaseBindingSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CancelableDialogFragment : BaseBindingSheet<ViewBinding>() {

    private var desc : String? = null
    private var title : String? = null
    /**
     * Only newInstance sets this, and it is not in the Bundle, so a fragment that the system
     * recreates has a null listener and its buttons only dismiss.
     */
    var listener: CancelableDialogListener? = null

    lateinit var fragmentCancelableDialogBinding : FragmentCancelableDialogBinding

    companion object {
        fun newInstance(
                title: String,
                desc: String,
                listener: CancelableDialogListener?
        ): CancelableDialogFragment {
            val fragment = CancelableDialogFragment()
            fragment.listener = listener
            val args = Bundle().apply {
                putString("desc", desc)
                putString("title",title)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            desc = it.getString("desc")
            title = it.getString("title")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentCancelableDialogBinding.inflate(inflater, container, false)
    }

    interface CancelableDialogListener {
        fun onCancelClicked()
        fun onOkClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class is typed as plain ViewBinding, so this cast relies on createBinding
        // having returned FragmentCancelableDialogBinding, and the !! throws if the binding is
        // null here.
        fragmentCancelableDialogBinding = binding!! as FragmentCancelableDialogBinding

        val viewTreeObserver = fragmentCancelableDialogBinding.root.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Show the whole sheet content once its height is known
                val parentView: View = fragmentCancelableDialogBinding.root.parent as View
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parentView)
                // Example: content that lays out 600 px tall gets a 600 px peek height, so the
                // sheet opens showing all of it instead of part of it.
                behavior.peekHeight = fragmentCancelableDialogBinding.root.height
                val observer = fragmentCancelableDialogBinding.root.viewTreeObserver
                // Removing itself stops later layout passes from running this again.
                observer?.removeOnGlobalLayoutListener(this)
            }
        })

        fragmentCancelableDialogBinding.descTv.text = desc

        fragmentCancelableDialogBinding.cancelBTN.setOnClickListener {
            // Cancel dismisses first and then notifies; OK below notifies first and then
            // dismisses.
            dismiss()
            listener?.onCancelClicked()
        }

        // A null title keeps the layout's own text, while desc is assigned even when it is null.
        title?.let {
            fragmentCancelableDialogBinding.titleTv.text = it
        }

        fragmentCancelableDialogBinding.okBTN.setOnClickListener {
            listener?.onOkClicked()
            dismiss()
        }
    }

    override fun onBindingReleased() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
