/*
 * Holds a ConstraintLayout root with two independent RecyclerViews, a title TextView, two
 * ImageViews, a header, a footer and a content ConstraintLayout. The constructor only stores the
 * references, so each list must get its own adapter and layout manager through its field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * imageView and iconImage are both ImageViews held in separate fields; the constructor takes
     * imageView first.
     */
    public final ImageView imageView;

    public final RelativeLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    /**
     * firstRecycler and secondRecycler are separate lists, and the constructor takes them in that
     * order, so swapping arguments swaps which list each field drives.
     */
    public final RecyclerView firstRecycler;

    public final RecyclerView secondRecycler;

    public final TextView titleText;

    public final RelativeLayout footerLayout;

    /**
     * No lookups or null checks happen here; the caller supplies every view.
     */
    public DualRecyclerBinding(
        final ConstraintLayout rootView,
        final ImageView imageView,
        final RelativeLayout headerLayout,
        final ConstraintLayout contentLayout,
        final ImageView iconImage,
        final RecyclerView firstRecycler,
        final RecyclerView secondRecycler,
        final TextView titleText,
        final RelativeLayout footerLayout
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
