/*
 * Holds the LinearLayout root of one inflated layout and six views found under it: an ImageView,
 * four TextViews and a RecyclerView. inflate builds the tree and passes it to bind, or a caller
 * passes an existing tree to bind directly. bind looks up the six ids in a fixed order, returns an
 * instance once all are found and otherwise throws, naming the id that failed. Beyond these
 * references no state is kept, and nothing here fills the views.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_order_detail_multi_product (item order detail multi product): its root and the views the callers use.
 */
public final class ItemOrderDetailMultiProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView orderDetailIv;

    @NonNull
    public final TextView orderDetailPrice;

    @NonNull
    public final TextView orderDetailName;

    @NonNull
    public final TextView orderDetailCount;

    @NonNull
    public final TextView orderDetailOptionType;

    /**
     * Only located by bind; this class sets neither its adapter nor its layout manager.
     */
    @NonNull
    public final RecyclerView childProductRcv;

    /**
     * Private, so callers must go through bind, which calls this only after all six lookups have
     * returned non-null.
     */
    private ItemOrderDetailMultiProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView orderDetailIv, @NonNull TextView orderDetailPrice, @NonNull TextView orderDetailName, @NonNull TextView orderDetailCount, @NonNull TextView orderDetailOptionType, @NonNull RecyclerView childProductRcv) {
        this.rootView = rootView;
        this.orderDetailIv = orderDetailIv;
        this.orderDetailPrice = orderDetailPrice;
        this.orderDetailName = orderDetailName;
        this.orderDetailCount = orderDetailCount;
        this.orderDetailOptionType = orderDetailOptionType;
        this.childProductRcv = childProductRcv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderDetailMultiProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes from the XML are not applied
        // and the view is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderDetailMultiProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach false makes the inflater return the layout's own root, which bind needs; with
        // attach true it would return the parent.
        View root = inflater.inflate(R.layout.item_order_detail_multi_product, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemOrderDetailMultiProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so at a break it holds the first id that was
            // not found.
            id = R.id.orderDetailIv;
            ImageView orderDetailIv = rootView.findViewById(id);
            if (orderDetailIv == null) {
                break missingId;
            }

            id = R.id.orderDetailPrice;
            TextView orderDetailPrice = rootView.findViewById(id);
            if (orderDetailPrice == null) {
                break missingId;
            }

            id = R.id.orderDetailName;
            TextView orderDetailName = rootView.findViewById(id);
            if (orderDetailName == null) {
                break missingId;
            }

            id = R.id.orderDetailCount;
            TextView orderDetailCount = rootView.findViewById(id);
            if (orderDetailCount == null) {
                break missingId;
            }

            id = R.id.orderDetailOptionType;
            TextView orderDetailOptionType = rootView.findViewById(id);
            if (orderDetailOptionType == null) {
                break missingId;
            }

            // Last lookup. If every other view exists but this one does not, the five found views
            // are discarded and the message names childProductRcv.
            id = R.id.childProductRcv;
            RecyclerView childProductRcv = rootView.findViewById(id);
            if (childProductRcv == null) {
                break missingId;
            }

            // All six locals are non-null here; the cast throws ClassCastException if the root is
            // not a LinearLayout.
            return new ItemOrderDetailMultiProductBinding((LinearLayout) rootView, orderDetailIv, orderDetailPrice, orderDetailName, orderDetailCount, orderDetailOptionType, childProductRcv);
        }
        // Turns the failing numeric id into its resource name for the message; an id unknown to
        // the resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
