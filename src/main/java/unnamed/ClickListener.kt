package unnamed

import android.view.View
import com.valdefen.android.ui.addnewaddress.AddNewAddressActivity

// index 0: the country list, 1: the city list, 2: the town list, 3: the hood list
class ClickListener(private val index: Int, private val host: AddNewAddressActivity) : View.OnClickListener {
    /** Opens the list of the field clicked; a list not set up yet opens nothing. */
    override fun onClick(v: View?) {
        // An index outside 0 to 3 matches no branch, so the click opens nothing.
        when (index) {
            0 -> host.countryDialog?.show()
            1 -> host.cityDialog?.show()
            2 -> host.townDialog?.show()
            3 -> host.hoodDialog?.show()
        }
    }
}
