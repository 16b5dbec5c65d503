/*
 * Callback that receives the view holder of a dismissed item.
 */
package app.obvavan.preview.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDismissListener {


    void onItemDismissed(RecyclerView.ViewHolder viewHolder);
}
