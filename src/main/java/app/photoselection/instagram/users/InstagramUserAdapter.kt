/*
 * Lists Instagram users in a RecyclerView, showing each username, a formatted media count and a
 * circle-cropped user icon loaded with Glide. Callers add entries to users and assign onClickAlbum
 * before binding. A tap on a row passes that row's index to onClickAlbum through a
 * PositionClickListener.
 */
package app.photoselection.instagram.users

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ListItemBinding
import com.bumptech.glide.Glide
import com.valdefen.android.ui.photoselection.instagram.service.InstagramUser
import tr.com.drarenor.valdefen.R

class InstagramUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries may be null; binding uses safe calls, so a null entry binds a null username and
     * count instead of throwing.
     */
    val users = ArrayList<InstagramUser?>()
    lateinit var onClickAlbum: ((Int) -> Unit)

    class UserViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as UserViewHolder
        val user = users[i]
        val listener = onClickAlbum
        with(holder.binding) {
            Glide.with(root).load(R.drawable.ic_instagram_user)
                .circleCrop()
                .into(rightImage)
            subtitleText.text = user?.username
            titleText.text = String.format(root.context.getString(R.string.photo_size_text), user?.media_count)

            with(root) {
                setOnClickListener(PositionClickListener(listener, i))
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The layout is inflated by resource id and then bound, so item_instagram_user must hold
        // the views that ListItemBinding expects.
        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_instagram_user, viewGroup, false)
        return UserViewHolder(ListItemBinding.bind(v))
    }
}
