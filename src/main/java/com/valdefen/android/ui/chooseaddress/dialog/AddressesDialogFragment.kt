/*
 * Builds one text row per address in the "addressesList" argument, in list order. A tap on a row
 * reports that address and its index to the listener, then closes the dialog.
 */
package com.valdefen.android.ui.chooseaddress.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valdefen.android.data.remote.model.address.AddressListModel
import tr.com.drarenor.valdefen.databinding.FragmentAddressesDialogBinding

/**
 * The user's addresses (argument "addressesList"), one row each; a tapped row is reported to the
 * listener and closes the dialog.
 */
class AddressesDialogFragment : DialogFragment() {

    interface Listener {
        fun onAddressSelected(addressListModel: AddressListModel, position: Int)
    }

    /**
     * A plain field, so it is not restored when the dialog is recreated; while it is null, a tap
     * only closes the dialog.
     */
    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddressesDialogBinding.inflate(inflater, container, false)
        // Without the argument, no rows are added.
        arguments?.getParcelableArrayList<AddressListModel>("addressesList")?.forEachIndexed { position, address ->
            binding.root.addView(TextView(requireContext()).apply {
                // Falls back to the title when there is no formatted address.
                text = address.formattedAddress ?: address.title
                setOnClickListener {
                    listener?.onAddressSelected(address, position)
                    // Dismissed after the listener has run.
                    dismiss()
                }
            })
        }
        return binding.root
    }
}
