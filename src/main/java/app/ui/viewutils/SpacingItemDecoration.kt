package app.ui.viewutils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels on every side of each item of a list or grid.
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring items each add spacing, so the gap between two items is twice spacing.
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
