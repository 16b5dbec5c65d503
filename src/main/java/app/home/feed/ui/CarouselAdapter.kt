/*
 * Lists carousel products side by side. Each row gets the item's name, image and prices, plus a
 * tap handler that reports the item's id. The caller fills items and sets listener. Rows read
 * items on every bind, so the caller must notify the adapter after changing the list.
 */
package app.home.feed.ui

import com.valdefen.android.utility.extensions.setVisible

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemCarouselBinding
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.home.HomeCarouselModel
import com.valdefen.android.utility.extensions.setStrikethroughText
import com.valdefen.android.utility.extensions.setVisible
import tr.com.drarenor.valdefen.R

class CarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<HomeCarouselModel>()
    var listener: HomeFeedListener? = null


    class CarouselViewHolder(val binding: ItemCarouselBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CarouselViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        // This cast holds because onCreateViewHolder only makes CarouselViewHolder.
        val holder = holder as CarouselViewHolder
        // The handler is set on every bind so that a recycled row reports the product it now
        // shows.
        holder.binding.root.setOnClickListener(CarouselClickListener(listener, model))
        holder.binding.productNameTv.text = model?.name
        Glide.with(holder.binding.root)
            .load(model?.image)
            .placeholder(R.drawable.placeholder_image)
            .into(holder.binding.productImageIv)
        // The struck-through original price shows only when a discount string exists. The else
        // branch hides it so a recycled row does not keep the last item's price.
        if (model?.priceModel?.discountPriceString != null) {
            holder.binding.promotionPriceTv.setStrikethroughText(model?.priceModel?.originalPriceString)
            holder.binding.promotionPriceTv.setVisible(true)

        } else {
            holder.binding.promotionPriceTv.setVisible(false)
        }
        // The display price is written in both cases.
        holder.binding.productPriceTv.text = model?.priceModel?.displayPriceString
    }
}
