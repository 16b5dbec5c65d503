/*
 * Shows the products of an order as a list, using one of two row layouts per item. getItemViewType
 * picks the layout and onCreateViewHolder inflates the matching binding. onBindViewHolder then
 * fills in the image, price, name, quantity and an optional print-option line. Gift-wrap rows can
 * also host a nested list of add-on orders, served by a new AddOnOrderAdapter on each bind. The
 * items list is public and set or changed by the owner, who must notify the adapter afterwards.
 */
package app.order.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewutils.ViewUtils
import app.ui.binding2.ItemOrderDetailBinding
import tr.com.drarenor.valdefen.databinding.ItemOrderDetailMultiProductBinding
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.cart.CartProductItemModel
import tr.com.drarenor.valdefen.R

class OrderDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for the layout with a nested add-on list. The value 0 stands for the plain product
     * layout.
     */
    private val giftWrapViewType = 1
    var items = ArrayList<CartProductItemModel>()

    /**
     * An item gets the gift-wrap layout when gift wrap is already added or only addable. Any other
     * item gets 0, including one whose flags are null. An item that is addable but not added still
     * uses the multi-product layout, and binding then hides its nested list.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position].isGiftWrapAdded == true) return giftWrapViewType
        else if (items[position].product?.isGiftWrapAddable == true) return giftWrapViewType
        else return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            ProductViewHolder(
                ItemOrderDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == giftWrapViewType) {
            MultiProductViewHolder(
                ItemOrderDetailMultiProductBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            // Any view type other than 0 or giftWrapViewType falls back to the plain product
            // layout.
            ProductViewHolder(
                ItemOrderDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Chooses what to do by the holder's class, not by the view type. Both branches fill the same
     * shared fields, and only the multi-product branch handles add-ons.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            holder.binding.let {
                val model = items[position]

                Glide.with(it.root).load(model?.product?.image)
                    .placeholder(R.drawable.placeholder_image)
                    .into(it.orderDetailIv)
                it.orderDetailPrice.text = model?.orderItemPriceString
                it.orderDetailName.text = model?.product?.name
                it.orderDetailCount.text = StringBuilder().append(model?.quantity).append(' ')
                    .append(it.root.context.getString(R.string.piece_text)).toString()
                val orderProductOption = model?.orderProductOption
                // The option line is hidden when there is no option, or when its count is zero and
                // it has no print type. Otherwise it reads print type, " - ", count and
                // photo_text. For example, print type Matte with count 3 gives "Matte - 3 "
                // followed by that text.
                if (orderProductOption == null ||
                    (orderProductOption.count == 0 && orderProductOption.printType.isNullOrBlank())
                ) {
                    ViewUtils.setVisible(it.orderDetailOptionType, false)
                } else {
                    ViewUtils.setVisible(it.orderDetailOptionType, true)
                    val orderDetailString =
                        StringBuilder().append(orderProductOption?.printType).append(" - ")
                            .append(orderProductOption?.count).append(' ')
                            .append(it.root.context.getString(R.string.photo_text))
                    it.orderDetailOptionType.text = orderDetailString.toString()
                }
            }
        } else if (holder is MultiProductViewHolder) {
            holder.binding.let {
                val model = items[position]

                Glide.with(it.root).load(model?.product?.image)
                    .placeholder(R.drawable.placeholder_image)
                    .into(it.orderDetailIv)
                it.orderDetailPrice.text = model?.orderItemPriceString
                it.orderDetailName.text = model?.product?.name
                it.orderDetailCount.text = StringBuilder().append(model?.quantity).append(' ')
                    .append(it.root.context.getString(R.string.piece_text)).toString()
                val orderProductOption = model?.orderProductOption
                // Uses the same option-line rule as the plain product branch above.
                if (orderProductOption == null ||
                    (orderProductOption.count == 0 && orderProductOption.printType.isNullOrBlank())
                ) {
                    ViewUtils.setVisible(it.orderDetailOptionType, false)
                } else {
                    ViewUtils.setVisible(it.orderDetailOptionType, true)
                    val orderDetailString =
                        StringBuilder().append(orderProductOption?.printType).append(" - ")
                            .append(orderProductOption?.count).append(' ')
                            .append(it.root.context.getString(R.string.photo_text))
                    it.orderDetailOptionType.text = orderDetailString.toString()
                }
                // The nested list is shown only when gift wrap is added. Otherwise a recycled row
                // must reset it to GONE, or it would keep showing the add-ons of an earlier item.
                if (model?.isGiftWrapAdded == true) {
                    it.childProductRcv.visibility = View.VISIBLE
                    // A new child adapter and layout manager are made on every bind, so no add-on
                    // rows carry over between recycled rows.
                    val childAdapter = AddOnOrderAdapter()
                    it.childProductRcv.layoutManager =
                        LinearLayoutManager(
                            it.root.context,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    val addOnOrders = model.addonOrders
                    // If addonOrders is null, the child list stays empty but is still attached and
                    // visible.
                    if (addOnOrders != null) {
                        childAdapter.addOnOrders.clear()
                        childAdapter.addOnOrders.addAll(addOnOrders)
                        childAdapter.notifyDataSetChanged()
                    }
                    it.childProductRcv.adapter = childAdapter
                } else {
                    it.childProductRcv.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class ProductViewHolder(val binding: ItemOrderDetailBinding) : RecyclerView.ViewHolder(binding.root)

    class MultiProductViewHolder(val binding: ItemOrderDetailMultiProductBinding) : RecyclerView.ViewHolder(binding.root)
}
