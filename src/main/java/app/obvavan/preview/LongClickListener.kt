/*
 * A long press on a preview item's view reports that item's holder to the dismiss listener, if one
 * is set.
 */
package app.obvavan.preview

import android.view.View
import app.obvavan.preview.ObvaVanPreviewAdapter.PreviewViewHolder
import app.obvavan.preview.callback.ItemDismissListener

class LongClickListener(
    val holder: PreviewViewHolder,
    val listener: ItemDismissListener?
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        listener?.onItemDismissed(holder)
        return false
    }
}
