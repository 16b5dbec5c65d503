/*
 * Shows the selected photos as a reorderable preview list, with one image per item loaded through
 * Glide. Binding picks each item's image source from its type string and prefers a cropped Uri
 * over the original. Every bound image gets a long-click listener that passes its holder to
 * callback. Drag moves reach onItemMove, which animates the move and forwards the two positions to
 * onDragFinishItem. Holders enlarge slightly while selected and return to normal size when
 * cleared.
 */
package app.obvavan.preview

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.obvavan.preview.callback.ItemDismissListener
import app.obvavan.preview.callback.ItemMoveCallback
import app.obvavan.preview.callback.ItemStateListener
import tr.com.drarenor.valdefen.databinding.ItemObvaVanPreviewBinding
import com.bumptech.glide.Glide
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import tr.com.drarenor.valdefen.R

class ObvaVanPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),ItemMoveCallback{
    var callback:ItemDismissListener? = null
    val items = arrayListOf<SelectionPhotoModel>()
    /**
     * Must be assigned before any onItemMove call, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onDragFinishItem:(from:Int,to:Int)->Unit
    /**
     * Only notifies the move and hands the positions on; items itself is not reordered here, so
     * after a move from 0 to 2 the list is still in its old order.
     */
    override fun onItemMove(from: Int, to: Int): Boolean {
        notifyItemMoved(from,to)
        onDragFinishItem(from,to)
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_sort_preview,parent,false)
        val binding = ItemObvaVanPreviewBinding.bind(inflater)
        return PreviewViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoHolder = holder as PreviewViewHolder
        val currentItem = items.get(position)
        // A new listener is set on every bind so that it refers to the holder now in use and to
        // the current callback.
        photoHolder.binding.imageIv.setOnLongClickListener(LongClickListener(photoHolder, callback))
        if (currentItem!=null) {
            // Each branch loads cropperUri when it is neither null nor Uri.EMPTY, and otherwise
            // the source's original address; a type other than these three loads nothing into the
            // view.
            when (currentItem.type) {
                "INSTAGRAM" -> {
                    Glide.with(photoHolder.binding.root.context).load(
                            if (Uri.EMPTY == currentItem.cropperUri || currentItem.cropperUri == null)
                                currentItem.instaMedia?.media_url ?: ""
                            else
                                currentItem.cropperUri
                    ).placeholder(R.drawable.placeholder_image)
                            .into(photoHolder.binding.imageIv)
                }
                "FACEBOOK" -> {
                    // Takes the first entry of the Facebook photo's image list.
                    Glide.with(photoHolder.binding.root.context).load(
                            if (Uri.EMPTY == currentItem.cropperUri || currentItem.cropperUri == null)
                                currentItem.fbPhoto?.images?.get(0)?.source
                            else
                                currentItem.cropperUri
                    ).placeholder(R.drawable.placeholder_image)
                            .into(photoHolder.binding.imageIv)
                }
                "STORAGE" -> {
                    Glide.with(holder.binding.root.context).load(
                            if (Uri.EMPTY == currentItem.cropperUri || currentItem.cropperUri == null)
                                currentItem.albumFile?.mPath
                            else
                                currentItem.cropperUri
                    ).placeholder(R.drawable.placeholder_image)
                            .into(photoHolder.binding.imageIv)
                }
            }
        }

    }

    class PreviewViewHolder(val binding: ItemObvaVanPreviewBinding) : RecyclerView.ViewHolder(binding.root),ItemStateListener{
        override fun onItemSelected() {
            itemView.scaleX = 1.05f
            itemView.scaleY = 1.05f
        }

        override fun onItemClear() {
            itemView.scaleX = 1f
            itemView.scaleY = 1f
        }

    }
}
