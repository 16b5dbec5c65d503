/*
 * Holds a ConstraintLayout root for a label and value row with a status text, an icon in a
 * RelativeLayout header, and a second ConstraintLayout. The constructor keeps the references it is
 * given without lookups or null checks, so correctness depends on the caller.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RelativeLayout headerLayout;

    public final ImageView iconImage;

    public final TextView labelText;

    public final TextView valueText;

    public final TextView statusText;

    /**
     * Same class as rootView but a distinct field; code that changes constraints should be clear
     * which of the two ConstraintLayouts it means.
     */
    public final ConstraintLayout contentLayout;

    /**
     * The three TextViews labelText, valueText and statusText are adjacent, so an argument swap
     * compiles silently.
     */
    public DetailRowBinding(
        final ConstraintLayout rootView,
        final RelativeLayout headerLayout,
        final ImageView iconImage,
        final TextView labelText,
        final TextView valueText,
        final TextView statusText,
        final ConstraintLayout contentLayout
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
