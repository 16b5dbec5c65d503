/*
 * Shows Facebook photos as thumbnails and puts a tick on the selected ones. The caller supplies
 * photos and must set onItemClick before binding. Each tap reports the row's position, and the
 * adapter itself never changes isSelected.
 */
package app.photos.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdefen.android.ui.photoselection.facebook.model.FbPhoto
import com.bumptech.glide.Glide
import app.ui.binding2.ItemPickerBinding

class PhotoAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var photos = ArrayList<FbPhoto>()
    lateinit var onItemClick: (position: Int) -> Unit

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PhotoViewHolder
        val photo = photos[position]
        val onClick = onItemClick

        Glide.with(viewHolder.binding.root)
                .load(photo.images?.get(0)?.source)
                .into(viewHolder.binding.photoImage)

        // Both branches are needed because holders are recycled: without GONE, a reused row would
        // keep the tick of a photo selected earlier.
        if(photo.isSelected) {
            viewHolder.binding.imgTick.visibility = View.VISIBLE
        } else {
            viewHolder.binding.imgTick.visibility = View.GONE
        }

        viewHolder.binding.root.setOnClickListener(PhotoClickListener(onClick, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPickerBinding.inflate(layoutInflater,parent,false)
        return PhotoViewHolder(binding)
    }

    class PhotoViewHolder(val binding: ItemPickerBinding) : RecyclerView.ViewHolder(binding.root)

}
