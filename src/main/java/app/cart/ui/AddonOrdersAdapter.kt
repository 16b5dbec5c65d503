/*
 * Shows a product's add-on orders as RecyclerView rows, each with an image, name, price, quantity
 * counter and edit button, and passes edit, increase and decrease taps to an AddonActionListener.
 * The owner fills addonOrders, sets listener and productType, and then triggers a refresh;
 * CartProductAdapter does this for each gift-wrapped cart item.
 */
package app.cart.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.cart.AddonOrdersModel
import com.valdefen.android.utility.Constants

import app.ui.binding2.ItemCartSingleBinding
import app.ui.viewutils.ViewUtils.setVisible

import tr.com.drarenor.valdefen.R

class AddonOrdersAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The list is filled in place by the owner, and the adapter never notifies itself, so each
    // change must be followed by a notify call.
    val addonOrders = arrayListOf<AddonOrdersModel>()
    var listener: AddonActionListener? = null
    // This is compared with Constants.ProductType.BUNDLE at bind time and applies to every row,
    // not to each add-on separately.
    var productType: String? = null
    override fun getItemCount() = addonOrders.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns AddonViewHolder.
        val addonOrder = holder as AddonViewHolder
        val addonOrderModel = addonOrders[position]
        // These are read once per bind, so each row keeps the listener and type that were set when
        // it was last bound.
        val listener = listener
        val productType = productType
        with(addonOrder.binding) {
            Glide.with(root).load(addonOrderModel?.product?.image)
                .placeholder(R.drawable.placeholder_image)
                .into(cartImage)

            productName.text = addonOrderModel?.product?.name
            productPrice.text = addonOrderModel?.orderItemPriceString
            if (productType == Constants.ProductType.BUNDLE) {
                counterLl.setVisible(false)
                itemCount.visibility = View.VISIBLE
                itemCount.text = root.context.getString(
                    R.string.bundle_product_cart_desc
                )
            } else {
                counterLl.setVisible(true)
                itemCount.visibility = View.GONE
            }

            quantity.text = addonOrderModel?.quantity.toString()
            editBtn.setVisible(addonOrderModel?.isEditable == true)
            // At quantity 1 the minus button shows a delete icon, and at quantity 2 it shows
            // ic_minus. Either way the tap goes to onDecreaseClick.
            if (addonOrderModel?.quantity == 1)
                iconMinusBtn.setImageResource(R.drawable.ic_delete)
            else
                iconMinusBtn.setImageResource(R.drawable.ic_minus)

            editBtn.setOnClickListener {
                listener?.onEditClick(addonOrderModel)
            }

            plusBtn.setOnClickListener {
                listener?.onIncreaseClick(addonOrderModel)
            }
            minusBtn.setOnClickListener {
                listener?.onDecreaseClick(addonOrderModel)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AddonViewHolder(
            ItemCartSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class AddonViewHolder(val binding: ItemCartSingleBinding) : RecyclerView.ViewHolder(binding.root)

    interface AddonActionListener {

        fun onEditClick(itemModel: AddonOrdersModel)

        fun onIncreaseClick(itemModel: AddonOrdersModel)

        fun onDecreaseClick(itemModel: AddonOrdersModel)
    }
}
