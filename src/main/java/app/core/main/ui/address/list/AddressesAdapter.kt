package app.core.main.ui.address.list

import com.valdefen.android.data.remote.model.address.AddressListModel

/**
 * The address list's adapter: what an address row reports when it is tapped.
 */
class AddressesAdapter {

    interface AddressListener {
        /**
         * position is the tapped row's place in the list.
         */
        fun onAddressClick(addressListModel: AddressListModel, position: Int)
    }
}
