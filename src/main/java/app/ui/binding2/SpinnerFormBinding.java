/*
 * Holds fourteen views of a ConstraintLayout form: two Spinners, three title TextViews, three
 * ImageViews and five RelativeLayouts. The constructor assigns each to a final field and nothing
 * else, and getRoot returns the ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SpinnerFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout container;

    /**
     * Spinners are stored without an adapter or selection listener; both come from whoever uses
     * the binding.
     */
    @NonNull
    public final Spinner spinnerOne;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final Spinner spinnerTwo;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView titleThree;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final RelativeLayout containerTwo;

    @NonNull
    public final RelativeLayout containerThree;

    @NonNull
    public final RelativeLayout containerFour;

    /**
     * The five RelativeLayout parameters sit at positions 3, 6, 12, 13 and 14 counting the root as
     * 1, so swapping any two of them compiles unnoticed.
     */
    public SpinnerFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
                               @NonNull RelativeLayout container, @NonNull Spinner spinnerOne,
                               @NonNull TextView titleOne, @NonNull RelativeLayout panel,
                               @NonNull ImageView icon, @NonNull Spinner spinnerTwo,
                               @NonNull TextView titleTwo, @NonNull TextView titleThree,
                               @NonNull ImageView iconTwo, @NonNull RelativeLayout containerTwo,
                               @NonNull RelativeLayout containerThree, @NonNull RelativeLayout containerFour) {
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.spinnerOne = spinnerOne;
        this.titleOne = titleOne;
        this.panel = panel;
        this.icon = icon;
        this.spinnerTwo = spinnerTwo;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.iconTwo = iconTwo;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.containerFour = containerFour;
    }

    /**
     * Returns rootView typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
