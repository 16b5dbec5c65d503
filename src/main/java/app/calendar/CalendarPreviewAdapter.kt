/*
 * Shows a preview list of calendar pages, one row per selected photo, pairing each photo with the
 * month name at the same index. Callers fill selectedPhotos and monthNames directly and may set
 * optionDetail. The row count comes only from selectedPhotos, so monthNames must be at least as
 * long. Each bind reshapes the photo frame to the option's aspect ratio and sets the month label.
 * It then loads the image through Glide, taking the cropped Uri if there is one, or else a path
 * chosen by the photo's type string.
 */
package app.calendar

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.options.OptionDetailModel
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import tr.com.drarenor.valdefen.databinding.ItemCalendarBoxPreviewBinding
import tr.com.drarenor.valdefen.R

class CalendarPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list is the only source of getItemCount, and each element becomes one calendar row.
     */
    val selectedPhotos = ArrayList<SelectionPhotoModel>()
    var monthNames = ArrayList<String>()
    var optionDetail: OptionDetailModel? = null

    override fun getItemCount(): Int = selectedPhotos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CalendarViewHolder(
            ItemCalendarBoxPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CalendarViewHolder).apply {
            val photoModel = selectedPhotos[position]
            // This throws IndexOutOfBoundsException when monthNames is shorter than selectedPhotos
            // at this position.
            val month = monthNames[position]
            val cs = ConstraintSet()
            cs.clone(binding.imageCardBgCl)
            // With no optionDetail or a null ratio the frame is square. The ratio string uses
            // ConstraintLayout's W:H form, such as "4:3".
            cs.setDimensionRatio(binding.photoIv.id, optionDetail?.ratio ?: "1:1")


            // Because the set was cloned from the card layout first, applying it keeps every other
            // constraint and changes only the photo's ratio.
            cs.applyTo(binding.imageCardBgCl)
            binding.monthNameTv.text = month
            // Prefer the cropped image, otherwise fall back to the source's original
            photoModel?.run {
                // A type other than these three strings loads nothing, so the ImageView keeps
                // whatever it last showed.
                when (type) {
                    "FACEBOOK" -> {
                        var photoUrl: Any? = cropperUri
                        // An empty Uri counts as no crop, the same as null.
                        if (Uri.EMPTY == photoUrl || photoUrl == null) {
                            photoUrl = fbPhoto?.images?.get(0)?.source
                        }
                        Glide.with(binding.root.context)
                            .load(photoUrl)
                            .placeholder(R.drawable.placeholder_image)
                            .into(binding.photoIv)

                    }
                    "STORAGE" -> {
                        var photoUrl: Any? = cropperUri
                        if (Uri.EMPTY == photoUrl || photoUrl == null) {
                            photoUrl = albumFile?.mPath
                        }
                        Glide.with(binding.root.context)
                            .load(photoUrl)
                            .placeholder(R.drawable.placeholder_image)
                            .into(binding.photoIv)

                    }
                    "INSTAGRAM" -> {
                        var photoUrl: Any? = cropperUri
                        if (Uri.EMPTY == photoUrl || photoUrl == null) {
                            // orEmpty means Glide gets an empty string rather than null when
                            // media_url is missing.
                            photoUrl = instaMedia?.media_url.orEmpty()
                        }
                        Glide.with(binding.root.context)
                            .load(photoUrl)
                            .placeholder(R.drawable.placeholder_image)
                            .into(binding.photoIv)
                    }
                }
            }
        }
    }

    /**
     * The view holder keeps the generated binding so binding can reach the views without lookups.
     */
    class CalendarViewHolder(
        var binding: ItemCalendarBoxPreviewBinding
    ) : RecyclerView.ViewHolder(binding.rootView)
}
