/*
 * Shows a preview list of photo strips, one row per StripsPhotosAdapterModel, with up to four
 * photos placed into fixed image slots. onBindViewHolder walks each model's selectedPhotoList and
 * hands the photos at indexes 0 to 3 to bindPhoto, along with the matching ImageView. Entries at
 * index 4 and later are ignored. bindPhoto picks the image source by the photo's type string,
 * preferring the cropped Uri and otherwise using a source-specific path. It loads the result
 * through Glide with a placeholder. Callers fill stripsPhotosModels directly.
 */
package app.strips

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valdefen.android.ui.custompreviews.stripspreview.model.StripsPhotosAdapterModel
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import tr.com.drarenor.valdefen.databinding.ItemStripsPreviewBinding
import tr.com.drarenor.valdefen.R

class StripsPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list drives the row count, and each element supplies the photos for one strip.
     */
    val stripsPhotosModels = ArrayList<StripsPhotosAdapterModel>()

    override fun getItemCount(): Int = stripsPhotosModels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StripsViewHolder(
            ItemStripsPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StripsViewHolder).apply {
            val photosModel = stripsPhotosModels[position]
            // Only the first four photos have a slot in the strip
            photosModel.selectedPhotoList.forEachIndexed { index, selectionPhotoModel ->
                when (index) {
                    0 -> bindPhoto(selectionPhotoModel, binding.image1)
                    1 -> bindPhoto(selectionPhotoModel, binding.image2)
                    2 -> bindPhoto(selectionPhotoModel, binding.image3)
                    3 -> bindPhoto(selectionPhotoModel, binding.image4)
                }
            }
        }
    }

    class StripsViewHolder(
        val binding: ItemStripsPreviewBinding
    ) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * A null photo model leaves the slot unchanged. A type outside the three strings below
         * also loads nothing.
         */
        fun bindPhoto(photoModel: SelectionPhotoModel?, iconImage: ImageView) {
            photoModel?.run {
                when (photoModel.type) {
                    "FACEBOOK" -> {
                        var photoUrl: Any? = cropperUri
                        // Both null and Uri.EMPTY count as having no crop, so the Facebook image
                        // at index 0 is used instead.
                        if (Uri.EMPTY == photoUrl || photoUrl == null) {
                            photoUrl = photoModel.fbPhoto?.images?.get(0)?.source

                        }
                        Glide.with(binding.root.context)
                            .load(photoUrl)
                            .placeholder(R.drawable.placeholder_image)
                            .into(iconImage)

                    }
                    "STORAGE" -> {
                        var photoUrl: Any? = cropperUri
                        if (Uri.EMPTY == photoUrl || photoUrl == null) {
                            // Storage photos fall back to the album file's mPath, which stays null
                            // if albumFile is missing.
                            photoUrl = photoModel.albumFile?.mPath
                        }
                        Glide.with(binding.root.context)
                            .load(photoUrl)
                            .placeholder(R.drawable.placeholder_image)
                            .into(iconImage)

                    }
                    "INSTAGRAM" -> {
                        var photoUrl: Any? = cropperUri
                        if (Uri.EMPTY == photoUrl || photoUrl == null) {
                            // Instagram falls back to an empty string instead of null when
                            // media_url is missing.
                            photoUrl = photoModel.instaMedia?.media_url.orEmpty()
                        }
                        Glide.with(binding.root.context)
                            .asDrawable()
                            .load(photoUrl)
                            .placeholder(R.drawable.placeholder_image)
                            .into(iconImage)
                    }
                }
            }
        }
    }
}
