/*
 * Holds typed references to the views of the card_detail layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through an inflate overload, which hands
 * the new root to bind, or passes an already inflated root straight to bind. bind resolves each
 * child by id, in the same order as the constructor parameters. It builds the object only once all
 * eleven children are found, and the first one missing stops it with an exception. Every field is
 * final and set once by the constructor, so a binding keeps pointing at the same view tree.
 */
package app.ui.binding2;

import tr.com.drarenor.valdefen.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the passed view to CardView only after all lookups
     * succeed, so a root of another type fails there with ClassCastException.
     */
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
     * Stores the views exactly as given and checks none of them. Going through bind is what
     * ensures every field is non-null; a direct caller must supply its own views.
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

    /**
     * Returns the same CardView held in rootView, the top of the tree that the other fields point
     * into.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attachment. With a null parent the inflater has no parent to
     * generate layout params from, so the root's XML layout attributes are not turned into params
     * here.
     */
    public static CardDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.card_detail and binds it; when attachToParent is true, parent must not be null.
     */
    public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false even when attaching. The inflater still uses parent to build
        // layout params, but it returns the inflated root rather than parent, and the root is then
        // added by hand.
        View root = inflater.inflate(R.layout.card_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after addView, so when a required view is missing the exception is thrown
        // with the root already inside parent.
        return bind(root);
    }

    /**
     * Looks up each view of R.layout.card_detail by its id; a missing one throws a NullPointerException
     * naming the id.
     */
    public static CardDetailBinding bind(View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // not found, and that view is the one the error message reports.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error code below. The
        // block's last statement returns, so control reaches the error code only through a break.
        missingId: {
            id = R.id.headerLayout;
            // findViewById searches rootView and its descendants. The result is cast to the
            // local's type, so a view of another class under this id fails with ClassCastException
            // instead of giving null.
            RelativeLayout headerLayout = rootView.findViewById(id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.leftLayout;
            RelativeLayout leftLayout = rootView.findViewById(id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = rootView.findViewById(id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.textOne;
            TextView textOne = rootView.findViewById(id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textTwo;
            TextView textTwo = rootView.findViewById(id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            RelativeLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.textThree;
            TextView textThree = rootView.findViewById(id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.textFour;
            TextView textFour = rootView.findViewById(id);
            if (textFour == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. Six arguments are TextViews, so a
            // reordering would still compile but bind the wrong views to the fields.
            return new CardDetailBinding((CardView) rootView, headerLayout, iconImage, titleText, leftLayout, subtitleText, badgeImage, textOne, textTwo, bottomLayout, textThree, textFour);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so a missing
        // iconImage is reported by a name ending in id/iconImage. It throws
        // Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as NullPointerException, so code that wants to catch a layout
        // lacking a view must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
