/*
 * Shows a swipeable, zoomable gallery of image strings passed in the launch intent, opening at the
 * requested index; the close button acts like back.
 */
package com.valdefen.android.ui.imagedetail

import android.os.Bundle
import android.view.ViewGroup
import app.ui.imagedetail.ImageDetailActivityBase
import app.product.zoom.ZoomImagePagerAdapter
import tr.com.drarenor.valdefen.databinding.ActivityImageDetailBinding
import tr.com.drarenor.valdefen.R

class ImageDetailActivity : ImageDetailActivityBase() {
    private lateinit var binding: ActivityImageDetailBinding

    override fun setupViews() {
        // The cast yields null when the extra is absent; an extra of another type throws
        // ClassCastException.
        val imageList : ArrayList<String>? = intent.getSerializableExtra("imageList") as ArrayList<String>?
        val selectedPosition = intent.getIntExtra("selectedPosition", 0)

        val adapter = ZoomImagePagerAdapter(this, imageList)
        binding.imageListVP.adapter = adapter
        // Passing false skips the scroll animation; a missing index defaults to 0, which shows the
        // first image.
        binding.imageListVP.setCurrentItem(selectedPosition, false)
        binding.closeBtn.setOnClickListener {
            onBackPressed()
        }
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        val containerView = layoutInflater.inflate(R.layout.activity_image_detail, null, false)
        binding = ActivityImageDetailBinding.bind(containerView)

        setContentView(binding.root)

        return binding.root
    }
}
