/*
 * Feeds a ViewPager of tutorial pages, each inflated from item_tutorial with one image resource
 * and one text resource taken at the same index. The constructor copies both id lists into its own
 * lists. The page count follows textIds, so imageIds must be at least as long. Each page is
 * created in instantiateItem, added to the container and used as its own key object.
 */
package app.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import tr.com.drarenor.valdefen.R

class IntroPagerAdapter(context: Context, textList: List<Int>, imageList: List<Int>) :
    PagerAdapter() {
    var textIds = ArrayList<Int>()
    var imageIds = ArrayList<Int>()
    var inflater: LayoutInflater? =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    init {
        textIds.addAll(textList)
        imageIds.addAll(imageList)
    }


    override fun getCount(): Int {
        return textIds.size
    }

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // to match a view to its key.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated with attachToRoot false so that the addView call below attaches it
        // exactly once.
        val layoutMain: ViewGroup = inflater?.inflate(R.layout.item_tutorial, container, false) as ViewGroup
        val imageView = layoutMain.findViewById<ImageView>(R.id.introImage)
        imageView?.setImageResource(imageIds[position])
        val messageLayout = layoutMain.findViewById<TextView>(R.id.introText)
        messageLayout?.run {
            text = container.context.getText(textIds[position])
        }
        container.addView(layoutMain)
        return layoutMain
    }
}
