/*
 * Shows a bottom sheet with a title, a description, an icon and one confirm button, with optional
 * custom button text. Both factories pack their values into the arguments Bundle. onCreate reads
 * them back into fields and into the dialog's isCancelable flag. onViewCreated binds them to the
 * layout and wires the button to dismiss the sheet and call onConfirm, and a one-shot layout
 * listener raises the peek height to the content height.
 */
package app.dialog.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding
import tr.com.drarenor.valdefen.databinding.FragmentInfoDialogBinding
import app.ui.binding.BaseBindingSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tr.com.drarenor.valdefen.R

class InfoDialogFragment : BaseBindingSheet<ViewBinding>() {

    private var title: String? = null
    private var desc: String? = null
    private var buttonText: String? = null
    private var iconRes: Int? = null

    /**
     * Only the factories set this, and it is not restored when the system recreates the fragment,
     * so onConfirm is not called after recreation.
     */
    private var listener: InfoDialogListener? = null

    lateinit var fragmentInfoDialogBinding : FragmentInfoDialogBinding

    companion object {
        /**
         * Leaves out buttonText, so onCreate reads null for it and the layout's own button text
         * stays.
         */
        fun newInstance(title: String, desc: String ,iconRes: Int, listener: InfoDialogListener, isCancelable : Boolean): InfoDialogFragment {
            val fragment = InfoDialogFragment()
            fragment.listener = listener
            val args = Bundle().apply {
                putString("title", title)
                putString("desc",desc)
                putInt("icon",iconRes)
                putBoolean("isCancelable", isCancelable)
            }
            fragment.arguments = args
            return fragment
        }

        fun newInstanceWithButton(title: String, desc: String, iconRes: Int,buttonText :String, listener: InfoDialogListener, isCancelable : Boolean): InfoDialogFragment {
            val fragment = InfoDialogFragment()
            fragment.listener = listener
            val args = Bundle().apply {
                putString("title", title)
                putString("desc",desc)
                putString("buttonText",buttonText)
                putInt("icon",iconRes)
                putBoolean("isCancelable", isCancelable)
            }
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title= it.getString("title")
            desc = it.getString("desc")
            buttonText = it.getString("buttonText")
            // getInt returns 0 when the "icon" key is missing, so iconRes is non-null whenever
            // arguments exist. The fallback icon in onViewCreated applies only when there are no
            // arguments at all.
            iconRes = it.getInt("icon")
            // Defaults to true when the key is missing, but both factories always store it.
            // Setting it in onCreate, before the dialog is shown, decides whether back presses and
            // outside taps close the sheet.
            isCancelable = it.getBoolean("isCancelable", true)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentInfoDialogBinding.inflate(inflater, container, false)
    }

    interface InfoDialogListener {
        fun onConfirm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on createBinding having returned FragmentInfoDialogBinding, and the !! throws if
        // the binding is null at this point.
        fragmentInfoDialogBinding = binding!! as FragmentInfoDialogBinding

        val viewTreeObserver = fragmentInfoDialogBinding.root.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Show the whole sheet content once its height is known
                val parentView: View = fragmentInfoDialogBinding.root.parent as View
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(parentView)
                // The peek height becomes the full measured content height, for example 480 px of
                // content gives a 480 px peek, so the sheet opens fully expanded to its content.
                behavior.peekHeight = fragmentInfoDialogBinding.root.height
                val observer = fragmentInfoDialogBinding.root.viewTreeObserver
                observer?.removeOnGlobalLayoutListener(this)
            }
        })

        fragmentInfoDialogBinding.okBtn.setOnClickListener {
            // Dismisses before notifying, so onConfirm runs after the dismiss request.
            dismiss()
            listener?.onConfirm()
        }
        buttonText?.let {
            fragmentInfoDialogBinding.buttonTextTv.text = it
        }
        fragmentInfoDialogBinding.title.text = title
        fragmentInfoDialogBinding.desc.text = desc
        // An iconRes of 0, which comes from a missing "icon" key, is passed through as is and does
        // not trigger this fallback.
        fragmentInfoDialogBinding.icon.setImageResource(iconRes ?: R.drawable.ic_valdefen)
    }

    override fun onBindingReleased() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



}
