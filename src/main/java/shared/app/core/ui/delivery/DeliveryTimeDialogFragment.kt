package shared.app.core.ui.delivery

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.delivery.DeliveryTimeListener
import com.valdefen.android.data.remote.model.jet.DeliveryTimeModel

/**
 * Lists the delivery times of the "deliveryTimes" argument; the one picked goes to the listener.
 */
class DeliveryTimeDialogFragment : DialogFragment() {

    var listener: DeliveryTimeListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val times = requireArguments().getParcelableArrayList<DeliveryTimeModel>("deliveryTimes") ?: arrayListOf()
        val labels = times.map { it.displayTitle ?: it.displayContent ?: "" }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(labels) { _, which -> listener?.onClick(times[which]) }
            .create()
    }
}
