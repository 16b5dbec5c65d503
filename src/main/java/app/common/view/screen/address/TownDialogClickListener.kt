package app.common.view.screen.address

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.model.turkeycities.TurkeyTownModel
import com.valdefen.android.ui.addnewaddress.AddNewAddressActivity
import kotlinx.coroutines.launch

/** A pick in the town list: the hood is chosen again, from the town's hoods. */
class TownDialogClickListener(
    private val activity: AddNewAddressActivity,
    private val towns: ArrayList<TurkeyTownModel>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val town = towns[which]
        val viewModel = activity.viewModel
        // The form keeps the town's id under selectedCityId, as the jet prefill does.
        viewModel.selectedCityId = town.id
        // A new town drops the earlier hood, both the stored pick and the shown text.
        viewModel.selectedHood = null
        activity.binding.townEt.setText(town.name)
        activity.binding.hoodEt.text?.clear()
        // loadHoods suspends, so it runs in the view model's scope, which outlives the dialog.
        viewModel.viewModelScope.launch { viewModel.loadHoods(town.id) }
    }
}
