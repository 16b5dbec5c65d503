package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a detail card with a CardView root. Its fields follow the same order and
 * types as CardSummaryBinding, except that leftLayout stands where bodyLayout is.
 */
public final class CardDetailBinding implements ViewBinding {
    public final CardView rootView;

    public final RelativeLayout headerLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    public final RelativeLayout leftLayout;

    public final TextView subtitleText;

    public final ImageView badgeImage;

    public final TextView textOne;

    public final TextView textTwo;

    public final RelativeLayout bottomLayout;

    public final TextView textThree;

    public final TextView textFour;

    /**
     * Twelve arguments stored unchanged. textOne through textFour are all TextViews, so their
     * order decides which field each fills; headerLayout, leftLayout and bottomLayout are likewise
     * told apart only by position.
     */
    public CardDetailBinding(
        final CardView rootView,
        final RelativeLayout headerLayout,
        final ImageView iconImage,
        final TextView titleText,
        final RelativeLayout leftLayout,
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
        this.leftLayout = leftLayout;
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
