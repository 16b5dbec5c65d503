/*
 * Holds a ConstraintLayout root with a title TextView, a ViewPager and a RelativeLayout; the
 * constructor stores them and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final RelativeLayout container;

    /**
     * The ViewPager is stored as given; this class sets no adapter or page on it.
     */
    public PagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
                               @NonNull ViewPager pager, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.title = title;
        this.pager = pager;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
