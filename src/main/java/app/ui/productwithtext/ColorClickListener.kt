/*
 * Handles a tap on a color option. It records the option as the activity's selection and marks
 * only the tapped position as default in the product's option list. It then refills the color
 * adapter from that list and updates the product image and the color label.
 */
package app.ui.productwithtext

import com.valdefen.android.utility.extensions.loadImage

import com.valdefen.android.data.remote.model.productwithtext.ProductWithText
import com.valdefen.android.data.remote.model.productwithtext.ProductWithTextOption
import com.valdefen.android.ui.productwithtext.ProductWithTextActivityState
import tr.com.drarenor.valdefen.R

internal class ColorClickListener constructor(
    val state: ProductWithTextActivityState,
    val productWithText: ProductWithText?
) : (ProductWithTextOption, Int) -> Unit {
    override fun invoke(option: ProductWithTextOption, position: Int) {
        state.activity.selectedOption = option
        // Clearing every flag before setting the tapped one leaves exactly one default; position
        // indexes the same list the adapter shows.
        productWithText?.productWithTextOptions
            ?.forEach {
                it.isDefaultOption = false
            }
        productWithText?.productWithTextOptions?.get(position)?.isDefaultOption = true
        state.activity.colorAdapter.let { adapter ->
            productWithText?.productWithTextOptions?.let {
                // The adapter's list is replaced wholesale and fully redrawn, so the new default
                // flags appear.
                adapter.productWithTextOptions.clear()
                adapter.productWithTextOptions.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
        state.activity.binding.productImage.loadImage(option.imageUrl)
        state.activity.binding.productColorTv.text =
            "${state.activity.getString(R.string.select_color)} - ${option.productColor}"
    }
}
