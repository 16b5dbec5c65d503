/*
 * Draws one circle for each page of the attached pager, filling the current page's circle and
 * outlining the rest. It listens to the pager for page selections and redraws on each change.
 * Nothing is drawn until setViewPager has been called on a pager that has an adapter.
 */
package com.valdefen.android.ui.common.components.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of circles, one per page of the pager it is set on; the current page's circle is filled.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    /**
     * The radius is 4dp in pixels, so at density 2 it is 8px.
     */
    private val radius = 4 * resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        style = Paint.Style.STROKE
    }
    private var viewPager: ViewPager? = null
    var currentPage = 0
        private set

    fun setViewPager(pager: ViewPager) {
        // Detaches from the earlier pager so that its page changes no longer move this indicator.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        // Starts from the pager's current page rather than page 0.
        currentPage = pager.currentItem
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = viewPager?.adapter?.count ?: return
        val step = radius * 3
        // The first centre is set so the row of centres sits in the middle of the view. With 3
        // pages and an 8px radius, step is 24, so the centres sit at (width-48)/2, +24 and +48.
        var x = (width - step * (count - 1)) / 2f
        val y = height / 2f
        for (page in 0 until count) {
            canvas.drawCircle(x, y, radius, if (page == currentPage) fillPaint else strokePaint)
            x += step
        }
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
