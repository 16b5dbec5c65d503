/*
 * Lists TextColor entries as images and marks selected ones with a border drawable. Each bind
 * loads the image and attaches a TextColorClickListener with the color and its position. It then
 * sets or clears the root background from isSelected.
 */
package ui.textproduct.adapter

import com.valdefen.android.utility.extensions.loadImage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ConstraintImageBinding
import com.valdefen.android.data.remote.model.productwithtext.TextColor
import tr.com.drarenor.valdefen.R

class TextColorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class TextColorViewHolder(val binding: ConstraintImageBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    /**
     * Selection lives in each TextColor's isSelected flag; after flags change, callers must notify
     * the adapter for borders to redraw.
     */
    val textColors: ArrayList<TextColor> = ArrayList()
    var onItemClick: ((textColor: TextColor, position: Int) -> Unit)? = null

    override fun getItemCount(): Int = textColors.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TextColorViewHolder
        val color = textColors[position]
        val listener = onItemClick

        holder.binding.image.loadImage(color.imageUrl)
        holder.binding.rootView.setOnClickListener(TextColorClickListener(listener, color, position))

        if (color.isSelected) {
            holder.binding.rootView.background = ContextCompat.getDrawable(
                holder.binding.rootView.context,
                R.drawable.text_color_selection_border
            )
        } else {
            // The background must be cleared here, because a recycled holder may still carry the
            // border from a previously selected item.
            holder.binding.rootView.background = null
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TextColorViewHolder(
            ConstraintImageBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_text_product_text_color,
                    parent,
                    false
                )
            )
        )
    }
}
