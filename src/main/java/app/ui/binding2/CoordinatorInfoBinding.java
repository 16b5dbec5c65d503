/*
 * Bundles the views of a layout rooted at a CoordinatorLayout into final fields: an icon, a title,
 * a subtitle, and a footer container with its text.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorInfoBinding implements ViewBinding {
    public final ImageView iconImage;
    public final RelativeLayout footerLayout;
    public final TextView footerText;
    public final TextView subtitleText;
    public final CoordinatorLayout rootView;
    public final TextView titleText;

    /**
     * Arguments are stored as given with no null checks, so a null surfaces only when a caller
     * uses that field. The three TextView parameters share a type, so their order must match.
     */
    public CoordinatorInfoBinding(CoordinatorLayout rootView, TextView titleText, TextView subtitleText,
            ImageView iconImage, RelativeLayout footerLayout, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
