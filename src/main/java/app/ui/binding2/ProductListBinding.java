/*
 * Bundles the sixteen views of a ConstraintLayout screen built around a RecyclerView, with a
 * CardView, text labels, images and nested LinearLayouts and RelativeLayouts. Each view is set
 * once through the constructor into a final field; no lookup runs here, and getRoot returns the
 * ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProductListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView image;

    /**
     * This class configures nothing on recycler; its adapter and layout come from whoever holds
     * the binding.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout section;

    @NonNull
    public final RelativeLayout wrapper;

    @NonNull
    public final ImageView icon;

    /**
     * card is a CardView inside the tree; unlike the card bindings in this package, the root here
     * is a ConstraintLayout, not the card.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayout rowSection;

    @NonNull
    public final RelativeLayout panelOne;

    @NonNull
    public final RelativeLayout panelTwo;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    /**
     * Five TextViews (title, subtitle, labelOne to labelThree) and four RelativeLayouts share
     * types, so positional order is the only guard against crossing them.
     */
    public ProductListBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout container,
                               @NonNull TextView title, @NonNull ImageView image,
                               @NonNull RecyclerView recycler, @NonNull LinearLayout section,
                               @NonNull RelativeLayout wrapper, @NonNull ImageView icon,
                               @NonNull CardView card, @NonNull TextView subtitle,
                               @NonNull LinearLayout rowSection, @NonNull RelativeLayout panelOne,
                               @NonNull RelativeLayout panelTwo, @NonNull TextView labelOne,
                               @NonNull TextView labelTwo, @NonNull TextView labelThree) {
        this.rootView = rootView;
        this.container = container;
        this.title = title;
        this.image = image;
        this.recycler = recycler;
        this.section = section;
        this.wrapper = wrapper;
        this.icon = icon;
        this.card = card;
        this.subtitle = subtitle;
        this.rowSection = rowSection;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Returns the ConstraintLayout root typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
