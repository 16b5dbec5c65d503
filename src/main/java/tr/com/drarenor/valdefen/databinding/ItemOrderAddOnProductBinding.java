/*
 * Holds the LinearLayout root of one inflated layout plus the ImageView and three TextViews found
 * under it. The two inflate overloads create the tree and hand it to bind, and bind can also be
 * called directly on a tree that already exists. bind runs the four lookups in a fixed order,
 * returns an instance only when all succeed and otherwise throws. Instances keep only these
 * references.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_order_add_on_product (item order add on product): its root and the views the callers use.
 */
public final class ItemOrderAddOnProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView orderDetailIv;

    @NonNull
    public final TextView orderDetailName;

    @NonNull
    public final TextView orderDetailPrice;

    @NonNull
    public final TextView orderDetailCount;

    /**
     * Private, so every instance passes through bind's null checks first.
     */
    private ItemOrderAddOnProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView orderDetailIv, @NonNull TextView orderDetailName, @NonNull TextView orderDetailPrice, @NonNull TextView orderDetailCount) {
        this.rootView = rootView;
        this.orderDetailIv = orderDetailIv;
        this.orderDetailName = orderDetailName;
        this.orderDetailPrice = orderDetailPrice;
        this.orderDetailCount = orderDetailCount;
    }

    /**
     * Returns LinearLayout, which narrows the View return type that ViewBinding declares, so
     * callers get the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderAddOnProductBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent leaves the root's XML layout attributes unused, and the view is not
        // placed in any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderAddOnProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here so the inflater returns the layout's root, not the parent.
        // The root is then added by hand when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_order_add_on_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemOrderAddOnProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order, and id always holds the one just tried. If
            // orderDetailName and orderDetailCount were both absent, the message would name
            // orderDetailName, since the block is left at the first failure.
            id = R.id.orderDetailIv;
            ImageView orderDetailIv = rootView.findViewById(id);
            if (orderDetailIv == null) {
                break missingId;
            }

            id = R.id.orderDetailName;
            // findViewById is generic, so a view of another class under this id throws
            // ClassCastException here instead of taking the missing-id path.
            TextView orderDetailName = rootView.findViewById(id);
            if (orderDetailName == null) {
                break missingId;
            }

            id = R.id.orderDetailPrice;
            TextView orderDetailPrice = rootView.findViewById(id);
            if (orderDetailPrice == null) {
                break missingId;
            }

            id = R.id.orderDetailCount;
            TextView orderDetailCount = rootView.findViewById(id);
            if (orderDetailCount == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the supplied root is not a LinearLayout.
            return new ItemOrderAddOnProductBinding((LinearLayout) rootView, orderDetailIv, orderDetailName, orderDetailPrice, orderDetailCount);
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
