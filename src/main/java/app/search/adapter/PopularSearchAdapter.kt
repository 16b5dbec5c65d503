/*
 * Lists popular search words as rows of text and, on a tap, passes that row's word to the click
 * callback. The caller fills the list, and a null callback makes taps do nothing.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemPopularSearchWordBinding
import com.valdefen.android.data.remote.model.search.PopularSearchModel

class PopularSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class PopularSearchViewHolder(val binding: ItemPopularSearchWordBinding) : RecyclerView.ViewHolder(binding.root)

    var itemClickListener: ((String) -> Unit)? = null

    /**
     * Changes to this list appear on screen only after the caller notifies the adapter.
     */
    val popularSearchList = ArrayList<PopularSearchModel>()

    override fun getItemCount(): Int = popularSearchList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val psvh = holder as PopularSearchViewHolder
        val popularSearch = popularSearchList[position]
        // The callback is captured on each bind, so a listener set after binding reaches only rows
        // bound later.
        val clickCallback = itemClickListener

        psvh.binding.popularTv.text = popularSearch.text
        psvh.binding.root.setOnClickListener(PopularSearchClickListener(clickCallback, popularSearch))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPopularSearchWordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopularSearchViewHolder(binding)
    }

}
