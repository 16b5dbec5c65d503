/*
 * Handles a tap in the city list: records the picked city, clears the town and hood choices and
 * their fields, refills the town list from that city, then asks the screen to build the town
 * dialog.
 */
package app.common.view.screen.address

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.valdefen.android.data.remote.model.turkeycities.TurkeyCityModel
import com.valdefen.android.ui.addnewaddress.AddNewAddressActivity
import com.valdefen.android.ui.addnewaddress.AddNewAddressViewModel.UiEvent
import kotlinx.coroutines.launch

/** A pick in the city list: town and hood are chosen again, from the city's towns. */
class CityDialogClickListener(
    private val activity: AddNewAddressActivity,
    private val cities: ArrayList<TurkeyCityModel>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val city = cities[which]
        val viewModel = activity.viewModel
        viewModel.selectedCity = city
        // selectedCityId holds a town's id, so it is reset until a town of the new city is picked.
        viewModel.selectedCityId = null
        viewModel.selectedHood = null
        activity.binding.cityEt.setText(city.name)
        activity.binding.townEt.text?.clear()
        activity.binding.hoodEt.text?.clear()
        viewModel.towns.clear()
        viewModel.towns.addAll(city.towns)
        viewModel.viewModelScope.launch { viewModel.eventChannel.send(UiEvent.SetupTownListDialog(viewModel.towns)) }
    }
}
