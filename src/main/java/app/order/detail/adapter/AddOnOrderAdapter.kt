/*
 * Shows the add-on order lines of a gift-wrapped item, each with a product image, name, line price
 * and quantity label. The owner fills the public addOnOrders list and then notifies the adapter,
 * as OrderDetailAdapter does.
 */
package app.order.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemOrderAddOnProductBinding
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.cart.AddonOrdersModel
import tr.com.drarenor.valdefen.R

class AddOnOrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list, read by position and size. The owner changes it directly, so every change must
     * be followed by a notify call before the rows update.
     */
    val addOnOrders = ArrayList<AddonOrdersModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AddOnViewHolder(
            ItemOrderAddOnProductBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as AddOnViewHolder).let {
            val model = addOnOrders[position]

            Glide.with(it.binding.root).load(model?.product?.image)
                .placeholder(R.drawable.placeholder_image).into(it.binding.orderDetailIv)
            it.binding.orderDetailName.text = model?.product?.name
            it.binding.orderDetailPrice.text = model?.orderItemPriceString
            // The quantity label is the quantity, a space and the piece_text string. For example,
            // quantity 2 gives "2 " followed by that text.
            it.binding.orderDetailCount.text =
                StringBuilder().append(model?.quantity).append(' ')
                    .append(it.binding.root.context.getString(R.string.piece_text)).toString()
        }

    override fun getItemCount(): Int {
        return addOnOrders.size
    }

    class AddOnViewHolder(val binding: ItemOrderAddOnProductBinding) : RecyclerView.ViewHolder(binding.root)
}
