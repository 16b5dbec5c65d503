/*
 * Wraps an empty-item layout binding in a RecyclerView view holder whose item view is the
 * binding's root.
 */
package com.valdefen.android.utility.utils

import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemEmptyViewBinding

class EmptyViewHolder protected constructor(binding: ItemEmptyViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Mutable and nullable; reassigning it never changes itemView, which stays the constructor
     * binding's root.
     */
    var itemEmptyViewBinding: ItemEmptyViewBinding? = binding
}
