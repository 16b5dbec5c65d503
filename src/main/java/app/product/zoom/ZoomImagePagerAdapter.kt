/*
 * Shows a list of image URLs as ViewPager pages, each an inflated layout whose ImageView Glide
 * fills while a placeholder is shown during loading.
 */
package app.product.zoom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import tr.com.drarenor.valdefen.R

class ZoomImagePagerAdapter(context: Context, list: ArrayList<String>?) : PagerAdapter() {

    private val imageUrls = ArrayList<String>()
    private var inflater: LayoutInflater? = context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater

    init {
        // A null list leaves the adapter empty, with a page count of zero.
        if (list != null) {
            this.imageUrls.addAll(list)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getCount() = imageUrls.size


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // Returning POSITION_NONE makes the pager recreate every page when notifyDataSetChanged is
        // called.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Because attachToRoot is false, the view joins the container only through the addView
        // call below. That same view is returned as the key that isViewFromObject compares by
        // identity.
        val itemView = inflater?.inflate(R.layout.item_product_detail_zoom_image, container, false) as ViewGroup
        val imageView = itemView.findViewById<ImageView>(R.id.productDetailImage)

        Glide.with(imageView.context)
            .load(imageUrls[position])
            .placeholder(R.drawable.placeholder_image)
            .into(itemView.findViewById<ImageView>(R.id.productDetailImage))

        container.addView(itemView)
        return itemView
    }
}
