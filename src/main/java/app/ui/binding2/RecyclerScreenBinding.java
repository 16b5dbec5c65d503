/*
 * Holds a ConstraintLayout screen with a RecyclerView, an image, a header and title, and a footer.
 * The constructor stores the six references without lookup or checks, so the caller supplies them
 * and configures the list.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public final ImageView imageView;

    public final RelativeLayout headerLayout;

    public final TextView titleText;

    public final RelativeLayout footerLayout;

    /**
     * Unlike the similar bindings here, recyclerView comes before imageView in this constructor,
     * so argument order copied from another class would put the views in the wrong fields.
     */
    public RecyclerScreenBinding(
        final ConstraintLayout rootView,
        final RecyclerView recyclerView,
        final ImageView imageView,
        final RelativeLayout headerLayout,
        final TextView titleText,
        final RelativeLayout footerLayout
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
