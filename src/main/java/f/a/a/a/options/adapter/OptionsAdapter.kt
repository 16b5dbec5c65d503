/*
 * Shows option rows, each with a description, an image loaded through Glide and a background that
 * marks the selected row. The rows come from options, which setList or callers replace in place. A
 * click on a row calls onItemClick with that row's position, so the owner can update the selection
 * and refill the list.
 */
package f.a.a.a.options.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemOptionBinding
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.options.OptionModel
import tr.com.drarenor.valdefen.R

class OptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = options?.size ?: 0
    /**
     * This must be set before the first bind, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: Function1<Int,Unit>
    var options: ArrayList<OptionModel> = ArrayList()

    /**
     * Replaces the rows with [list] (none when null) and redraws them.
     */
    fun setList(list: ArrayList<OptionModel>?) {
        options.clear()
        list?.let { options.addAll(it) }
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as OptionViewHolder) {
            val option = options.get(position)
            // The callback is read at every bind, so a later reassignment takes effect once rows
            // are rebound.
            val callback = onItemClick
            binding.optionName.text = option?.description
            // The placeholder shows until the image loads, and it stays when the image is null.
            Glide.with(binding.root).load(option?.image).placeholder(R.drawable.placeholder_image).into(binding.optionImage)
            // The position is fixed at bind time, so list changes need notifyDataSetChanged, as
            // setList does, to keep click positions right.
            binding.contentLayout.setOnClickListener(OptionClickListener(callback, position))
            // A null or false isSelected both take the else branch, which gives the plain home
            // background.
            when(option?.isSelected) {
                true -> binding.contentLayout.setBackgroundResource(R.drawable.bg_white_with_radius)
                else -> binding.contentLayout.setBackgroundResource(R.color.home_bg)
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false to inflate uses the parent's layout params without attaching the view,
        // since RecyclerView adds it itself.
        return OptionViewHolder(ItemOptionBinding.bind(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_option, parent, false)))
    }
    class OptionViewHolder(val binding: ItemOptionBinding): RecyclerView.ViewHolder(binding.root)
}
