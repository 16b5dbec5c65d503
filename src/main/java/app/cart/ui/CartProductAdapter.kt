/*
 * Lists cart items in a RecyclerView using two layouts: a plain row, and a larger row for items
 * that have a gift wrap or can get one. The larger row can show an add-gift-wrap row and a nested
 * list of add-on orders. getItemViewType picks the layout, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills it from items. Taps on edit, plus, minus and the
 * gift-wrap row go to actionListener, while taps inside the nested list go to addonListener
 * through a fresh AddonOrdersAdapter. Both listeners are read once per bind, so they should be set
 * before rows are bound.
 */
package app.cart.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.cart.CartProductItemModel

import tr.com.drarenor.valdefen.databinding.ItemCartMultiBinding
import app.ui.binding2.ItemCartSingleBinding
import app.ui.viewutils.ViewUtils.setVisible

import tr.com.drarenor.valdefen.R

class CartProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the view type for the gift-wrap layout, and 0 stands for the plain layout.
     */
    private val multiViewType = 1
    /**
     * Replacing or changing this list does not refresh any rows by itself, so the caller must
     * notify the adapter.
     */
    var items: ArrayList<CartProductItemModel> = arrayListOf()
    var actionListener: CartActionListener? = null
    var addonListener: AddonOrdersAdapter.AddonActionListener? = null
    override fun getItemCount() = items.size

    // Items that have or can get a gift wrap use the multi layout
    override fun getItemViewType(position: Int): Int {
        return when {
            // For example, an item whose product is addable but not yet wrapped gets type 1, and
            // an item with both flags false or null gets 0.
            items[position].isGiftWrapAdded == true ||
                items[position].product?.isGiftWrapAddable == true -> multiViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the holder class, which follows the view type that getItemViewType chose for
        // this position.
        when (holder) {
            is SingleViewHolder -> {
                val cartProductItemModel = items[position]
                // The listener is copied here so the click lambdas keep the one that was set when
                // this row was bound.
                val listener = actionListener
                with(holder.binding) {
                    Glide.with(root).load(cartProductItemModel?.product?.image)
                        .placeholder(R.drawable.placeholder_image)
                        .into(cartImage)

                    productName.text = cartProductItemModel?.product?.name
                    productPrice.text = cartProductItemModel?.orderItemPriceString
                    quantity.text = cartProductItemModel?.quantity.toString()
                    editBtn.setVisible(cartProductItemModel?.isEditable == true)

                    // Quantity 1 swaps the minus icon for a delete icon, but the tap still calls
                    // onDecreaseClick.
                    if (cartProductItemModel?.quantity == 1)
                        iconMinusBtn.setImageResource(R.drawable.ic_delete)
                    else
                        iconMinusBtn.setImageResource(R.drawable.ic_minus)

                    editBtn.setOnClickListener {
                        listener?.onEditClick(cartProductItemModel)
                    }

                    plusBtn.setOnClickListener {
                        listener?.onIncreaseClick(cartProductItemModel)
                    }
                    minusBtn.setOnClickListener {
                        listener?.onDecreaseClick(cartProductItemModel)
                    }
                }
            }
            is MultiViewHolder -> {
                val cartProductItemModel = items[position]
                val listener = actionListener
                val addonListener = addonListener
                with(holder.binding) {
                    // The label reads as the gift-wrap name, then the add_text string, then the
                    // gift-wrap price in parentheses. It is set even when the add row ends up
                    // hidden below.
                    val value = "${cartProductItemModel?.product?.giftWrapProduct?.name} " +
                        "${root.context.getString(R.string.add_text)} (${cartProductItemModel?.product?.giftWrapProduct?.price?.displayPriceString})"
                    addGiftWrapTv.text = value

                    Glide.with(root).load(cartProductItemModel?.product?.image)
                        .placeholder(R.drawable.placeholder_image)
                        .into(cartImage)

                    productName.text = cartProductItemModel?.product?.name
                    productPrice.text = cartProductItemModel?.orderItemPriceString
                    quantity.text = cartProductItemModel?.quantity.toString()
                    editBtn.setVisible(cartProductItemModel?.isEditable == true)

                    if (cartProductItemModel?.quantity == 1)
                        iconMinusBtn.setImageResource(R.drawable.ic_delete)
                    else
                        iconMinusBtn.setImageResource(R.drawable.ic_minus)

                    editBtn.setOnClickListener {
                        listener?.onEditClick(cartProductItemModel)
                    }

                    plusBtn.setOnClickListener {
                        listener?.onIncreaseClick(cartProductItemModel)
                    }
                    minusBtn.setOnClickListener {
                        listener?.onDecreaseClick(cartProductItemModel)
                    }
                    addGiftWrapRl.setOnClickListener {
                        listener?.onGiftWrapClick(cartProductItemModel)
                    }

                    // Wrapped items hide the add row and show their add-ons in the nested list
                    // instead.
                    if (cartProductItemModel?.isGiftWrapAdded == true) {
                        childProductRcv.visibility = View.VISIBLE
                        addGiftWrapRl.setVisible(false)
                        // A new child adapter is built on every bind, so a recycled row never
                        // carries add-ons from the item it showed before.
                        val addonAdapter = AddonOrdersAdapter()
                        addonAdapter.listener = addonListener
                        childProductRcv.apply {
                            layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
                            val dataList = cartProductItemModel?.addonOrders
                            // The parent product's type is passed down, so a bundle parent shows
                            // the bundle description instead of counters in each add-on row.
                            addonAdapter.productType = cartProductItemModel?.product?.type
                            // If addonOrders is null, the child adapter stays empty but is still
                            // attached to the nested list.
                            dataList?.also {
                                addonAdapter.addonOrders.clear()
                                addonAdapter.addonOrders.addAll(it)
                                addonAdapter.notifyDataSetChanged()
                            }
                            adapter = addonAdapter
                        }
                    } else {
                        // Unwrapped items hide the nested list, and the add row is shown only when
                        // the product allows a gift wrap.
                        childProductRcv.visibility = View.GONE
                        addGiftWrapRl.setVisible(cartProductItemModel?.product?.isGiftWrapAddable)
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than 0 or multiViewType falls back to the plain layout.
        return when (viewType) {
            0 -> SingleViewHolder(
                ItemCartSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            multiViewType -> MultiViewHolder(
                ItemCartMultiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> {
                SingleViewHolder(
                    ItemCartSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }

    class SingleViewHolder(val binding: ItemCartSingleBinding) : RecyclerView.ViewHolder(binding.root)

    class MultiViewHolder(val binding: ItemCartMultiBinding) : RecyclerView.ViewHolder(binding.root)

    interface CartActionListener {

        fun onEditClick(itemModel: CartProductItemModel)

        fun onIncreaseClick(itemModel: CartProductItemModel)

        fun onDecreaseClick(itemModel: CartProductItemModel)

        fun onGiftWrapClick(itemModel: CartProductItemModel)
    }
}
