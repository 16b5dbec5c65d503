/*
 * Inflates R.layout.item_cart_single, finds its twelve named views by id and keeps them as typed
 * final fields beside the ConstraintLayout root. The static inflate inflates, optionally adds the
 * root to a parent, then walks the ids in a fixed order inside a labeled block. The first id with
 * no view breaks out to a NullPointerException naming it; when all twelve are found the
 * constructor stores them and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

public final class ItemCartSingleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cartImage;

    @NonNull
    public final LinearLayout counterLl;

    @NonNull
    public final RelativeLayout editBtn;

    @NonNull
    public final ImageView iconMinusBtn;

    @NonNull
    public final CardView imgRoot;

    @NonNull
    public final TextView itemCount;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final RelativeLayout minusBtn;

    @NonNull
    public final RelativeLayout plusBtn;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final TextView quantity;

    /**
     * Public, so a binding can also be built from views obtained elsewhere; this path does no
     * lookup or type check.
     */
    public ItemCartSingleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cartImage,
                            @NonNull LinearLayout counterLl, @NonNull RelativeLayout editBtn,
                            @NonNull ImageView iconMinusBtn, @NonNull CardView imgRoot,
                            @NonNull TextView itemCount, @NonNull LinearLayout linearLayout3,
                            @NonNull RelativeLayout minusBtn, @NonNull RelativeLayout plusBtn,
                            @NonNull TextView productName, @NonNull TextView productPrice,
                            @NonNull TextView quantity) {
        this.rootView = rootView;
        this.cartImage = cartImage;
        this.counterLl = counterLl;
        this.editBtn = editBtn;
        this.iconMinusBtn = iconMinusBtn;
        this.imgRoot = imgRoot;
        this.itemCount = itemCount;
        this.linearLayout3 = linearLayout3;
        this.minusBtn = minusBtn;
        this.plusBtn = plusBtn;
        this.productName = productName;
        this.productPrice = productPrice;
        this.quantity = quantity;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, addView
     * throws NullPointerException after inflation.
     */
    @NonNull
    public static ItemCartSingleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root rather than the parent; parent is
        // used only for layout params, and the add happens in the branch below.
        View root = inflater.inflate(R.layout.item_cart_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Declared before the labeled block so the throw after it can still read the id of the
        // failed lookup.
        int id;
        // Each lookup records its id so a missing view can be reported by name.
        missingId: {
            id = R.id.cartImage;
            // Each cast is checked only at run time: a view with this id but another class throws
            // ClassCastException instead of the missing-view exception.
            ImageView cartImage = (ImageView) root.findViewById(id);
            if (cartImage == null) {
                break missingId;
            }

            id = R.id.counterLl;
            LinearLayout counterLl = (LinearLayout) root.findViewById(id);
            if (counterLl == null) {
                break missingId;
            }

            id = R.id.editBtn;
            RelativeLayout editBtn = (RelativeLayout) root.findViewById(id);
            if (editBtn == null) {
                break missingId;
            }

            id = R.id.iconMinusBtn;
            ImageView iconMinusBtn = (ImageView) root.findViewById(id);
            if (iconMinusBtn == null) {
                break missingId;
            }

            id = R.id.imgRoot;
            CardView imgRoot = (CardView) root.findViewById(id);
            if (imgRoot == null) {
                break missingId;
            }

            id = R.id.itemCount;
            TextView itemCount = (TextView) root.findViewById(id);
            if (itemCount == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = (LinearLayout) root.findViewById(id);
            if (linearLayout3 == null) {
                break missingId;
            }

            // minusBtn is the RelativeLayout and iconMinusBtn, found earlier, the ImageView; they
            // are separate ids and both must exist.
            id = R.id.minusBtn;
            RelativeLayout minusBtn = (RelativeLayout) root.findViewById(id);
            if (minusBtn == null) {
                break missingId;
            }

            id = R.id.plusBtn;
            RelativeLayout plusBtn = (RelativeLayout) root.findViewById(id);
            if (plusBtn == null) {
                break missingId;
            }

            id = R.id.productName;
            TextView productName = (TextView) root.findViewById(id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.productPrice;
            TextView productPrice = (TextView) root.findViewById(id);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.quantity;
            TextView quantity = (TextView) root.findViewById(id);
            if (quantity == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root cast throws
            // ClassCastException if the top view of the layout is not a ConstraintLayout.
            return new ItemCartSingleBinding((ConstraintLayout) root, cartImage, counterLl, editBtn,
                    iconMinusBtn, imgRoot, itemCount, linearLayout3, minusBtn, plusBtn, productName,
                    productPrice, quantity);
        }
        // Runs only after a break. For example, if the first eight views exist but plusBtn does
        // not, id still equals R.id.plusBtn here and the message ends with that id's resource
        // name. When attachToParent was true, the root has already been added to parent by this
        // point.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
