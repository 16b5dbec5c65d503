/*
 * Holds a ConstraintLayout root with an image, a RecyclerView, a title TextView and a footer
 * RelativeLayout. The constructor only stores the references, so the caller looks up the views and
 * gives the list its adapter and layout manager.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    /**
     * Shows no items until an adapter and layout manager are set through this field.
     */
    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final RelativeLayout footerLayout;

    public RecyclerItemBinding(
        final ConstraintLayout rootView,
        final ImageView imageView,
        final RecyclerView recyclerView,
        final TextView titleText,
        final RelativeLayout footerLayout
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
