/*
 * Shows a horizontally scrolling RecyclerView whose scrolling is tuned for entity lists. The init
 * block installs a placeholder adapter and a horizontal LinearLayoutManager subclass, and reads
 * the animateItems attribute to choose an item animator. The scrollToEntity methods find an
 * entity's index in an EntityAdapter's data and then jump or smooth-scroll to it. If no layout has
 * happened yet, the scroll waits on a one-shot listener that the nested layout manager calls after
 * each completed layout. Touch handling, fling speed, smooth-scroll timing and the edge gesture
 * areas are all changed here from the RecyclerView defaults.
 */
package ly.img.android.pesdk.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.R
import app.ui.adapter.EntityAdapter
import app.ui.adapter.PlaceholderAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import ly.img.android.pesdk.ui.adapter.DataSourceInterface

open class HorizontalListView(
    context: Context,
    attributes: AttributeSet?) :
    RecyclerView(context, attributes, 0) {

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
    }

    /**
     * Forwards to RecyclerView like the general overload; the scroll helpers only act when the
     * installed adapter is an EntityAdapter.
     */
    open fun setAdapter(adapter: EntityAdapter) {
        super.setAdapter(adapter)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // An event is consumed only if it has one pointer and its timestamp differs from the
        // shared ignoredEventTime, so any event stamped with that time is dropped by every
        // instance.
        return ignoredEventTime != e.eventTime && e.pointerCount == 1 && super.onTouchEvent(e)
    }

    /**
     * Assigned in the init block rather than here, and exposed read-only through
     * linearLayoutManager.
     */
    private val layoutManager: LinearLayoutManager

    val linearLayoutManager: LinearLayoutManager
        get() = layoutManager

    /**
     * Scrolls to the According element.
     *
     * @param entity          EntityAdapter Entity to scroll to
     * @param positionOffset  Offset from the left side.
     */
    open fun scrollToEntityPosition(entity: DataSourceInterface, positionOffset: Int) {
        val entityAdapter = adapter
        if (entityAdapter is EntityAdapter) {
            // The offset is passed in pixels from the list's start edge, so an offset of 0 puts
            // the entity flush left.
            val entityPosition = entityAdapter.data.indexOf(entity)
            layoutManager.scrollToPositionWithOffset(entityPosition, positionOffset)
        }

    }

    fun scrollToEntityDefault(entity: DataSourceInterface) {
        // Uses the defaults: no forced scroll, animated.
        scrollToEntity(entity)
    }

    open fun scrollToEntity(entity: DataSourceInterface, forceScroll: Boolean = false, animation: Boolean = true) {
        val entityAdapter = adapter
        if (entityAdapter is EntityAdapter) {
            val layoutManager = linearLayoutManager
            // A negative first visible position is treated as "no layout yet"; the scroll is deferred to a one-shot
            // listener that retries after the next completed layout and then clears itself.
            if (layoutManager.findFirstVisibleItemPosition() >= 0) {
                val entityPosition = entityAdapter.data.indexOf(entity)
                if (forceScroll) {
                    // A forced scroll targets the entity itself rather than its neighbour.
                    smoothScrollToPosition(entityPosition)
                } else if (animation && childCount > 0) {
                    // Targets the item after the entity so it stays in view, clamped to the last
                    // index: entity 4 of 6 items gives 5, and entity 5 stays at 5.
                    smoothScrollToPosition(minOf(entityPosition + 1, entityAdapter.itemCount - 1))
                } else {
                    val position = minOf(entityPosition + 1, entityAdapter.itemCount - 1)
                    val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                    // Jumps only when the target lies outside the completely visible range, so a
                    // fully visible target causes no movement.
                    if (firstVisibleItem > position || lastVisibleItem < position) {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            } else {
                layoutManager.layoutCompleteListener = object : OnLayoutCompleteListener {
                    override fun onLayoutComplete(state: State?) {
                        scrollToEntity(entity, forceScroll, animation)
                        // Clearing the listener after the retry stops it from firing on every
                        // later layout.
                        this@HorizontalListView.linearLayoutManager.layoutCompleteListener = null
                    }
                }
            }

        }
    }

    /**
     * Sets whether items were animated on appearance or not.
     *
     * @param animateItems If true, items will be animated on appearance. Otherwise they appear directly.
     */

    open fun setAnimated(animateItems: Boolean) {
        if (animateItems) {
            val itemAnimator = DefaultItemAnimator()
            itemAnimator.removeDuration = 300L
            // A zero change duration makes item updates in place appear at once, while add, remove
            // and move each take 300 ms.
            itemAnimator.changeDuration = 0L
            itemAnimator.addDuration = 300L
            itemAnimator.moveDuration = 300L
            setItemAnimator(itemAnimator)
        } else {
            setItemAnimator(null)
        }
    }

    /**
     * Scrolls smoothly to the given position without centering it.
     *
     * @param position the position to scroll to.
     */
    final override fun smoothScrollToPosition(position: Int) {
        // Delegates to startSmoothScroll without centering, so the default scroller aligns the
        // target to the nearest edge.
        startSmoothScroll(position, false)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only horizontal velocity is halved, for example 4000 px/s becomes 2000 px/s.
        return super.fling((velocityX * 0.5).toInt(), velocityY)
    }

    open fun startSmoothScroll(position: Int, center: Boolean) {
        val smoothScroller: SmoothScroller = if (center) {
            CenterSmoothScroller(context)
        } else {
            ScrollSpeedSmoothScroller(context)
        }
        smoothScroller.targetPosition = position
        // Uses RecyclerView's own layout manager getter, so the call does nothing while no manager
        // is set.
        getLayoutManager()?.startSmoothScroll(smoothScroller)
    }

    final override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
    }

    class CenterSmoothScroller internal constructor(context: Context) :
        ScrollSpeedSmoothScroller(context) {

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // Returns the shift that moves the view's centre onto the box's centre: box 0..1000
            // and view 100..300 give 500 − 200 = 300.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

    open class ScrollSpeedSmoothScroller internal constructor(context: Context) : LinearSmoothScroller(context) {

        override fun calculateTimeForScrolling(dx: Int): Int {
            // The time no longer grows with distance: under 1 px takes 5 ms and any longer
            // distance takes 60 ms.
            return if (dx < 1) {
                5
            } else {
                60
            }
        }

    }

    init {
        // A placeholder adapter is set before anything else, so the list is never without an
        // adapter before the caller supplies one.
        super.setAdapter(PlaceholderAdapter())
        var animationsEnabled = false

        if (attributes != null) {
            val styledAttr = context.theme.obtainStyledAttributes(attributes, R.styleable.HorizontalListView, 0, 0)
            animationsEnabled = styledAttr.getBoolean(R.styleable.HorizontalListView_animateItems, false)
        }

        // The manager is created with VERTICAL and switched to HORIZONTAL on the next line, before
        // it is attached.
        layoutManager = LinearLayoutManager(this, context)
        layoutManager.orientation = HORIZONTAL
        layoutManager.isItemPrefetchEnabled = true
        // Prefetching stays on, but no extra items are prefetched on the first layout.
        layoutManager.initialPrefetchItemCount = 0
        setLayoutManager(layoutManager)
        setAnimated(animationsEnabled)
    }

    /**
     * These rects and the list are reused on each layout instead of being allocated again.
     */
    private val exclusionRects = mutableListOf<Rect>()
    private val gestureLeftRect = Rect()
    private val gestureRightRect = Rect()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and later, strips as wide as the left and right system gesture insets
            // are excluded from back gestures, so horizontal swipes near the edges go to the list.
            val systemGesture = rootView.rootWindowInsets.systemGestureInsets
            gestureLeftRect.set(0, 0, systemGesture.left, height)
            gestureRightRect.set(width - systemGesture.right, 0, width, height)

            exclusionRects.clear()
            exclusionRects.add(gestureLeftRect)
            exclusionRects.add(gestureRightRect)

            systemGestureExclusionRects = exclusionRects
        }
    }

    class LinearLayoutManager internal constructor(private val listView: HorizontalListView, context: Context) : androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

        internal var layoutCompleteListener: OnLayoutCompleteListener? = null

        /**
         * Calls the listener after the base layout finishes, so visible-position queries made in
         * it see the new layout.
         */
        override fun onLayoutCompleted(state: State) {
            super.onLayoutCompleted(state)
            layoutCompleteListener?.onLayoutComplete(state)
        }
    }

    internal interface OnLayoutCompleteListener {
        fun onLayoutComplete(state: State?)
    }

    override fun onDetachedFromWindow() {
        // Swapping in a placeholder before detaching releases the real adapter from this view.
        super.setAdapter(PlaceholderAdapter())
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Shared by all instances; -1 means no event time is ignored.
         */
        var ignoredEventTime: Long = -1

    }
}
