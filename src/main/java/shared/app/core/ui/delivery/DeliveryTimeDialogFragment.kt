package shared.app.core.ui.delivery

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.delivery.DeliveryTimeListener
import com.valdefen.android.data.remote.model.jet.DeliveryTimeModel

/**
 * Lists the delivery times of the "deliveryTimes" argument, each day's time slots in place of the
 * day ("Today 10:00-12:00"); the one picked goes to the listener.
 */
class DeliveryTimeDialogFragment : DialogFragment() {

    var listener: DeliveryTimeListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument gives an empty list, and so a dialog with no items.
        val days = requireArguments().getParcelableArrayList<DeliveryTimeModel>("deliveryTimes") ?: arrayListOf()
        // A day with null childDeliveryTimes is listed itself; a day with an empty list adds no
        // item.
        val times = days.flatMap { it.childDeliveryTimes ?: listOf(it) }
        // Null parts are left out. Title "Today" with content "10:00-12:00" gives "Today
        // 10:00-12:00".
        val labels = times.map { listOfNotNull(it.displayTitle, it.displayContent).joinToString(" ") }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(labels) { _, which -> listener?.onClick(times[which]) }
            .create()
    }
}
