/*
 * Shows Facebook albums in a RecyclerView, with a cover picture, name and photo count on each row.
 * The caller fills albums and must assign onClickAlbum before the first bind, because each bind
 * reads it into an AlbumClickListener that reports the album's id and name when the row is tapped.
 */
package app.photos.album

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.AccessToken
import com.valdefen.android.ui.photoselection.facebook.model.FbAlbum
import com.bumptech.glide.Glide
import app.ui.binding2.AlbumItemBinding
import tr.com.drarenor.valdefen.R

class AlbumAdapter2(): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var onClickAlbum: (albumId: String, albumName: String) -> Unit
    val albums = ArrayList<FbAlbum>()

    override fun getItemCount(): Int {
        return albums.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AlbumViewHolder
        val album = albums[position]
        val onClick = onClickAlbum

        // The cover picture can only be requested with a current Facebook session
        val accessToken = AccessToken.getCurrentAccessToken()
        // For example, album id 42 fills the first placeholder and the session token fills the
        // second; with no session the model is null and Glide fetches no cover.
        val albumUrl = if (accessToken != null) String.format("https://graph.facebook.com/%s/picture?type=album&access_token=%s" , album?.id, accessToken.token) else null

        Glide.with(viewHolder.binding.root)
                .load(albumUrl)
                .into(viewHolder.binding.previewImage)

        viewHolder.binding.txtAlbumName.text = album?.name
        viewHolder.binding.txtAlbumCount.text = String.format(viewHolder.binding.root.context.getString(R.string.photo_size_text), album?.count)

        // A new listener is made on each bind and captures this row's album, so a recycled row
        // never reports the album it showed before.
        viewHolder.binding.root.setOnClickListener(AlbumClickListener(onClick,album))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = AlbumItemBinding.inflate(layoutInflater,parent,false)
        return AlbumViewHolder(binding)
    }

    class AlbumViewHolder(val binding: AlbumItemBinding): RecyclerView.ViewHolder(binding.root)

}
