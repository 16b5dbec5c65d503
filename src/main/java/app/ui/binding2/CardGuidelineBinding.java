/*
 * Holds typed references to the views of one card layout: a CardView root, a RelativeLayout, two
 * images, two texts, a Guideline, a ConstraintLayout and a second CardView field. The constructor
 * stores what it is given and does no lookup or check, so whoever builds it must pass views from
 * the same inflated tree. getRoot hands back the rootView as the view to display.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class CardGuidelineBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final CardView card;

    public CardGuidelineBinding(@NonNull CardView rootView, @NonNull RelativeLayout container,
                                 @NonNull ImageView image, @NonNull TextView title, @NonNull ImageView icon,
                                 @NonNull TextView subtitle, @NonNull Guideline guideline,
                                 @NonNull ConstraintLayout content, @NonNull CardView card) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.guideline = guideline;
        this.content = content;
        this.card = card;
    }

    /**
     * Returns the rootView field typed as View; card is a separate field and is not what this
     * returns.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
