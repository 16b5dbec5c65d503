package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a panel rooted in a ConstraintLayout. It holds header and footer RelativeLayouts, a
 * content LinearLayout and a title.
 */
public final class ConstraintPanelBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final RelativeLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    /**
     * headerLayout and footerLayout are both RelativeLayout, so exchanging those two arguments
     * compiles and silently binds the wrong views.
     */
    public ConstraintPanelBinding(ConstraintLayout rootView, RelativeLayout headerLayout, LinearLayout contentLayout,
            TextView titleText, RelativeLayout footerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
