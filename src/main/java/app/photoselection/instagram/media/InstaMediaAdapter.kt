/*
 * Binds a list of InstaMedia items to RecyclerView rows, loading each item's media_url into the
 * photo with Glide and showing the tick only when the item is selected. Callers fill mediaList and
 * must assign onItemClick before the first bind. A tap on a row reports that row's bound position
 * through a MediaClickListener.
 */
package app.photoselection.instagram.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemPickerBinding
import com.bumptech.glide.Glide
import com.valdefen.android.ui.photoselection.instagram.service.InstaMedia

class InstaMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mediaList: ArrayList<InstaMedia> = ArrayList()
    /**
     * Must be assigned before any row is bound; reading it while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick: ((Int) -> Unit)

    class MediaViewHolder(val binding: ItemPickerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as MediaViewHolder
        val media = mediaList[position]
        val listener = onItemClick
        with(holder.binding) {
            Glide.with(root).load(media.media_url).into(photoImage)
            if (media.isSelected) imgTick.visibility = View.VISIBLE else imgTick.visibility = View.GONE
            // The position is captured at bind time, so a tap reports the index the row was last
            // bound to.
            root.setOnClickListener(MediaClickListener(listener, position))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return MediaViewHolder(
            ItemPickerBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
        )
    }
}
