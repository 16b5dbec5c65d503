/*
 * Pages through product images given as URL strings. It inflates one image page per position and
 * loads the image with Glide over a placeholder. The URLs are copied into an internal list at
 * construction, so later changes to the caller's list never reach the pager. A tap on a page
 * reports that page's position through onItemClick.
 */
package app.productdetail.imagepager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import tr.com.drarenor.valdefen.R

internal class ProductImagePagerAdapter(
    context: Context,
    items: ArrayList<String>?
) : PagerAdapter() {

    private var items = ArrayList<String>()
    private var inflater: LayoutInflater? =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    var onItemClick: ((position: Int) -> Unit)? = null

    init {
        if (items != null) {
            this.items.addAll(items)
        }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        // The page view itself is the key returned by instantiateItem, so an identity check pairs
        // each view with its key.
        return view === any
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rootView =
            inflater?.inflate(R.layout.item_product_detail_image, container, false) as ViewGroup
        val productTopImage = rootView.findViewById<ImageView>(R.id.productDetailImage)

        Glide.with(productTopImage.context)
            .load(items[position])
            .placeholder(R.drawable.placeholder_image)
            .into(productTopImage)

        // The position is captured when the page is created, so each page reports the index it was
        // built for.
        rootView.setOnClickListener {
            onItemClick?.invoke(position)
        }

        container.addView(rootView)
        return rootView
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        // Removes the view that instantiateItem added and returned as the key.
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged
        // instead of keeping the existing ones.
        return POSITION_NONE
    }

}
