/*
 * Holds a ConstraintLayout root with an image, a header, a RecyclerView, a NestedScrollView and a
 * footer. The constructor only stores the six references, so the caller wires up the list and the
 * scroll view through these fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class NestedScrollBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final RelativeLayout headerLayout;

    /**
     * Separate field from scrollView; the constructor takes the list before the scroll view.
     */
    public final RecyclerView recyclerView;

    /**
     * A NestedScrollView, which can cooperate in nested scrolling with nested-scrolling children
     * such as a RecyclerView.
     */
    public final NestedScrollView scrollView;

    public final RelativeLayout footerLayout;

    public NestedScrollBinding(
        final ConstraintLayout rootView,
        final ImageView imageView,
        final RelativeLayout headerLayout,
        final RecyclerView recyclerView,
        final NestedScrollView scrollView,
        final RelativeLayout footerLayout
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
