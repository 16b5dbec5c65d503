/*
 * Renders the home feed as one list of mixed rows: categories, products, a paged message bar or a
 * nested horizontal carousel, chosen from each item's type string. getItemViewType maps the type
 * string to a number, onCreateViewHolder turns that number into a matching holder, and
 * onBindViewHolder picks its branch by holder class. The single listener is handed to every click
 * handler, the message bar pager and each nested CarouselAdapter, so all taps reach one
 * HomeFeedListener.
 */
package app.home.feed.ui

import com.valdefen.android.utility.extensions.setVisible

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemHomeCategoryBinding
import tr.com.drarenor.valdefen.databinding.ItemHomeAdapterMessageBarBinding
import app.ui.binding2.ItemHomeProductBinding
import tr.com.drarenor.valdefen.databinding.ItemHomeAdapterCarouselBinding
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel
import com.valdefen.android.utility.extensions.setStrikethroughText
import com.valdefen.android.utility.extensions.setBackgroundTint
import com.valdefen.android.utility.extensions.parseColorOrWhite
import com.valdefen.android.utility.extensions.setVisible
import tr.com.drarenor.valdefen.R

class HomeFeedAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CategoryViewHolder(val binding: ItemHomeCategoryBinding) : RecyclerView.ViewHolder(binding.root)
    class ProductViewHolder(val binding: ItemHomeProductBinding) : RecyclerView.ViewHolder(binding.root)
    class MessageBarViewHolder(var binding: ItemHomeAdapterMessageBarBinding) : RecyclerView.ViewHolder(binding.root)
    class CarouselRowViewHolder(val binding: ItemHomeAdapterCarouselBinding) :  RecyclerView.ViewHolder(binding.root)


    /**
     * getItemCount treats null as an empty feed. Whoever replaces or edits the list must notify
     * the adapter.
     */
    var items: ArrayList<HomeFeedProductModel>? = ArrayList()
    var listener: HomeFeedListener? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * For example, "Category" gives 1 and "Carousel" gives 4, while a null item, a null type or
     * any other string falls to 2, the product row. These numbers must match the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when(items?.get(position)?.type ) {
            "Category" ->  1
            "MessageBar" -> 3
            "Carousel" -> 4
            else -> 2
        }
    }

    /**
     * Each branch inflates against parent without attaching, because RecyclerView adds the view
     * itself. The message bar and carousel rows inflate by layout id and then bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> {
                val binding = ItemHomeCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CategoryViewHolder(binding)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_adapter_message_bar, parent, false)
                val binding = ItemHomeAdapterMessageBarBinding.bind(view)
                MessageBarViewHolder(binding)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_adapter_carousel, parent, false)
                val binding = ItemHomeAdapterCarouselBinding.bind(view)
                CarouselRowViewHolder(binding)
            }
            else -> {
                val binding = ItemHomeProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProductViewHolder(binding)
            }
        }

    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = items?.get(position)
        // The listener is copied to a local so the message bar lambda and the click handlers
        // capture the value held at bind time.
        val listener = listener

        when (holder) {
            is CategoryViewHolder -> {
                // Category rows report both id and name through onProductClick, while product rows
                // report only the id through onItemClick.
                holder.binding.root.setOnClickListener(ProductNamedClickListener(listener, product))

                holder.binding.categoryName.text = product?.name
                Glide.with(holder.binding.root)
                    .load(product?.image)
                    .placeholder(R.drawable.placeholder_image)
                    .into(holder.binding.categoryImage)
            }
            is ProductViewHolder -> {
                holder.binding.root.setOnClickListener(ProductClickListener(listener, product))

                holder.binding.categoryName.text = product?.name
                Glide.with(holder.binding.root)
                    .load(product?.image)
                    .placeholder(R.drawable.placeholder_image)
                    .into(holder.binding.categoryImage)
                // The hide branch matters because holders are recycled: a row without a discount
                // would otherwise keep the previous row's struck price.
                if (product?.priceModel?.discountPriceString != null) {
                    holder.binding.promotionPriceTv.setStrikethroughText(product?.priceModel?.originalPriceString)
                    holder.binding.promotionPriceTv.setVisible(true)

                } else {
                    holder.binding.promotionPriceTv.setVisible(false)
                }
                holder.binding.originalPriceTv.text = product?.priceModel?.displayPriceString

                // let maps any non-null productBadge to VISIBLE, and the elvis gives GONE. The
                // tint, text and text color below are set even when the badge is hidden.
                holder.binding.productBadge.visibility = product?.badges?.productBadge?.let { View.VISIBLE }
                    ?: View.GONE
                // A missing color falls back to "#ffffff", and a malformed or empty string falls
                // back to white as well.
                holder.binding.productBadge.setBackgroundTint(parseColorOrWhite(product?.badges?.productBadge?.backgroudColor))
                holder.binding.productBadgeTv.text = product?.badges?.productBadge?.text
                holder.binding.productBadgeTv.setTextColor(parseColorOrWhite(product?.badges?.productBadge?.textColor))



                // The campaign badge follows the same show-or-hide rule as the product badge.
                holder.binding.campaignBadge.visibility = product?.badges?.campaignBadge?.let { View.VISIBLE }
                    ?: View.GONE
                holder.binding.campaignBadge.setBackgroundTint(parseColorOrWhite(product?.badges?.campaignBadge?.backgroudColor))
                holder.binding.campaignBadgeTv.text = product?.badges?.campaignBadge?.text
                holder.binding.campaignBadgeTv.setTextColor(parseColorOrWhite(product?.badges?.campaignBadge?.textColor))
            }
            is MessageBarViewHolder -> {
                // With no messageList the adapter is null, and assigning null clears the pager, so
                // a recycled bar shows no old pages.
                val adapter = product?.messageList?.let {
                    MessageBarPagerAdapter(holder.binding.root.context, it) {item ->
                        listener?.onMessageBarAction(item)
                    }
                }
                // pageMargin is in pixels. An offscreenPageLimit of 3 keeps up to three pages on
                // each side of the current page built.
                holder.binding.messageBarVp.pageMargin = 8
                holder.binding.messageBarVp.offscreenPageLimit = 3
                holder.binding.messageBarVp.adapter = adapter
            }
            is CarouselRowViewHolder -> {
                holder.binding.carouselTitleTv.text = product?.name
                val recycler = holder.binding.carouselRcv
                // Every bind creates a new layout manager and CarouselAdapter, so the nested list
                // carries no state over from the row it was recycled from.
                recycler.layoutManager = LinearLayoutManager(holder.binding.root.context, RecyclerView.HORIZONTAL, false)
                val carouselAdapter = CarouselAdapter()
                recycler.adapter = carouselAdapter
                // Carousel taps go to the same feed listener and arrive as onItemClick.
                carouselAdapter.listener = listener
                // Without a products list the new adapter stays empty and the row shows only its
                // title.
                product?.products?.let {
                    carouselAdapter.items.clear()
                    carouselAdapter.items.addAll(it)
                    carouselAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
