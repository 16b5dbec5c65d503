/*
 * Shows search categories as rows, each with a title and an image, and passes a tapped row's
 * category to the click callback. Callers fill the categories list directly, and a null callback
 * makes taps do nothing.
 */
package app.search.adapter

import com.valdefen.android.utility.extensions.loadImage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemPopularSearchCategoryBinding
import com.valdefen.android.data.remote.model.search.SearchCategoryModel

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CategoryViewHolder(val binding: ItemPopularSearchCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    var itemClickListener: ((SearchCategoryModel) -> Unit)? = null

    /**
     * Changes to this list appear on screen only after the caller notifies the adapter.
     */
    val categories = ArrayList<SearchCategoryModel>()

    override fun getItemCount(): Int = categories.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cvh = holder as CategoryViewHolder
        val category = categories[position]
        // The callback is read at bind time, so a listener set later reaches only rows bound after
        // that.
        val clickCallback = itemClickListener

        cvh.binding.categoryName.text = category.title
        cvh.binding.categoryImg.loadImage(category.imageUrl)

        // Each bind attaches a fresh listener, so a recycled row reports its current category
        // rather than an earlier one.
        cvh.binding.root.setOnClickListener(CategoryClickListener(clickCallback, category))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemPopularSearchCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CategoryViewHolder(binding)
    }
}
