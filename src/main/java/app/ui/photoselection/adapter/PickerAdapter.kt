/*
 * RecyclerView adapter that shows albumFiles as image items. It loads each file path with Glide
 * and shows a tick when that file is checked. Clicking an item passes its position to onItemClick,
 * which the owner must assign before the first bind.
 */
package app.ui.photoselection.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ItemPickerBinding
import com.bumptech.glide.Glide
import com.valdefen.android.ui.photoselection.storage.util.AlbumFile
import java.io.File

class PickerAdapter : RecyclerView.Adapter<PickerAdapter.PickerViewHolder>(){
    lateinit var onItemClick: (Int) -> Unit

    var albumFiles = arrayListOf<AlbumFile>()

    override fun getItemCount(): Int = albumFiles.size

    override fun onBindViewHolder(holder: PickerViewHolder, position: Int) {
        val albumFile: AlbumFile = albumFiles[position]
        // Reading the lateinit callback here throws if it has not been assigned yet.
        val listener = onItemClick
        val uri = Uri.fromFile(File(albumFile.mPath ?: ""))


        Glide.with(holder.binding.root.context).asDrawable().load(uri).into(holder.binding.photoImage)

        if (albumFile.isChecked){
            holder.binding.imgTick.isVisible = true
        }else{
            holder.binding.imgTick.isVisible = false
        }
        // The listener keeps the position from this bind, so a click reports that index until the
        // item is bound again.
        holder.binding.root.setOnClickListener(
            ItemClickListener(
            listener,
            position
        ))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPickerBinding.inflate(layoutInflater, parent, false)
        return PickerViewHolder(binding)
    }

    class PickerViewHolder(val binding: ItemPickerBinding): RecyclerView.ViewHolder(binding.root)
}
