/*
 * Pairs a RecyclerView and a title TextView under a LinearLayout root; the constructor stores both
 * and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView title;

    /**
     * recycler comes before title here; each is kept as given and recycler is not configured by
     * this class.
     */
    public RecyclerRowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
                               @NonNull TextView title) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
