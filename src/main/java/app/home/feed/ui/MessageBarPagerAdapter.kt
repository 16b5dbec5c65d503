/*
 * Shows a copied list of message bars as ViewPager pages, inflating one bound view per page with
 * the bar's text, colors, image and click action. instantiateItem adds the root view to the
 * container and returns it as the page key, isViewFromObject matches that key by identity, and
 * destroyItem removes it. getItemPosition returns POSITION_NONE, so the pager rebuilds every page
 * whenever notifyDataSetChanged is called.
 */
package app.home.feed.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.MessageBar
import com.valdefen.android.data.remote.model.MessageBarActionModel
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil
import tr.com.drarenor.valdefen.databinding.ItemHomeMessageBarBinding

class MessageBarPagerAdapter(
    context: Context,
    messageList: List<MessageBar?>,
    private val messageItemClick: (MessageBarActionModel?) -> Unit,
) : PagerAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val messages = ArrayList<MessageBar?>()

    init {
        // Entries are copied, so later changes to the caller's list do not change the page count.
        messages.addAll(messageList)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getCount() = messages.size

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val messageBar = messages[position]

        val binding = ItemHomeMessageBarBinding.inflate(inflater)
        with(binding) {
            textTv.text = messageBar?.text
            root.setOnClickListener { messageItemClick(messageBar?.messageBarActionModel) }

            // A malformed color code makes parseColor throw. The exception is reported and the
            // rest of the styling in this block is skipped, but the image below still loads.
            try {
                textTv.setTextColor(Color.parseColor(messageBar?.textColorCode ?: "#212A43"))
                rootMessage.background = GradientDrawable().apply {
                    cornerRadius = 12f
                    setColor(Color.parseColor(messageBar?.backgroundColorCode ?: "#ffffff"))
                }
            } catch (e: Exception) {
                CrashlyticsUtil.reportException(e)
            }

            Glide.with(root.context).load(messageBar?.image).into(image)
        }
        container.addView(binding.root)
        return binding.root
    }


}
