/*
 * Shows selected photos from storage, Facebook and Instagram in a RecyclerView, choosing the image
 * source and tick overlay from each item's type string. Glide loads a local file URI, the first
 * Facebook image's source or the Instagram media_url. Each bound row gets an ItemClickListener
 * that reports its position through onItemClick. selectedPhotos is read on every bind, so a change
 * only appears after a notify call.
 */
package app.photoselection.picker

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemPickerBinding
import com.bumptech.glide.Glide
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import java.io.File

internal class PickerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedPhotos = java.util.ArrayList<SelectionPhotoModel>()

    /**
     * Must be assigned before the first bind, since reading it while uninitialized throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemClick : (Int) -> Unit

    internal class ViewHolder(val binding: ItemPickerBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
                val binding = ItemPickerBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return ViewHolder(binding)

    }

    override fun getItemCount() = selectedPhotos.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        holder as ViewHolder
        val photoItem = selectedPhotos[position]

        // Any other type string skips loading and leaves the image and tick from the holder's
        // earlier bind.
        when(photoItem.type){

            "STORAGE" -> {
                // A missing albumFile or path gives a File with an empty path.
                val uri = Uri.fromFile(File(photoItem.albumFile?.mPath ?: ""))

                Glide.with(holder.binding.root.context)
                        .load(uri)
                        .into(holder.binding.photoImage)

                if(photoItem.albumFile?.isChecked == true) {
                    holder.binding.imgTick.visibility = View.VISIBLE
                } else {
                    holder.binding.imgTick.visibility = View.GONE
                }
            }
            "FACEBOOK" -> {
                Glide.with(holder.binding.root.context)
                        .load(photoItem.fbPhoto?.images?.get(0)?.source)
                        .into(holder.binding.photoImage)

                if(photoItem.fbPhoto?.isSelected == true){
                    holder.binding.imgTick.visibility = View.VISIBLE
                } else {
                    holder.binding.imgTick.visibility = View.GONE
                }
            }
            "INSTAGRAM" -> {

                Glide.with(holder.binding.root.context)
                        .load(photoItem.instaMedia?.media_url)
                        .into(holder.binding.photoImage)

                if(photoItem.instaMedia?.isSelected == true){
                    holder.binding.imgTick.visibility = View.VISIBLE
                } else {
                    holder.binding.imgTick.visibility = View.GONE
                }
            }
        }

        // The listener captures the position at bind time, so an item moved without rebinding
        // reports its old position.
        holder.binding.root.setOnClickListener(ItemClickListener(onItemClick , position))
   }

}
