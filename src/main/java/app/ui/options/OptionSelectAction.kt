/*
 * Marks the option at a position as the only selected one and records it on the activity. It then
 * copies the whole list into the adapter and redraws every row. When the list is null, nothing is
 * marked, selectedOption becomes null and the adapter is left unchanged.
 */
package app.ui.options

import com.valdefen.android.data.remote.model.options.OptionModel
import com.valdefen.android.ui.options.OptionsActivity

class OptionSelectAction(private val activity: OptionsActivity, private val options: ArrayList<OptionModel>?) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        options?.forEach { optionModel -> optionModel.isSelected = false }
        // The position must be a valid index, or get throws IndexOutOfBoundsException.
        options?.let { optionModel -> optionModel[position].isSelected = true }
        activity.selectedOption = options?.get(position)
        activity.adapter.apply {
            // The qualified this is needed because the adapter also has a field named options.
            this@OptionSelectAction.options?.let {
                this.options.clear()
                this.options.addAll(it)
                notifyDataSetChanged()
            }
        }
    }
}
