/*
 * Shows each Emoji in emojiList as an image and reports taps through onItemClick. Rows are
 * inflated from item_text_product_emoji and wrapped in ImageOnlyBinding. Each bind attaches a new
 * EmojiClickListener that holds that row's emoji.
 */
package ui.textproduct.adapter

import com.valdefen.android.utility.extensions.loadImage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ImageOnlyBinding
import com.valdefen.android.data.remote.model.productwithtext.Emoji
import tr.com.drarenor.valdefen.R

class EmojiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class EmojiViewHolder(val binding: ImageOnlyBinding) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * Callers fill this list directly, and the adapter never notifies itself, so a notify call
     * must follow any edit.
     */
    val emojiList = ArrayList<Emoji>()
    var onItemClick: ((emoji: Emoji) -> Unit)? = null

    override fun getItemCount(): Int = emojiList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EmojiViewHolder
        val emoji = emojiList[position]
        // The callback is read at bind time, so a later change to onItemClick reaches only rows
        // bound after it; when it is null, taps do nothing.
        val listener = onItemClick

        holder.binding.rootView.loadImage(emoji.imageUrl)
        holder.binding.rootView.setOnClickListener(EmojiClickListener(listener, emoji))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return EmojiViewHolder(
            ImageOnlyBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_text_product_emoji,
                    parent,
                    false
                )
            )
        )
    }
}
