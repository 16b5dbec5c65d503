/*
 * Shows print-type models as RecyclerView rows with an image, title, subtitle and description. A
 * click on a row reports its position through onItemClick. Each item's isSelected flag switches
 * the row between a highlighted background with dark text and a plain background with muted text.
 */
package app.printtype.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemPrintTypeBinding
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.printtype.PrintTypeModel
import tr.com.drarenor.valdefen.R

class PrintTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This must be assigned before any row is bound, because binding reads it and an unassigned
     * lateinit throws.
     */
    lateinit var onItemClick: (position: Int) -> Unit
    var items: ArrayList<PrintTypeModel> = ArrayList()

    class PrintTypeViewHolder(val binding: ItemPrintTypeBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = (holder as PrintTypeViewHolder)
        val item = items[i]
        with(viewHolder.binding) {

            Glide.with(root).load(item?.image).placeholder(R.drawable.placeholder_image).into(printImage)
            printName.text = item?.title
            printShortDesc.text = item?.subtitle
            printLongDesc.text = item?.description

            // The position is captured at bind time and is updated only when the row is bound
            // again.
            contentLayout.setOnClickListener(ItemClickListener(onItemClick, i))
            // Both branches set the background and the text colour, so a recycled view never keeps
            // the previous item's selection styling.
            if(item?.isSelected == true){
                contentLayout.setBackgroundResource(R.drawable.bg_white_with_radius)
                printLongDesc.setTextColor(
                    ContextCompat.getColor(root.context, R.color.text)
                )
            }else{
                contentLayout.setBackgroundResource(R.color.home_bg)
                printLongDesc.setTextColor(
                    ContextCompat.getColor(root.context, R.color.manatee)
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PrintTypeViewHolder(
            ItemPrintTypeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

}
