/*
 * Shows category tiles, text headers and product cards mixed in one RecyclerView. getItemViewType
 * turns each item's type string into a view type number, and onCreateViewHolder inflates the
 * matching binding. onBindViewHolder then casts the holder back using the same string, so all
 * three when blocks must agree. Taps go out through the categoryItemClick and productItemClick
 * callbacks, which the owner must assign before any row is bound.
 */
package app.category.feed

import com.valdefen.android.utility.extensions.setVisible

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemHomeCategoryBinding
import app.ui.binding2.ItemHomeProductBinding
import tr.com.drarenor.valdefen.databinding.ItemTextHeaderBinding
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel
import com.valdefen.android.utility.extensions.setStrikethroughText
import com.valdefen.android.utility.extensions.parseColorOrWhite
import tr.com.drarenor.valdefen.R

class HomeFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type numbers only need to be distinct: a "Header" item maps to 5 and gets a
     * HeaderViewHolder.
     */
    companion object {
        const val PRODUCT_TYPE = 2
        const val CATEGORY_TYPE = 1
        const val HEADER_TYPE = 5
    }

    /**
     * Both callbacks are lateinit, so binding a category or product row before they are set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryItemClick: (Int, String) -> Unit
    lateinit var productItemClick: (Int) -> Unit
    /**
     * Setting this to null shows zero rows, since getItemCount falls back to 0.
     */
    var items: ArrayList<HomeFeedProductModel>? = ArrayList()
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Any type other than "Category" or "Header", including null, is drawn as a product card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items?.get(position)?.type) {
            "Category" -> CATEGORY_TYPE
            "Header" -> HEADER_TYPE
            else -> PRODUCT_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = items?.get(position)

        when (product?.type) {
            "Category" -> {
                // The cast holds only because onCreateViewHolder built this holder from the same
                // type string. A new listener is set on every bind so that a recycled row opens
                // its current item, not the previous one.
                with ((holder as CategoryViewHolder).binding) {
                    this.root.setOnClickListener(CategoryClickListener(categoryItemClick, product))
                    categoryName.text = product?.name
                    Glide.with(this.root).load(product?.image).placeholder(R.drawable.placeholder_image)
                        .into(categoryImage)
                }
            }
            "Header" -> {
                // A header with no name shows empty text instead of keeping a recycled row's old
                // text.
                val header = product?.name ?: ""
                with ((holder as HeaderViewHolder).itemTextHeaderBinding) {
                    headerDesc.text = header
                }
            }
            else -> {
                with ((holder as ProductViewHolder).binding) {
                    root.setOnClickListener(ProductClickListener(productItemClick, product))

                    categoryName.text = product?.name

                    Glide.with(this.root).load(product?.image).placeholder(R.drawable.placeholder_image)
                        .into(categoryImage)

                    // The struck-through original price appears only when a discount string
                    // exists. Both branches set visibility, so a recycled card never keeps the
                    // previous product's state: a null discount hides promotionPriceTv even if the
                    // old item showed it.
                    if(product?.priceModel?.discountPriceString != null){
                        promotionPriceTv.setStrikethroughText(product?.priceModel?.originalPriceString)
                        promotionPriceTv.setVisible(true)
                    } else {
                        promotionPriceTv.setVisible(false)
                    }

                    // The display price is always written, and it becomes empty when priceModel is
                    // missing.
                    originalPriceTv.text = product?.priceModel?.displayPriceString

                    // Badges fall back to white when the server sends no colour.
                    val productBadge = product?.badges?.productBadge
                    // A missing badge is hidden with GONE, but its text and colours are still
                    // assigned, so they reset to null text and the fallback colour.
                    this.productBadge.visibility = if (productBadge != null) View.VISIBLE else View.GONE
                    // A colour string that cannot be parsed falls back to white as well.
                    this.productBadge.setBackgroundColor(parseColorOrWhite(productBadge?.backgroudColor))
                    productBadgeTv.text = productBadge?.text
                    productBadgeTv.setTextColor(parseColorOrWhite(productBadge?.textColor))

                    val campaignBadge = product?.badges?.campaignBadge
                    this.campaignBadge.visibility = if (campaignBadge != null) View.VISIBLE else View.GONE
                    this.campaignBadge.setBackgroundColor(parseColorOrWhite(campaignBadge?.backgroudColor))
                    campaignBadgeTv.text = campaignBadge?.text
                    campaignBadgeTv.setTextColor(parseColorOrWhite(campaignBadge?.textColor))

                }
            }
        }
    }

    /**
     * Unknown view type numbers fall through to a product card, matching the else branch in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CATEGORY_TYPE -> {
                CategoryViewHolder(
                    ItemHomeCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            HEADER_TYPE -> {
                HeaderViewHolder(
                    ItemTextHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> {
                ProductViewHolder (
                    ItemHomeProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }
    }

    class CategoryViewHolder(val binding: ItemHomeCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    class ProductViewHolder(val binding: ItemHomeProductBinding) : RecyclerView.ViewHolder(binding.root)
    class HeaderViewHolder(val itemTextHeaderBinding: ItemTextHeaderBinding) : RecyclerView.ViewHolder(itemTextHeaderBinding.root)

}
