/*
 * A ViewPager that ignores user swipes until pagingEnabled is set, so page changes come only from
 * code while it is off.
 */
package com.valdefen.android.ui.jetaddressselection.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoSwipeViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    /**
     * Starts false, so a freshly inflated pager cannot be swiped; both touch hooks return false
     * while it stays off.
     */
    var pagingEnabled: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (this.pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }
}
