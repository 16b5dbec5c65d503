package app.printtype

import com.valdefen.android.data.remote.model.printtype.PrintTypeModel
import com.valdefen.android.ui.printtype.PrintTypeActivity
import com.valdefen.android.ui.printtype.PrintTypeActivityHost

/**
 * Selects a print type in [PrintTypeActivity]'s list and re-renders the adapter.
 */
class PrintTypeSelectionHandler(
    private val owner: PrintTypeActivityHost,
    private val printTypes: ArrayList<PrintTypeModel>?,
) : (Int) -> Unit {

    /**
     * Marks only the item at index as selected, stores it on the activity and refills the adapter;
     * index must be within printTypes, or get throws.
     */
    override fun invoke(index: Int) {
        printTypes?.forEach { it.isSelected = false }
        printTypes?.get(index)?.isSelected = true
        owner.activity.printTypeModel = printTypes?.get(index)

        val adapter = PrintTypeActivity.getPrintTypeAdapter(owner.activity)
        // With a null list nothing is selected, the activity's model becomes null and the adapter
        // keeps its old items.
        if (printTypes != null) {
            adapter.items.clear()
            adapter.items.addAll(printTypes)
            adapter.notifyDataSetChanged()
        }
    }
}
