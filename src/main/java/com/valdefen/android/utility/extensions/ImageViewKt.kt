package com.valdefen.android.utility.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import tr.com.drarenor.valdefen.R

// Loads the image at the url into the view, with the placeholder while it loads or when it fails.
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).into(this)
}
