/*
 * Holds a CardView root and eleven child views arranged like CardDetailBinding's fields, with
 * bodyLayout in place of leftLayout. Nothing here looks views up or checks them; the constructor
 * keeps the references it receives, so the caller must find the views first.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardSummaryBinding implements ViewBinding {
    public final CardView rootView;

    public final RelativeLayout headerLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * The RelativeLayout in the slot that CardDetailBinding calls leftLayout; code moved between
     * the two bindings must use this name.
     */
    public final RelativeLayout bodyLayout;

    public final TextView subtitleText;

    public final ImageView badgeImage;

    public final TextView textOne;

    public final TextView textTwo;

    public final RelativeLayout bottomLayout;

    public final TextView textThree;

    public final TextView textFour;

    /**
     * Six parameters are TextViews and three are RelativeLayouts, so swapped arguments compile but
     * point fields at the wrong views.
     */
    public CardSummaryBinding(
        final CardView rootView,
        final RelativeLayout headerLayout,
        final ImageView iconImage,
        final TextView titleText,
        final RelativeLayout bodyLayout,
        final TextView subtitleText,
        final ImageView badgeImage,
        final TextView textOne,
        final TextView textTwo,
        final RelativeLayout bottomLayout,
        final TextView textThree,
        final TextView textFour
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.bodyLayout = bodyLayout;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.bottomLayout = bottomLayout;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
