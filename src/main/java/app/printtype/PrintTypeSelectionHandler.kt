package app.printtype

import com.valdefen.android.data.remote.model.printtype.PrintTypeModel
import com.valdefen.android.ui.printtype.PrintTypeActivity

/**
 * Selects a print type in [PrintTypeActivity]'s list and re-renders the adapter.
 */
class PrintTypeSelectionHandler(
    private val context: PrintTypeActivity,
    private val productList: ArrayList<PrintTypeModel>?,
) : (Int) -> Unit {

    /**
     * Marks only the item at index as selected, stores it on the activity and refills the adapter;
     * index must be within productList, or get throws.
     */
    override fun invoke(index: Int) {
        productList?.forEach { it.isSelected = false }
        productList?.get(index)?.isSelected = true
        context.printTypeModel = productList?.get(index)

        val adapter = context.printTypeAdapter
        // With a null list nothing is selected, the activity's model becomes null and the adapter
        // keeps its old items.
        if (productList != null) {
            adapter.items.clear()
            adapter.items.addAll(productList)
            adapter.notifyDataSetChanged()
        }
    }
}
