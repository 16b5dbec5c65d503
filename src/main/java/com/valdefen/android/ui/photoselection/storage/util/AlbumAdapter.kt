/*
 * Shows a list of albums in a RecyclerView, one row per entry of allImage, each with a
 * Glide-loaded thumbnail, the album name and its photo count. The caller fills allImage and sets
 * onClickAlbum before rows are bound. A tap on a row passes that row's position back through
 * onClickAlbum.
 */
package com.valdefen.android.ui.photoselection.storage.util

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import app.ui.binding2.AlbumItemBinding
import com.valdefen.android.ui.photoselection.storage.model.AlbumModel

class AlbumAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    val allImage: ArrayList<AlbumModel> = arrayListOf()
    /**
     * Must be assigned before the first bind, otherwise reading it in onBindViewHolder throws for
     * an uninitialized lateinit property.
     */
    lateinit var onClickAlbum: (position: Int) -> Unit

    override fun getItemCount(): Int {
        return allImage.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AlbumItemViewHolder.
        val itemHolder = holder as AlbumItemViewHolder
        itemHolder.bindData(allImage[position], onClickAlbum, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parentBinding = AlbumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlbumItemViewHolder(parentBinding)
    }

    class AlbumItemViewHolder(val binding: AlbumItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(albumModel: AlbumModel?, onClickAlbum: (position: Int) -> Unit, position: Int) {
            Glide.with(binding.root).load(albumModel?.thumbnail).into(binding.previewImage)
            binding.txtAlbumName.text = albumModel?.name
            binding.txtAlbumCount.text = "${albumModel?.size} Fotoğraf"
            binding.root.setOnClickListener {
                onClickAlbum.invoke(
                    position
                )
            }
        }
    }


}
