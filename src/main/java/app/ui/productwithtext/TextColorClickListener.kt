/*
 * Toggles the text color choice: tapping the selected color clears it, and tapping another color
 * selects it. Every color's isSelected flag is reset first, and only a newly chosen color is set
 * again. The text color adapter is then refilled from the product's list and redrawn.
 */
package app.ui.productwithtext

import com.valdefen.android.data.remote.model.productwithtext.ProductWithText
import com.valdefen.android.data.remote.model.productwithtext.TextColor
import com.valdefen.android.ui.productwithtext.ProductWithTextActivityState
import tr.com.drarenor.valdefen.R

internal class TextColorClickListener constructor(
    val state: ProductWithTextActivityState,
    val productWithText: ProductWithText?
) : (TextColor, Int) -> Unit {
    override fun invoke(option: TextColor, position: Int) {
        productWithText?.textColors
            ?.forEach {
                it.isSelected = false
            }
        // Equality with selectedTextColor drives the toggle. For example, tapping the same color
        // twice first selects it, then clears it, leaving every flag false and the label without a
        // suffix.
        if (option == state.activity.selectedTextColor) {
            state.activity.selectedTextColor = null
            state.activity.binding.textColorTv.text =
                "${state.activity.getString(R.string.text_color_title)}"
        } else {
            state.activity.selectedTextColor = option
            productWithText?.textColors?.get(position)?.isSelected = true
            state.activity.binding.textColorTv.text =
                "${state.activity.getString(R.string.text_color_title)} - ${option.textColor}"
        }
        // Copying the list into the adapter and notifying it makes the cleared and set flags
        // visible.
        state.activity.textColorAdapter.let { adapter ->
            productWithText?.textColors?.let {
                adapter.textColors.clear()
                adapter.textColors.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
