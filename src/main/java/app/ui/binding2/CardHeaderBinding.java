package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a card header with a RelativeLayout root. cardView is a child view and is not
 * the root.
 */
public final class CardHeaderBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ImageView iconImage;

    public final ImageView badgeImage;

    public final CardView cardView;

    public final LinearLayout leftLayout;

    public final ConstraintLayout contentLayout;

    public final LinearLayout rightLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * iconImage and badgeImage share a type, as do leftLayout and rightLayout. Swapping either
     * pair still compiles, so their argument positions must match.
     */
    public CardHeaderBinding(
        final RelativeLayout rootView,
        final ImageView iconImage,
        final ImageView badgeImage,
        final CardView cardView,
        final LinearLayout leftLayout,
        final ConstraintLayout contentLayout,
        final LinearLayout rightLayout,
        final TextView titleText,
        final TextView subtitleText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.cardView = cardView;
        this.leftLayout = leftLayout;
        this.contentLayout = contentLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
