/*
 * RecyclerView adapter that shows each photo upload with its image, a status text, a progress bar
 * and a check icon, all driven by the item's S3 TransferState. Callers own the mutable photos list
 * and, after changing an item's state or progress, call refreshItem with its index to rebind that
 * row.
 */
package app.photoupload.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemPhotoUploadBinding
import app.ui.viewutils.ViewUtils
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.bumptech.glide.Glide
import com.valdefen.android.ui.photoupload.model.PhotoUploadModel
import tr.com.drarenor.valdefen.R

class PhotoUploadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers mutate this backing list directly, and ArrayList changes do not notify the adapter,
     * so each change needs refreshItem or another notify call.
     */
    val photos = ArrayList<PhotoUploadModel>()

    override fun getItemCount() = photos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PhotoUploadViewHolder).binding.run {
            val item = photos[position]
            // Loads the local photoUri when it is set and falls back to photoUrl otherwise; the
            // load is tied to the row's root view.
            Glide.with(root).load(item?.photoUri ?: item?.photoUrl).into(uploadImage)

            // Views are recycled, so the progress and checkIv are reset here before each branch
            // applies the visibility its state needs.
            ViewUtils.setVisible(invidiualProgress, true)
            ViewUtils.visibleIfTrueElseInvisible(checkIv, false)
            when (item?.state) {
                TransferState.WAITING -> {
                    textView.text = root.context.getString(R.string.waiting_loading_text)
                }
                TransferState.IN_PROGRESS -> {
                    textView.text = root.context.getString(R.string.loading_text)
                    // Only the IN_PROGRESS branch writes item.progress into the bar.
                    invidiualProgress.progress = item.progress
                }
                TransferState.FAILED -> {
                    textView.text = root.context.getString(R.string.warning_desc)
                    ViewUtils.setVisible(invidiualProgress, false)
                }
                TransferState.COMPLETED -> {
                    textView.text = root.context.getString(R.string.loaded_text)
                    ViewUtils.setVisible(invidiualProgress, false)
                    ViewUtils.setVisible(checkIv, true)
                }
                else -> {
                    // Any other state, including a null state, shows the warning title joined to
                    // the state name, e.g. "<title>:PAUSED" or "<title>:null".
                    textView.text = root.context.getString(R.string.warning_title) + ":" + item?.state
                    ViewUtils.setVisible(invidiualProgress, false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bindingItem = ItemPhotoUploadBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_photo_upload, parent, false)
        )
        return PhotoUploadViewHolder(bindingItem)
    }

    fun refreshItem(position: Int) {
        // Rebinds just this one row with a null payload, so onBindViewHolder redraws the whole
        // item.
        notifyItemRangeChanged(position, 1, null)
    }

    class PhotoUploadViewHolder(val binding: ItemPhotoUploadBinding) : RecyclerView.ViewHolder(binding.root)
}
