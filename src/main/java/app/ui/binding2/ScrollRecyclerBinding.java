/*
 * Holds a ConstraintLayout root with title and subtitle texts, a NestedScrollView, a RecyclerView
 * and a footer. The constructor stores the six references without checks, so the caller supplies
 * the views and sets up the list through recyclerView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    /**
     * A NestedScrollView kept next to the RecyclerView; the constructor takes the scroll view
     * before the list.
     */
    public final NestedScrollView scrollView;

    public final RecyclerView recyclerView;

    public final RelativeLayout footerLayout;

    public final TextView subtitleText;

    /**
     * titleText comes first and subtitleText last in this constructor, so their positions are far
     * apart.
     */
    public ScrollRecyclerBinding(
        final ConstraintLayout rootView,
        final TextView titleText,
        final NestedScrollView scrollView,
        final RecyclerView recyclerView,
        final RelativeLayout footerLayout,
        final TextView subtitleText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
