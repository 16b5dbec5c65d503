/*
 * RecyclerView adapter that never shows items: it reports zero items, binds nothing, and keeps the
 * VerticalListView it was built with without reading it.
 */
package app.ui.dialogs;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ly.img.android.pesdk.ui.widgets.VerticalListView;

public class EmptyListAdapter extends RecyclerView.Adapter {
    public final VerticalListView listView;

    public EmptyListAdapter(VerticalListView listView) {
        this.listView = listView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a count of zero RecyclerView has no position to create a holder for; if asked
        // anyway, the parent itself becomes the holder's item view.
        return new RecyclerView.ViewHolder(parent) {
            // Just empty Holder
            @Override
            public String toString() {
                return "null";
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

}
