/*
 * Groups a CoordinatorLayout-rooted panel's header and content containers, title and footer texts,
 * and a divider into final fields that callers read directly.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorPanelBinding implements ViewBinding {
    public final RelativeLayout contentLayout;
    public final TextView footerText;
    public final RelativeLayout headerLayout;
    public final View divider;
    public final CoordinatorLayout rootView;
    public final TextView titleText;

    /**
     * divider is typed as plain View, so any view fits that slot. headerLayout and contentLayout
     * are both RelativeLayout and depend on argument order alone.
     */
    public CoordinatorPanelBinding(CoordinatorLayout rootView, RelativeLayout headerLayout, TextView titleText,
            View divider, RelativeLayout contentLayout, TextView footerText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
