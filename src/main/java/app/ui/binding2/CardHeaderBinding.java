/*
 * Holds typed references to the views of the card_header layout, whose root is a RelativeLayout.
 * The inflate overloads inflate the layout, optionally add it to a parent, and hand the root to
 * bind. bind resolves eight children by id in constructor order, and the first one missing stops
 * it with an exception naming that id. The object is built only after every lookup succeeds, so a
 * binding made through bind never holds a null field.
 */
package app.ui.binding2;

import tr.com.drarenor.valdefen.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardHeaderBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout here, and bind casts the passed view to that type, so another
     * root type fails with ClassCastException.
     */
    public final RelativeLayout rootView;

    public final ImageView iconImage;

    public final ImageView badgeImage;

    /**
     * A CardView that sits below the RelativeLayout root, not the root itself; it is found by id
     * like the other children.
     */
    public final CardView cardView;

    public final LinearLayout leftLayout;

    public final ConstraintLayout contentLayout;

    public final LinearLayout rightLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Does no checks of its own; only bind guarantees non-null views.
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

    /**
     * Inflates without a parent, so no layout params are generated from the root's XML attributes
     * and nothing is attached.
     */
    public static CardHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.card_header and binds it; when attachToParent is true, parent must not be null.
     */
    public static CardHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the call returns the inflated root and not parent,
        // while parent still shapes the layout params.
        View root = inflater.inflate(R.layout.card_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child is reported after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Looks up each view of R.layout.card_header by its id; a missing one throws a NullPointerException
     * naming the id.
     */
    public static CardHeaderBinding bind(View rootView) {
        // Tracks the id of each lookup in turn, so that after a break it names the missing view.
        int id;
        // A failed lookup breaks to the error code after this block, and a full success returns
        // from inside it.
        missingId: {
            id = R.id.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = rootView.findViewById(id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.cardView;
            // The cast to CardView happens on assignment, so a different view class under this id
            // throws ClassCastException.
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            LinearLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            LinearLayout rightLayout = rootView.findViewById(id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // Two ImageViews, two LinearLayouts and two TextViews share types, so the argument
            // order must follow the constructor exactly or fields swap silently.
            return new CardHeaderBinding((RelativeLayout) rootView, iconImage, badgeImage, cardView, leftLayout, contentLayout, rightLayout, titleText, subtitleText);
        }
        // Builds the package:type/entry name of the id that failed. An unknown id makes this call
        // throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
