/*
 * Holds a ConstraintLayout root with an image, a RecyclerView, title and subtitle texts, and a
 * footer RelativeLayout. The constructor keeps the six references unchecked, so the caller looks
 * them up and configures the list.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SecondaryListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final RelativeLayout footerLayout;

    /**
     * titleText and subtitleText are adjacent TextView parameters, so swapping them compiles but
     * exchanges the two fields.
     */
    public SecondaryListBinding(
        final ConstraintLayout rootView,
        final ImageView imageView,
        final RecyclerView recyclerView,
        final TextView titleText,
        final TextView subtitleText,
        final RelativeLayout footerLayout
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
