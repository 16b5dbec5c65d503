/*
 * Collects the eleven child views of the multi-item cart row into one object with its LinearLayout
 * root: text views, buttons, images, the gift-wrap area and a nested RecyclerView. inflate creates
 * the tree from R.layout.item_cart_multi and passes it to bind. bind resolves the ids one by one
 * and builds the instance only after all are found; otherwise it throws a NullPointerException
 * naming the first missing id. The fields are final and set once, so a binding always refers to
 * the views it was built on.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_cart_multi (item cart multi): its root and the views the callers use.
 */
public final class ItemCartMultiBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final TextView quantity;

    @NonNull
    public final Button editBtn;

    @NonNull
    public final ImageView iconMinusBtn;

    @NonNull
    public final Button plusBtn;

    @NonNull
    public final Button minusBtn;

    @NonNull
    public final TextView addGiftWrapTv;

    @NonNull
    public final RelativeLayout addGiftWrapRl;

    /**
     * Only the RecyclerView itself is held; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView childProductRcv;

    @NonNull
    public final ImageView cartImage;

    /**
     * The parameter order must match the argument order in bind. Several parameters share a type,
     * so swapping two of them would still compile.
     */
    private ItemCartMultiBinding(@NonNull LinearLayout rootView, @NonNull TextView productName, @NonNull TextView productPrice, @NonNull TextView quantity, @NonNull Button editBtn, @NonNull ImageView iconMinusBtn, @NonNull Button plusBtn, @NonNull Button minusBtn, @NonNull TextView addGiftWrapTv, @NonNull RelativeLayout addGiftWrapRl, @NonNull RecyclerView childProductRcv, @NonNull ImageView cartImage) {
        this.rootView = rootView;
        this.productName = productName;
        this.productPrice = productPrice;
        this.quantity = quantity;
        this.editBtn = editBtn;
        this.iconMinusBtn = iconMinusBtn;
        this.plusBtn = plusBtn;
        this.minusBtn = minusBtn;
        this.addGiftWrapTv = addGiftWrapTv;
        this.addGiftWrapRl = addGiftWrapRl;
        this.childProductRcv = childProductRcv;
        this.cartImage = cartImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCartMultiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCartMultiBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false, the inflater uses parent only for layout params. The addView
        // below does the attaching, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_cart_multi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemCartMultiBinding bind(@NonNull View rootView) {
        int id;
        // Any break inside skips the return and falls through to the throw, with id left at the
        // lookup that failed.
        missingId: {
            id = R.id.productName;
            TextView productName = rootView.findViewById(id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.productPrice;
            TextView productPrice = rootView.findViewById(id);
            if (productPrice == null) {
                break missingId;
            }

            id = R.id.quantity;
            TextView quantity = rootView.findViewById(id);
            if (quantity == null) {
                break missingId;
            }

            id = R.id.editBtn;
            // If the view with this id is not a Button, this assignment raises a
            // ClassCastException rather than reporting the view as missing.
            Button editBtn = rootView.findViewById(id);
            if (editBtn == null) {
                break missingId;
            }

            id = R.id.iconMinusBtn;
            ImageView iconMinusBtn = rootView.findViewById(id);
            if (iconMinusBtn == null) {
                break missingId;
            }

            id = R.id.plusBtn;
            Button plusBtn = rootView.findViewById(id);
            if (plusBtn == null) {
                break missingId;
            }

            id = R.id.minusBtn;
            Button minusBtn = rootView.findViewById(id);
            if (minusBtn == null) {
                break missingId;
            }

            id = R.id.addGiftWrapTv;
            TextView addGiftWrapTv = rootView.findViewById(id);
            if (addGiftWrapTv == null) {
                break missingId;
            }

            id = R.id.addGiftWrapRl;
            RelativeLayout addGiftWrapRl = rootView.findViewById(id);
            if (addGiftWrapRl == null) {
                break missingId;
            }

            id = R.id.childProductRcv;
            RecyclerView childProductRcv = rootView.findViewById(id);
            if (childProductRcv == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return means all eleven views were found.
            id = R.id.cartImage;
            ImageView cartImage = rootView.findViewById(id);
            if (cartImage == null) {
                break missingId;
            }

            return new ItemCartMultiBinding((LinearLayout) rootView, productName, productPrice, quantity, editBtn, iconMinusBtn, plusBtn, minusBtn, addGiftWrapTv, addGiftWrapRl, childProductRcv, cartImage);
        }
        // For example, a layout lacking only addGiftWrapRl passes eight lookups and stops at the
        // ninth, so the message carries addGiftWrapRl's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
