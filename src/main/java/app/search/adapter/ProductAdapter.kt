/*
 * Lists search result products with name, image and price, and passes the tapped product's id to
 * the click callback. A null products list counts as zero rows.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemSearchBinding
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel
import tr.com.drarenor.valdefen.R

class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ProductViewHolder(val binding: ItemSearchBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Must be assigned before any row is bound, because reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productItemClick: (Int) -> Unit

    var products: ArrayList<HomeFeedProductModel>? = arrayListOf()

    override fun getItemCount(): Int = products?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ProductViewHolder

        val product = products?.get(position)
        val clickCallback = productItemClick

        vh.binding.productNameTv.text = product?.name

        // Glide shows the placeholder drawable while the product image loads.
        Glide.with(vh.binding.root)
            .load(product?.image)
            .placeholder(R.drawable.placeholder_image)
            .into(vh.binding.productImageIv)

        vh.binding.productPriceTv.text = product?.priceModel?.displayPriceString

        // A null product still reaches the listener, which then reports an id of -1.
        vh.binding.root.setOnClickListener(ProductClickListener(clickCallback, product))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

}
