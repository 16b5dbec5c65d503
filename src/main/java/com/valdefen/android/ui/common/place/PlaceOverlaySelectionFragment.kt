/*
 * Shows the places' names in a plain ListView. A tap on a row passes its index and its place to
 * the listener.
 */
package com.valdefen.android.ui.common.place

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.valdefen.android.data.remote.model.jet.AddressPlaceModel

/**
 * A list of places (cities, towns or hoods) laid over the jet address screen; a tap hands the
 * place to the listener.
 */
class PlaceOverlaySelectionFragment : Fragment() {

    interface PlaceOverlaySelectionListener {
        fun onItemSelected(index: Int, model: AddressPlaceModel?)
    }

    var listener: PlaceOverlaySelectionListener? = null
    /**
     * If the view already exists, setting the list rebuilds its adapter at once. Before that,
     * onCreateView picks up the list.
     */
    var places: List<AddressPlaceModel> = emptyList()
        set(value) {
            field = value
            (view as? ListView)?.adapter = adapter()
        }

    /**
     * A null name is shown as an empty row.
     */
    private fun adapter() =
        ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, places.map { it.name ?: "" })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext()).apply {
            adapter = adapter()
            // The position indexes the same list the adapter was built from, because each new list
            // also replaces the adapter.
            setOnItemClickListener { _, _, position, _ -> listener?.onItemSelected(position, places[position]) }
        }
}
