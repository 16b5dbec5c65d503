/*
 * Holds a ConstraintLayout root with an image, a header RelativeLayout, title and subtitle texts,
 * a RecyclerView, and a footer with its own text. The constructor stores all eight references
 * without lookup or checks, so the caller supplies and configures them.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final RelativeLayout headerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Shows nothing until an adapter and layout manager are set on it.
     */
    public final RecyclerView recyclerView;

    /**
     * footerText and footerLayout are separate fields; the constructor takes the text before the
     * layout.
     */
    public final TextView footerText;

    public final RelativeLayout footerLayout;

    /**
     * titleText, subtitleText and footerText share a type, so their positions decide which field
     * holds which view.
     */
    public ListTextBinding(
        final ConstraintLayout rootView,
        final ImageView imageView,
        final RelativeLayout headerLayout,
        final TextView titleText,
        final TextView subtitleText,
        final RecyclerView recyclerView,
        final TextView footerText,
        final RelativeLayout footerLayout
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
