/*
 * Shows the photos of a Google Photos album in a RecyclerView, one plain ImageView per row, each
 * loaded from the photo's baseUrl.
 */
package app.core.main.ui.photos.google.picker

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.main.ui.photos.google.model.GoogleMediaItem
import com.valdefen.android.utility.extensions.loadImage

/**
 * The photos of a Google Photos album, one image each.
 */
class GooglePickerAdapter : RecyclerView.Adapter<GooglePickerAdapter.PhotoHolder>() {

    private val items = ArrayList<GoogleMediaItem>()

    /**
     * Replaces the shown photos with a copy of photos and rebinds every row; later changes to the
     * caller's list appear only after the next call.
     */
    fun submitList(photos: List<GoogleMediaItem>) {
        items.clear()
        items.addAll(photos)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoHolder(ImageView(parent.context))

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        holder.image.loadImage(items[position].baseUrl)
    }

    override fun getItemCount() = items.size

    class PhotoHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
