/*
 * Holds a ConstraintLayout root with an image, a header, a RecyclerView, a TextView, a
 * NestedScrollView and a footer. The constructor keeps all seven references as passed, so the
 * caller finds the views and configures the list and scroll behaviour through them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final RelativeLayout headerLayout;

    /**
     * Needs an adapter and layout manager set through this field before it shows items.
     */
    public final RecyclerView recyclerView;

    public final TextView textView;

    /**
     * A NestedScrollView stored as its own field, separate from recyclerView in the constructor
     * order.
     */
    public final NestedScrollView scrollView;

    public final RelativeLayout footerLayout;

    public ScrollListBinding(
        final ConstraintLayout rootView,
        final ImageView imageView,
        final RelativeLayout headerLayout,
        final RecyclerView recyclerView,
        final TextView textView,
        final NestedScrollView scrollView,
        final RelativeLayout footerLayout
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
