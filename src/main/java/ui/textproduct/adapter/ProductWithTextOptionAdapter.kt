/*
 * Draws each ProductWithTextOption as an oval swatch in its hexColor, which is parsed at bind
 * time. A default option gets a white root outlined in its color around a filled divider. Any
 * other option has both views filled solid. Clicks go through ProductWithTextOptionClickListener
 * with the option and its bind-time position.
 */
package ui.textproduct.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ConstraintViewBinding
import com.valdefen.android.data.remote.model.productwithtext.ProductWithTextOption
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil
import tr.com.drarenor.valdefen.R

class ProductWithTextOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ProductWithTextOptionViewHolder(val binding: ConstraintViewBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        /**
         * Returns a new solid oval filled with color on every call, so no two views share one
         * drawable instance.
         */
        fun createOvalDrawable(color: Int): GradientDrawable {
            return GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                cornerRadii = FloatArray(8) { 0f }
                setColor(color)
            }
        }
    }

    /**
     * Callers fill this list directly; the adapter does not notify itself of changes.
     */
    val productWithTextOptions = ArrayList<ProductWithTextOption>()
    var onItemClick: ((option: ProductWithTextOption, position: Int) -> Unit)? = null

    override fun getItemCount(): Int = productWithTextOptions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductWithTextOptionViewHolder
        val option = productWithTextOptions[position]
        val listener = onItemClick

        // Color.parseColor throws IllegalArgumentException on an unparseable hex string. The
        // exception is reported, and a recycled row then keeps the background from its previous
        // bind, while the click listener below is still attached.
        try {
            // The comparison with true makes a null isDefaultOption count as not default.
            if (option.isDefaultOption == true) {
                // setStroke takes this width in pixels, not dp.
                val strokeWidth = 2

                // Default option: filled center, white root outlined in the option's color
                val existingColor = Color.parseColor(option.hexColor)
                holder.binding.divider.background = holder.createOvalDrawable(existingColor)
                holder.binding.rootView.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    cornerRadii = FloatArray(8) { 0f }
                    setColor(Color.parseColor("#ffffff"))
                    setStroke(strokeWidth, existingColor)
                }
            } else {
                val existingColor = Color.parseColor(option.hexColor)

                holder.binding.rootView.background = holder.createOvalDrawable(existingColor)
                holder.binding.divider.background = holder.createOvalDrawable(existingColor)
            }
        } catch (e: Exception) {
            CrashlyticsUtil.reportException(e)
        }

        // The position is the one at bind time, so items that move without a rebind report their
        // old index.
        holder.binding.rootView.setOnClickListener(
            ProductWithTextOptionClickListener(listener, option, position)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ProductWithTextOptionViewHolder(
            ConstraintViewBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_text_product_color,
                    parent,
                    false
                )
            )
        )
    }
}
