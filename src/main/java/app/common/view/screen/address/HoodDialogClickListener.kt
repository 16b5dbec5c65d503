/*
 * Handles a tap in the hood list: the hood at the tapped index becomes the view model's selected
 * hood, and its name fills the hood field.
 */
package app.common.view.screen.address

import android.content.DialogInterface
import com.valdefen.android.data.remote.model.HoodModel
import com.valdefen.android.ui.addnewaddress.AddNewAddressActivity

/** A pick in the hood list. */
class HoodDialogClickListener(
    private val activity: AddNewAddressActivity,
    private val hoods: ArrayList<HoodModel>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.viewModel.selectedHood = hoods[which]
        activity.binding.hoodEt.setText(hoods[which].hoodName)
    }
}
