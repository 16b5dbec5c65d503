package app.obvavan.preview.callback

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a tap on an item of the list, with the item's view and adapter position, to [listener];
 * other touches pass on to the list (drags, long presses).
 */
class ItemClickTouchListener(context: Context, private val listener: OnItemClickListener) :
    RecyclerView.SimpleOnItemTouchListener() {

    interface OnItemClickListener {
        fun onPhotoItemClick(view: View?, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent) = true
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onPhotoItemClick(child, rv.getChildAdapterPosition(child))
        }
        return false
    }
}
