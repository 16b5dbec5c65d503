/*
 * Holds a LinearLayout root, a second LinearLayout, a RelativeLayout and a RecyclerView. The
 * constructor keeps the references unchecked, so the list is set up by the caller through
 * recyclerView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout topLayout;

    public final RelativeLayout contentLayout;

    /**
     * The list needs an adapter and layout manager set through this field before it shows items.
     */
    public final RecyclerView recyclerView;

    public LinearRecyclerBinding(
        final LinearLayout rootView,
        final LinearLayout topLayout,
        final RelativeLayout contentLayout,
        final RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
