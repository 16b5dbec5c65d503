/*
 * Holds a ConstraintLayout root and its single title TextView, storing both as given without
 * checks.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public TitleBinding(
        final ConstraintLayout rootView,
        final TextView titleText
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
