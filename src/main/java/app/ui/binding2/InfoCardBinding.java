/*
 * Holds a LinearLayout root for a card with an icon and title in a header RelativeLayout, a
 * divider, and three TextViews in a body RelativeLayout. The constructor stores the nine
 * references without checks, so the caller must pass the right, non-null views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final RelativeLayout headerLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * Kept as a plain View, so only generic View operations such as visibility or background apply
     * to it.
     */
    public final View dividerView;

    public final RelativeLayout bodyLayout;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * firstText, secondText and thirdText are consecutive parameters of the same type, so their
     * order decides which field shows which text.
     */
    public InfoCardBinding(
        final LinearLayout rootView,
        final RelativeLayout headerLayout,
        final ImageView iconImage,
        final TextView titleText,
        final View dividerView,
        final RelativeLayout bodyLayout,
        final TextView firstText,
        final TextView secondText,
        final TextView thirdText
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.bodyLayout = bodyLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
