/*
 * Shows a sheet with crop, magic and reset choices for one photo, reading the photo position and
 * whether reset is offered from its arguments. Each click dismisses the sheet and then forwards
 * the stored position to the listener. The caller must assign that listener. If the listener or
 * the position is null, a click only dismisses the sheet.
 */
package app.obvavan.editmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obvavan.PhotoEditMenuListener
import app.ui.binding.BaseBindingSheet
import tr.com.drarenor.valdefen.databinding.FragmentEditMenuDialogBinding
import app.ui.viewutils.ViewUtils

class EditMenuDialogFragment : BaseBindingSheet<FragmentEditMenuDialogBinding>() {

    private var position: Int? = null
    private var isReset: Boolean? = null
    var listener: PhotoEditMenuListener? = null
    private lateinit var fragmentEditMenuDialogBinding: FragmentEditMenuDialogBinding

    companion object {
        private const val BUNDLE_EXTRA_POSITION = "position"
        private const val BUNDLE_EXTRA_IS_RESET = "isReset"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If arguments are present but a key is missing, the Bundle defaults give 0 and false.
        // With no arguments at all, both values stay null, so clicks never reach the listener.
        arguments?.let {
            position = it.getInt(BUNDLE_EXTRA_POSITION)
            isReset = it.getBoolean(BUNDLE_EXTRA_IS_RESET)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEditMenuDialogBinding =
        FragmentEditMenuDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        fragmentEditMenuDialogBinding = this
        cropClick.setOnClickListener(EditMenuClickListener(0, this@EditMenuDialogFragment))
        magicClick.setOnClickListener(EditMenuClickListener(1, this@EditMenuDialogFragment))
        ViewUtils.setVisible(resetClick, isReset)
        resetClick.setOnClickListener(EditMenuClickListener(2, this@EditMenuDialogFragment))
    }

    override fun onBindingReleased() {}

    override fun onStart() {
        super.onStart()
    }

    /**
     * Action codes 0, 1 and 2 map to crop, magic and reset, and any other code does nothing. For
     * example, the reset row is built with 2, so it calls onResetClick.
     */
    class EditMenuClickListener(private val action: Int, private val fragment: EditMenuDialogFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                0 -> {
                    // The sheet is dismissed before the callback, so the listener runs while the
                    // sheet is already closing.
                    fragment.dismiss()
                    fragment.position?.let {
                        fragment.listener?.onCropClick(it)
                    }
                }

                1 -> {
                    fragment.dismiss()
                    fragment.position?.let {
                        fragment.listener?.onMagicClick(it)
                    }
                }

                2 -> {
                    fragment.dismiss()
                    fragment.position?.let {
                        fragment.listener?.onResetClick(it)
                    }
                }
            }
        }
    }
}
