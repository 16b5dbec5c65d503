/*
 * Holds a ConstraintLayout-rooted card layout's views: a RecyclerView, a CardView, an icon, four
 * text views and a footer container. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerCardBinding implements ViewBinding {
    public final CardView cardView;
    public final LinearLayout footerLayout;
    public final ImageView iconImage;
    public final TextView priceText;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * titleText, subtitleText, statusText and priceText are all TextView. Because subtitleText
     * follows iconImage, the three text arguments in a row are subtitle, status and price, and a
     * swap among them compiles unnoticed.
     */
    public RecyclerCardBinding(ConstraintLayout rootView, RecyclerView recyclerView, CardView cardView,
            TextView titleText, ImageView iconImage, TextView subtitleText, TextView statusText, TextView priceText,
            LinearLayout footerLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
