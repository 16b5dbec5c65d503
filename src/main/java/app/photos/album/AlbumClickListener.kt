/*
 * Forwards the bound album's id and name; album, id and name must all be non-null, or onClick
 * throws.
 */
package app.photos.album

import android.view.View
import com.valdefen.android.ui.photoselection.facebook.model.FbAlbum

class AlbumClickListener(private val onAlbumClick: (String, String) -> Unit, private val album : FbAlbum?) : View.OnClickListener {

    override fun onClick(view: View?) {
        onAlbumClick(album?.id!!,album?.name!!)
    }

}
