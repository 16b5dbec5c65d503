/*
 * Binds related-product rows in a RecyclerView, showing each product's name, image, prices,
 * optional product and campaign badges, and an add-to-cart button whose label follows isAdded.
 * Rows come from the products list, which addItems grows. Button clicks reach onClickProduct
 * through a ProductClickListener built at bind time. onClickProduct must be set before any row is
 * bound, or the lateinit access throws.
 */
package app.relatedproduct.adapter

import com.valdefen.android.utility.extensions.setVisible

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemRelatedProductBinding
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.RelatedProductModel
import com.valdefen.android.utility.extensions.setStrikethroughText
import com.valdefen.android.utility.extensions.parseColorOrWhite
import app.ui.viewutils.ViewUtils.setVisible
import tr.com.drarenor.valdefen.R

class RelatedProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var products = ArrayList<RelatedProductModel>()
    lateinit var onClickProduct: (position: Int, product: RelatedProductModel) -> Unit

    override fun getItemCount(): Int = products.size

    /**
     * Appends [items] to the rows and redraws them.
     */
    fun addItems(items: ArrayList<RelatedProductModel>) {
        products.addAll(items)
        // notifyDataSetChanged redraws every row, not just the appended range.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ProductViewHolder.
        with(holder as ProductViewHolder) {
            with(products[position]) {
                // The listener captures this bind's position and is replaced on every rebind, so
                // the callback gets the position the row had when it was last bound.
                binding.addBtn.setOnClickListener(ProductClickListener(onClickProduct, position, this))
                binding.categoryName.text = name
                Glide.with(binding.root).load(image).placeholder(R.drawable.placeholder_image).into(binding.categoryImg)

                // A non-null discount string shows the original price struck through beside the
                // display price; otherwise that text view is hidden.
                if (priceModel?.discountPriceString != null) {
                    binding.promotionPriceTv.setStrikethroughText(priceModel?.originalPriceString)
                    binding.promotionPriceTv.setVisible(true)
                } else {
                    binding.promotionPriceTv.setVisible(false)
                }
                binding.originalPriceTv.text = priceModel?.displayPriceString

                // Visibility depends only on whether the badge object exists; text and colours are
                // set either way.
                binding.productBadge.visibility = if (badges?.productBadge != null) View.VISIBLE else View.GONE
                // Missing or malformed badge colours fall back to white.
                binding.productBadge.setBackgroundColor(parseColorOrWhite(badges?.productBadge?.backgroudColor))
                binding.productBadgeTv.text = badges?.productBadge?.text
                binding.productBadgeTv.setTextColor(parseColorOrWhite(badges?.productBadge?.textColor))

                binding.campaignBadge.visibility = if (badges?.campaignBadge != null) View.VISIBLE else View.GONE
                binding.campaignBadge.setBackgroundColor(parseColorOrWhite(badges?.campaignBadge?.backgroudColor))
                binding.campaignBadgeTv.text = badges?.campaignBadge?.text
                binding.campaignBadgeTv.setTextColor(parseColorOrWhite(badges?.campaignBadge?.textColor))

                // isAdded switches both addBtnImg's visibility and the button label between the
                // added and add-to-cart strings.
                binding.addBtnImg.setVisible(isAdded)
                binding.addBtnTv.text = binding.root.context.getString(if (isAdded) R.string.added_cart_text else R.string.add_cart_text)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(ItemRelatedProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ProductViewHolder(var binding: ItemRelatedProductBinding) : RecyclerView.ViewHolder(binding.root)
}
