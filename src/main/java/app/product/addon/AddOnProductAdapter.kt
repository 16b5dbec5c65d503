/*
 * Shows add-on products as cards in a RecyclerView, one card per entry in products.
 * onBindViewHolder fills in the name, image, a price with a plus sign, two optional badges and an
 * add button whose style and label follow isAdded. A tap on the header layout goes through an
 * AddOnProductClickListener to onClickProduct with that row's position and model. The caller must
 * set onClickProduct and fill products before any row is bound.
 */
package app.product.addon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CardDetailBinding
import app.ui.viewutils.ViewUtils
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.ProductDetailModel
import tr.com.drarenor.valdefen.R
import com.valdefen.android.utility.extensions.parseColorOrWhite

class AddOnProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * It is lateinit, so it must be assigned before the first bind; reading it unset in
     * onBindViewHolder throws UninitializedPropertyAccessException.
     */
    lateinit var onClickProduct: (Int, ProductDetailModel?) -> Unit
    /**
     * Entries may be null; every field read below goes through a safe call, so a null entry binds
     * as a blank card.
     */
    var products: ArrayList<ProductDetailModel?> = ArrayList()

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val productModel = products[position]
        holder as ViewHolder
        // The listener stores the position and model from this bind, so a change to products must
        // be followed by a notify call, or taps report the old row.
        holder.binding.headerLayout.setOnClickListener(
            AddOnProductClickListener(
                onClickProduct,
                position,
                productModel
            )
        )
        holder.binding.textOne.text = productModel?.name
        Glide.with(
            holder.binding.root.context
        ).load(productModel?.image).placeholder(R.drawable.placeholder_image)
            .into(holder.binding.badgeImage)

        // Builds the price label, e.g. a displayPriceString of "9,99" shows "+9,99".
        holder.binding.textTwo.text = "+${productModel?.priceModel?.displayPriceString}"

        // The product badge strip shows only when productBadge is non-null; the campaign badge
        // below follows the same rule.
        holder.binding.bottomLayout.visibility =
            if (productModel?.badges?.productBadge != null) View.VISIBLE else View.GONE
        // The colour is set even when the badge is hidden, so a recycled view never keeps another
        // row's colour. A malformed colour string gives white.
        holder.binding.bottomLayout.setBackgroundColor(
            parseColorOrWhite(
                productModel?.badges?.productBadge?.backgroudColor
            )
        )
        holder.binding.textThree.text = productModel?.badges?.productBadge?.text
        holder.binding.textThree.setTextColor(
            parseColorOrWhite(
                productModel?.badges?.productBadge?.textColor
            )
        )

        holder.binding.leftLayout.visibility =
            if (productModel?.badges?.campaignBadge != null) View.VISIBLE else View.GONE
        holder.binding.leftLayout.setBackgroundColor(
            parseColorOrWhite(
                productModel?.badges?.campaignBadge?.backgroudColor
            )
        )
        holder.binding.subtitleText.text = productModel?.badges?.campaignBadge?.text
        holder.binding.subtitleText.setTextColor(
            parseColorOrWhite(
                productModel?.badges?.campaignBadge?.textColor
            )
        )

        // A null isAdded counts as not added. Both branches set the background and the title
        // colour, so a recycled view never keeps the previous row's state.
        if (productModel?.isAdded == true) {
            holder.binding.headerLayout.setBackgroundResource(R.drawable.bg_button_with_border)
            holder.binding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(holder.binding.root.context, R.color.orange));
        } else {
            holder.binding.titleText.setTextColor(androidx.core.content.ContextCompat.getColor(holder.binding.root.context, R.color.white));
            holder.binding.headerLayout.setBackgroundResource(R.drawable.bg_orange_btn)
        }

        ViewUtils.visibleIfTrueElseInvisible(holder.binding.iconImage, productModel?.isAdded)

        holder.binding.titleText.text =
            holder.binding.root.context.getString(if (productModel?.isAdded == true) R.string.added_to_your_box else R.string.add_to_your_box)
    }

    class ViewHolder(val binding: CardDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
