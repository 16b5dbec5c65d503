/*
 * Shows a summary card for the photos held in the SelectedPhotos singleton: a cover image taken
 * from the first selected photo and a count, or an empty-state layout when nothing is selected.
 * The photo limits arrive as fragment arguments set by newInstance, are read in onCreate, and are
 * passed on to SelectedPickerActivity when the card is tapped. The card is rebuilt in onResume, so
 * changes made in the picker show once the fragment comes back to the foreground.
 */
package app.photoselection.selected

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding2.CardHeaderBinding
import com.bumptech.glide.Glide
import com.facebook.AccessToken
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.selected.picker.SelectedPickerActivity
import com.valdefen.android.utility.Constants
import app.ui.viewutils.ViewUtils
import java.io.File
import tr.com.drarenor.valdefen.R

class SelectedAlbumFragment : Fragment() {

    /**
     * Assigned in onCreateView; using it before the view exists throws.
     */
    lateinit var binding: CardHeaderBinding

    /**
     * Both limits stay 0 when the fragment has no arguments.
     */
    private var minPhotoCount = 0
    private var maxPhotoCount = 0

    companion object {

        /**
         * The maximum comes before the minimum, so swapping them at the call site silently swaps
         * the limits handed to the picker.
         */
        fun newInstance(maxPhotoCount: Int, minPhotoCount: Int): SelectedAlbumFragment? {

            val fragment = SelectedAlbumFragment()

            val args = Bundle()

            args.putInt(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT, maxPhotoCount)

            args.putInt(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT, minPhotoCount)

            fragment.arguments = args

            return fragment

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        if (arguments != null) {

            maxPhotoCount = arguments!!.getInt(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT)

            minPhotoCount = arguments!!.getInt(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT)

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return CardHeaderBinding.inflate(inflater, container, false).apply {

            binding = this

        }.root

    }

    override fun onResume() {
        super.onResume()

        val selectedPhotos = SelectedPhotos.getInstance()

        val selectedPhotoList = selectedPhotos.selectedPhotoList

        // A non-empty selection shows the card content and hides the empty-state layout.
        if (selectedPhotoList.size > 0) {

            ViewUtils.setVisible(binding.contentLayout, true)

            ViewUtils.setVisible(binding.rightLayout, false)
            // Only the first photo supplies the cover, and its type string picks the source: a
            // local file path, a Facebook album picture or an Instagram media URL. Any other type
            // loads no cover.
            if (selectedPhotoList[0]?.type == "STORAGE") {
                val s = selectedPhotoList[0]?.albumFile?.mPath ?: ""
                val uri = Uri.fromFile(File(s))
                Glide.with(binding.root.context).load(uri).into(binding.badgeImage)
            } else if (selectedPhotoList[0]?.type == "FACEBOOK") {
                // Album cover from the Graph API; without a current access token nothing is loaded
                Glide.with(binding.root.context)
                    .load(AccessToken.getCurrentAccessToken()?.let { "https://graph.facebook.com/%s/picture?type=album&access_token=%s".format(selectedPhotoList[0].fbPhoto?.id, it.token) }).into(binding.badgeImage)
            } else if (selectedPhotoList[0]?.type == "INSTAGRAM") {
                Glide.with(binding.root.context)
                    .load(selectedPhotoList[0].instaMedia?.media_url).into(binding.badgeImage)
            }

            binding.titleText.text = String.format(getString(R.string.photo_size_text), selectedPhotoList.size)

            // The listener is set again on each resume and replaces the previous one; the limits
            // reach the picker as intent extras.
            binding.contentLayout.setOnClickListener {

                val intent = Intent(activity, SelectedPickerActivity::class.java)

                intent.putExtra(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT, maxPhotoCount)

                intent.putExtra(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT, minPhotoCount)

                startActivity(intent)

            }

        } else {

            // An empty selection shows the empty-state layout; any click listener set earlier
            // stays on the content layout, but that layout is hidden.
            ViewUtils.setVisible(binding.rightLayout, true)

            ViewUtils.setVisible(binding.contentLayout, false)

        }

    }

    override fun onPause() {

        super.onPause()

    }

}
