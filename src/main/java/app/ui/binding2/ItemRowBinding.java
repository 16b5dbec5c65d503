/*
 * Holds a ConstraintLayout root for a row with an icon and title in a header, an action image, and
 * a LinearLayout with value and subtitle texts. The constructor stores the references without
 * lookups or null checks, so the caller decides which views are bound.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RelativeLayout headerLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * A second ImageView beside iconImage; the two are separate fields and the constructor takes
     * iconImage first.
     */
    public final ImageView actionImage;

    /**
     * The LinearLayout positioned in the constructor between actionImage and the two TextViews.
     */
    public final LinearLayout rowLayout;

    public final TextView valueText;

    public final TextView subtitleText;

    /**
     * Three TextViews and two ImageViews share types, so an argument swap compiles silently.
     */
    public ItemRowBinding(
        final ConstraintLayout rootView,
        final RelativeLayout headerLayout,
        final ImageView iconImage,
        final TextView titleText,
        final ImageView actionImage,
        final LinearLayout rowLayout,
        final TextView valueText,
        final TextView subtitleText
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.actionImage = actionImage;
        this.rowLayout = rowLayout;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
